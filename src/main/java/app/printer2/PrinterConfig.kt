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
        READY, NOT_READY, NOT_INSTALLED, TRAY_IS_OPEN, HEAD_TOO_HOT, PRINTER_MOTOR_JAM_OR_ENCODER_ERROR,
        OUT_OF_PAPER, PAUSED, PRINTER_STATUS_OFFLINE, MISSING_SENSE_MARK, UNEXPECTED_SENSE_MARK,
        SENSE_MARK_IS_TOO_LONG, PRINTER_MISSED_BLACK_MARK, AV_BATTERY_TOO_LOW, BUFFER_FULL,
        BAD_DOTS_ON_PRINTHEAD, PRINTHEAD_NOT_PRESENT, JOB_QUEUE_FULL, BUSY, TIMEOUT, RFID_ENCODING_ERROR
    }
}
