/*
 * Reacts to a compound button's checked change in one of two ways, picked by kind. For kind 0 it
 * keeps a chip's check group in step and then forwards the event to the chip's own listener. For
 * any other kind it stores a tracking preference for a privacy policy screen and updates that
 * screen's label.
 */
package app.chip;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.android.gms.internal.ads.gq1;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.chip.Chip;
import com.ixnetia.ocr.R;
import com.ixnetia.ocr.settings.PrivacyPolicyActivity;

import analytics.Tracker;
import checkable.CheckedStateListener;
import chip.ChipInternals;
import selection.CheckGroup;
import selection.MultiCallback;
import ui.privacy.PrivacyPolicyBinding;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * 0 selects the chip path; every other value selects the privacy policy path, and owner must
     * then be a PrivacyPolicyActivity.
     */
    public final int kind;
    /**
     * Cast according to kind only when an event arrives, so an owner of the wrong type fails then
     * with a ClassCastException.
     */
    public final KeyEvent.Callback owner;

    public CheckChangeListener(KeyEvent.Callback callback, int kind) {
        this.kind = kind;
        this.owner = callback;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int kind = this.kind;
        KeyEvent.Callback callback = this.owner;
        switch (kind) {
            case 0:
                Chip chip = (Chip) callback;
                CheckedStateListener stateListener = ChipInternals.checkedStateListener(chip);
                if (stateListener != null) {
                    CheckGroup checkGroup = (CheckGroup) ((MultiCallback) stateListener).target;
                    boolean required = checkGroup.required;
                    // check or uncheck reports whether the group changed, and group listeners are
                    // notified only in that case; the group's required flag is passed to uncheck
                    // along with the chip.
                    if (isChecked ? checkGroup.check(chip) : checkGroup.uncheck(chip, required)) {
                        ((CheckGroup) ((MultiCallback) stateListener).target).notifyChanged();
                    }
                }
                // The chip's own change listener runs after the group update, so it sees the group
                // already adjusted; it is skipped when none is set.
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener = ChipInternals.checkedChangeListener(chip);
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(compoundButton, isChecked);
                    return;
                }
                return;
            default:
                PrivacyPolicyActivity privacyPolicyActivity = (PrivacyPolicyActivity) callback;
                Intrinsics.checkNotNullParameter(privacyPolicyActivity, "this$0");
                Tracker tracker = privacyPolicyActivity.tracker;
                // The stored and logged value is the inverse of the switch: unchecking stores true
                // under tracking_key and shows data_tracking_off, while checking stores false and
                // shows data_tracking_on.
                Log.i(Tracker.TAG, "toggleTracking(" + (!isChecked) + ")");
                SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(tracker.context).edit();
                edit.putBoolean("tracking_key", !isChecked);
                // apply updates the in-memory preferences at once and writes to disk
                // asynchronously, so this handler does not block on storage.
                edit.apply();
                PrivacyPolicyBinding privacyPolicyBinding = privacyPolicyActivity.binding;
                if (privacyPolicyBinding != null) {
                    ((TextView) privacyPolicyBinding.value).setText(!isChecked ? R.string.data_tracking_off : R.string.data_tracking_on);
                    return;
                } else {
                    // binding is read here before it has been set;
                    // throwUninitializedPropertyAccessException always throws, and throw null only
                    // marks the branch as ending for the compiler.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }
}
