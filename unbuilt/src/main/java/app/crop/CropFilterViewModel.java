/*
 * Exposes a saved image path for a filter screen. Construction starts LoadSavedImageCoroutine with
 * this view model's scope and the IO dispatcher, and that coroutine passes the parsed path to
 * filterData.
 */
package app.crop;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.j0_2;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.internal.ads.jq1;

import scopes.ViewModelScopes;
import wc.CoroutineDispatchers;

public final class CropFilterViewModel extends AndroidViewModel {
    public final j0_2 filterData = new j0_2();
    public final j0_2 publicFilterData;

    public CropFilterViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        // publicFilterData is the same object as filterData, not a copy.
        this.publicFilterData = this.filterData;
        jq1.n(ViewModelScopes.viewModelScope(this), CoroutineDispatchers.IO, new LoadSavedImageCoroutine(this, application, null), 2);
    }
}
