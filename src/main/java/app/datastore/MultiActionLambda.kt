/*
 * Bundles many unrelated callbacks into one single-argument function: the constructor fixes
 * caseIndex and three untyped captured values, and invoke casts the argument and the captures to
 * whatever that case needs. The cases switch a MediatorLiveData source, navigate a back stack
 * entry, register a fragment view lifecycle observer once, handle RecyclerView item clicks, leave
 * the OCR screen, fill the document grid and update a purchase preference. Case 0, case 8 and any
 * unlisted index go to handleError, which closes a channel, reports an undelivered element, or
 * runs a handler while catching its failure. A caseIndex that doesn't match the captured types
 * fails with ClassCastException at the first cast.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.datastore

import app.camera.util.ViewModelHolder
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.Preference
import androidx.recyclerview.widget.RecyclerView
import com.ixnetia.ocr.R
import com.ixnetia.ocr.camera.CameraActivity
import com.ixnetia.ocr.documents.creation.ocr.OcrFragment
import com.ixnetia.ocr.documents.viewing.grid.DocumentGridFragment
import com.ixnetia.ocr.documents.viewing.single.DocumentActivity
import com.ixnetia.ocr.settings.SettingsFragment
import app.crop2.BindingUtils
import h4.GridDataSourceImpl
import app.async.GridEventAction
import k4.ItemBinder
import app.ocr.ParentDocument
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.handleCoroutineException
import kotlinx.coroutines.internal.callUndeliveredElement
import app.handlers.CallbackAdapter
import documents.grid.GridItemComparator
import app.util3.NavHostSetup
import app.purchases.AddPageEvent
import app.purchases.GridEvent
import app.purchases.RemovePageEvent
import yc.ChannelSymbols
import yc.ElementChannel
import app.ocr3.OcrResult

class MultiActionLambda(
    val capturedA: Any?,
    val capturedB: Any?,
    val capturedC: Any?,
    val caseIndex: Int
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Carries out the cleanup cases; the argument is the failure cause and may be null.
     */
    @OptIn(InternalCoroutinesApi::class)
    fun handleError(e1: Throwable?) {
        when (caseIndex) {
            // Case 0 passes the cause to capturedA and closes the holder's channel with it. It
            // then hands each element still buffered to capturedC along with the same cause.
            // tryReceive yields null once the buffer is empty, and a null element also ends the
            // loop.
            0 -> {
                (capturedA as (Throwable?) -> Any?).invoke(e1)
                val holder = capturedB as ViewModelHolder
                val channel = holder.state as Channel<Any?>
                channel.close(e1)
                while (true) {
                    val item = channel.tryReceive().getOrNull()
                    if (item != null) {
                        val handler = capturedC as (Any?, Throwable?) -> Any?
                        handler.invoke(item, e1)
                    } else {
                        break
                    }
                }
            }

            8 -> {
                // capturedA is the element that could not be delivered, and the Unset marker means
                // there is none, so nothing is reported. checkNotNull throws IllegalStateException
                // if the channel has no onUndelivered handler.
                if (capturedA !== ChannelSymbols.Unset) {
                    val onUndelivered = (capturedB as ElementChannel).onUndelivered
                    checkNotNull(onUndelivered).callUndeliveredElement(capturedA, capturedC as CoroutineContext)
                }
            }

            else -> {
                // Any other index runs capturedA with capturedB as its argument, under the context
                // held in capturedC.
                val fn = capturedA as (Any?) -> Any?
                val context = capturedC as CoroutineContext
                // A failing handler is reported to the context instead of being thrown
                val failure = try {
                    fn.invoke(capturedB)
                    null
                } catch (t: Throwable) {
                    t
                }
                if (failure != null) {
                    handleCoroutineException(context, failure)
                }
            }
        }
    }

    /**
     * Dispatches on caseIndex. Case 2 returns the navigated entry or null, and every other case
     * returns Unit.
     */
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> handleError(p1 as Throwable?)
            // Case 1 works like a switch map: capturedA picks a LiveData for the new input, and
            // capturedB remembers which source currently feeds the mediator in capturedC.
            // Returning the same instance again changes nothing, so the mediator isn't
            // re-subscribed, and a null result only detaches the old source.
            1 -> {
                val newSource = (capturedA as (Any?) -> LiveData<Any?>?).invoke(p1)
                val activeSource = capturedB as Ref.ObjectRef<LiveData<Any?>?>
                val current = activeSource.element
                if (current !== newSource) {
                    val target = capturedC as MediatorLiveData<Any?>
                    if (current != null) target.removeSource(current)
                    activeSource.element = newSource
                    if (newSource != null) {
                        // Values from the new source reach the mediator through a CallbackAdapter
                        // bound to it.
                        val update = CallbackAdapter(4, target)
                        target.addSource(newSource) { update.invoke(it) }
                    }
                }
            }
            // Case 2 navigates one back stack entry with navigator capturedA, options capturedB
            // and extras capturedC. If the navigator lands on the same destination, the entry is
            // reused. If it lands elsewhere, a new entry is built with that destination's default
            // arguments merged in. An entry without a destination, or a null navigate result,
            // gives null.
            2 -> {
                val entry = p1 as NavBackStackEntry
                var result: NavBackStackEntry? = null
                val dest: NavDestination? = entry.destination
                if (dest != null) {
                    val navigator = capturedA as Navigator<NavDestination>
                    val args = entry.arguments
                    val navOptions = capturedB as NavOptions?
                    checkNotNull(capturedC)
                    val navigated = navigator.navigate(dest, args, navOptions, capturedC as Navigator.Extras?)
                    if (navigated != null) {
                        result = if (navigated == dest) {
                            entry
                        } else {
                            navigator.state.createBackStackEntry(navigated, navigated.addInDefaultArgs(entry.arguments))
                        }
                    }
                }
                return result
            }
            // Case 3 adds the helper's observer for capturedC to the fragment's view lifecycle. It
            // does so only when a lifecycle owner arrived, no helper item already carries this
            // fragment's tag, and the view lifecycle has reached at least CREATED.
            3 -> {
                val owner = p1 as LifecycleOwner?
                val helper = capturedA as NavHostSetup
                val fragment = capturedB as Fragment
                var alreadyRegistered = false
                for (entry in helper.items) {
                    if (entry.first == fragment.tag) { alreadyRegistered = true; break }
                }
                if (owner != null && !alreadyRegistered) {
                    val viewOwner = fragment.viewLifecycleOwner
                    if (viewOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                        val backStackEntry = capturedC as NavBackStackEntry
                        viewOwner.lifecycle.addObserver(helper.observer(backStackEntry) as LifecycleObserver)
                    }
                }
            }
            // Case 4 is an item click. The holder's position is looked up from its itemView and
            // the binder in capturedA supplies the data for it. capturedC then receives the data,
            // the position and the clicked view. use closes the data afterwards, even if the
            // callback throws.
            4 -> {
                val view = p1 as View
                val itemView = (capturedB as RecyclerView.ViewHolder).itemView
                val rawPos = BindingUtils.findHolder(itemView).position()
                val data = BindingUtils.bind(rawPos, capturedA as ItemBinder<*>)
                data.use {
                    (capturedC as (Any?, Int, View) -> Any?).invoke(it, rawPos, view)
                }
            }
            // Case 5 reacts only to true. When capturedA holds an image Uri and the fragment still
            // has a context, DocumentActivity starts with that Uri plus the accuracy and language
            // from the OcrResult, clearing activities above it. Either way, the OCR flow is left
            // afterwards.
            5 -> {
                if (p1 as Boolean) {
                    val imageUri = capturedA as Uri?
                    if (imageUri != null) {
                        val frag = capturedB as OcrFragment
                        if (frag.context != null) {
                            val intent = Intent(frag.context, DocumentActivity::class.java)
                            val result = capturedC as OcrResult
                            intent.setData(imageUri)
                                .putExtra("extra_accuracy", result.accuracy)
                                .putExtra("extra_language", result.language)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            frag.startActivity(intent)
                        }
                    }
                    val frag = capturedB as OcrFragment
                    // Inside CameraActivity the whole activity is finished; otherwise the OCR
                    // graph is popped off the navigation stack, the graph itself included.
                    if (frag.activity is CameraActivity) {
                        frag.activity?.finish()
                    } else {
                        val navCtrl = NavHostFragment.findNavController(frag)
                        navCtrl.popBackStack(R.id.ocr_graph, true, false)
                    }
                }
            }
            // Case 6 receives the document list. An existing data source is diffed against it with
            // the item and content comparators. For the first list, a data source is created and
            // attached instead, and the selection saved in the bundle is restored.
            6 -> {
                val docs = p1 as List<ParentDocument>
                val grid = capturedA as DocumentGridFragment
                val ds = grid.dataSource
                if (ds != null) {
                    (ds as GridDataSourceImpl).update(docs, GridItemComparator.SAME_ITEM, GridItemComparator.SAME_CONTENT)
                } else {
                    val newDs = GridDataSourceImpl(docs.toMutableList())
                    grid.dataSource = newDs
                    grid.attach(newDs, capturedB as ViewModelHolder)
                    val bundle = capturedC as Bundle?
                    var selectedIds: Set<Int> = emptySet()
                    if (bundle != null) {
                        val ids = bundle.getIntArray("selected_documents")
                        if (ids != null) {
                            val n = ids.size
                            // The saved ids become a set: no ids leave it empty and one id gives a
                            // single-element set. More ids fill a LinkedHashSet, so [3, 3, 5]
                            // yields {3, 5} in that order.
                            selectedIds = when {
                                n == 0 -> selectedIds
                                n != 1 -> LinkedHashSet<Int>().also { dest ->
                                    for (id in ids) dest.add(id)
                                }
                                else -> setOf(ids[0])
                            }
                        }
                    }
                    // Each listed document whose id is selected gets its grid row redrawn;
                    // documents not found in the source's items are skipped.
                    if (selectedIds.isNotEmpty()) {
                        val changed = ArrayList<ParentDocument>()
                        for (doc in docs) {
                            if (selectedIds.contains(doc.id)) changed.add(doc)
                        }
                        for (doc in changed) {
                            val ds2 = grid.dataSource
                                ?: throw UninitializedPropertyAccessException("lateinit property dataSource has not been initialized")
                            val idx = (ds2 as GridDataSourceImpl).items.indexOf(doc)
                            if (idx != -1) ds2.notifyItemChanged(idx)
                        }
                    }
                }
            }
            // Case 7 always makes the preference visible. AddPageEvent installs a click listener
            // built from the settings fragment, capturedC and the event. RemovePageEvent disables
            // the preference and swaps in the thank-you title and summary. Any other event, null
            // included, leaves it visible and unchanged.
            7 -> {
                val event = p1 as GridEvent?
                val pref = capturedA as Preference
                pref.isVisible = true
                if (event is AddPageEvent) {
                    pref.onPreferenceClickListener = GridEventAction(capturedB as SettingsFragment, capturedC, event, 12)
                } else if (event == RemovePageEvent) {
                    pref.isEnabled = false
                    val ctx = pref.context
                    pref.title = ctx.getString(R.string.thank_you_for_purchasing_title)
                    pref.summary = ctx.getString(R.string.thank_you_for_purchasing_summary)
                }
            }
            8 -> handleError(p1 as Throwable?)
            else -> handleError(p1 as Throwable?)
        }
        return Unit
    }
}
