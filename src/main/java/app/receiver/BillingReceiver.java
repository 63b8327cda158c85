/*
 * All receivers share one static callback table and one request counter that starts at 1.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.util.SparseArray;

public abstract class BillingReceiver extends BroadcastReceiver {

    public static final SparseArray callbacks = new SparseArray<>();

    public static int requestCounter = 1;
}
