/*
 * Empty marker interface extending Kotlin's Function over Object, with no declared members.
 */
package app.ocr.functions;

import kotlin.Function;

public interface Response extends Function<Object> {
}
