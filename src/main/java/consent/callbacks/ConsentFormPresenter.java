/*
 * Callback contract for displaying a consent form once it is available.
 */
package consent.callbacks;

import com.google.android.ump.ConsentForm;

public interface ConsentFormPresenter {

    void showForm(ConsentForm consentForm);
}
