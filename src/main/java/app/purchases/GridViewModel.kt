package app.purchases

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The purchase state shared by the screens that show ads or the remove-ads offer, and the native
 * ads loaded for the grid's ad cell (the ads stand-in loads none).
 */
class GridViewModel : ViewModel() {
    val events = MutableLiveData<GridEvent?>()
    val nativeAds = MutableLiveData<app.util.Event<ads.AdController?>>()
}
