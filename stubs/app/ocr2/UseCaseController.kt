/*
 * Stand-in for CameraX's camera controller, under the shrunk app's name: only what the app's code
 * names, enough to compile; the app's jobs do not run it.
 */
package app.ocr2

import app.usecases.UseCaseStore

open class UseCaseController {
    val store = UseCaseStore()
    var state = 0

    fun debugLog(message: String, error: Throwable?) {}

    fun updateSessionConfig() {}

    fun refreshUseCases() {}

    fun refreshSettings() {}

    fun restartSession() {}
}
