package app.billing;

/**
 * Stand-in for the billing library's service handle under the shrunk name that BillingDelegate names; nothing in the app calls it.
 */
public interface OcrState {
}
