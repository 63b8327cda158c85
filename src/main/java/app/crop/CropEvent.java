package app.crop;

/**
 * An event into the crop screen's MVI loop.
 */
public abstract class CropEvent {
}
