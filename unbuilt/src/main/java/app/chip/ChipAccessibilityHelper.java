/*
 * Exposes a chip to accessibility services as up to two virtual views: the chip body and, under
 * extra conditions, its close icon. The id list decides which nodes exist, and the populate method
 * fills each node's description, bounds and actions. Only the close icon node gets a click action
 * and mirrors the chip's enabled state.
 */
package app.chip;

import android.content.Context;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.chip.Chip;
import com.ixnetia.ocr.R;

import java.util.ArrayList;

import accessibility.VirtualViewHelper;
import nodeinfo.NodeAction;
import nodeinfo.NodeInfoWrapper;

public final class ChipAccessibilityHelper extends VirtualViewHelper {
    public final Chip chip;

    public ChipAccessibilityHelper(Chip chip, Chip host) {
        // host goes to the base helper, while chip is the view whose state is read for the ids and
        // nodes.
        super(host);
        this.chip = chip;
    }

    // Virtual view 0 is the chip itself, virtual view 1 its close icon.
    @Override
    public final void addVirtualViewIds(ArrayList arrayList) {
        arrayList.add(0);
        Chip chip = this.chip;
        // Id 1 is listed only when c() returns true, w0 exists with closeIconVisible set, and z0
        // is non-null; otherwise only id 0 is reported.
        if (chip.c()) {
            StaticTable staticTable = chip.w0;
            boolean closeIconVisible = false;
            if (staticTable != null && staticTable.closeIconVisible) {
                closeIconVisible = true;
            }
            if (closeIconVisible && chip.z0 != null) {
                arrayList.add(1);
            }
        }
    }

    @Override
    public final void populateNodeForVirtualView(int virtualViewId, NodeInfoWrapper nodeInfo) {
        CharSequence label;
        AccessibilityNodeInfo accessibilityNodeInfo = nodeInfo.info;
        if (virtualViewId == 1) {
            Chip chip = this.chip;
            CharSequence closeIconContentDescription = chip.getCloseIconContentDescription();
            if (closeIconContentDescription != null) {
                accessibilityNodeInfo.setContentDescription(closeIconContentDescription);
            } else {
                CharSequence text = chip.getText();
                Context context = chip.getContext();
                // An empty chip text becomes an empty label, and trim strips any leading or
                // trailing whitespace from the formatted result, for example when the label is
                // empty.
                if (TextUtils.isEmpty(text)) {
                    label = "";
                } else {
                    label = text;
                }
                accessibilityNodeInfo.setContentDescription(context.getString(R.string.mtrl_chip_close_icon_content_description, label).trim());
            }
            accessibilityNodeInfo.setBoundsInParent(Chip.a(chip));
            nodeInfo.addAction(NodeAction.CLICK);
            accessibilityNodeInfo.setEnabled(chip.isEnabled());
            return;
        }
        // Every id other than 1, the chip body included, gets an empty description and the fixed
        // bounds Chip.P0.
        accessibilityNodeInfo.setContentDescription("");
        accessibilityNodeInfo.setBoundsInParent(Chip.P0);
    }
}
