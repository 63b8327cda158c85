package camera

typealias DetectionState = UiState
