/*
 * Empty marker interface that extends Kotlin's Function over Object and adds no methods.
 */
package app.ocr.functions;

import kotlin.Function;

public interface Writer extends Function<Object> {
}
