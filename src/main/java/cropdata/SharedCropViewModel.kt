package cropdata

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Shared by the crop screen and the one it hands its result to. */
class SharedCropViewModel : ViewModel() {
    val result = MutableLiveData<Any?>()
}
