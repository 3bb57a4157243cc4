package ui.layout

sealed class HeightLayout {
    /** Absolute density‑independent pixels (dp). */
    data class DPs(val dps: Int) : HeightLayout()
    /** Fill all available space. */
    object Fill : HeightLayout()

    /**
     * Paddings are in dp and default to zero, so the height runs edge to edge.
     */
    data class FullScreen(
        val topPaddingDps: Int = 0,
        val bottomPaddingDPs: Int = 0
    ) : HeightLayout()


    sealed class Sized : HeightLayout() {
        abstract val dps: Int
    }
}
