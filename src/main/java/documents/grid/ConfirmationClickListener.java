/*
 * Handles a button of the confirmation dialog, choosing by kind between confirming through the
 * grid view model and closing the dialog.
 */
package documents.grid;

import android.content.DialogInterface;

import com.ixnetia.ocr.documents.viewing.grid.ConfirmationDialog;

public final class ConfirmationClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final ConfirmationDialog dialog;

    public ConfirmationClickListener(ConfirmationDialog dialog, int n) {
        this.kind = n;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        final int kind = this.kind;
        ConfirmationDialog dialog = this.dialog;
        // Kind 0 pushes TRUE into the view model's confirmations event. Every other kind only
        // dismisses, allowing state loss, so the call does not throw after the state has been
        // saved.
        if (kind == 0) {
            ((DocumentGridViewModel) dialog.viewModelLazy.getValue()).confirmations.setValue(Boolean.TRUE);
        } else {
            dialog.dismissAllowingStateLoss();
        }
    }
}
