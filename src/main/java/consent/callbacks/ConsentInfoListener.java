/*
 * Callback contract notified with consent information after it is updated.
 */
package consent.callbacks;

import billing.ConsentInfo;

public interface ConsentInfoListener {

    void onConsentInfoUpdated(ConsentInfo consentInfo);
}
