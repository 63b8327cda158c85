package activities;

import android.content.DialogInterface;

/**
 * A dialog button that closes the dialog (kind 0).
 */
public final class DialogListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DialogListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
