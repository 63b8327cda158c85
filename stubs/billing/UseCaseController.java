package billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.camera.util.ReceiverCallback;
import app.camera.util.TaggedHolder;

/**
 * Stand-in for a class of an outside library that the shrunk app merged into its own code, under
 * the name the app's code uses: only what that code names, enough to compile; the app's jobs do not
 * run it.
 */
public class UseCaseController extends BroadcastReceiver {
    public final TaggedHolder owner;
    public boolean registered;

    public UseCaseController(TaggedHolder owner, PurchasesListener listener, ReceiverCallback callback) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
