package compat;

import kotlin.ResultKt;

/**
 * Stand-in for the Kotlin runtime's Result helper under the shrunk app's invented name. The app's
 * own helper that the shrunk app put in this file class, applyPreference, is here too.
 */
public final class CompatUtilsKt {
    private CompatUtilsKt() {
    }

    /** Rethrows the failure that a coroutine was resumed with. */
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /** Applies the chosen text size (the checked button's id under text_appearance) to a text view. */
    public static void applyPreference(android.widget.TextView textView, android.content.SharedPreferences prefs) {
        int choice = prefs.getInt("text_appearance", com.ixnetia.ocr.R.id.text_size_medium);
        textView.setTextSize(choice == com.ixnetia.ocr.R.id.text_size_small ? 14 : choice == com.ixnetia.ocr.R.id.text_size_large ? 24 : 18);
    }
}
