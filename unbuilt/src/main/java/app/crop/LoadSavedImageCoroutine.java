/*
 * Coroutine body started by CropFilterViewModel. It reads the saved image path, parses it with
 * MathUtils.parse and passes the result to the owner's filterData.
 */
package app.crop;

import android.app.Application;

import androidx.lifecycle.j0_2;

import kotlin.jvm.internal.Intrinsics;

import common.CompatUtilsKt;
import common.MathUtils;
import dc.m_2;
import gc.e_2;
import ic.i_2;
import images.ImagePaths;
import app.ocr.functions.p_2;

public final class LoadSavedImageCoroutine extends i_2 implements p_2 {
    public final Application application;
    public final CropFilterViewModel owner;

    public LoadSavedImageCoroutine(CropFilterViewModel cropFilterViewModel, Application application2, e_2 continuation) {
        super(2, continuation);
        this.owner = cropFilterViewModel;
        this.application = application2;
    }

    @Override
    public final e_2 b(Object obj, e_2 continuation) {
        // Each start gets a fresh instance bound to the given continuation.
        return new LoadSavedImageCoroutine(this.owner, this.application, continuation);
    }

    @Override
    public final Object d(Object obj) {
        // A failed resume result is rethrown before any work is done.
        CompatUtilsKt.throwOnFailure(obj);
        j0_2 mutableLiveData = this.owner.filterData;
        String savedImagePath = ImagePaths.savedImagePath(this.application);
        // A missing saved path throws here, before any parsing.
        Intrinsics.checkNotNull(savedImagePath);
        mutableLiveData.j(MathUtils.parse(savedImagePath));
        return m_2.a;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LoadSavedImageCoroutine loadSavedImageCoroutine = (LoadSavedImageCoroutine) b(obj, (e_2) obj2);
        m_2 unit = m_2.a;
        // Runs the body directly on a fresh instance and returns the unit value.
        loadSavedImageCoroutine.d(unit);
        return unit;
    }
}
