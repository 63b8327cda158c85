package app.crop;

/**
 * An effect of the crop screen's MVI loop, run by the view model's effect handler.
 */
public abstract class EntryController {
}
