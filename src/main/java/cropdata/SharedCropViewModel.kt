package cropdata

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import languages.LanguageStore

/** Shared by the crop screen and the one it hands its result to: the languages OCR reads in (the chosen ones). */
class SharedCropViewModel(application: Application) : AndroidViewModel(application) {
    val result = MutableLiveData<Any?>(LanguageStore.getChosenLanguages(application))
}
