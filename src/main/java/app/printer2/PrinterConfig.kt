package app.printer2

/**
 * The printer settings' value sets that the trays carry: the media a tray holds and the state it
 * reports. Each code is the constant's ordinal.
 */
object PrinterConfig {

    /** The lowest printer service version that reports the serial number (the minimum the app accepts). */
    fun getVersionSerialNumberSupport(): String = "3.4.9"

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

    /** The printer models the app drives; a device stores the constant's name as its model. */
    enum class PrinterModel2 {
        ADTP, AVERYDENNISONBIXOLON, AVERYDENNISONBLE, AVERYDENNISONWIFI, BOHA_STATION, BOHA_TERMINAL,
        BOHA_USB_WORKSTATION, EMULATOR, GOLABELBLE, GO_LABEL_WIFI, ITHACA, TELREVIO_PATHFINDER_6059,
        TELREVIO_PATHFINDER_6140, ZEBRA_BLUETOOTH, ZEBRA_WIFI, ZEBRA_ZD410, ZEBRA_ZD410_WIFI, ZEBRA_ZD411,
        ZEBRA_ZD411_WIFI, ZEBRA_ZD421, ZEBRA_ZD421_WIFI, ZEBRA_ZD611, ZEBRA_ZD611R, ZEBRA_ZD611R_WIFI,
        ZEBRA_ZD611_WIFI, ZEBRA_ZD621R, ZEBRA_ZD621R_WIFI, ZEBRA_ZQ511, ZEBRA_ZQ511R, ZEBRA_ZQ511R_WIFI,
        ZEBRA_ZQ511_WIFI, ZEBRA_ZQ521, ZEBRA_ZQ521_WIFI, ZEBRA_ZQ630, ZEBRA_ZQ630R, ZEBRA_ZQ630R_PLUS,
        ZEBRA_ZQ630R_PLUS_WIFI, ZEBRA_ZQ630R_WIFI, ZEBRA_ZQ630_PLUS, ZEBRA_ZQ630_PLUS_WIFI, ZEBRA_ZQ630_WIFI, ZEBRA_ZT231,
        ZEBRA_ZT231_WIFI, ZEBRA_ZT411, ZEBRA_ZT411R, ZEBRA_ZT411R_WIFI, ZEBRA_ZT411_WIFI, ZEBRA_ZT610,
        ZEBRA_ZT610R, ZEBRA_ZT610R_WIFI, ZEBRA_ZT610_WIFI
    }

    /** A model in one of the model lists; a disabled entry is listed but not offered. */
    class ModelEntry(val model: PrinterModel2, val enabled: Boolean = true)

    /** Every Zebra model the app drives. */
    val zebraModelList: List<ModelEntry> =
        PrinterModel2.values().filter { it.name.startsWith("ZEBRA_Z") }.map { ModelEntry(it) }

    /** The Zebra models that connect over Bluetooth (the names without _WIFI). */
    val bluetoothModels: List<ModelEntry> = zebraModelList.filterNot { it.model.name.endsWith("_WIFI") }

    /** The Zebra models that connect over Wi-Fi. */
    val wifiModels: List<ModelEntry> = zebraModelList.filter { it.model.name.endsWith("_WIFI") }

    /** The Zebra RFID models (the R models, such as ZD621R). */
    val rfidModels: List<ModelEntry> = zebraModelList.filter { Regex("_Z[DTQ][0-9]+R(_|$)").containsMatchIn(it.model.name) }

    /** How a label job goes out to the printer. */
    enum class PrintType {
        Print
    }

    /** What kind of device the app runs on: a plain tablet or phone, or one of the printer terminals. */
    enum class TerminalKind {
        NORMAL, BOHA_TERMINAL, BOHA_USB_TERMINAL, AV_9418, AV_6059
    }
}
