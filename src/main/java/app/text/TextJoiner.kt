/*
 * Joins a line's words with single spaces, formatting each word through WordFormatter.TEXT.
 */
package app.text

import app.ocr.Line
import app.ocr.WordFormatter

class TextJoiner : (Line) -> String {
    override fun invoke(line: Line) =
        line.words
            .joinToString(" ", transform = WordFormatter.TEXT)

    companion object {
        val GET_TEXT = TextJoiner()
    }
}
