/*
 * Empty marker interface that extends Kotlin's Function over Object and declares nothing.
 */
package app.ocr.functions;

import kotlin.Function;

public interface Producer extends Function<Object> {
}
