/*
 * Gives fragments access to the hosting BaseActivity's analytics session. The session is cached in
 * onStart, and getSession falls back to reading the activity while the cache is still empty.
 */
package app.ui2;

import androidx.fragment.app.Fragment;
import app.main.BaseActivity;
import session.OcrSession;

public class BaseFragment extends Fragment {

    public OcrSession session;

    @Override
    public final void onStart() {
        super.onStart();
        session = ((BaseActivity) getActivity()).analytics;
    }

    public final OcrSession getSession() {
        if (session == null && getActivity() != null)
            return ((BaseActivity) getActivity()).analytics;

        return session;
    }
}
