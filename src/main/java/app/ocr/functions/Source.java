/*
 * Empty marker interface extending Kotlin's Function over Object, adding no members at all.
 */
package app.ocr.functions;

import kotlin.Function;

public interface Source extends Function<Object> {
}
