package app.purchases

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The purchase state shared by the screens that show ads or the remove-ads offer. */
class GridViewModel : ViewModel() {
    val events = MutableLiveData<GridEvent?>()
}
