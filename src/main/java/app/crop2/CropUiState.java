package app.crop2;

/**
 * What the crop screen shows at one stage.
 */
public abstract class CropUiState {
}
