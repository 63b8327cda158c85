package languages

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/** Whether an OCR language is installed, and its size in bytes. */
class InstallStatus(val isInstalled: Boolean, val size: Long)

/** An OCR language: its code ([value]), its name, and its install status. */
class OcrLanguage(val value: String, val displayText: String, val installStatus: InstallStatus)

/** A row of the language list: the language and its download progress, if downloading. */
class LanguageListItem(val language: OcrLanguage, val progress: Int?)

/** The language list: all languages, the search query and the running downloads. */
class LanguageListState(val languages: List<OcrLanguage>, val query: String, val downloadProgress: Map<String, Int>)

/** Asks for a language to be downloaded. */
class DownloadLanguage(val language: OcrLanguage)

/** The language list's actions on a language (kind 2: delete it). */
class LanguageAction(val kind: Int, val viewModel: LanguageViewModel) : (OcrLanguage) -> Unit {
    override fun invoke(language: OcrLanguage) {
    }
}

/** The language list's model: its state, and the actions posted to it. */
class LanguageViewModel : ViewModel() {
    val actions = ActionQueue()
}

/** The actions posted to a view model, from any thread. */
class ActionQueue : MutableLiveData<Any?>() {
    fun post(action: Any?) = postValue(action)
}

/** The language list's rows. */
class LanguageAdapter : ListAdapter<LanguageListItem, RecyclerView.ViewHolder>(DIFF) {
    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(android.widget.TextView(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as android.widget.TextView).text = getItem(position).language.displayText
    }

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<LanguageListItem>() {
            override fun areItemsTheSame(a: LanguageListItem, b: LanguageListItem) = a.language.value == b.language.value
            override fun areContentsTheSame(a: LanguageListItem, b: LanguageListItem) =
                areItemsTheSame(a, b) && a.progress == b.progress
        }
    }
}
