package app.printer2

/**
 * The printer settings' value sets that the trays carry: the media a tray holds and the state it
 * reports. Each code is the constant's ordinal.
 */
object PrinterConfig {

    /** The media of a tray; label is the name printer types list as sensor types. */
    enum class LabelType(val code: Int, val label: String) {
        DIECUT(0, "diecut"),
        CONTINUOUS(1, "continuous"),
        BLACKMARK(2, "blackmark");

        val key: String
            get() = label
    }

    /** The state a tray reports. */
    enum class PrinterStatus2 {
        READY, NOT_READY, NOT_INSTALLED
    }
}
