package consent.callbacks;

import table.StaticTable;

/**
 * Public, unguarded holder for a consent form, its message and whether it was dismissed.
 */
public final class ConsentFormState {

    public String message;
    public StaticTable consentForm;
    public boolean dismissed;
}
