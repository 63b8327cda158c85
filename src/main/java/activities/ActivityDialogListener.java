package activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.ixnetia.ocr.settings.language.OcrLanguageListActivity;

/**
 * A dialog button of a screen: kind 0 opens the OCR language list to install one.
 */
public final class ActivityDialogListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final int kind;
    public final Object payload;

    public ActivityDialogListener(Activity activity, int kind, Object payload) {
        this.activity = activity;
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(activity, OcrLanguageListActivity.class));
    }
}
