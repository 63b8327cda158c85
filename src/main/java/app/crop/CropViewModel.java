/*
 * Drives the crop screen as a store. Each event goes to update, which returns the next CropModel
 * and a list of effects; handleEffect runs the effects, and the image work (decoding, page
 * detection, warping, filtering, layout analysis) runs in background tasks that dispatch result
 * events back into the store. There are two entry paths: an image URI (OnInitialLoadImage), and an
 * in-memory bitmap with a quad and rotation (OnInitialLoadImageProxy). Both end in FreeCrop, and
 * cropping then leads to Filter, optionally TextColumns, and then CropFinished. imageState maps
 * each model to a UI state through toUiState, and a cache folder holds the saved image for the
 * life of the view model.
 */
package app.crop;

import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.internal.ads.gq1;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.internal.ads.jq1;
import com.ixnetia.ocr.TextFairyApplication;

import common.CompatUtilsKt;
import common.MathUtils;
import files.FileUtils;
import app.handlers.CallbackAdapter;
import app.mvi.MviStore;
import app.ocr.progress.OcrState;
import wc.StateUtils;
import wc.p1_2;

import java.io.File;
import java.util.List;

public final class CropViewModel extends AndroidViewModel {
    public p1_2 job;
    /**
     * Working folder under the cache directory. The constructor clears and recreates it, and
     * onCleared clears it. The in-memory path writes photo.jpg here, replacing the previous one on
     * each load.
     */
    public final File processingDir;
    public final MediatorLiveData stateFlow;
    /**
     * Holds the latest CropModel. imageState maps it to UI states, and onCleared reads its bitmap.
     */
    public final MutableLiveData stateLiveData = new MutableLiveData();
    /** The screen's state, made from the model; a state equal to the last one (the LOAD of one picture) comes once. */
    public final androidx.lifecycle.LiveData imageState = androidx.lifecycle.Transformations.distinctUntilChanged(
            androidx.lifecycle.Transformations.map(stateLiveData, model -> toUiState((CropModel) model)));
    public final MviStore store;

