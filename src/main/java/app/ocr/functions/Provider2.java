/*
 * Empty marker interface extending Kotlin's Function over Object, adding no invoke method.
 */
package app.ocr.functions;

import kotlin.Function;

public interface Provider2 extends Function<Object> {
}
