package languages

import android.content.Context
import java.io.File

/** Where the OCR language data lives, and which languages are installed. */
object LanguageStore {
    /** The directory that holds tessdata/. */
    @JvmStatic
    fun dataDir(context: Context): File = File(context.filesDir, "tesseract")

    /** The codes of the installed languages, from their .traineddata files. */
    @JvmStatic
    fun getInstalledLanguages(context: Context): List<String> =
        File(dataDir(context), "tessdata").listFiles { file -> file.name.endsWith(".traineddata") }
            ?.map { it.name.removeSuffix(".traineddata") }?.sorted()
            ?: emptyList()
}
