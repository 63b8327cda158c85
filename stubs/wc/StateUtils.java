package wc;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

/**
 * Stand-in for an obfuscated helper of the lifecycle library, as the shrunk app names it: a live
 * value that starts at the initial value and then follows the source.
 */
public final class StateUtils {
    private StateUtils() {
    }

    public static MediatorLiveData toState(LiveData source, Object initial) {
        MediatorLiveData state = new MediatorLiveData();
        state.setValue(initial);
        state.addSource(source, state::setValue);
        return state;
    }
}
