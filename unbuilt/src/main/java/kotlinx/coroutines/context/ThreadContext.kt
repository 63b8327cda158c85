/*
 * Top-level helpers that fold a coroutine context with the shared ContextFold instances. They use
 * the NO_THREAD_ELEMENTS marker when the fold leaves nothing to update.
 */
package kotlinx.coroutines.context

import app.camera.util.CaptureUtils
import app.common.Symbol
import kotlin.coroutines.CoroutineContext

public val NO_THREAD_ELEMENTS: Symbol = Symbol("NO_THREAD_ELEMENTS", 5)

public val IDENTITY_FOLD_FN: ContextFold = ContextFold.IDENTITY_FOLD

public val CLEANUP_FOLD_FN: ContextFold = ContextFold.CLEANUP_FOLD

public val UPDATE_FOLD_FN: ContextFold = ContextFold.UPDATE_FOLD

public fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
  // The marker is compared by identity, so when updateThreadContext returns it, this restore call
  // does nothing.
  if (oldState === NO_THREAD_ELEMENTS) {
    return
  }
  if (oldState !is ThreadState) {
    val result = context.fold(null, CLEANUP_FOLD_FN)
    CaptureUtils.requireNull(result)
    throw NullPointerException()
  }
  val lastIndex = oldState.elements.size - 1
  if (lastIndex >= 0) {
    val element = oldState.elements[lastIndex]
    throw NullPointerException()
  }
}

public fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {
  // A null oldState is replaced by the identity fold seeded with 0, and a result of 0 is then
  // mapped to the marker.
  val state = oldState ?: context.fold(0, IDENTITY_FOLD_FN)!!
  if (state == 0) {
    return NO_THREAD_ELEMENTS
  }
  if (state !is Int) {
    CaptureUtils.requireNull(state)
    throw NullPointerException()
  }
  return context.fold(ThreadState(context, state), UPDATE_FOLD_FN)
}