    public CropViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        File cacheDir = ((TextFairyApplication) getApplication()).getCacheDir();
        this.processingDir = new File(cacheDir, "image_processing/");
        this.stateFlow = StateUtils.toState(this.stateLiveData, OcrState.IDLE);
        SharedPreferences sharedPreferences = application.getSharedPreferences("text_preferences", 0);
        // Reads the saved ordinal. The default 1 gives Original, since CropFilter lists
        // BlackAndWhite and then Original. A stored value outside the enum's range throws here.
        CropFilter cropFilter = CropFilter.values()[sharedPreferences.getInt("crop_image_filter", 1)];
        Intrinsics.checkNotNullExpressionValue(cropFilter, "getFilterPreference(...)");
        // The starting model has no image and carries the saved filter. The EVENT_NINTH dispatched
        // at the end of the constructor replaces its FreeCrop stage with Initial.
        CropModel cropModel = new CropModel(CropStage.FreeCrop, null, ec.q_2.X, 0, null, null, false, null, 0.0f, new FilterData(null, cropFilter));
        // update is the reducer, and handleEffect runs each effect that update returns; both are
        // bound to this instance.
        this.store = new MviStore("CropViewModel", cropModel, new UpdateFunctionReference(2, this, CropViewModel.class, "update", "update(Lcom/ixnetia/ocr/batch_processing/crop_image/Event;Lcom/ixnetia/ocr/batch_processing/crop_image/Model;)Lkotlin/Pair;", 0), new FunctionReferenceAdapter(1, this, CropViewModel.class, "handleEffect", "handleEffect(Lcom/ixnetia/ocr/batch_processing/crop_image/Effect;)Ljava/util/List;", 0), new CallbackAdapter(10, this));
        // start from an empty working folder
        FileUtils.clearDirectory(this.processingDir);
        // Must run before any LoadImageProxy effect, which writes photo.jpg into this folder.
        this.processingDir.mkdirs();
        // Dispatched last, once the store and the folder are ready. update answers with stage
        // Initial, which toUiState shows as LOAD.
        this.store.dispatch(SimpleCropEvent.EVENT_NINTH);
    }

    /**
     * The crop store's reducer: the effects to run and the next model for an event. The stages go
     * Initial (loading) -> FreeCrop (quad and rotation) -> Filter -> TextColumns -> CropFinished;
     * a failed load goes to Error.
     */
    public final kotlin.Pair update(CropEvent event, CropModel model) {
        List none = kotlin.collections.CollectionsKt.emptyList();
        Application application = getApplication();
        // Branches are tried in order and the first match wins. A branch whose guard fails falls
        // through, and unless a later branch matches, the model is returned unchanged with no
        // effects.
        if (event == SimpleCropEvent.EVENT_NINTH) {
            // Started: the screen loads its image.
            return new kotlin.Pair(none, CropModel.copy(model, CropStage.Initial, null, null, 0, null, null, true, null, 0f, null, 958));
        } else if (event instanceof OnInitialLoadImage) {
            OnInitialLoadImage load = (OnInitialLoadImage) event;
            // URI path: handleEffect decodes the image scaled to the display size, detects the
            // page and dispatches OnBitmapLoaded. If decoding gives no bitmap, it dispatches
            // EVENT_EIGHTH instead.
            return new kotlin.Pair(java.util.Collections.singletonList(new LoadImage(load.imageUri, load.displayWidth, load.displayHeight)),
                    CropModel.copy(model, null, load.imageUri, null, 0, null, null, true, null, 0f, null, 957));
        } else if (event instanceof OnInitialLoadImageProxy) {
            OnInitialLoadImageProxy load = (OnInitialLoadImageProxy) event;
            // In-memory path: the quad and rotation are kept now. The quad stays in the full
            // image's pixels until OnImageProxyLoaded rescales it.
            return new kotlin.Pair(java.util.Collections.singletonList(new LoadImageProxy(load.image, load.rotatedDegrees, load.width, load.height)),
                    CropModel.copy(model, null, null, load.quad, load.rotatedDegrees, null, null, true, null, 0f, null, 947));
        } else if (event instanceof OnImageProxyLoaded) {
            // The photo's quad is in the photo's pixels: it is scaled to the shown bitmap.
            OnImageProxyLoaded loaded = (OnImageProxyLoaded) event;
            if (loaded.bitmap == null) {
                return new kotlin.Pair(none, CropModel.copy(model, CropStage.Error, null, null, 0, null, null, false, null, 0f, null, 958));
            }
            // Ratio of the shown copy's width to the full image's width. For example, 1000 / 4000
            // = 0.25, so a corner at x 2000 moves to 500; the same factor is applied to the y
            // values.
            float scale = (float) loaded.bitmap.getWidth() / loaded.originalSize.getWidth();
            List quad = new java.util.ArrayList();
            for (Object point : model.cropQuad) {
                quad.add(((Float) point) * scale);
            }
            // Without the camera's quad the page is looked for here.
            List effects = quad.isEmpty() ? java.util.Collections.singletonList(new LoadBitmap(loaded.bitmap)) : none;
            if (quad.isEmpty()) {
                quad = fullImageQuad(loaded.bitmap);
            }
            // The model's URI now points to the saved file of the full image, which the later warp
            // reads together with the rescaled quad.
            return new kotlin.Pair(effects, CropModel.copy(model, CropStage.FreeCrop, android.net.Uri.fromFile(loaded.imageFile), quad, 0, loaded.bitmap, null, false, null, 0f, null, 936));
        } else if (event instanceof OnBitmapLoaded) {
            OnBitmapLoaded loaded = (OnBitmapLoaded) event;
            if (loaded.bitmap == null) {
                return new kotlin.Pair(none, CropModel.copy(model, CropStage.Error, null, null, 0, null, null, false, null, 0f, null, 958));
            }
            // No page found: the whole image.
            List quad = loaded.quad.isEmpty() ? fullImageQuad(loaded.bitmap) : loaded.quad;
            return new kotlin.Pair(none, CropModel.copy(model, CropStage.FreeCrop, null, quad, 0, loaded.bitmap, null, false, null, 0f, null, 930));
        } else if (event == SimpleCropEvent.EVENT_SEVENTH && model.originalDisplayBitmap != null) {
            // Auto crop: the page is looked for again.
            return new kotlin.Pair(java.util.Collections.singletonList(new LoadBitmap(model.originalDisplayBitmap)), model);
        } else if (event instanceof OnAutoCrop) {
            List quad = ((OnAutoCrop) event).quad;
            // An empty result needs originalDisplayBitmap, because fullImageQuad reads its size.
            return new kotlin.Pair(none, CropModel.copy(model, null, null, quad.isEmpty() ? fullImageQuad(model.originalDisplayBitmap) : quad, 0, null, null, false, null, 0f, null, 1019));
        } else if (event instanceof OnCropQuadChanged) {
            // The edited quad is stored unchanged. Cropping later reads eight coordinates from it
            // in quadArea.
            return new kotlin.Pair(none, CropModel.copy(model, null, null, ((OnCropQuadChanged) event).cropQuad, 0, null, null, false, null, 0f, null, 1019));
        } else if (event instanceof OnRotate) {
            // Folds any angle into 0..359. For example, -90 gives (-90 + 360) % 360 = 270, and 450
            // gives 90.
            int degrees = ((((OnRotate) event).rotatedDegrees % 360) + 360) % 360;
            return new kotlin.Pair(none, CropModel.copy(model, null, null, null, degrees, null, null, false, null, 0f, null, 1015));
        } else if (event == SimpleCropEvent.EVENT_FIRST && model.cropUiState == CropStage.FreeCrop && model.originalDisplayBitmap != null) {
            // Crop: the quad is warped to a straight page.
            android.graphics.Rect shown = new android.graphics.Rect(0, 0, model.originalDisplayBitmap.getWidth(), model.originalDisplayBitmap.getHeight());
            // handleEffect warps the quad out of the image at imageUri. It then dispatches
            // OnCropCompleted and, for a non-null page, OnLayoutAnalysed.
            return new kotlin.Pair(java.util.Collections.singletonList(new AnalyseLayout(model.imageUri, model.cropQuad, shown, model.rotatedDegrees)),
                    CropModel.copy(model, null, null, null, 0, null, null, true, null, 0f, null, 1023 - 64));
        } else if (event instanceof OnCropCompleted) {
            OnCropCompleted cropped = (OnCropCompleted) event;
            if (cropped.bitmap == null) {
                return new kotlin.Pair(none, CropModel.copy(model, CropStage.Error, null, null, 0, null, null, false, null, 0f, null, 958));
            }
            // The saved filter is applied to the new crop right away. Original comes back at once
            // through handleEffect's return value.
            return new kotlin.Pair(java.util.Collections.singletonList(new ApplyFilter(application, cropped.bitmap, model.filterData.filter)),
                    CropModel.copy(model, CropStage.Filter, null, null, 0, null, null, false, cropped.bitmap, cropped.percentageCropped, null, 574));
        } else if ((event == SimpleCropEvent.EVENT_SECOND || event == SimpleCropEvent.EVENT_THIRD) && model.croppedBitmap != null) {
            // A filter is chosen (second: black and white, third: original): saved and applied.
            CropFilter filter = event == SimpleCropEvent.EVENT_SECOND ? CropFilter.BlackAndWhite : CropFilter.Original;
            // Both effects run: the choice is saved and the unfiltered crop is filtered again, so
            // a filter is always applied to the plain crop. Until OnBitmapFiltered arrives, the
            // old filtered bitmap stays paired with the new filter.
            return new kotlin.Pair(java.util.Arrays.asList(new SetFilter(application, filter), new ApplyFilter(application, model.croppedBitmap, filter)),
                    CropModel.copy(model, null, null, null, 0, null, null, true, null, 0f, new FilterData(model.filterData.bitmap, filter), 447));
        } else if (event instanceof OnBitmapFiltered) {
            OnBitmapFiltered filtered = (OnBitmapFiltered) event;
            return new kotlin.Pair(none, CropModel.copy(model, null, null, null, 0, null, null, false, null, 0f, new FilterData(filtered.bitmap, filtered.filter), 447));
        } else if (event instanceof OnLayoutAnalysed && model.croppedBitmap != null) {
            java.util.ArrayList boxes = new java.util.ArrayList();
            // Each region of the layout result becomes one TextBox, in the order the Pixa lists
            // them.
            for (android.graphics.Rect region : ((OnLayoutAnalysed) event).pixa.boxa.boxes) {
                boxes.add(new model.TextBox(region, true));
            }
            // The boxes are stored with the quad they came from and the cropped bitmap's size.
            app.crop2.TextBoxData found = new app.crop2.TextBoxData(boxes, model.cropQuad, new android.util.Size(model.croppedBitmap.getWidth(), model.croppedBitmap.getHeight()));
            return new kotlin.Pair(none, CropModel.copy(model, null, null, null, 0, null, found, false, null, 0f, null, 991));
        } else if (event == SimpleCropEvent.EVENT_FOURTH && model.cropUiState == CropStage.Filter) {
            return new kotlin.Pair(none, CropModel.copy(model, CropStage.TextColumns, null, null, 0, null, null, false, null, 0f, null, 1022));
        } else if (event == SimpleCropEvent.EVENT_FIFTH && (model.cropUiState == CropStage.Filter || model.cropUiState == CropStage.TextColumns)) {
            // The whole page is read: no text boxes.
            return new kotlin.Pair(none, CropModel.copy(model, CropStage.CropFinished, null, null, 0, null, null, false, null, 0f, null, 990));
        } else if (event instanceof OnTextBoxesSelected && model.textBoxes != null && model.textBoxes.textBoxes != null) {
            java.util.ArrayList selected = new java.util.ArrayList();
            // Each index picks a box from the model's list. For example, indices [2, 0] keep the
            // third and first boxes in that order. An index out of range throws, and a repeated
            // index adds the box twice.
            for (Integer index : ((OnTextBoxesSelected) event).selectedTexts) {
                selected.add(model.textBoxes.textBoxes.get(index));
            }
            return new kotlin.Pair(none, CropModel.copy(model, CropStage.CropFinished, null, null, 0, null, app.crop2.TextBoxData.withTextBoxes(model.textBoxes, selected), false, null, 0f, null, 990));
        } else if (event == SimpleCropEvent.EVENT_SIXTH) {
            // Back: one stage back.
            CropStage back = model.cropUiState == CropStage.TextColumns ? CropStage.Filter : CropStage.FreeCrop;
            return new kotlin.Pair(none, CropModel.copy(model, back, null, null, 0, null, null, false, null, 0f, null, 1022));
        } else if (event == SimpleCropEvent.EVENT_EIGHTH) {
            return new kotlin.Pair(none, CropModel.copy(model, CropStage.Error, null, null, 0, null, null, false, null, 0f, null, 958));
        }
        return new kotlin.Pair(none, model);
    }

    /**
     * Runs a crop effect. The image work runs in the background and dispatches its result; what
     * needs no work hands its event back at once.
     */
    public final List handleEffect(Object effect) {
        Application context = getApplication();
        if (effect instanceof SetFilter) {
            SetFilter set = (SetFilter) effect;
            // apply() writes the preference without waiting. The ordinal written here is what the
            // constructor reads back.
            set.context.getSharedPreferences("text_preferences", 0).edit().putInt("crop_image_filter", set.filter.ordinal()).apply();
        } else if (effect instanceof ApplyFilter && ((ApplyFilter) effect).filter == CropFilter.Original) {
            // Original needs no work: the bitmap comes back unchanged in the returned list instead
            // of being dispatched later.
            return java.util.Collections.singletonList(new OnBitmapFiltered(((ApplyFilter) effect).bitmap, CropFilter.Original));
        } else if (effect instanceof ApplyFilter) {
            ApplyFilter apply = (ApplyFilter) effect;
            // Any other filter runs BitmapFilterJob on the bitmap in the background and reports
            // the result with the filter that was asked for.
            background(() -> new OnBitmapFiltered((Bitmap) new BitmapFilterJob(apply.bitmap, null).invokeSuspend(kotlin.Unit.INSTANCE), apply.filter));
        } else if (effect instanceof LoadImage) {
            LoadImage load = (LoadImage) effect;
            background(() -> {
                // The decoded bitmap is scaled to the display size. A null result becomes
                // EVENT_EIGHTH, which update turns into Error.
                Bitmap bitmap = (Bitmap) new LoadScaledBitmapJob(load.displayWidth, load.displayHeight, context, load.imageUri, null).invokeSuspend(kotlin.Unit.INSTANCE);
                if (bitmap == null) {
                    return SimpleCropEvent.EVENT_EIGHTH;
                }
                // Page detection runs in the same background task, so a single OnBitmapLoaded
                // carries both results.
                return new OnBitmapLoaded(bitmap, (List<Float>) new DetectQuadJob(context, bitmap, null).invokeSuspend(kotlin.Unit.INSTANCE));
            });
        } else if (effect instanceof LoadBitmap) {
            Bitmap bitmap = ((LoadBitmap) effect).bitmap;
            background(() -> new OnAutoCrop((List<Float>) new DetectQuadJob(context, bitmap, null).invokeSuspend(kotlin.Unit.INSTANCE)));
        } else if (effect instanceof LoadImageProxy) {
            // The camera's photo is kept in the working folder; the screen shows a scaled copy.
            LoadImageProxy load = (LoadImageProxy) effect;
            background(() -> {
                // The same file name is used for every load, so a new image replaces the last one.
                File photo = new File(processingDir, "photo.jpg");
                new SaveJpegJob(photo, load.image, null).invokeSuspend(kotlin.Unit.INSTANCE);
                Bitmap shown = (Bitmap) new ScaleBitmapJob(context, load.image, load.displayWidth, load.displayHeight, null).invokeSuspend(kotlin.Unit.INSTANCE);
                // The full image's size goes along so that update can rescale the quad to the
                // shown copy.
                return new OnImageProxyLoaded(photo, shown, new android.util.Size(load.image.getWidth(), load.image.getHeight()));
            });
        } else if (effect instanceof AnalyseLayout) {
            AnalyseLayout crop = (AnalyseLayout) effect;
            background(() -> {
                // The warp gets the rotation, the shown bitmap's bounds, the file URI and the quad
                // in shown-bitmap coordinates.
                Bitmap page = (Bitmap) new WarpImageJob(crop.rotatedDegrees, context, crop.cropQuadImage, crop.imageUri, crop.cropQuad, null).invokeSuspend(kotlin.Unit.INSTANCE);
                if (page != null) {
                    // Layout analysis is a separate background task, so OnCropCompleted does not
                    // wait for it. A null page skips it.
                    background(() -> new OnLayoutAnalysed(analyseLayout(page)));
                }
                // The share of the shown bitmap covered by the quad. For example, an area of
                // 240000 over 800×600 gives 0.5. A null page is still reported, and update turns
                // it into Error.
                return new OnCropCompleted(page, quadArea(crop.cropQuad) / (crop.cropQuadImage.width() * crop.cropQuadImage.height()));
            });
        }
        // Effects that run in the background return no events here; their results arrive later
        // through dispatch.
        return kotlin.collections.CollectionsKt.emptyList();
    }

    /** Runs [work] off the main thread and dispatches the event it makes. */
    private void background(kotlin.jvm.functions.Function0<CropEvent> work) {
        // The lambda, passed with viewModelScope and the IO dispatcher, runs work and hands its
        // event to store.dispatch.
        jq1.n(androidx.lifecycle.ViewModelKt.getViewModelScope(this), kotlinx.coroutines.Dispatchers.getIO(), (scope, continuation) -> {
            store.dispatch(work.invoke());
            return kotlin.Unit.INSTANCE;
        }, 2);
    }

    /** The text regions of the straight page, read in the installed OCR languages (none without any). */
    private com.googlecode.leptonica.android.Pixa analyseLayout(Bitmap page) {
        // With no installed languages no engine is made and an empty Pixa comes back, so the page
        // gets no text boxes.
        java.util.List<String> installed = languages.LanguageStore.getInstalledLanguages(getApplication());
        com.googlecode.tesseract.android.TessBaseAPI api = installed.isEmpty() ? null
                : gq1.k(languages.LanguageStore.dataDir(getApplication()).getPath(), installed, "CropViewModel", null);
        if (api == null) {
            return new com.googlecode.leptonica.android.Pixa();
        }
        api.setImage(new com.googlecode.leptonica.android.Pix(page));
        com.googlecode.leptonica.android.Pixa regions = api.getRegions();
        api.end();
        return regions;
    }

    /** The area inside a quad's four corners (the shoelace formula). */
    static float quadArea(List quad) {
        // Sums the cross products x_i·y_j − x_j·y_i over the four edges. For the square 0,0 10,0
        // 10,10 0,10 this gives 0 + 100 + 100 + 0 = 200, so the area is 100.
        float twice = 0f;
        for (int i = 0; i < 4; i++) {
            int j = (i + 1) % 4;
            // Needs at least eight Float values in x, y order. The corners may run either way
            // round, since the absolute value is taken.
            twice += (Float) quad.get(2 * i) * (Float) quad.get(2 * j + 1) - (Float) quad.get(2 * j) * (Float) quad.get(2 * i + 1);
        }
        return Math.abs(twice) / 2f;
    }

    /** What the screen shows for a model; the cropped page is already turned, so it is shown unturned. */
    public static Object toUiState(CropModel model) {
        // Falls back to the unfiltered crop until a filtered bitmap arrives.
        Bitmap filtered = model.filterData.bitmap != null ? model.filterData.bitmap : model.croppedBitmap;
        switch (model.cropUiState) {
            case Initial:
                return cropui.SimpleCropState.LOAD;
            case FreeCrop:
                return new app.crop2.FreeCropUi(model.originalDisplayBitmap, model.cropQuad, model.rotatedDegrees, model.textBoxes);
            case Filter:
                return new app.crop2.FilterUi(model.filterData.filter, filtered, model.cropQuad, 0, model.textBoxes);
            case TextColumns:
                cropui.TextColumns columns = null;
                // Columns are built only when boxes and a bitmap both exist; otherwise the state
                // carries null.
                if (model.textBoxes != null && model.textBoxes.textBoxes != null && filtered != null) {
                    java.util.ArrayList entries = new java.util.ArrayList();
                    for (Object box : model.textBoxes.textBoxes) {
                        entries.add(new observers.ColumnEntry(((model.TextBox) box).rect));
                    }
                    columns = new cropui.TextColumns(filtered, entries);
                }
                return new cropui.TextColumnsState(filtered, model.cropQuad, 0, columns);
            case CropFinished:
                return new cropui.CropDoneState(filtered, model.cropQuad, model.filterData.filter, 0);
            // Error, the only stage without its own case, lands here.
            default:
                return cropui.SimpleCropState.LOAD_FAILED;
        }
    }

    public static List fullImageQuad(Bitmap bitmap) {
        // Corners run clockwise from top-left, so an 800×600 bitmap gives 0,0 800,0 800,600 0,600.
        return MathUtils.asList(new Float[]{Float.valueOf(0.0f), Float.valueOf(0.0f), Float.valueOf((float) bitmap.getWidth()), Float.valueOf(0.0f), Float.valueOf((float) bitmap.getWidth()), Float.valueOf((float) bitmap.getHeight()), Float.valueOf(0.0f), Float.valueOf((float) bitmap.getHeight())});
    }

    @Override
    public void onCleared() {
        // Stops the store's scope, empties the working folder and recycles the shown bitmap, which
        // can no longer be drawn after that.
        CompatUtilsKt.cancel(this.store.scope);
        FileUtils.clearDirectory(this.processingDir);
        CropModel cropModel = (CropModel) this.stateLiveData.getValue();
        Bitmap bitmap = null;
        if (cropModel != null) {
            bitmap = cropModel.originalDisplayBitmap;
        }
        if (bitmap != null) {
            bitmap.recycle();
        }
    }
}
