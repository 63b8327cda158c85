/*
 * Empty marker interface extending Kotlin's Function over Object, with no declared methods.
 */
package app.ocr.functions;

import kotlin.Function;

public interface Handler2 extends Function<Object> {
}
