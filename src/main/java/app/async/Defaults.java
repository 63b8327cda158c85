/*
 * Holds one shared static IntOption constructed with the value 14.
 */
package app.async;

public abstract class Defaults {
    public static final config.IntOption DEFAULT = new config.IntOption(14);
}
