package app.crop2

/** The crop image's photo layer, under the name the quad animation uses. */
typealias CropBitmapDrawable = cropui.PerspectiveBitmapDrawable
