package vm

/**
 * The dots per inch a label's inch size is drawn with on screen (LabelSizeModel.widthInDp and heightInDp). Nothing in
 * the tree gives a tray its own density, so every tray uses the 175 dots per inch that LabelSizeModel and the portal
 * label sizes draw with.
 */
class v0_2 {
    companion object a {
        private const val DOTS_PER_INCH = 175.0

        fun b(): Double = DOTS_PER_INCH

        fun a(trayType: String): Double = DOTS_PER_INCH
    }
}
