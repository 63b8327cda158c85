/*
 * Routes one-argument callbacks through a single class: invoke switches on X and casts Y, Z and
 * its argument to the types that branch expects, so pairing a code with the wrong captured values
 * fails with a ClassCastException at call time. The branches forward LiveData values, build
 * navigation options, complete futures, remove handler callbacks or unlock mutexes, render
 * crop-screen states, publish worker progress, react to OCR WorkInfo updates, drive the document
 * grid's action mode, configure grid item binders and run the OCR language list. Shared work lives
 * in a, b and c, which branch on X again, so the codes invoke sends to them must match the cases
 * they test. Every path returns Unit, so callers use these callbacks only for their side effects.
 */
package app.handlers

import adapter.ItemBinder
import adapter.ItemHook
import android.content.ContentUris
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.util.Log
import android.util.Size
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import android.widget.ViewSwitcher
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import bindings.LayoutBinding
import documents.grid.AdRemoveButtonGetter
import documents.grid.PurchaseClickListener
import builders.AlertParams
import androidx.work.Data
import bindings.FragmentCropImageBinding
import com.google.android.gms.internal.ads.jq1
import com.google.android.material.chip.ChipGroup
import com.ixnetia.ocr.R
import com.ixnetia.ocr.batch_processing.crop_image.ui.CropImageFragment
import com.ixnetia.ocr.batch_processing.crop_image.ui.ImageFilterView
import com.ixnetia.ocr.documents.creation.crop.CropImageView
import com.ixnetia.ocr.documents.creation.ocr.LanguageDownLoader
import com.ixnetia.ocr.documents.creation.ocr.OcrFragment
import com.ixnetia.ocr.documents.creation.ocr.OcrPdfActivity
import com.ixnetia.ocr.documents.creation.ocr.OcrWorker
import com.ixnetia.ocr.documents.viewing.DocumentContentProvider
import com.ixnetia.ocr.documents.viewing.grid.DocumentGridFragment
import com.ixnetia.ocr.documents.viewing.single.DocumentActivity
import com.ixnetia.ocr.settings.language.OcrLanguageListActivity
import common.StateOrdinals
import common.TaggedRunnable
import comparators.ItemComparator
import concurrent.FutureCompleter
import kotlinx.coroutines.Deferred
import coroutines.DispatcherPool
import androidx.navigation.fragment.NavHostFragment
import cropactions.ChipSelectionListener
import app.crop.CropFilter
import app.crop.OnInitialLoadImageProxy
import app.crop.OnInitialLoadImage
import cropdata.SharedCropViewModel
import cropui.ColumnsDoneListener
import cropui.CropDoneState
import cropui.CropFinishHandler
import cropui.CropImageArgs
import app.crop2.FreeCropUi
import app.crop2.CropUiState
import app.crop2.FilterUi
import cropui.FragmentClickListener
import cropui.ItemBindCallback
import cropui.PerspectiveBitmapDrawable
import app.crop2.CropOverlayDrawable
import cropui.SimpleCropState
import cropui.TextColumnsState
import dialoglisteners.ConfirmListener
import dialoglisteners.DismissListener
import dialogs.DialogBuilder
import dispatch.HandlerDispatcher
import documentgrid.DocumentClickHook
import documentgrid.DocumentItemCheck
import documentgrid.DocumentItemExtra
import documentgrid.DocumentItemId
import documentgrid.ItemLayouts
import documentgrid.SectionItemCheck
import documentgrid.SectionItemId
import app.main.SingleLiveEvent
import items.ItemSource
import languages.DownloadLanguage
import languages.LanguageAction
import languages.LanguageAdapter
import languages.LanguageListItem
import languages.LanguageListState
import languages.LanguageViewModel
import languages.OcrLanguage
import app.ocr.progress.ProgressViewModel
import app.ocr.progress.ProgressData
import models.PreviewLoadTask
import navigation.AnimSpec
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import navigation.NavLambdas
import navigation.NavOptionsSpec
import androidx.navigation.NavController
import navigation.PopUpToSpec
import observers.ColumnEntry
import observers.OneShotObserver
import ocr.OcrProgressValues
import ocr.OcrTaskResult
import app.async.DispatchRunnable
import runtime.GraphLookup
import androidx.work.WorkInfo
import scopes.ScopeFactory
import selection.ItemSelection
import selection.SelectionSet
import kotlinx.coroutines.sync.Mutex
import text.TextSearch
import toolbar.ToolbarBinding
import views.ColumnsHighlightView
import views.ComparatorAdapter
import views.MatrixUtils
import views.QuadHighlightView
import java.util.Collections
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * Several small callbacks share this class: [X] selects the one that [invoke] runs,
 * [Y] and [Z] hold the values it captured.
 */
