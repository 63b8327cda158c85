package app.databinding

/** The camera screen's view binding under the name that some of its callers use. */
typealias FragmentCameraBinding = databinding.TransformState
