package com.google.android.gms.internal.ads;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * Stand-in for an obfuscated class of the ads SDK that the shrunk app reuses as its alert dialog
 * builder: u sets the title, r the positive button, q the negative one, k creates the dialog.
 */
public final class fq0 {
    private final AlertDialog.Builder builder;

    public fq0(Context context) {
        this.builder = new AlertDialog.Builder(context);
    }

    public final void u(int titleId) {
        builder.setTitle(titleId);
    }

    public final void r(int textId, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(textId, listener);
    }

    public final void q(int textId, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(textId, listener);
    }

    public final AlertDialog k() {
        return builder.create();
    }
}
