package tabs;

/**
 * Stand-in for an obfuscated class of the material library that the shrunk app merged into its own classes:
 * only what the app's code names, enough to compile; nothing in the app runs it.
 */
public abstract class TabIndicatorView extends android.view.View {
    public TabIndicatorView(android.content.Context context) {
        super(context);
    }

    public abstract int getContentWidth();

    public abstract int getContentHeight();
}
