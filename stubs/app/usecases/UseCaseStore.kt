/*
 * Stand-in for CameraX's store of attached use cases, under the shrunk app's name: only what the
 * app's code names, enough to compile; the app's jobs do not run it.
 */
package app.usecases

import app.camera.CaptureRequestOptions
import app.camera.ConfigOptions
import app.camera.UseCaseConfig
import app.camera.UseCaseEntry

class UseCaseStore {
    val entries = HashMap<String, UseCaseEntry>()

    fun updateUseCase(id: String, config: UseCaseConfig, options: CaptureRequestOptions, quirks: ConfigOptions, surfaces: List<Any?>) {
        entries[id] = UseCaseEntry(config, options, quirks, surfaces).also { it.active = entries[id]?.active ?: false }
    }
}
