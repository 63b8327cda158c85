/*
 * Routes incoming results by mode. In mode 0, accept() passes the consumer in payload to gq1.c
 * along with the message "Listener is not set.", then forwards the object to that consumer. Every
 * other mode casts the object to FontResult and calls onResult. There, mode 1 replaces null with
 * FontResult(-3) and dispatches to a TaggedHolder. Other modes use payload as a request key: they
 * take the pending consumers out of a shared map under its lock, then notify each of them outside
 * the lock.
 */
package app.async;

import com.google.android.gms.internal.ads.gq1;

import java.util.ArrayList;

import app.camera.util.TaggedHolder;
import consumer.ResultConsumer;
import fontloading.FontResult;

// Mode 0 forwards to another consumer; other modes deliver a font result.
public final class ResultListener implements ResultConsumer {
    public final int mode;
    public Object payload;

    public ResultListener() {
        this.mode = 0;
    }

    public ResultListener(int mode, Object payload) {
        this.mode = mode;
        this.payload = payload;
    }

    public final void onResult(FontResult event) {
        switch (mode) {
            case 1: {
                FontResult result = event;
                if (event == null)
                    result = new FontResult(-3);
                ((TaggedHolder) payload).dispatchResult(result);
                break;
            }
            default: {
                Object object;
                ArrayList listeners;
                // Removing the entry while holding the lock means only one call receives the list
                // for a key. A later result for the same key finds nothing and returns.
                synchronized (object = fontloading.FontRequests.LOCK) {
                    listeners = (ArrayList) fontloading.FontRequests.PENDING_REPLIES.getOrDefault((String) payload, null);
                    if (listeners == null)
                        return;
                    fontloading.FontRequests.PENDING_REPLIES.remove((String) payload);
                }
                for (int i = 0; i < listeners.size(); i++)
                    ((ResultConsumer) listeners.get(i)).accept(event);
            }
        }
    }

    @Override
    public final void accept(Object object) {
        switch (mode) {
            case 0:
                gq1.c("Listener is not set.", (ResultConsumer) payload);
                ((ResultConsumer) payload).accept(object);
                break;
            case 1:
                onResult((FontResult) object);
                break;
            default:
                onResult((FontResult) object);
                break;
        }
    }
}
