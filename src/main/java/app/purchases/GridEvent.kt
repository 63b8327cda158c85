package app.purchases

import com.revenuecat.purchases.Package

/** The remove-ads state that the screens follow. */
sealed class GridEvent

/** Ads are shown and [pkg] is the remove-ads offer. */
class AddPageEvent(val pkg: Package) : GridEvent()

/** Remove-ads has been bought: no ads. */
object RemovePageEvent : GridEvent()
