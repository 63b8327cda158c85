/*
 * Empty marker interface extending Kotlin's Function over Object, declaring no methods at all.
 */
package app.ocr.functions;

import kotlin.Function;

public interface Listener extends Function<Object> {
}
