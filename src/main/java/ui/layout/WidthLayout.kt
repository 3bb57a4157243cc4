package ui.layout

sealed class WidthLayout {
    /** Absolute density‑independent pixels (dp). */
    data class DPs(val dps: Int) : WidthLayout()

    /**
     * Start and end paddings are in dp, both zero by default.
     */
    data class FullScreen(
        val startPaddingDPs: Int = 0,
        val endPaddingDPs: Int = 0
    ) : WidthLayout()

    /** Fill all available space. */
    object Fill : WidthLayout()

    sealed class Sized : WidthLayout() {
        abstract val dps: Int
    }
}
