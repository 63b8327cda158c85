/*
 * Stand-ins for CameraX's camera-side use case records, which the shrunk app merged into its own
 * code under these names: only what that code names, enough to compile; the app's jobs do not run
 * them (OcrLayoutTask's tasks 0 and 1).
 */
package app.camera

class UseCaseConfig

class CaptureRequestOptions

class ConfigOptions

class UseCaseEntry(val config: UseCaseConfig, val options: CaptureRequestOptions, val quirks: ConfigOptions, val surfaces: List<Any?>) {
    var active = false
}
