/*
 * Runs one of several background jobs, chosen by an integer type, against a target whose class
 * depends on that type. Type 0 probes the billing service for the highest subscription and in-app
 * API levels it accepts. It records those levels as flags and a connection state on the
 * BillingCore reached through the Huffman target, then logs and reports OK or FAILED. Types 1, 3,
 * 4 and 5 flush a WebSession, handle a Uri, wrap a new bb_2 in a cb_2, or fetch view signals. Any
 * other type wraps an AnalyticsState payload in a t4_2.
 */
package app.billing;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.bb_2;
import com.google.android.gms.internal.ads.cb_2;
import com.google.android.gms.internal.measurement.t4_2;
import com.google.android.gms.internal.play_billing.a0_2;
import com.google.android.gms.internal.play_billing.q_2;

import adcore.AdRequestContext;
import adcore.AdServices;

import adutil.AdUtil;
import adutil.AdUtilSettings;

import java.io.IOException;
import java.util.concurrent.Callable;

import analytics.AnalyticsState;

import logevents.LogEvent;

import signals.SignalProvider;

import web.WebSession;

public final class BillingTask implements Callable {
    /**
     * Selects the branch in call(); target must be of the class that branch casts to, or a
     * ClassCastException is thrown.
     */
    public final int type;
    public final Object target;

