/*
 * Passes menu and inset events from views on to the CompatDelegate host.
 */
package app.compat;

import android.view.View;
import android.view.Window;

import viewsupport.InsetsData;
import viewsupport.ViewSupport;

public final class WindowInsetsCallback implements viewsupport.InsetsListener, menus.PresenterCallback {
    public final CompatDelegate host;

    public WindowInsetsCallback(CompatDelegate delegate) {
        this.host = delegate;
    }

    @Override
    public final void onCloseMenu(menus.MenuModel menu, boolean closeAll) {
        this.host.onActionMenuClosed(menu);
    }

    @Override
    public final InsetsData onApplyInsets(View view, InsetsData insets) {
        int top = insets.getTop();
        // The insets are copied with a new top only when the host's value differs, such as top 48
        // changed to 0. Otherwise the original object is dispatched.
        int newTop = this.host.updateTopInset(insets, null);
        InsetsData updated = top != newTop ? insets.withInsets(insets.getLeft(), newTop, insets.getRight(), insets.getBottom()) : insets;
        return ViewSupport.dispatchInsets(view, updated);
    }

    @Override
    public final boolean onOpenSubMenu(menus.MenuModel menu) {
        // Notifies the window callback when one is set. True is returned either way.
        Window.Callback callback = this.host.window.getCallback();
        if (callback != null) {
            callback.onMenuOpened(108, menu);
            return true;
        }
        return true;
    }
}
