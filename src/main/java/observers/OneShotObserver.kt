package observers

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/** Hands the first value of [liveData] to [handler], then stops observing. */
class OneShotObserver<T>(private val liveData: LiveData<T>, private val handler: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
        liveData.removeObserver(this)
        handler(value)
    }
}
