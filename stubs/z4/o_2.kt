package z4

/** The image library's (Glide) downsampler and its options, under the shrunk app's name. */
typealias o_2 = com.bumptech.glide.load.resource.bitmap.Downsampler
