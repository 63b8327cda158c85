package s4

/** The image library's (Glide) disk-cache strategy, under the shrunk app's name. */
typealias n_2 = com.bumptech.glide.load.engine.DiskCacheStrategy
