/*
 * Empty marker interface that extends Kotlin's Function over Object with no members.
 */
package app.ocr.functions;

import kotlin.Function;

public interface Reader2 extends Function<Object> {
}
