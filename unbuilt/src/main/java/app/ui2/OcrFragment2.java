package app.ui2;

import app.fragment.Fragment;
import app.main.BaseActivity;
import session.OcrSession;

public class OcrFragment2 extends Fragment {

    public OcrSession session;

    @Override
    public final void O() {
        W0 = true;
        session = ((BaseActivity) x()).appCache;
    }

    /**
     * Falls back to the activity's cache while the field is still null. Returns null if both are
     * missing.
     */
    public final OcrSession getSession() {
        if (session == null && x() != null)
            return ((BaseActivity) x()).appCache;

        return session;
    }
}
