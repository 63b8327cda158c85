package app.crop2;

import androidx.room.util.StringUtil;

/**
 * Stand-in for an obfuscated helper class of the shrunk app: only Room's
 * StringUtil.appendPlaceholders, as a(count, builder).
 */
public final class d0_2 {
    private d0_2() {
    }

    public static void a(int count, StringBuilder builder) {
        StringUtil.appendPlaceholders(builder, count);
    }
}
