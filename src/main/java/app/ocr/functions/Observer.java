/*
 * Empty marker interface extending Kotlin's Function over Object, with no methods of its own.
 */
package app.ocr.functions;

import kotlin.Function;

public interface Observer extends Function<Object> {
}
