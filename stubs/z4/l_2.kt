package z4

/** The image library's (Glide) downsample strategy, under the shrunk app's name. */
typealias l_2 = com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
