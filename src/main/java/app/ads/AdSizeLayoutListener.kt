/*
 * Waits for the ad container's first layout, then builds a banner view whose dp width comes from
 * the container's pixel width, or from the screen width when the container reports zero, and adds
 * it to the container. The listener unregisters itself on its first callback, so the banner is
 * built once per registration. The ad unit id is read from a string resource.
 */
package app.ads

import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import a6.e_2
import app.ads.banner.AdListenerAdapter
import app.ads.banner.AdListenerState
import a6.f_2
import a6.g_2 as BannerSize
import a6.i_2 as AdViewImpl
import com.ixnetia.ocr.ads.AdContainer

/**
 * Once the container has been laid out, adds a banner sized to its width and loads it.
 */
public class AdSizeLayoutListener(
  val container: AdContainer,
  val adUnitIdRes: Int,
) : View.OnLayoutChangeListener {

  override fun onLayoutChange(
    view: View,
    left: Int,
    top: Int,
    right: Int,
    bottom: Int,
    oldLeft: Int,
    oldTop: Int,
    oldRight: Int,
    oldBottom: Int,
  ) {
    // Unregistering first means a later layout of this view, such as one caused by adding the
    // banner, does not repeat the work.
    view.removeOnLayoutChangeListener(this)
    val displayMetrics = DisplayMetrics()
    val windowManager = container.context.getSystemService("window") as WindowManager
    windowManager.defaultDisplay.getMetrics(displayMetrics)
    val density = displayMetrics.density
    // An unmeasured container falls back to the screen width.
    val adWidthPixels = container.width.takeIf { it != 0 }?.toFloat()
      ?: displayMetrics.widthPixels.toFloat()
    // Converts pixels to dp and truncates the result. For example, 1080 px at density 2.75 gives
    // 392.
    val adWidth = (adWidthPixels / density).toInt()
    val adView = AdViewImpl(container.context)
    val adSize = BannerSize.b(container.context, adWidth)
    adView.setAdSize(adSize)
    adView.setAdUnitId(container.context.getString(adUnitIdRes))
    container.addView(
      adView,
      FrameLayout.LayoutParams(
        adSize.c(container.context),
        adSize.a(container.context),
      ),
    )
    val state = AdListenerState()
    adView.setAdListener(AdListenerAdapter(state))
    adView.b(f_2(e_2()))
  }
}
