package model

/** What the report screen's select action does next: start selecting, or cancel the selection. */
enum class SelectMode {
    SELECT,
    CANCEL
}
