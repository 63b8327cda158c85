package languages

import android.app.Application
import android.content.DialogInterface
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.navigation.NavArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixnetia.ocr.documents.creation.crop.OcrLanguageDialog
import com.ixnetia.ocr.settings.language.OcrLanguageListActivity
import kotlinx.coroutines.CoroutineScope

/** A row of the OCR language dialog: an installed language and whether it is chosen. */
class LanguageChoice(val code: String, val name: String, var checked: Boolean)

/** The OCR language dialog's model: the installed languages, the chosen ones checked. */
class LanguagesViewModel(application: Application) : AndroidViewModel(application) {
    val pickedLanguages = MutableLiveData<List<LanguageChoice>>()
}

/** Reads the installed and the chosen languages into the dialog's model (run on IO at every resume). */
class LanguageRefresh(val viewModel: LanguagesViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val app = viewModel.getApplication<Application>()
        val chosen = LanguageStore.getChosenLanguages(app)
        viewModel.pickedLanguages.postValue(LanguageStore.getInstalledLanguages(app).map {
            LanguageChoice(it, LanguageViewModel.name(app, it), it in chosen)
        })
    }
}

/** Sets up the dialog's list with the dialog theme's multi-choice row ([itemLayout]) and its "more languages" button. */
class LanguageModelHolder(val dialog: OcrLanguageDialog, val itemLayout: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        dialog.adapter.itemLayout = itemLayout
        dialog.binding.recyclerView.layoutManager = LinearLayoutManager(dialog.requireContext())
        dialog.binding.recyclerView.adapter = dialog.adapter
        dialog.binding.moreLanguages.setOnClickListener {
            dialog.startActivity(android.content.Intent(dialog.requireContext(), OcrLanguageListActivity::class.java))
        }
    }
}

/** The dialog's observer (kind 0): shows the installed languages once read. */
class OcrState(val dialog: OcrLanguageDialog, val kind: Int) : (List<LanguageChoice>) -> Unit {
    override fun invoke(languages: List<LanguageChoice>) {
        dialog.binding.progress.visibility = android.view.View.GONE
        dialog.adapter.items.clear()
        dialog.adapter.items.addAll(languages)
        dialog.adapter.notifyDataSetChanged()
    }
}

/** The language dialog's arguments: it takes none. */
class SharedViewModel : NavArgs
