package app.purchases

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.util.Event
import com.ixnetia.ocr.TextFairyApplication
import kotlinx.coroutines.launch

/**
 * The purchase state shared by the screens that show ads or the remove-ads offer (the entitlement
 * check runs when it is made), and the purchase tasks' messages.
 */
class GridViewModel(application: Application) : AndroidViewModel(application) {
    val events = MutableLiveData<GridEvent?>()
    val messageEvent = MutableLiveData<Event<String>>()

    init {
        viewModelScope.launch { checkEntitlement(getApplication<TextFairyApplication>().offeringsResult(), events) }
    }
}
