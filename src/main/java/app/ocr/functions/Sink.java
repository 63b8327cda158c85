/*
 * Empty marker interface that extends Kotlin's Function over Object and declares no methods.
 */
package app.ocr.functions;

import kotlin.Function;

public interface Sink extends Function<Object> {
}
