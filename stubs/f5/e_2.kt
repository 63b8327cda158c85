package f5

/** The image library's (Glide) request options, under the shrunk app's name. */
typealias e_2 = com.bumptech.glide.request.RequestOptions
