package languages

import android.content.Context
import com.ixnetia.ocr.R
import java.io.File

/** Where the OCR language data lives, which languages are installed, and which are chosen for OCR. */
object LanguageStore {
    /** The setting (in text_preferences) that points the language download at a server. */
    const val LANGUAGE_DATA_URL = "language_data_url"

    /** The directory that holds tessdata/. */
    @JvmStatic
    fun dataDir(context: Context): File = File(context.filesDir, "tesseract")

    /** A language's data file (installed once it exists). */
    @JvmStatic
    fun dataFile(context: Context, code: String): File = File(dataDir(context), "tessdata/$code.traineddata")

    /** The codes of the installed languages, from their .traineddata files. */
    @JvmStatic
    fun getInstalledLanguages(context: Context): List<String> =
        File(dataDir(context), "tessdata").listFiles { file -> file.name.endsWith(".traineddata") }
            ?.map { it.name.removeSuffix(".traineddata") }?.sorted()
            ?: emptyList()

    /** The installed languages chosen for OCR ("ocr_language", codes joined by +); all installed ones when none is. */
    @JvmStatic
    fun getChosenLanguages(context: Context): List<String> {
        val installed = getInstalledLanguages(context)
        val chosen = context.getSharedPreferences("text_preferences", 0).getString("ocr_language", "")!!.split('+')
        return installed.filter { it in chosen }.ifEmpty { installed }
    }

    /** Where a language's data is downloaded from. */
    @JvmStatic
    fun downloadUrl(context: Context, code: String): String =
        context.getSharedPreferences("text_preferences", 0).getString(LANGUAGE_DATA_URL, null)
            .let { it ?: context.getString(R.string.language_data_url) } + "$code.traineddata"
}
