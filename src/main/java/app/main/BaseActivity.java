package app.main;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens: each names its toolbar icon (-1 for none) and its screen tag.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /** The screen state shared by all screens; 0 until one changes it. */
    public static int sharedState;

    /** The analytics of the app, through its stand-in. */
    public final session.OcrSession analytics = new session.OcrSession(this);

    public abstract int getIconRes();

    public abstract String getScreenTag();
}
