/*
 * Function object that ignores its Context and always returns an empty list.
 */
package app.support

import android.content.Context

public object NoOpContextAction : (Context) -> List<Any?> {
  override fun invoke(context: Context): List<Any?> = emptyList()
}
