package app.main;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import app.handlers.CallbackLambda;
import androidx.lifecycle.f1_2;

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

    /** Each observer goes through the pending gate, so an event is handled once, not again by a new view. */
    @Override
    public void observe(LifecycleOwner owner, Observer observer) {
        super.observe(owner, new f1_2(4, new CallbackLambda(this, 5, observer)));
    }
}
