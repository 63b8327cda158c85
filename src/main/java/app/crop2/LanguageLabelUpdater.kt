/*
 * Builds the crop screen's language button label from a list of language codes and wires the
 * button to open the language dialog. The codes become display names, coloured as one span and
 * inserted into a formatted string resource. The whole label is then upper-cased character by
 * character, and every span is moved to its new offsets.
 */
package app.crop2

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.Button
import bindings.FragmentCropImageBinding
import com.ixnetia.ocr.R
import com.ixnetia.ocr.batch_processing.crop_image.ui.CropImageFragment
import java.util.Locale

/**
 * Shows the given languages, highlighted in [labelColor] and upper-cased, on the language button
 * and sets a [LanguageClickListener] on it.
 */
class LanguageLabelUpdater(
    private val labelColor: Int,
    private val binding: FragmentCropImageBinding,
    private val fragment: CropImageFragment
) : Function1<List<String>, Unit> {
    override fun invoke(languages: List<String>) {

        // With an English default locale, the codes "de" and "fr" give "German, French", joined
        // with the default ", " separator.
        val languageString =
            languages.joinToString { Locale(it).displayLanguage }
        val boldString = SpannableString(languageString).apply {
            setSpan(
                ForegroundColorSpan(labelColor),
                0,
                length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        binding.buttonLanguage.apply {
            val labelText = SpannableStringBuilder(
                fragment.requireContext().getString(
                    R.string.text_is_in, boldString
                )
            ).apply {
                val caseInsensitiveName = boldString.toString()
                val start = indexOf(caseInsensitiveName)
                // Formatting the resource turns its argument into plain text, so the coloured copy
                // is put back over the first match; if no match is found, the label stays
                // uncoloured.
                if (start != -1) replace(
                    start,
                    start + caseInsensitiveName.length,
                    boldString
                )
            }
            // The button's own caps transformation is turned off because the text is upper-cased
            // here, with its spans kept.
            isAllCaps = false

            // Get the current locale
            val locale = Locale.getDefault()

            // Get the current slice of text as a list of strings
            val textSlice = (0 until labelText.length).map { labelText[it].toString().uppercase(locale) }

            // Apply uppercase transformation manually to spans
            val spans = labelText.getSpans(0, labelText.length, Any::class.java)
            val upperCaseText = SpannableStringBuilder(textSlice.joinToString(""))

            spans.forEach { span ->
                val spanStart = labelText.getSpanStart(span)
                val spanEnd = labelText.getSpanEnd(span)

                // Upper-casing can change a character's length, e.g. "ß" becomes "SS", so span
                // bounds are recomputed by summing piece lengths: a span starting after "aß"
                // starts at 3, not 2.
                val spanLength = textSlice.slice(spanStart until spanEnd).sumOf { it.length }
                val start = if (spanStart == 0) {
                    0
                } else {
                    textSlice.slice(0 until spanStart).sumOf { it.length }
                }

                upperCaseText.setSpan(
                    span,
                    start,
                    start + spanLength,
                    labelText.getSpanFlags(span)
                )
            }

            this.text = upperCaseText
            setOnClickListener(
                LanguageClickListener(
                    fragment,
                    languages
                )
            )
        }
    }
}

/** The crop screen's language button: opens the OCR language dialog. */
class LanguageClickListener(val fragment: CropImageFragment, val languages: List<String>) : android.view.View.OnClickListener {
    override fun onClick(view: android.view.View) {
        androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigate(R.id.action_crop_to_languages)
    }
}
