package app.main

/** Which ads the remote configuration turns on. */
data class AdFlags(
    val cameraBannerEnabled: Boolean,
    val interstitialEnabled: Boolean,
    val documentGridBannerEnabled: Boolean,
    val ocrBannerEnabled: Boolean,
) {
    fun hasAnyBanner() = cameraBannerEnabled || documentGridBannerEnabled || ocrBannerEnabled
}
