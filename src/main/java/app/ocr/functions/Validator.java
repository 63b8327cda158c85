/*
 * Empty marker interface extending Kotlin's Function over Object, declaring nothing of its own.
 */
package app.ocr.functions;

import kotlin.Function;

public interface Validator extends Function<Object> {
}
