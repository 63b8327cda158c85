/*
 * Empty marker interface that extends Kotlin's Function with an Object result type only.
 */
package app.ocr.functions;

import kotlin.Function;

public interface Mapper extends Function<Object> {
}
