/*
 * Adapts a Toolbar to the action bar interface by wrapping it in a ToolbarWrapper and routing
 * window-level requests (titles, display options, menus and key shortcuts) to that wrapper and
 * toolbar. The constructor stores the window callback on the wrapper and installs a menu item
 * click listener on the toolbar. ensureMenu attaches presenter and menu builder callbacks once,
 * before the toolbar's menu is handed out. Display option changes are bit operations on the
 * wrapper's displayOptions. invalidateOptionsMenu posts one shared runnable on the toolbar's
 * animation timing, and onDestroy removes it.
 */
package app.compat;

import android.content.Context;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.WeakHashMap;

import app.camera.util.CaptureUtils;
import app.ui.ActionPresenter;
import app.ui.ExpandedItemPresenter;
import app.ui.ToolbarWrapper;

import viewsupport.ViewSupport;

public final class ToolbarActionBar extends actionbar.BaseActionBar {
    public final ToolbarWrapper toolbarWrapper;
    public final Window.Callback windowCallback;
    public final CallbackAdapter menuCallback;
    /**
     * Last visibility passed to dispatchMenuVisibility, so repeated calls with the same value can
     * be ignored.
     */
    public boolean menuOpen;
    /**
     * Guards ensureMenu so its callbacks are installed on the toolbar only once per instance.
     */
    public boolean menuCreated;
    public final ArrayList pendingMenus = new ArrayList();
    /**
     * A single instance is reused so that removeCallbacks in invalidateOptionsMenu and onDestroy
     * can find the post it made earlier.
     */
    public final ActionRunnable hideOverflowRunnable = new ActionRunnable(0, this);
    public boolean menuVisible;

    /**
     * The title is applied only when none is set yet, and it reaches the toolbar only when display
     * bit 8 is on. hideTitle clears that same bit.
     */
    public ToolbarActionBar(Toolbar toolbar, CharSequence title, WindowCallbackWrapper callback) {
        // This object is built with a reference to the action bar and becomes the toolbar's menu
        // item click listener below.
        ParamsBuilder useCaseStoreModuleParams = new ParamsBuilder(this);
        // getClass() throws NullPointerException on a null toolbar, so a null argument fails here
        // before any field is assigned.
        toolbar.getClass();
        ToolbarWrapper wrapper = new ToolbarWrapper(toolbar, false);
        this.toolbarWrapper = wrapper;
        // The same null check applies to the callback before it is stored on this object and on
        // the wrapper.
        callback.getClass();
        this.windowCallback = callback;
        wrapper.windowCallback = callback;
        toolbar.setOnMenuItemClickListener(useCaseStoreModuleParams);
        if (!wrapper.titleSet) {
            wrapper.title = title;
            if ((wrapper.displayOptions & 8) != 0) {
                Toolbar titleToolbar = wrapper.toolbar;
                titleToolbar.setTitle(title);
                if (wrapper.titleSet) {
                    ViewSupport.setPaneTitle(titleToolbar.getRootView(), title);
                }
            }
        }
        this.menuCallback = new CallbackAdapter(2, this);
    }

    @Override
    public final void setAnimationEnabled(boolean enabled) {
    }

    @Override
    public final void setHomeAsUpEnabled(boolean enabled) {
        ToolbarWrapper wrapper = this.toolbarWrapper;
        // Masking with -5 clears bit 4, and the flag is then ORed back in. For example, options 12
        // become 8 when enabled is false and stay 12 when it is true.
        wrapper.setDisplayOptions((wrapper.displayOptions & (-5)) | (enabled ? 4 : 0));
    }

    @Override
    public final void hideTitle() {
        ToolbarWrapper wrapper = this.toolbarWrapper;
        // Masking with -9 clears only bit 8; for example, 12 becomes 4. Titles set afterwards are
        // still stored on the wrapper but no longer reach the toolbar.
        wrapper.setDisplayOptions(wrapper.displayOptions & (-9));
    }

    @Override
    public final void setHideOnScroll(boolean enabled) {
    }

    @Override
    public final void setWindowTitle(CharSequence title) {
        ToolbarWrapper wrapper = this.toolbarWrapper;
        // Follows the same rule as the constructor: when the wrapper already has titleSet, the new
        // title is dropped entirely.
        if (!wrapper.titleSet) {
            wrapper.title = title;
            if ((wrapper.displayOptions & 8) != 0) {
                Toolbar toolbar = wrapper.toolbar;
                toolbar.setTitle(title);
                if (wrapper.titleSet) {
                    ViewSupport.setPaneTitle(toolbar.getRootView(), title);
                }
            }
        }
    }

