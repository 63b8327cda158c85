/*
 * Empty marker interface that extends Kotlin's Function over Object and adds no members.
 */
package app.ocr.functions;

import kotlin.Function;

public interface Job extends Function<Object> {
}
