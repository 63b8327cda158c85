/*
 * Filter choices. Ordinals are stored in preferences, so their order matters.
 */
package app.crop;

public enum CropFilter {
    BlackAndWhite,
    Original
}
