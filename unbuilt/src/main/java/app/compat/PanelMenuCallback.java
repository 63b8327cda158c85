/*
 * Routes menu close and open callbacks to the CompatDelegate host, which owns the panel states and
 * the window.
 */
package app.compat;

import android.view.Window;

import app.ui.PanelCallback;

public final class PanelMenuCallback implements PanelCallback, menus.PresenterCallback {
    public final CompatDelegate host;

    public PanelMenuCallback(CompatDelegate delegate) {
        this.host = delegate;
    }

    @Override
    public final void onCloseMenu(menus.MenuModel menu, boolean closeAll) {
        boolean isSubMenu;
        PanelState panel;
        // A submenu is handled through its root menu, because panels are looked up by their root
        // menu.
        menus.MenuModel rootMenu = menu.getRootMenu();
        if (rootMenu != menu) {
            isSubMenu = true;
        } else {
            isSubMenu = false;
        }
        if (isSubMenu) {
            menu = rootMenu;
        }
        PanelState[] panels = this.host.panels;
        // A null panels array counts as empty, so no panel is found and nothing closes.
        int length = panels != null ? panels.length : 0;
        int i = 0;
        while (true) {
            if (i < length) {
                panel = panels[i];
                if (panel != null && panel.menu == menu) {
                    break;
                }
                i++;
            } else {
                panel = null;
                break;
            }
        }
        if (panel != null) {
            // For a submenu, the panel-closed callback gets the root menu and the panel closes
            // with closeAll true. A root menu passes the caller's closeAll through.
            if (isSubMenu) {
                this.host.callOnPanelClosed(panel.featureId, panel, rootMenu);
                this.host.closePanel(panel, true);
            } else {
                this.host.closePanel(panel, closeAll);
            }
        }
    }

    @Override
    public final boolean onOpenSubMenu(menus.MenuModel menu) {
        Window.Callback callback;
        // Only a root menu notifies the window callback, and only when the action bar is enabled,
        // a callback exists and the host isn't destroyed. True is returned in every case.
        if (menu == menu.getRootMenu()) {
            CompatDelegate delegate = this.host;
            if (delegate.actionBarEnabled && (callback = delegate.window.getCallback()) != null && !this.host.destroyed) {
                callback.onMenuOpened(108, menu);
            }
        }
        return true;
    }
}
