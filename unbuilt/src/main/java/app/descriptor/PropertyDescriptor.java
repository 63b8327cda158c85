package app.descriptor;

import app.functions.Callback2;

/**
 * A property element that can also be invoked as a two-argument Callback2.
 */
public interface PropertyDescriptor extends PropertyElement, Callback2 {
}
