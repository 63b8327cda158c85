package setup

import android.content.Context
import languages.LanguageStore

/** Whether the first-install step is done: the installed OCR languages. */
object InstallChecker {
    @JvmStatic
    fun installedItems(context: Context): List<String> = LanguageStore.getInstalledLanguages(context)
}
