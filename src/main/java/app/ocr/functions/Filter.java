/*
 * Empty marker interface extending Kotlin's Function over Object, adding no methods of its own.
 */
package app.ocr.functions;

import kotlin.Function;

public interface Filter extends Function<Object> {
}
