package app.crop;

import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.internal.ads.gq1;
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
    public final File processingDir;
    public final MediatorLiveData stateFlow;
    public final MutableLiveData stateLiveData = new MutableLiveData();
    public final MviStore store;

    public CropViewModel(Application application) {
        super(application);
        gq1.f("application", application);
        // Working files live under the app cache directory in image_processing/.
        File cacheDir = ((TextFairyApplication) getApplication()).getCacheDir();
        this.processingDir = new File(cacheDir, "image_processing/");
        this.stateFlow = StateUtils.toState(this.stateLiveData, OcrState.IDLE);
        SharedPreferences sharedPreferences = application.getSharedPreferences("text_preferences", 0);
        // The stored int indexes CropFilter by ordinal. The default 1 selects Original, and a
        // stored value outside 0..1 throws.
        CropFilter cropFilter = CropFilter.values()[sharedPreferences.getInt("crop_image_filter", 1)];
        gq1.e("getFilterPreference(...)", cropFilter);
        CropModel cropModel = new CropModel(CropStage.FreeCrop, null, ec.q_2.X, 0, null, null, false, null, 0.0f, new FilterData(null, cropFilter));
        // The store is created before the folder reset and the first dispatch, so both find it
        // ready.
        this.store = new MviStore("CropViewModel", cropModel, new UpdateFunctionReference(2, this, CropViewModel.class, "update", "update(Lcom/ixnetia/ocr/batch_processing/crop_image/Event;Lcom/ixnetia/ocr/batch_processing/crop_image/Model;)Lkotlin/Pair;", 0), new FunctionReferenceAdapter(1, this, CropViewModel.class, "handleEffect", "handleEffect(Lcom/ixnetia/ocr/batch_processing/crop_image/Effect;)Ljava/util/List;", 0), new CallbackAdapter(10, this));
        // start from an empty working folder
        FileUtils.clearDirectory(this.processingDir);
        this.processingDir.mkdirs();
        // Dispatched last, after the working folder exists again.
        this.store.dispatch(SimpleCropEvent.EVENT_NINTH);
    }

    /**
     * Returns eight floats, clockwise corner pairs from the top-left. For example, 4000×3000 gives
     * [0,0, 4000,0, 4000,3000, 0,3000].
     */
    /**
     * The crop store's reducer: the effects to run and the next model for an event. The crop
     * stages' rules are not written yet, so every event keeps the model.
     */
    public final kotlin.Pair update(CropEvent event, CropModel model) {
        return new kotlin.Pair(kotlin.collections.CollectionsKt.emptyList(), model);
    }

    /** Runs a crop effect; it hands back the events it produces. */
    public final List handleEffect(Object effect) {
        return kotlin.collections.CollectionsKt.emptyList();
    }

    public static List fullImageQuad(Bitmap bitmap) {
        return MathUtils.asList(new Float[]{Float.valueOf(0.0f), Float.valueOf(0.0f), Float.valueOf((float) bitmap.getWidth()), Float.valueOf(0.0f), Float.valueOf((float) bitmap.getWidth()), Float.valueOf((float) bitmap.getHeight()), Float.valueOf(0.0f), Float.valueOf((float) bitmap.getHeight())});
    }

    @Override
    public void onCleared() {
        // Store work is cancelled before its working files are deleted.
        CompatUtilsKt.cancel(this.store.scope);
        FileUtils.clearDirectory(this.processingDir);
        // Before any state is emitted the model is null, and then there is nothing to recycle.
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
