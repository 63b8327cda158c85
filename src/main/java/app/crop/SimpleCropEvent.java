/*
 * Events without fields, used as singletons and matched by identity in update. Ninth starts
 * loading, first crops, second and third choose filters, fourth and fifth move on, sixth goes
 * back, seventh re-detects and eighth reports failure.
 */
package app.crop;

public final class SimpleCropEvent extends CropEvent {
    public static final SimpleCropEvent EVENT_EIGHTH = new SimpleCropEvent();
    public static final SimpleCropEvent EVENT_FIFTH = new SimpleCropEvent();
    public static final SimpleCropEvent EVENT_FIRST = new SimpleCropEvent();
    public static final SimpleCropEvent EVENT_FOURTH = new SimpleCropEvent();
    public static final SimpleCropEvent EVENT_NINTH = new SimpleCropEvent();
    public static final SimpleCropEvent EVENT_SECOND = new SimpleCropEvent();
    public static final SimpleCropEvent EVENT_SEVENTH = new SimpleCropEvent();
    public static final SimpleCropEvent EVENT_SIXTH = new SimpleCropEvent();
    public static final SimpleCropEvent EVENT_THIRD = new SimpleCropEvent();
}
