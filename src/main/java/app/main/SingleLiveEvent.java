package app.main;

import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A LiveData for one-off events (messages, confirmations, errors): pending is set by each new
 * value and taken by the one observer that handles it.
 */
public class SingleLiveEvent extends MutableLiveData {
    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void setValue(Object value) {
        pending.set(true);
        super.setValue(value);
    }
}
