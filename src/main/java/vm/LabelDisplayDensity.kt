package vm

/**
 * The dots per inch a label's inch size is drawn with on screen (LabelSizeModel.widthInDp and heightInDp). Nothing in
 * the tree gives a tray its own density, so every tray uses the 175 dots per inch that LabelSizeModel and the portal
 * label sizes draw with.
 */
class LabelDisplayDensity {
    companion object {
        private const val DOTS_PER_INCH = 175.0

        fun dotsPerInch(): Double = DOTS_PER_INCH

        fun dotsPerInch(trayType: String): Double = DOTS_PER_INCH
    }
}
