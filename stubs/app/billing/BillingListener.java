package app.billing;

/**
 * Stand-in for the billing library's connection listener under the shrunk name that BillingDelegate names.
 */
public interface BillingListener {
}
