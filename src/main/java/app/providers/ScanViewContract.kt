package app.providers

import app.mode.FeedAction
import app.mode.ScanAction
import app.printing.ui.UiState

/**
 * The scan view as a workflow sees it: its UI state and the modes of the scan and feed buttons.
 */
interface ScanViewContract {
    val scannerMode: ScanAction
    val feedMode: FeedAction
    fun setScannerMode(newMode: ScanAction, deviceId: String)
    fun setFeedMode(newMode: FeedAction, deviceId: String)
    var state: UiState
}
