/*
 * Creates a new BindingState on every call.
 */
package app.binding

import app.binding.state.BindingState

object StateFactory : () -> BindingState {
    override fun invoke(): BindingState {
        return BindingState()
    }
}
