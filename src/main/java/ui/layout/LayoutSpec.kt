/*
 * Describes one axis as fixed dp or fill and maps it to the matching WidthLayout or HeightLayout.
 */
package ui.layout

sealed class LayoutSpec {
    data class DPs(val dps: Int) : LayoutSpec()

    object Fill : LayoutSpec()

    /**
     * The when is exhaustive over both variants, so DPs(48) becomes WidthLayout.DPs(48).
     */
    fun toWidthLayout(): WidthLayout = when (this) {
        is DPs -> WidthLayout.DPs(dps)
        is Fill -> WidthLayout.Fill
    }

    fun toHeightLayout(): HeightLayout = when (this) {
        is DPs -> HeightLayout.DPs(dps)
        is Fill -> HeightLayout.Fill
    }
}
