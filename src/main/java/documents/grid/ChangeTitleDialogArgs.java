/*
 * Carries the title that the change-title dialog starts from, read from the navigation argument
 * bundle and compared by value. The bundle key "currentTitle" must match the key the caller writes
 * when it navigates.
 */
package documents.grid;

import android.os.Bundle;

import app.camera.util.CaptureUtils;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

public final class ChangeTitleDialogArgs implements NavArgs {

    public final String currentTitle;

    public ChangeTitleDialogArgs(String str) {
        this.currentTitle = str;
    }

    /**
     * Sets this class's loader on the bundle before reading it. A present key with a null value
     * gives args with a null title, while an absent key throws IllegalArgumentException.
     */
    public static final ChangeTitleDialogArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        bundle.setClassLoader(ChangeTitleDialogArgs.class.getClassLoader());
        if (bundle.containsKey("currentTitle")) {
            String str = bundle.getString("currentTitle");
            return new ChangeTitleDialogArgs(str);
        }
        throw new IllegalArgumentException("Required argument \"currentTitle\" is missing and does not have an android:defaultValue");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChangeTitleDialogArgs)) {
            return false;
        }
        return Intrinsics.areEqual(this.currentTitle, ((ChangeTitleDialogArgs) obj).currentTitle);
    }

    @Override
    public final int hashCode() {
        // A null title hashes to 0, which stays consistent with equals treating two null titles as
        // equal.
        String str = this.currentTitle;
        if (str == null) {
            return 0;
        }
        return str.hashCode();
    }

    @Override
    public final String toString() {
        return CaptureUtils.appendStrings(new StringBuilder("ChangeTitleDialogArgs(currentTitle="), this.currentTitle, ")");
    }
}
