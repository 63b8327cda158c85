/*
 * Empty marker interface extending Kotlin's Function over Object, declaring no methods.
 */
package app.ocr.functions;

import kotlin.Function;

public interface Reducer extends Function<Object> {
}
