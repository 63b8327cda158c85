/*
 * Mutable holder for a consent form, a message and a dismissed flag.
 */
package consent.callbacks;

import com.google.android.ump.ConsentForm;

public final class ConsentFormState {

    public String message;
    public ConsentForm consentForm;
    public boolean dismissed;
}
