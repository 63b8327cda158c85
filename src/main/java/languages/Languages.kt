package languages

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.ixnetia.ocr.R
import com.ixnetia.ocr.documents.creation.ocr.LanguageDownLoader
import java.util.Locale
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/** Whether an OCR language is installed, and its size in bytes. */
class InstallStatus(val isInstalled: Boolean, val size: Long)

/** An OCR language: its code ([value]), its name, and its install status. */
class OcrLanguage(val value: String, val displayText: String, val installStatus: InstallStatus) {
    override fun toString() = displayText
}

/** A row of the language list: the language and its download progress, if downloading. */
class LanguageListItem(val language: OcrLanguage, val progress: Int?)

/** The language list: all languages, the search query and the running downloads. */
class LanguageListState(val languages: List<OcrLanguage>, val query: String, val downloadProgress: Map<String, Int>)

/** Asks for a language to be downloaded. */
class DownloadLanguage(val language: OcrLanguage)

/** The language list's actions on a language (kind 2: delete it). */
class LanguageAction(val kind: Int, val viewModel: LanguageViewModel) : (OcrLanguage) -> Unit {
    override fun invoke(language: OcrLanguage) {
        LanguageStore.dataFile(viewModel.getApplication(), language.value).delete()
        viewModel.refresh()
    }
}

/**
 * The language list's model: the languages with their install status, the search query and the
 * running downloads (LanguageDownLoader work tagged "language"), and the actions posted to it.
 */
class LanguageViewModel(application: Application) : AndroidViewModel(application) {
    val actions = ActionQueue()
    val state = MediatorLiveData<LanguageListState>()
    /** Messages for the list's snackbar. */
    val messages = MutableLiveData<String>()
    var query = ""
        set(value) = run { field = value; refresh() }
    private var downloads = emptyList<WorkInfo>()
    private val reported = HashSet<java.util.UUID>()
    private val work = WorkManager.getInstance(application)

    init {
        state.addSource(work.getWorkInfosByTagLiveData(TAG)) { infos ->
            infos.filter { it.state == WorkInfo.State.FAILED && reported.add(it.id) }.forEach { messages.value = application.getString(R.string.language_download_failed, name(application, it.outputData.getString("language")!!)) }
            downloads = infos
            refresh()
        }
        state.addSource(actions) { action ->
            if (action is DownloadLanguage) {
                val request = OneTimeWorkRequest.Builder(LanguageDownLoader::class.java).addTag(TAG)
                    .setInputData(androidx.work.Data.Builder().putString("language", action.language.value).build()).build()
                work.enqueueUniqueWork(TAG + action.language.value, androidx.work.ExistingWorkPolicy.KEEP, request)
            }
        }
        refresh()
    }

    /** Reads the install status of each language again. */
    fun refresh() {
        val app = getApplication<Application>()
        val names = app.resources.getStringArray(R.array.ocr_language_names)
        val languages = app.resources.getStringArray(R.array.ocr_language_codes).mapIndexed { index, code ->
            val data = LanguageStore.dataFile(app, code)
            OcrLanguage(code, names[index], InstallStatus(data.exists(), data.length()))
        }
        val progress = downloads.filter { it.state == WorkInfo.State.RUNNING || it.state == WorkInfo.State.ENQUEUED }
            .associate { (it.progress.getString("language") ?: "") to it.progress.getInt("progress", 0) }
        state.value = LanguageListState(languages, query, progress)
    }

    companion object {
        const val TAG = "language"

        /** A language's name (res/values/arrays.xml), from its tesseract code. */
        fun name(context: android.content.Context, code: String): String {
            val index = context.resources.getStringArray(R.array.ocr_language_codes).indexOf(code)
            return if (index < 0) Locale(code).displayLanguage else context.resources.getStringArray(R.array.ocr_language_names)[index]
        }
    }
}

/** The actions posted to a view model, from any thread. */
class ActionQueue : MutableLiveData<Any?>() {
    fun post(action: Any?) = postValue(action)
}

/** The language list's rows: the name, and "installed" or the download's percent; a tap hands the language on. */
class LanguageAdapter(val onTap: (OcrLanguage) -> Unit) : ListAdapter<LanguageListItem, RecyclerView.ViewHolder>(DIFF) {
    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(android.widget.TextView(parent.context).apply { setPadding(32, 24, 32, 24) }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        val status = when {
            item.progress != null -> " ${item.progress}%"
            item.language.installStatus.isInstalled -> " (" + holder.itemView.context.getString(R.string.language_installed) + ")"
            else -> ""
        }
        (holder.itemView as android.widget.TextView).text = item.language.displayText + status
        holder.itemView.setOnClickListener { onTap(item.language) }
    }

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<LanguageListItem>() {
            override fun areItemsTheSame(a: LanguageListItem, b: LanguageListItem) = a.language.value == b.language.value
            override fun areContentsTheSame(a: LanguageListItem, b: LanguageListItem) =
                areItemsTheSame(a, b) && a.progress == b.progress && a.language.installStatus.isInstalled == b.language.installStatus.isInstalled
        }
    }
}
