/*
 * Holds a grid entry for an ad: the native ad controller and the purchase package offered to
 * remove ads, with value equality over both. GridSpanSizeLookup gives such entries two spans.
 */
package documents.grid;

import kotlin.jvm.internal.Intrinsics;

import ads.AdController;

public final class DocumentGridAd {
    public final AdController nativeAd;

    public final com.revenuecat.purchases.Package removeAdsPackage;

    public DocumentGridAd(AdController adController, com.revenuecat.purchases.Package removeAdsPackage) {
        // Only the package is null-checked; nativeAd is stored as given.
        Intrinsics.checkNotNullParameter(removeAdsPackage, "removeAdsPackage");
        this.nativeAd = adController;
        this.removeAdsPackage = removeAdsPackage;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DocumentGridAd)) {
            return false;
        }
        AdController otherNativeAd = ((DocumentGridAd) obj).nativeAd;
        if (!Intrinsics.areEqual(this.nativeAd, otherNativeAd)) {
            return false;
        }
        return Intrinsics.areEqual(this.removeAdsPackage, ((DocumentGridAd) obj).removeAdsPackage);
    }

    @Override
    public final int hashCode() {
        int nativeAdHash = this.nativeAd.hashCode();
        // Combines the two hashes as nativeHash * 31 + packageHash, over the same fields that
        // equals compares.
        return (nativeAdHash * 31) + this.removeAdsPackage.hashCode();
    }

    @Override
    public final String toString() {
        return "DocumentGridAd(nativeAd=" + this.nativeAd + ", removeAdsPackage=" + this.removeAdsPackage + ")";
    }
}
