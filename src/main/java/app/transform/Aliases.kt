package app.transform

/** The camera screen's view binding under the name that some of its callers use. */
typealias TransformState = databinding.TransformState
