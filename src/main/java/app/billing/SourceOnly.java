/*
 * Marker annotation that exists only in source and is dropped before class files.
 */
package app.billing;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SourceOnly {
}
