/*
 * Stages of the crop screen, the keys that update and toUiState work from.
 */
package app.crop;

public enum CropStage {
    Initial,
    FreeCrop,
    Filter,
    TextColumns,
    Error,
    CropFinished
}
