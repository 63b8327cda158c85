package app.ocr

/** Gives a word's text, for joining the words of a line. */
class WordFormatter : (Any?) -> CharSequence {
    override fun invoke(word: Any?): CharSequence = (word as Word).value

    companion object {
        val TEXT = WordFormatter()
    }
}
