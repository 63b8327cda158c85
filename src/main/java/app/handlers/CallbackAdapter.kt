/*
 * Dispatches one-argument callbacks by fieldIndex, casting caller to the type each branch expects,
 * so a caller of the wrong type fails with ClassCastException only when the callback runs.
 * invoke(Any?) handles most indices itself, passes string messages to invoke(String) and
 * completion signals to handleError, which again branches on the same index. Indices that neither
 * when names end in Failures.fail. Branches used as side-effect listeners return Unit, while
 * others return a computed value such as a Boolean, String or object.
 */
package app.handlers

import android.content.Context
import android.text.Spanned
import android.view.View
import android.widget.EditText
import android.widget.ViewSwitcher
import androidx.core.view.ViewCompat
import app.camera.util.Failures
import app.camera.util.ViewModelHolder
import app.crop.CropModel
import app.crop.CropViewModel
import app.crop.OnCropQuadChanged
import app.crop2.ActivityResults
import app.crop2.ScopedTask
import app.document.DocumentTextFragment
import app.util.Event
import com.ixnetia.ocr.MainActivity
import com.ixnetia.ocr.R
import com.ixnetia.ocr.batch_processing.crop_image.ui.CropImageFragment
import com.ixnetia.ocr.camera.CameraFragment
import com.ixnetia.ocr.documents.viewing.single.tts.TextToSpeechControls
import com.ixnetia.ocr.install.InstallActivity
import com.ixnetia.ocr.settings.SettingsFragment
import com.ixnetia.ocr.settings.language.OcrLanguageListActivity
import d3.o0_2
import d3.q_2
import d3.v0_2
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.handlers.f_2
import app.documents.callbacks.b0_2
import app.documents.callbacks.e0_2
import r3.m_2
import z.v_2
import app.datastore.l0_2
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/** One-argument callback whose behaviour is selected by [fieldIndex]. */
class CallbackAdapter(
    val fieldIndex: Int,
    val caller: Any?,
) : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * Each branch casts it to the type its index expects; a null argument cast to a non-null type
     * throws NullPointerException.
     */
    override fun invoke(it: Any?): Any? =
        when(fieldIndex) {
            0 -> {
                // Writes into the shared f_2.h instance and returns that same object, so
                // successive index-0 calls overwrite e and f on one instance.
                f_2.h.e = it as v_2
                f_2.h.f = wc.a0_2.d(caller as Context)
                f_2.h
            }
            1 -> (caller as v_2).k
            // These indices treat the argument as a completion error, possibly null, and return
            // Unit from handleError.
            2, 7, 12, 23 -> handleError(it as Throwable?)
            3 -> {
                // Predicate: true when the entry's view has a transition name that caller
                // contains; a view with no transition name passes null to contains.
                val entry = it as Map.Entry<*, *>
                val v = entry.value as View
                (caller as
                        Collection<*>).contains(ViewCompat.getTransitionName(v))
            }
            4 -> (caller as androidx.lifecycle.MediatorLiveData<Any?>).setValue(it)
            5 -> {
                val key = it as String
                val link = caller as e0_2
                val pathArgs = link.d
                val queryArgs = ArrayList<Any?>()
                for (param in (link.h.value as Map<*, *>).values as Iterable<b0_2>) {
                    queryArgs.addAll(param.b)
                }
                // Returns true only when key is absent from link.k, from every b0_2's b values and
                // from link.d; for example, key "id" with link.d = [id] gives false.
                val names = queryArgs + pathArgs
                !((link.k.value as List<*>) + names).contains(key)
            }
            6 -> {
                val entry = it as r2.o_2
                b.h_2(caller as t2.j_2, 1, entry)
            }
            8 -> {
                val receiver = it as v0_2
                (caller as q_2).a(o0_2(receiver))
                Unit
            }
            9 -> {
                if (it as Boolean)
                    ActivityResults.onAccepted(caller as MainActivity)
                Unit
            }
            10 -> {
                val model = it as CropModel
                (caller as CropViewModel).stateLiveData.setValue(model)
                Unit
            }
            11 -> {
                val points = it as FloatArray
                if (points.isNotEmpty()) {
                    val fragment = caller as CropImageFragment
                    val viewModel = fragment.viewModel
                    val event = OnCropQuadChanged(points.toList())
                    viewModel.store.dispatch(event)
                }
                Unit
            }
            13 -> {
                val value = it as Int?
                val fragment = caller as CameraFragment
                // runOnUiThread moves handling to the main thread; when the fragment has no
                // activity, the value is dropped.
                fragment.activity?.runOnUiThread { fragment.handleCameraEvent(value) }
                Unit
            }
            // Both indices forward to the String overload and return Unit; a non-String argument
            // throws ClassCastException.
            14, 18 -> invoke(it as String)
            15 -> {
                val spanned = it as Spanned
                val fragment = caller as DocumentTextFragment
                // The fragment is its own text watcher, so it is removed around setText to keep
                // the programmatic text from reaching it as an edit, then re-added; each binding!!
                // throws if the view is gone, and displayedChild 1 shows the switcher's second
                // child.
                fragment.text = spanned
                (fragment.binding!!.editText as EditText).removeTextChangedListener(fragment)
                (fragment.binding!!.editText as EditText).setText(spanned)
                (fragment.binding!!.editText as EditText).addTextChangedListener(fragment)
                (fragment.binding!!.viewSwitcher as ViewSwitcher).displayedChild = 1
                (fragment.binding!!.ttsControls as TextToSpeechControls)
                    .setCurrentText(
                        spanned,
                        fragment.requireArguments().getString("lang"),
                        fragment.requireArguments().getInt("position")
                    )
                Unit
            }
            16 -> {
                if (it as Boolean)
                    ActivityResults.onAccepted(caller as InstallActivity)
                Unit
            }
            17 -> {
                val event = it as Event<*>
                // Content is consumed once: the first delivery marks the event handled and takes
                // its content, and later deliveries leave content null, so the dialog shows at
                // most once per event.
                var content: Any? = null
                if (!event.handled) {
                    event.handled = true
                    content = event.content
                }
                // Any non-null String content shows the dialog, but the string itself is not
                // displayed; non-String content throws ClassCastException.
                if (content as String? != null) {
                    val fragment = caller as SettingsFragment
                    val builder = MaterialAlertDialogBuilder(fragment.requireContext(), 0)
                    builder.setTitle(R.string.no_purchases_found)
                    builder.setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
                    builder.create().show()
                }
                Unit
            }
            // Returns the marker text when an element is the collection itself, avoiding endless
            // recursion while the collection renders itself.
            19 -> if (it === caller) "(this Collection)" else it.toString()
            20 -> (caller as () -> Any?)()
            22 -> {
                // IntRange ends are inclusive, so 0..2 on "abcd" yields "abc".
                val range = it as IntRange
                (caller as CharSequence).substring(range)
            }
            24 -> {
                val e = it as Throwable
                val create = caller as (Throwable) -> Throwable
                // Keep the created exception only if it carries the original message
                runCatching {
                    val result = create(e)
                    // Example: for IOException("x"), a result whose message is "x" or
                    // "java.io.IOException: x" is returned; any other message, or an exception
                    // thrown by create, gives null.
                    if (e.message != result.message && result.message != e.toString()) null else result
                }.getOrNull()
            }
            else -> handleError(it as Throwable?)
        }

    /**
     * Shows s in a long snackbar. Index 14 anchors it to the holder's anchor view; the others use
     * the language list's coordinator layout.
     */
    fun invoke(s: String) {
        when (fieldIndex) {
            14 -> Snackbar.make((caller as ViewModelHolder).anchorView(), s, Snackbar.LENGTH_LONG).show()
            else -> Snackbar.make(
                (caller as OcrLanguageListActivity).binding.coordinatorLayout, s, Snackbar.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Handles indices 2, 7, 12, 23 and 25; 25 arrives only through invoke's else branch, and any
     * other index goes to Failures.fail with caller.
     */
    fun handleError(e: Throwable?) {
        when (fieldIndex) {
            2 -> {
                if (e != null) {
                    (caller as l0_2).g.g(z1.j_2(e))
                }
                // The path is removed from l0_2.j whether or not e is set, under the l0_2.k lock,
                // so concurrent completions never change that shared collection at the same time.
                val lock = l0_2.k
                caller as l0_2
                synchronized(lock) {
                    l0_2.j.remove(caller.d().absolutePath)
                }
            }
            7 -> { caller as m_2
                if (e == null) {
                    // With no error, X must already be done, and require throws
                    // IllegalArgumentException otherwise; a cancellation cancels X with
                    // interruption allowed, and other errors go to X.k unwrapped to their cause
                    // when one exists.
                    require(caller.X.isDone)
                }
                else if (e is CancellationException)
                    caller.X.cancel(true)
                else caller.X.k(e.cause ?: e)
            }
            12 -> { caller as ScopedTask
                // The error is ignored; onCompleted runs on the main dispatcher inside the task's
                // own scope, so it does not run if that scope is already cancelled.
                caller.scope.launch(Dispatchers.Main) {
                    caller.onCompleted()
                }
            }
            23 -> (caller as wc.g_2<Unit>).h(Unit)
            25 -> (caller as ed.h_2).b()
            else -> Failures.fail(caller)
        }
    }
}
