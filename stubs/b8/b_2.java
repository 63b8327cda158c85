package b8;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Stand-in for an obfuscated class of the material library (the alert dialog builder), as the shrunk
 * app names it: H sets the title, F the positive button, k creates the dialog.
 */
public final class b_2 extends MaterialAlertDialogBuilder {
    public b_2(Context context, int theme) {
        super(context, theme);
    }

    public final b_2 H(int titleId) {
        setTitle(titleId);
        return this;
    }

    public final b_2 F(int textId, DialogInterface.OnClickListener listener) {
        setPositiveButton(textId, listener);
        return this;
    }

    public final AlertDialog k() {
        return create();
    }
}
