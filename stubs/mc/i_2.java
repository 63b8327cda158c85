package mc;

/**
 * Stand-in for the Kotlin runtime's file functions under the shrunk app's obfuscated names.
 */
public final class i_2 {
    /** deleteRecursively */
    public static boolean Z(java.io.File file) {
        return kotlin.io.FilesKt.deleteRecursively(file);
    }
}
