package com.google.android.ump;

/**
 * Stand-in for the consent SDK's consent form; there is none here (consent is "not required").
 */
public interface ConsentForm {
}
