package app.descriptor;

import app.functions.Callback1;

/**
 * A property element that can also be invoked as a one-argument Callback1.
 */
public interface ValueDescriptor extends PropertyElement, Callback1 {
}
