package consent.callbacks;

import ump.ConsentForm;

/**
 * Shows a loaded consent form; each implementation decides whether to show it.
 */
public interface ConsentFormPresenter {

    void showForm(ConsentForm consentForm);
}
