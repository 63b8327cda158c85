package z4

/** The image library's (Glide) fit-centre transformation, under the shrunk app's name. */
typealias g_2 = com.bumptech.glide.load.resource.bitmap.FitCenter
