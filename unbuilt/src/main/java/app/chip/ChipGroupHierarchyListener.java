/*
 * Keeps a chip group's check state in step with its children. Each chip added directly to the
 * group is registered in the group's CheckGroup by id and given an internal checked-change
 * callback. Each removed chip is unregistered. Every add or remove, chip or not, is then forwarded
 * to existingListener when one is set.
 */
package app.chip;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import selection.CheckGroup;
import selection.MultiCallback;

import java.util.Map;
import java.util.Set;

public final class ChipGroupHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
    public final ChipGroup chipGroup;
    /**
     * Not set by this class; it receives every hierarchy event after this listener's own work.
     */
    public ViewGroup.OnHierarchyChangeListener existingListener;

    public ChipGroupHierarchyListener(ChipGroup chipGroup) {
        this.chipGroup = chipGroup;
    }

    @Override
    public final void onChildViewAdded(View parent, View child) {
        ChipGroup chipGroup = this.chipGroup;
        // Events from nested view groups and from non-chip children only reach existingListener.
        if (parent == chipGroup && (child instanceof Chip)) {
            // -1 is View.NO_ID; a generated id is assigned because the CheckGroup keys chips by
            // id.
            if (child.getId() == -1) {
                child.setId(View.generateViewId());
            }
            CheckGroup checkGroup = chipGroup.z0;
            Chip chip = (Chip) child;
            ((Map<Integer, Chip>) checkGroup.checkablesById).put(Integer.valueOf(chip.getId()), chip);
            // A chip that is added already checked is recorded as checked right away, without a
            // notifyChanged call.
            if (chip.isChecked()) {
                checkGroup.check(chip);
            }
            // The callback wraps this group's CheckGroup as its target, so later toggles of the
            // chip can reach the group.
            chip.setInternalOnCheckedChangeListener(new MultiCallback(14, checkGroup));
        }
        ViewGroup.OnHierarchyChangeListener onHierarchyChangeListener = this.existingListener;
        if (onHierarchyChangeListener != null) {
            onHierarchyChangeListener.onChildViewAdded(parent, child);
        }
    }

    @Override
    public final void onChildViewRemoved(View parent, View child) {
        ChipGroup chipGroup = this.chipGroup;
        if (parent == chipGroup && (child instanceof Chip)) {
            CheckGroup checkGroup = chipGroup.z0;
            Chip chip = (Chip) child;
            // The internal listener is cleared first, so the removed chip no longer updates the
            // group; its id is then dropped from both the id map and the checked set, without
            // notifying group listeners.
            chip.setInternalOnCheckedChangeListener(null);
            ((Map) checkGroup.checkablesById).remove(Integer.valueOf(chip.getId()));
            ((Set) checkGroup.checkedIds).remove(Integer.valueOf(chip.getId()));
        }
        ViewGroup.OnHierarchyChangeListener onHierarchyChangeListener = this.existingListener;
        if (onHierarchyChangeListener != null) {
            onHierarchyChangeListener.onChildViewRemoved(parent, child);
        }
    }
}
