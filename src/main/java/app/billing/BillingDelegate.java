/*
 * Declares a billing backend: look up an OcrState by text, report readiness, disconnect, and
 * register a listener.
 */
package app.billing;

public abstract class BillingDelegate {

    public abstract OcrState getService(String text);

    public abstract boolean isReady();

    public abstract void disconnect();

    public abstract void setListener(BillingListener listener);
}