class CallbackLambda(
    @JvmField val Y: Any?,
    @JvmField val X: Int,
    @JvmField val Z: Any?
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Forwards a value for the codes that invoke sends here (0 and 5). Code 0 maps the value
     * through the function in Z and sets the result on the MediatorLiveData in Y. Any other code
     * treats Y as a SingleLiveEvent and passes the value to observer Z only when its pending flag
     * was true.
     */
    fun a(o: Any?) {
        when (X) {
            // LiveData.setValue must be called on the main thread, so this callback must run
            // there.
            0 -> (Y as MediatorLiveData<Any?>).setValue((Z as (Any?) -> Any?).invoke(o))
            else -> {
                // compareAndSet checks and clears the flag in one atomic step, so each time
                // pending is raised, only one delivery passes this check.
                if ((Y as SingleLiveEvent).pending.compareAndSet(true, false)) {
                    (Z as Observer<Any?>).onChanged(o)
                }
            }
        }
    }

    /**
     * Reached from invoke for code 2, code 16 and every code without its own branch. Code 2
     * completes a FutureCompleter from a Deferred's outcome, and code 16 removes a queued
     * Runnable. Any other code unlocks the Mutex in Y with owner Z, which throws
     * IllegalStateException if the mutex is not locked or is held by a different owner.
     */
    fun b(e: Throwable?) {
        when (X) {
            2 -> {
                // A null throwable means the Deferred finished normally, so getCompleted below
                // returns its value; getCompleted throws if the Deferred is still active.
                if (e != null) {
                    if (e is CancellationException) {
                        // Marks the completer as cancelled and drops its references once the future is cancelled.
                        val completer = Y as FutureCompleter
                        // The flag is raised whatever the outcome of the cancel call below.
                        completer.attemptedSetting = true
                        val future = completer.future
                        // References are cleared only when cancel reports success; a false result
                        // leaves tag, future and cancellationFuture in place.
                        if (future != null && future.delegate.cancel(true)) {
                            completer.tag = null
                            completer.future = null
                            completer.cancellationFuture = null
                        }
                    } else {
                        (Y as FutureCompleter).setException(e)
                    }
                } else {
                    (Y as FutureCompleter).set((Z as Deferred<Any?>).getCompleted())
                }
            }

            // Handler.removeCallbacks matches by Runnable instance, so only pending posts of this
            // exact Z are removed from the queue.
            16 -> (Y as HandlerDispatcher).handler.removeCallbacks(Z as Runnable)

            else -> (Y as Mutex).unlock(Z)
        }
    }

    /**
     * Configures a grid ItemBinder for one of two row kinds. Code 12 sets up section rows that are
     * bound through the DocumentGridFragment in Y, unbound through the ItemSource in Z, and have a
     * child click wired to a PurchaseClickListener. Every other code (13 from invoke) sets up
     * document rows with a click hook built from the selection in Y and the fragment in Z.
     */
    fun c(binder: ItemBinder<*>) {
        when (X) {
            12 -> {
                binder.isForItem = SectionItemCheck.INSTANCE
                binder.id = SectionItemId.INSTANCE
                binder.layout = ItemLayouts.SECTION
                binder.bind = ItemBindCallback(2, Y as DocumentGridFragment)
                binder.unbind = ItemBindCallback(3, Z as ItemSource)
                // dataSource is asserted with !!, so this binder may only be configured after the
                // fragment's dataSource is set; otherwise a NullPointerException is thrown here.
                binder.onChildViewClick(AdRemoveButtonGetter, PurchaseClickListener(Y.dataSource!!, Y))
            }

            else -> {
                binder.isForItem = DocumentItemCheck.INSTANCE
                binder.id = DocumentItemId.INSTANCE
                val extra = DocumentItemExtra.INSTANCE
                binder.bind = extra
                val hook = DocumentClickHook(Y as ItemSelection, Z as DocumentGridFragment)
                // The hook is appended to eventHooks, so any hooks already registered on this
                // binder stay in place.
                binder.eventHooks.add(ItemHook(hook))
                binder.layout = ItemLayouts.DOCUMENT
            }
        }
    }

    /**
     * Routes the argument by X. Codes 0, 2, 5, 12, 13 and 16 delegate to a, b or c, and codes 1, 6
     * to 11, 14 and 15 are handled inline. Any other code falls through to b, which treats Y as a
     * Mutex.
     */
    override fun invoke(o: Any?): Any? {
        when (X) {
            0 -> a(o)

            1 -> {
                // Fills a NavOptionsSpec for navigating to destination Y. Enter and exit
                // animations start at -1 and may be changed by NavLambdas.ANIMATIONS, while pop
                // animations stay at -1. When Y is a NavGraph, the back stack may also be popped
                // to a start destination.
                val builder = o as NavOptionsSpec
                val anim = AnimSpec()
                anim.enter = -1
                anim.exit = -1
                // Whatever ANIMATIONS leaves in enter and exit is copied into the options below.
                NavLambdas.ANIMATIONS.invoke(anim)
                val options = builder.options
                options.enterAnim = anim.enter
                options.exitAnim = anim.exit
                options.popEnterAnim = -1
                options.popExitAnim = -1
                val destination = Y as NavDestination
                // Pop-up settings are touched only when the target is a graph; a plain destination
                // leaves the builder's popUpTo values as they were.
                if (destination is NavGraph) {
                    val controller = Z as NavController
                    // The sequence starts at the target graph and climbs parents through
                    // NavLambdas.PARENT; generateSequence ends as soon as that function returns
                    // null.
                    val iterator = generateSequence(destination as NavDestination, NavLambdas.PARENT).iterator()
                    // Nothing is popped when the current destination's parent is part of this graph.
                    while (iterator.hasNext()) {
                        val item = iterator.next()
                        // With no current destination the comparison is against null, which no
                        // sequence element equals, so the loop never returns early and the pop-up
                        // is always set.
                        if (item == controller.currentDestination?.parent) {
                            // An early return skips the popUpTo setup entirely; the animation
                            // options set above remain in place.
                            return Unit
                        }
                    }
                    // The pop target is the start destination that GraphLookup finds in the
                    // controller's whole graph, not the target graph's own start destination.
                    builder.popUpToId = GraphLookup.findStartDestination(controller.graph).id
                    val popUpTo = PopUpToSpec()
                    // inclusive is read from a fresh PopUpToSpec after NavLambdas.POP_UP_TO has
                    // run on it.
                    NavLambdas.POP_UP_TO.invoke(popUpTo)
                    builder.popUpToInclusive = popUpTo.inclusive
                }
            }

            2 -> b(o as Throwable?)

            5 -> a(o)

            6 -> {
                // Renders each CropUiState for the crop screen, with Y as the CropImageFragment
                // and Z as its FragmentCropImageBinding. States are tested in a fixed order: load
                // failure, text columns, free crop, crop done, initial load, then filter. A null
                // state matches no branch and leaves the screen unchanged.
                val state = o as CropUiState?
                if (state == SimpleCropState.LOAD_FAILED) {
                    val fragment = Y as CropImageFragment
                    // On load failure a long toast is shown and the fragment navigates up, leaving
                    // the crop screen.
                    Toast.makeText(
                        fragment.requireContext(),
                        fragment.getString(R.string.could_not_load_image),
                        Toast.LENGTH_LONG
                    ).show()
                    NavHostFragment.findNavController(fragment).navigateUp()
                } else if (state is TextColumnsState) {
                    val fragment = Y as CropImageFragment
                    val binding = Z as FragmentCropImageBinding
                    // In the text-column stage, crop and filter controls are hidden, and the Done
                    // button stays disabled until both the columns and the image are present.
                    // While columns is null, the progress bar is shown.
                    binding.buttonLanguage.visibility = View.INVISIBLE
                    binding.groupFilterControls.visibility = View.INVISIBLE
                    val rotation = state.rotation
                    val image = state.image
                    val points = state.points
                    CropImageFragment.showImage(image, points, rotation, binding)
                    binding.imageFreeCrop.visibility = View.VISIBLE
                    // The crop view's drawable must be a LayerDrawable with the perspective bitmap
                    // at layer 0 and the crop overlay at layer 1; any other arrangement throws
                    // ClassCastException here.
                    val layers = binding.imageFreeCrop.drawable as LayerDrawable
                    (layers.getDrawable(0) as PerspectiveBitmapDrawable).updatePoints(
                        (points as Collection<Float>).toFloatArray()
                    )
                    val textBoxes = layers.getDrawable(1) as CropOverlayDrawable
                    binding.imageFreeCrop.showHighlight(null, false)
                    // The listener is detached before check and reattached after, so this
                    // programmatic selection does not reach ChipSelectionListener.
                    binding.chipGroupStages.setOnCheckedChangeListener(null)
                    binding.chipGroupStages.check(R.id.chip_select_text_columns)
                    binding.chipGroupStages.setOnCheckedChangeListener(ChipSelectionListener(fragment))
                    val progress = binding.progress
                    val columns = state.columns
                    progress.visibility = if (columns == null) View.VISIBLE else View.GONE
                    binding.chipGroupStages.visibility = View.INVISIBLE
                    binding.buttonContinue.visibility = View.INVISIBLE
                    binding.buttonRotate.visibility = View.INVISIBLE
                    binding.groupCropControls.visibility = View.INVISIBLE
                    binding.buttonTextColumnsDone.visibility = View.VISIBLE
                    binding.buttonTextColumnsDone.isEnabled = false
                    binding.textColumnsHint.visibility = View.INVISIBLE
                    if (columns != null && image != null) {
                        binding.buttonTextColumnsDone.isEnabled = true
                        val rect = Rect(0, 0, image.width, image.height)
                        val cropView = binding.imageFreeCrop
                        val highlight = ColumnsHighlightView(rect, cropView)
                        binding.imageFreeCrop.showHighlight(highlight, true)
                        val rects = highlight.rects
                        rects.clear()
                        // Maps the column rectangles from the source image onto the displayed drawable.
                        val scale = cropView.drawableWidth * 1.0f / columns.image.width
                        // For example, a drawable 1000 px wide showing a column image 4000 px wide
                        // gives a scale of 0.25, so column Rect(400, 0, 800, 2000) becomes
                        // RectF(100, 0, 200, 500) before the inverse rotation. Both axes use this
                        // one factor, which is derived from widths alone.
                        val matrix = Matrix()
                        matrix.setScale(scale, scale)
                        val rotationMatrix = MatrixUtils.getRotationMatrix(cropView.drawable, cropView.drawableRotation)
                        val inverse = Matrix()
                        // The return value of invert is ignored. If the rotation matrix is not
                        // invertible, inverse stays the identity from its constructor, so only the
                        // scale is applied.
                        rotationMatrix.invert(inverse)
                        // postConcat applies the inverse rotation after the scale, so each
                        // rectangle is first scaled into drawable size and then un-rotated.
                        matrix.postConcat(inverse)
                        // rects was cleared above, so only this state's columns are shown. mapRect
                        // replaces each rectangle with the axis-aligned bounds of its transformed
                        // corners, and invalidate then asks for a redraw.
                        rects.addAll((columns.columns as Iterable<ColumnEntry>).map { column ->
                            val mapped = RectF(column.area as Rect)
                            matrix.mapRect(mapped)
                            mapped
                        })
                        cropView.invalidate()
                        binding.textColumnsHint.visibility = View.VISIBLE
                        binding.buttonTextColumnsDone.setOnClickListener(ColumnsDoneListener(highlight, binding, fragment, 0))
                    } else {
                        // Without both columns and image, the overlay's crop data is cleared.
                        textBoxes.setCropData(null, 0, null)
                    }
                } else if (state is FreeCropUi) {
                    val fragment = Y as CropImageFragment
                    val binding = Z as FragmentCropImageBinding
                    // In the free-crop stage, crop controls, rotate and continue are shown, while
                    // the filter controls and the columns Done button are hidden. The chip
                    // listener detached below is reattached only once a bitmap exists, so the
                    // stage chips do nothing while loading.
                    binding.groupFilterControls.visibility = View.GONE
                    binding.chipGroupStages.setOnCheckedChangeListener(null)
                    binding.chipGroupStages.check(R.id.chip_crop_image)
                    val progress = binding.progress
                    val image = state.bitmap
                    progress.visibility = if (image == null) View.VISIBLE else View.GONE
                    binding.chipGroupStages.visibility = View.VISIBLE
                    binding.buttonContinue.visibility = View.VISIBLE
                    binding.buttonRotate.visibility = View.VISIBLE
                    binding.imageFreeCrop.visibility = View.VISIBLE
                    binding.groupCropControls.visibility = View.VISIBLE
                    binding.buttonTextColumnsDone.visibility = View.GONE
                    binding.buttonLanguage.visibility = View.VISIBLE
                    binding.textColumnsHint.visibility = View.GONE
                    val points = state.cropQuad
                    val rotation = state.degreesRotated
                    CropImageFragment.showImage(image, points, rotation, binding)
                    if (image == null) {
                        binding.buttonContinue.isEnabled = false
                        binding.progress.visibility = View.VISIBLE
                    } else {
                        binding.buttonContinue.isEnabled = true
                        binding.chipGroupStages.setOnCheckedChangeListener(ChipSelectionListener(fragment))
                        binding.progress.visibility = View.GONE
                        val layers = binding.imageFreeCrop.drawable as LayerDrawable
                        val bitmapDrawable = layers.getDrawable(0) as PerspectiveBitmapDrawable
                        val textBoxes = layers.getDrawable(1) as CropOverlayDrawable
                        // updatePoints is given the drawable's own current points. Its result
                        // decides whether the overlay receives the state's quad and whether a new
                        // highlight is shown after a delay.
                        val changed = bitmapDrawable.updatePoints(bitmapDrawable.currentPoints())
                        textBoxes.setCropData(state.textBoxes, rotation, Size(image.width, image.height))
                        if (changed) {
                            textBoxes.setCropQuad((points as Collection<Float>).toFloatArray(), false)
                        }
                        val highLightView = binding.imageFreeCrop.highLightView
                        val rect = Rect(0, 0, image.width, image.height)
                        // If no highlight exists yet, one is built: an empty cropQuad uses the
                        // whole image rectangle as the quad, otherwise the state's points are
                        // used.
                        if (highLightView == null) {
                            val highlight: QuadHighlightView
                            if (points.isEmpty()) {
                                val cropView = binding.imageFreeCrop
                                highlight = QuadHighlightView(cropView, rect, RectF(rect))
                            } else {
                                val cropView = binding.imageFreeCrop
                                highlight = QuadHighlightView(cropView, rect, (points as Collection<Float>).toFloatArray())
                            }
                            // When changed is true, the highlight is handed to a DispatchRunnable
                            // posted 300 ms later instead of being shown right away.
                            if (changed) {
                                binding.imageFreeCrop.postDelayed(DispatchRunnable(binding, 29, highlight), 300L)
                            } else {
                                binding.imageFreeCrop.showHighlight(highlight, true)
                            }
                        } else {
                            // An existing highlight is replaced only when its points differ from
                            // cropQuad, compared element by element as lists of Float; an
                            // unchanged quad keeps the current highlight.
                            val current: FloatArray = highLightView.getPoints()
                            if (current.toList() != points) {
                                val cropView = binding.imageFreeCrop
                                val highlight = QuadHighlightView(cropView, rect, (points as Collection<Float>).toFloatArray())
                                binding.imageFreeCrop.showHighlight(highlight, true)
                            }
                            val currentHighLightView = binding.imageFreeCrop.highLightView
                            if (currentHighLightView != null) {
                                // The highlight's matrix, when present, is set from the
                                // ImageView's imageMatrix, so it draws with the same transform as
                                // the image.
                                val matrix = currentHighLightView.getMatrix()
                                matrix?.set(binding.imageFreeCrop.imageMatrix)
                            }
                        }
                    }
                } else if (state is CropDoneState) {
                    // A finished crop is handed on only while the nav controller is on
                    // navigation_crop; if the destination is null or different, the state is
                    // ignored.
                    val fragment = Y as CropImageFragment
                    val image = state.image
                    val points = state.points
                    val filter = state.filter
                    val angle = state.angle
                    val destination = NavHostFragment.findNavController(fragment).currentDestination
                    if (destination != null && destination.id == R.id.navigation_crop) {
                        val result = (fragment.sharedViewModelLazy.value as SharedCropViewModel).result
                        val owner = fragment.viewLifecycleOwner
                        val handler = CropFinishHandler(angle, image, filter, fragment, points)
                        // Observing with viewLifecycleOwner means LiveData drops this observer
                        // when the fragment's view is destroyed.
                        result.observe(owner, OneShotObserver(result, handler))
                    }
                } else if (state == SimpleCropState.LOAD) {
                    // For the initial load, the view's current width and height are sent with the
                    // request; both are 0 if the view has not been laid out yet. An imageUri in
                    // the arguments takes precedence; otherwise the bitmap held by
                    // ProgressViewModel is reused; with neither, the fragment navigates up.
                    val fragment = Y as CropImageFragment
                    val binding = Z as FragmentCropImageBinding
                    val width = binding.imageFreeCrop.width
                    val height = binding.imageFreeCrop.height
                    val snapshot = (fragment.imageHolderLazy.value as ProgressViewModel).ocrInput
                    val imageUri = (fragment.argsLazy.value as CropImageArgs).imageUri
                    if (imageUri != null) {
                        if (snapshot != null) {
                            // When loading from a URI, the old snapshot bitmap is recycled, which
                            // frees its pixel memory.
                            val bitmap = snapshot.bitmap as Bitmap?
                            bitmap?.recycle()
                        }
                        val viewModel = fragment.viewModel
                        viewModel.store.dispatch(OnInitialLoadImage(imageUri, width, height))
                    } else if (snapshot != null) {
                        val viewModel = fragment.viewModel
                        // The snapshot's bitmap is cast as non-null here, so a snapshot without a
                        // bitmap throws at this line.
                        val bitmap = snapshot.bitmap as Bitmap
                        val rotation = snapshot.rotation
                        val points = snapshot.points as FloatArray?
                        val list = points?.toList() ?: emptyList()
                        viewModel.store.dispatch(OnInitialLoadImageProxy(bitmap, rotation, list, width, height))
                    } else {
                        NavHostFragment.findNavController(fragment).navigateUp()
                    }
                } else if (state is FilterUi) {
                    // In the filter stage, the filter controls replace the crop controls. Each
                    // filter button is selected only when the filter equals its value, so any
                    // filter other than BlackAndWhite or Original leaves both unselected.
                    val fragment = Y as CropImageFragment
                    val binding = Z as FragmentCropImageBinding
                    binding.groupFilterControls.visibility = View.VISIBLE
                    binding.groupCropControls.visibility = View.GONE
                    binding.chipGroupStages.setOnCheckedChangeListener(null)
                    binding.chipGroupStages.check(R.id.chip_filters)
                    binding.imageFreeCrop.visibility = View.VISIBLE
                    val filter = state.filter
                    binding.filterBlackAndWhite.isSelected = filter == CropFilter.BlackAndWhite
                    binding.filterOriginal.isSelected = filter == CropFilter.Original
                    binding.chipGroupStages.setOnCheckedChangeListener(ChipSelectionListener(fragment))
                    val image = state.bitmap
                    // While the bitmap is null, only the progress bar is shown, and the filter
                    // buttons get no new click listeners.
                    if (image == null) {
                        binding.progress.visibility = View.VISIBLE
                    } else {
                        val points = state.cropQuad
                        val rotation = state.rotatedDegrees
                        CropImageFragment.showImage(image, points, rotation, binding)
                        val layers = binding.imageFreeCrop.drawable as LayerDrawable
                        val bitmapDrawable = layers.getDrawable(0) as PerspectiveBitmapDrawable
                        val textBoxes = layers.getDrawable(1) as CropOverlayDrawable
                        bitmapDrawable.updatePoints(bitmapDrawable.currentPoints())
                        textBoxes.setCropData(state.textBoxes, rotation, Size(image.width, image.height))
                        binding.imageFreeCrop.showHighlight(null, false)
                        binding.buttonContinue.isEnabled = true
                        binding.progress.visibility = View.GONE
                        binding.filterBlackAndWhite.setOnClickListener(FragmentClickListener(fragment, 3))
                        binding.filterOriginal.setOnClickListener(FragmentClickListener(fragment, 4))
                    }
                }
            }

            7 -> {
                // Publishes a language download's progress as worker progress Data under the keys
                // language and progress. toInt truncates, so 42.9 is reported as 42.
                val progress = (o as Number).toInt()
                val worker = Y as LanguageDownLoader
                val language = Z as String
                val pairs = arrayOf<Pair<String, Any?>>(Pair("language", language), Pair("progress", progress))
                val builder = Data.Builder()
                for (pair in pairs) {
                    builder.put(pair.first, pair.second)
                }
                // setProgressAsync returns without waiting, and its result is not awaited here.
                worker.setProgressAsync(builder.build())
            }

            8 -> {
                // The result's handle is released as soon as the output Uri arrives. The fragment,
                // Uri and result are then posted as a TaggedRunnable to the root view, so the
                // runnable runs on the main thread.
                val uri = o as Uri
                val result = Y as OcrTaskResult
                result.handle.release()
                val fragment = Z as OcrFragment
                fragment.binding.rootView().post(TaggedRunnable(fragment, uri, result, 20))
            }

            9 -> {
                val info = o as WorkInfo
                // Branches on the ordinal that StateOrdinals gives for the work state. Value 1 is
                // the branch logged as RUNNING and 2 the one logged as SUCCEEDED. Values 3 and 5
                // finish the activity, and any other value is ignored.
                val stateIndex = StateOrdinals.ordinalOf(info.state)
                if (stateIndex != 1) {
                    if (stateIndex != 2) {
                        if (stateIndex == 3 || stateIndex == 5) {
                            (Y as OcrPdfActivity).finish()
                        }
                    } else {
                        val activity = Y as OcrPdfActivity
                        val language = Z as String
                        Log.d("OcrPdfActivity", "SUCCEEDED =$info")
                        val intent = Intent(activity.applicationContext, DocumentActivity::class.java)
                        val output = info.outputData
                        // Missing output keys fall back to accuracy 0 and document id -1. An id of
                        // -1 is still appended, giving a content Uri that ends in /-1, while an id
                        // of 42 ends in /42.
                        intent.putExtra("extra_accuracy", output.getInt("KEY_OUTPUT_ACCURACY", 0))
                        intent.putExtra("extra_language", language)
                        val documentId = output.getInt("KEY_OUTPUT_DOCUMENT_ID", -1)
                        val uri = ContentUris.withAppendedId(DocumentContentProvider.CONTENT_URI, documentId.toLong())
                        intent.data = uri
                        // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing
                        // DocumentActivity in the task instead of stacking a new one on top of
                        // them.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        activity.startActivity(intent)
                        activity.finish()
                    }
                } else {
                    val activity = Y as OcrPdfActivity
                    // The layout switches to the progress image on every RUNNING update, even one
                    // without a progress map; that update produces no ProgressData and changes
                    // nothing else.
                    activity.binding.group.visibility = View.GONE
                    activity.binding.progressImage.visibility = View.VISIBLE
                    val data = info.progress
                    Log.d("OcrPdfActivity", "RUNNING =$data")
                    val progress: ProgressData?
                    if (Collections.unmodifiableMap(data.keyValueMap).isEmpty()) {
                        progress = null
                    } else {
                        val currentPage = data.getInt("CurrentPage", 0)
                        val pageCount = data.getInt("PageCount", 0)
                        val percent = data.getInt("Progress", 0)
                        val preview = data.getString("Preview")
                        val previewUri = if (preview != null) Uri.parse(preview) else null
                        // PageBounds and LineBounds must both be present in flattened Rect form,
                        // such as "0 0 1240 1754"; otherwise this line throws.
                        val pageBounds = Rect.unflattenFromString(data.getString("PageBounds"))!!
                        val lineBounds = Rect.unflattenFromString(data.getString("LineBounds"))!!
                        val count = data.getInt("count", 0)
                        progress = ProgressData(currentPage, pageCount, percent, previewUri, pageBounds, lineBounds, count)
                    }
                    if (progress != null) {
                        val text = activity.getString(R.string.scanning_pdf_progress, progress.currentPage, progress.pageCount)
                        activity.statusText.visibility = View.VISIBLE
                        activity.statusText.text = text
                        val previewUri = progress.previewImage
                        // A new preview Uri cancels the previous previewJob and stores a new one
                        // built with a PreviewLoadTask and a scope from DispatcherPool.BACKGROUND;
                        // that update skips showProgress. Later updates with the same Uri draw
                        // percent and line bounds instead.
                        if (previewUri != null && previewUri != activity.previewUri) {
                            activity.previewUri = previewUri
                            activity.previewJob?.cancel(null)
                            activity.previewJob = jq1.n(
                                ScopeFactory.create(DispatcherPool.BACKGROUND),
                                null,
                                PreviewLoadTask(progress, activity, null),
                                3
                            )
                        } else if (activity.previewUri != null) {
                            val pageBounds = progress.pageBounds
                            val width = pageBounds.width()
                            pageBounds.height()
                            activity.binding.progressImage.showProgress(progress.percent, progress.lineBounds, pageBounds, width)
                        }
                    }
                }
            }

            10 -> {
                // Merges OCR progress into the ProgressData held in the shared ObjectRef and
                // publishes it as worker progress. Percent, the current rect and the word rect
                // come from values, and the slot after percent is passed as null.
                val values = o as OcrProgressValues
                val ref = Y as Ref.ObjectRef<ProgressData>
                val updated = ProgressData.copy(ref.element, values.percent, null, values.currentRect,
                    values.currentWordRect, 0, 75)
                // The copy is written back before publishing, so the next callback starts from
                // this update instead of the original ProgressData.
                ref.element = updated
                (Z as OcrWorker).setProgressAsync(updated.toParams())
            }

            11 -> {
                // Keeps the action mode in step with the grid selection. A non-empty selection
                // notifies listeners and starts an action mode on the toolbar if none is active.
                // An empty selection ends the action mode through the fragment.
                val selection = o as ItemSelection
                val fragment = Y as DocumentGridFragment
                val binding = Z as LayoutBinding
                val selectionSet = selection as SelectionSet
                val selected = selectionSet.selectedIds
                if (selected.size > 0) {
                    selectionSet.notifyChanged()
                    if (fragment.actionMode == null) {
                        fragment.actionMode = ((binding.toolbarLayout as ToolbarBinding).toolbar as Toolbar)
                            .startActionMode(fragment.actionModeCallback)
                        // The back callback is enabled only when a new action mode is started, not
                        // on every selection change.
                        val backCallback = fragment.backCallback
                        // Setting the flag also invokes the enabled-change callback, if one is
                        // registered.
                        backCallback.isEnabled = true
                    }
                    val actionMode = fragment.actionMode
                    // startActionMode may return null, in which case the menu update is skipped.
                    if (actionMode != null) {
                        // findItem returns a platform type, so both items must exist in the action
                        // mode menu; otherwise the non-null MenuItem declarations throw.
                        val editTitle: MenuItem = actionMode.menu.findItem(R.id.item_edit_title)
                        val join: MenuItem = actionMode.menu.findItem(R.id.item_join)
                        // A single selection can be renamed, several can be joined.
                        if (selected.size == 1) {
                            editTitle.isVisible = true
                            editTitle.isEnabled = true
                            join.isVisible = false
                            join.isEnabled = false
                        } else {
                            editTitle.isVisible = false
                            editTitle.isEnabled = false
                            join.isVisible = true
                            join.isEnabled = true
                        }
                    }
                } else {
                    fragment.finishActionMode()
                }
            }

            12 -> c(o as ItemBinder<*>)

            13 -> c(o as ItemBinder<*>)

            14 -> {
                // ViewSwitcher shows child 0 when no languages are loaded and child 1 otherwise.
                // The choice uses the unfiltered list, so a query that matches nothing still shows
                // child 1.
                val state = o as LanguageListState
                if (state.languages.isEmpty()) {
                    ((Y as OcrLanguageListActivity).binding.viewSwitcher as ViewSwitcher).displayedChild = 0
                } else {
                    ((Y as OcrLanguageListActivity).binding.viewSwitcher as ViewSwitcher).displayedChild = 1
                }
                val filtered = (state.languages as Iterable<OcrLanguage>).filter {
                    TextSearch.matches(it.displayText, state.query, true)
                }
                // Each language is paired with its entry in downloadProgress, keyed by its value;
                // the entry is null when the map has no key for that language.
                val items = filtered.map { language ->
                    LanguageListItem(language, state.downloadProgress[language.value] as Int?)
                }
                val adapter = Z as LanguageAdapter
                // sortedWith is stable, so items that compare as equal keep their filtered order.
                val comparator = ItemComparator(7)
                adapter.submitList(items.sortedWith(ComparatorAdapter(comparator, 1)))
            }

            15 -> {
                // Tapping an installed language opens a delete confirmation, while tapping any
                // other language posts a DownloadLanguage action at once. The view model comes
                // from the Lazy in Z, so it is created on first access.
                val language = o as OcrLanguage
                val status = language.installStatus
                if (status.isInstalled) {
                    val context = Y as OcrLanguageListActivity
                    val viewModel = (Z as Lazy<LanguageViewModel>).value
                    val deleteAction = LanguageAction(2, viewModel)
                    val builder = DialogBuilder(context, 0)
                    val title = String.format(context.getString(R.string.delete_language_title), language.displayText)
                    builder.setTitle(title)
                    val message = String.format(context.getString(R.string.delete_language_message), status.size / 1024)
                    builder.setMessage(message)
                    (builder.params as AlertParams).cancelable = true
                    builder.setNegativeButton(R.string.cancel, DismissListener(4))
                    // Only the positive button carries the delete action together with the chosen
                    // language.
                    builder.setPositiveButton(R.string.ocr_language_delete, ConfirmListener(deleteAction, 2, language))
                    builder.create().show()
                } else {
                    val viewModel = (Z as Lazy<LanguageViewModel>).value
                    viewModel.actions.post(DownloadLanguage(language))
                }
            }

            16 -> b(o as Throwable?)

            else -> b(o as Throwable?)
        }
        return Unit
    }
}