    /**
     * Listeners are installed once. They go on the action menu view too when one exists; otherwise
     * the view gets none from here.
     */
    public final Menu ensureMenu() {
        if (!this.menuCreated) {
            ToolbarMenuCallback presenterCallback = new ToolbarMenuCallback(this);
            DispatchAdapter menuBuilderCallback = new DispatchAdapter(0, this);
            ToolbarWrapper wrapper = this.toolbarWrapper;
            Toolbar toolbar = wrapper.toolbar;
            // The toolbar keeps both callbacks even when its action menu view does not exist yet.
            toolbar.f1 = presenterCallback;
            toolbar.g1 = menuBuilderCallback;
            ActionMenuView actionMenuView = toolbar.s0;
            if (actionMenuView != null) {
                actionMenuView.M0 = presenterCallback;
                actionMenuView.N0 = menuBuilderCallback;
            }
            this.menuCreated = true;
        }
        return this.toolbarWrapper.toolbar.getMenu();
    }

    @Override
    public final boolean closeOptionsMenu() {
        ActionPresenter presenter;
        ActionMenuView actionMenuView = this.toolbarWrapper.toolbar.s0;
        // The result is true only when a menu view and its presenter both exist and hideOverflow
        // reports success.
        return (actionMenuView == null || (presenter = actionMenuView.L0) == null || !presenter.hideOverflow()) ? false : true;
    }

    @Override
    public final boolean collapseActionView() {
        ExpandedItemPresenter presenter = this.toolbarWrapper.toolbar.e1;
        menus.MenuItemModel item = presenter != null ? presenter.expandedItem : null;
        // Returns true whenever an expanded item exists, after collapsing it; otherwise nothing
        // changes and the result is false.
        if (item != null) {
            if (presenter == null) {
                item = null;
            }
            if (item != null) {
                item.collapseActionView();
            }
            return true;
        }
        return false;
    }

    @Override
    public final void dispatchMenuVisibility(boolean visible) {
        // State changes only on a real transition between open and closed.
        if (visible == this.menuOpen) {
            return;
        }
        this.menuOpen = visible;
        ArrayList listeners = this.pendingMenus;
        if (listeners.size() > 0) {
            // Any pending listener fails here, so the list is expected to stay empty.
            CaptureUtils.requireNull(listeners.get(0));
            throw null;
        }
    }

    @Override
    public final int getDisplayOptions() {
        return this.toolbarWrapper.displayOptions;
    }

    @Override
    public final Context getThemedContext() {
        return this.toolbarWrapper.toolbar.getContext();
    }

    @Override
    public final boolean invalidateOptionsMenu() {
        // Removing the callback before posting keeps at most one pending run per frame.
        ToolbarWrapper wrapper = this.toolbarWrapper;
        View view = wrapper.toolbar;
        ActionRunnable runnable = this.hideOverflowRunnable;
        view.removeCallbacks(runnable);
        View postView = wrapper.toolbar;
        WeakHashMap animatorMap = ViewSupport.animatorMap;
        postView.postOnAnimation(runnable);
        return true;
    }

    @Override
    public final void onConfigChanged() {
    }

    @Override
    public final void onDestroy() {
        // Removes the pending runnable so that it cannot run against a torn-down toolbar.
        this.toolbarWrapper.toolbar.removeCallbacks(this.hideOverflowRunnable);
    }

    @Override
    public final boolean onKeyShortcut(int keyCode, KeyEvent keyEvent) {
        // Calling ensureMenu first makes sure the callbacks are in place before any shortcut is
        // looked up.
        Menu menu = ensureMenu();
        if (menu != null) {
            // Without an event, the virtual keyboard device id -1 is used. QWERTY mode is on
            // unless the keyboard is numeric.
            menu.setQwertyMode(KeyCharacterMap.load(keyEvent != null ? keyEvent.getDeviceId() : -1).getKeyboardType() != 1);
            // The flags argument is 0, so the shortcut lookup runs with no extra options.
            return menu.performShortcut(keyCode, keyEvent, 0);
        }
        return false;
    }

    @Override
    public final boolean onMenuKeyEvent(KeyEvent keyEvent) {
        // The menu opens on key up, and every menu key event is reported as consumed.
        if (keyEvent.getAction() == 1) {
            openOptionsMenu();
            return true;
        }
        return true;
    }

    @Override
    public final boolean openOptionsMenu() {
        // The toolbar's own result is returned unchanged, and ensureMenu is not called first.
        return this.toolbarWrapper.toolbar.w();
    }
}
