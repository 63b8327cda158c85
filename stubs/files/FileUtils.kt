package files

import java.io.File

/** Stand-in for the Kotlin library's recursive delete, as the shrunk app names it: empties a directory. */
object FileUtils {
    @JvmStatic
    fun clearDirectory(directory: File) {
        directory.listFiles()?.forEach { it.deleteRecursively() }
    }
}
