package app.text;

import app.main.BaseActivity;

/**
 * A screen that can export documents (the grid's host).
 */
public abstract class TextActivity extends BaseActivity {
}