    public BillingTask(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    private void checkBillingSupport() {
        final Huffman huffman = (Huffman) target;

        // The cancelled check is made under the lock, so a cancelled attempt returns here without
        // logging or calling notifyResult.
        synchronized (huffman.lock) {
            if (huffman.cancelled) {
                return;
            }
        }
        Bundle skuDetails;
        if (!TextUtils.isEmpty(null)) {
            skuDetails = new Bundle();
            skuDetails.putString("accountName", null);
        } else {
            skuDetails = null;
        }
        // Starting at 3 means an exception thrown before any reply still counts as not OK.
        int result = 3;
        int code;
        try {
            String packageName = huffman.client.context.getPackageName();
            // The probe counts down one level per call, so a device with no subscription support
            // costs 18 calls, levels 20 down to 3.
            int level = 20;
            result = 3;
            // Highest API level that supports subscriptions, or 0 if none
            do {
                if (level < 3) {
                    level = 0;
                    break;
                }
                // Writes level, package name and product type, in that order, into the parcel from
                // j0, reads one int from the B1 reply, then recycles the reply.
                if (skuDetails == null) {
                    a0_2 service = (a0_2) huffman.client.service;
                    Parcel request = service.j0();
                    request.writeInt(level);
                    request.writeString(packageName);
                    request.writeString("subs");
                    Parcel reply = service.B1(request, 1);
                    int value = reply.readInt();
                    reply.recycle();
                    result = value;
                } else {
                    result = ((a0_2) huffman.client.service).U(level, packageName, "subs", skuDetails);
                }
                if (result == 0) {
                    q_2.d("BillingClient", "highestLevelSupportedForSubs: " + level);
                    break;
                }
                level--;
            } while (true);

            BillingCore config = huffman.client;
            // For example, level 9 sets both flags, 4 sets only subsV3, and 0 clears both.
            config.subsV5 = level >= 5;
            config.subsV3 = level >= 3;
            if (level < 3) {
                q_2.d("BillingClient", "In-app billing API does not support subscription on this device.");
                // Code 9 stays the failure code unless the in-app check below replaces it with 36.
                code = 9;
            } else {
                code = 1;
            }
            // Highest API level that supports in-app purchases
            level = 20;
            // Unlike the subscription loop, dropping below 3 here does not assign
            // highestInAppLevel, so the flags below use whatever value it already held.
            do {
                if (level < 3) {
                    break;
                }
                if (skuDetails == null) {
                    a0_2 service = (a0_2) huffman.client.service;
                    Parcel request = service.j0();
                    request.writeInt(level);
                    request.writeString(packageName);
                    request.writeString("inapp");
                    Parcel reply = service.B1(request, 1);
                    int value = reply.readInt();
                    reply.recycle();
                    result = value;
                } else {
                    result = ((a0_2) huffman.client.service).U(level, packageName, "inapp", skuDetails);
                }
                if (result == 0) {
                    BillingCore config2 = huffman.client;
                    config2.highestInAppLevel = level;
                    q_2.d("BillingClient", "mHighestLevelSupportedForInApp: " + level);
                    break;
                }
                level--;
            } while (true);

            BillingCore config3 = huffman.client;
            int level3 = config3.highestInAppLevel;
            // Each flag is true when the recorded level reaches its threshold; at level 17,
            // inAppV17 down to inAppV6 are true and inAppV18 to inAppV20 are false.
            config3.inAppV20 = level3 >= 20;
            config3.inAppV19 = level3 >= 19;
            config3.inAppV18 = level3 >= 18;
            config3.inAppV17 = level3 >= 17;
            config3.inAppV16 = level3 >= 16;
            config3.inAppV15 = level3 >= 15;
            config3.inAppV14 = level3 >= 14;
            config3.inAppV12 = level3 >= 12;
            config3.inAppV9 = level3 >= 9;
            config3.inAppV8 = level3 >= 8;
            config3.inAppV6 = level3 >= 6;
            if (level3 < 3) {
                q_2.e("BillingClient", "In-app billing API version 3 is not supported on this device.");
                code = 36;
            }
            // Only the last in-app reply decides this, so a failed subscription probe still ends
            // in state 2 if some in-app level answered 0.
            if (result == 0) {
                huffman.client.connectionState = 2;
            } else {
                huffman.client.connectionState = 0;
                huffman.client.service = null;
            }
        } catch (Exception e) {
            // An exception in either probe, such as a failed cast or service call, resets state
            // and service the same way and sets code 42.
            q_2.f("BillingClient", "Exception while checking if billing is supported; try to reconnect", e);
            huffman.client.connectionState = 0;
            huffman.client.service = null;
            code = 42;
        }

        // code is read only on the failure path; success logs event 6 with no code.
        if (result == 0) {
            huffman.client.logger.logSuccess(LogEvent.success(6));
            huffman.notifyResult(OcrStates.OK);
        } else {
            huffman.client.logger.logFailure(LogEvent.failure(code, 6, OcrStates.FAILED));
            huffman.notifyResult(OcrStates.FAILED);
        }
    }

    @Override
    public final Object call() throws IOException {
        switch (type) {
            case 0:
                checkBillingSupport();
                return null;
            case 1: {
                WebSession webView = (WebSession) target;
                // Locking the session makes the flush, the expiry check and the reset with its
                // counter clear one step for other holders of this lock; a session with no handle
                // is left untouched.
                synchronized (webView) {
                    if (webView.handle != null) {
                        webView.flush();
                        if (webView.isExpired()) {
                            webView.reset();
                            webView.counter = 0;
                        }
                    }
                    return null;
                }
            }
            case 3: {
                AdUtilSettings settings = AdUtil.settings;
                AdUtil adUtil = AdServices.instance.adUtil;
                return AdUtil.handleUri((Uri) target);
            }
            case 4: {
                AdRequestContext adContext = (AdRequestContext) target;
                String name = adContext.options.value;
                // bb_2.t is called on the context first, and then a bb_2 is built from that
                // context and the options value.
                bb_2.t(adContext.context, false);
                bb_2 instance = new bb_2(adContext.context, name, false);
                return new cb_2(instance);
            }
            case 5:
                return ((SignalProvider) target).getViewSignals();
            default: {
                // Type 2 and every unlisted type reach this branch, so the target must then be an
                // AnalyticsState.
                AnalyticsState state = (AnalyticsState) target;
                return new t4_2(state.payload);
            }
        }
    }
}
