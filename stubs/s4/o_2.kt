package s4

/** The image library's (Glide) disk-cache strategies, under the shrunk app's name. */
typealias o_2 = com.bumptech.glide.load.engine.DiskCacheStrategy
