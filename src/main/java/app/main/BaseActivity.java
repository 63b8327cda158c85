package app.main;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens: each names its toolbar icon (-1 for none) and its screen tag.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public abstract int getIconRes();

    public abstract String getScreenTag();
}
