/*
 * Empty marker interface that extends Kotlin's Function with an Object result and declares no
 * invoke method.
 */
package app.ocr.functions;

import kotlin.Function;

public interface Emitter extends Function<Object> {
}
