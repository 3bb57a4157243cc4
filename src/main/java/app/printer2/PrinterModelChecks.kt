package app.printer2

import android.os.Build

/**
 * Helper functions to check printer model names
 */
object PrinterModelChecks {

    /**
     * Check if model is ZEBRA_ZQ521
     */
    fun isZebraZq521(model: String?): Boolean {
        // This is an exact, case-sensitive match, so null and suffixed names such as
        // "ZEBRA_ZQ521_WIFI" return false, unlike the substring test in toDisplayName.
        return model == "ZEBRA_ZQ521"
    }

    /**
     * Check if model is ZEBRA_ZD621R
     */
    fun isZebraZd621r(model: String?): Boolean {
        // This is an exact match only, so "ZEBRA_ZD621R_WIFI" returns false.
        return model == "ZEBRA_ZD621R"
    }

    /**
     * Check if model is ZEBRA_BLUETOOTH or in PrinterConfig.bluetoothModels
     */
    fun isZebraBluetoothInList(model: String?): Boolean {
        // The generic ZEBRA_BLUETOOTH name is tested apart from the list. A list entry counts only
        // when its model name equals the string exactly.
        return model == "ZEBRA_BLUETOOTH" ||
               PrinterConfig.bluetoothModels.firstOrNull { it.model.name == model } != null
    }

    /**
     * Check if model is ZEBRA_WIFI or ZEBRA_BLUETOOTH or in PrinterConfig.zebraModelList
     */
    fun isZebraWifiOrBluetoothInList(model: String?): Boolean {
        // Both generic Zebra names are accepted before zebraModelList is searched.
        return model == "ZEBRA_WIFI" ||
               model == "ZEBRA_BLUETOOTH" ||
               PrinterConfig.zebraModelList.firstOrNull { it.model.name == model } != null
    }

    /**
     * Check if model is among the names of the enabled zebraModelList entries
     */
    fun isInNamedEntriesList(model: String?): Boolean {
        // Disabled entries are dropped before the name test, so a model that is listed but not
        // enabled returns false.
        return PrinterConfig.zebraModelList.filter { it.enabled }.map { it.model.name }.contains(model)
    }

    /**
     * Check if model is ZEBRA_WIFI or in PrinterConfig.rfidModels
     */
    fun isZebraWifiInList(model: String?): Boolean {
        // Only the generic ZEBRA_WIFI name is tested outside rfidModels, and ZEBRA_BLUETOOTH
        // returns false.
        return model == "ZEBRA_WIFI" ||
               PrinterConfig.rfidModels.firstOrNull { it.model.name == model } != null
    }

    /**
     * Check if model is ZEBRA_ZT231 or ZEBRA_ZT231_WIFI
     */
    fun isZt231(model: String?): Boolean {
        // Both the plain and the Wifi ZT231 names count, while other Zebra models do not.
        return model == "ZEBRA_ZT231" || model == "ZEBRA_ZT231_WIFI"
    }

    /**
     * Check if model is ZEBRA_BLUETOOTH, ZEBRA_WIFI, ADTP or in PrinterConfig.wifiModels
     */
    fun isAdtpOrZebraInList(model: String?): Boolean {
        // ADTP passes alongside the generic Zebra names and the names in wifiModels.
        return model == "ZEBRA_BLUETOOTH" ||
               model == "ZEBRA_WIFI" ||
               model == "ADTP" ||
               PrinterConfig.wifiModels.firstOrNull { it.model.name == model } != null
    }

    /**
     * Check if model is BOHA_STATION or EMULATOR
     */
    fun isBohaOrEmulator(model: String?): Boolean {
        return model == "BOHA_STATION" || model == "EMULATOR"
    }

    /**
     * Check if model is one of the known devices or in PrinterConfig.zebraModelList
     */
    fun isKnownDeviceNotInList(model: String?): Boolean {
        // The literal names and zebraModelList are joined with OR, so models in the list also
        // return true.
        return model == "GOLABELBLE" ||
               model == "AVERYDENNISONBLE" ||
               model == "AVERYDENNISONBIXOLON" ||
               model == "EMULATOR" ||
               model == "ADTP" ||
               model == "ZEBRA_WIFI" ||
               model == "ZEBRA_BLUETOOTH" ||
               model == "TELREVIO_PATHFINDER_6140" ||
               PrinterConfig.zebraModelList.firstOrNull { it.model.name == model } != null
    }

    /**
     * Get printer display name from model string.
     * Returns the model string itself if no display name is known for it.
     */
    fun toDisplayName(model: String?): String? {
        // Null gives null, so an unset model passes straight through.
        if (model == null) return null

        // Matching is by substring, so the first hit wins and a name that contains another must be
        // tested before it. Unlisted names such as "ZEBRA_WIFI" or "BOHA_USB_WORKSTATION" are
        // returned unchanged.
        return when {
            model.contains("AVERYDENNISONBLE") -> "Avery 9442"
            model.contains("GOLABELBLE") -> "GoLabel BLE"
            model.contains("AVERYDENNISONWIFI") -> "Avery 9418"
            model.contains("GO_LABEL_WIFI") -> "GoLabel WIFI"
            model.contains("ITHACA") -> "Ithaca"
            model.contains("BOHA_STATION") -> "Boha Station"
            model.contains("BOHA_TERMINAL") -> "Boha Terminal"
            model.contains("AVERYDENNISONBIXOLON") -> "Avery 9444"
            model.contains("EMULATOR") -> "EMULATOR"
            model.contains("TELREVIO_PATHFINDER_6140") -> "Avery Pathfinder 6140"
            model.contains("ADTP") -> "Avery Dennison TableTop"

            // Zebra Wifi models
            model.contains("ZEBRA_ZD621R_WIFI") -> "ZEBRA ZD621R Wifi"
            // The Wifi group must stay ahead of the Bluetooth group, because "ZEBRA_ZD621R_WIFI"
            // contains "ZEBRA_ZD621R" and would otherwise be labelled Bluetooth.
            model.contains("ZEBRA_ZD611R_WIFI") -> "ZEBRA ZD611R Wifi"
            model.contains("ZEBRA_ZT610R_WIFI") -> "ZEBRA ZT610R Wifi"
            model.contains("ZEBRA_ZT411R_WIFI") -> "ZEBRA ZT411R Wifi"
            model.contains("ZEBRA_ZQ630R_WIFI") -> "ZEBRA ZQ630R Wifi"
            model.contains("ZEBRA_ZQ511R_WIFI") -> "ZEBRA ZQ511R Wifi"
            // "ZEBRA_ZQ630R_PLUS_WIFI" does not contain "ZEBRA_ZQ630R_WIFI", so the order of these
            // two lines does not matter.
            model.contains("ZEBRA_ZQ630R_PLUS_WIFI") -> "ZEBRA ZQ630R Plus Wifi"
            model.contains("ZEBRA_ZD411_WIFI") -> "ZEBRA ZD411 Wifi"
            model.contains("ZEBRA_ZQ521_WIFI") -> "ZEBRA ZQ521 Wifi"
            model.contains("ZEBRA_ZT231_WIFI") -> "ZEBRA ZT231 Wifi"
            model.contains("ZEBRA_ZD410_WIFI") -> "ZEBRA ZD410 Wifi"
            model.contains("ZEBRA_ZD611_WIFI") -> "ZEBRA ZD611 Wifi"
            model.contains("ZEBRA_ZD421_WIFI") -> "ZEBRA ZD421 Wifi"
            model.contains("ZEBRA_ZT610_WIFI") -> "ZEBRA ZT610 Wifi"
            model.contains("ZEBRA_ZT411_WIFI") -> "ZEBRA ZT411 Wifi"
            model.contains("ZEBRA_ZQ630_WIFI") -> "ZEBRA ZQ630 Wifi"
            model.contains("ZEBRA_ZQ511_WIFI") -> "ZEBRA ZQ511 Wifi"
            model.contains("ZEBRA_ZQ630_PLUS_WIFI") -> "ZEBRA ZQ630 Plus Wifi"

            // Zebra Bluetooth models; the _PLUS names contain the shorter ones, so they come first
            model.contains("ZEBRA_ZD621R") -> "ZEBRA ZD621R Bluetooth"
            // Each R model also comes before its plain name, because "ZEBRA_ZD611R" contains
            // "ZEBRA_ZD611" and "ZEBRA_ZQ630R" contains "ZEBRA_ZQ630".
            model.contains("ZEBRA_ZD611R") -> "ZEBRA ZD611R Bluetooth"
            model.contains("ZEBRA_ZT610R") -> "ZEBRA ZT610R Bluetooth"
            model.contains("ZEBRA_ZT411R") -> "ZEBRA ZT411R Bluetooth"
            model.contains("ZEBRA_ZQ630R_PLUS") -> "ZEBRA ZQ630R Plus Bluetooth"
            model.contains("ZEBRA_ZQ630R") -> "ZEBRA ZQ630R Bluetooth"
            model.contains("ZEBRA_ZQ511R") -> "ZEBRA ZQ511R Bluetooth"
            model.contains("ZEBRA_ZD411") -> "ZEBRA ZD411 Bluetooth"
            model.contains("ZEBRA_ZQ521") -> "ZEBRA ZQ521 Bluetooth"
            model.contains("ZEBRA_ZT231") -> "ZEBRA ZT231 Bluetooth"
            model.contains("ZEBRA_ZD410") -> "ZEBRA ZD410 Bluetooth"
            model.contains("ZEBRA_ZD611") -> "ZEBRA ZD611 Bluetooth"
            model.contains("ZEBRA_ZD421") -> "ZEBRA ZD421 Bluetooth"
            model.contains("ZEBRA_ZT610") -> "ZEBRA ZT610 Bluetooth"
            model.contains("ZEBRA_ZT411") -> "ZEBRA ZT411 Bluetooth"
            model.contains("ZEBRA_ZQ630_PLUS") -> "ZEBRA ZQ630 Plus Bluetooth"
            model.contains("ZEBRA_ZQ630") -> "ZEBRA ZQ630 Bluetooth"
            model.contains("ZEBRA_ZQ511") -> "ZEBRA ZQ511 Bluetooth"

            else -> model
        }
    }

    /**
     * Get PrinterModel2 enum from display name string
     */
    fun fromDisplayName(displayName: String?): PrinterConfig.PrinterModel2? {
        // Null gives null, the same as an unknown label.
        if (displayName == null) return null

        // This is an exact, case-sensitive match on the labels only. Any other text, including a
        // raw model name such as "ZEBRA_WIFI", returns null.
        return when (displayName) {
            // Ithaca
            "Ithaca" -> PrinterConfig.PrinterModel2.ITHACA

            // GoLabel
            "GoLabel BLE" -> PrinterConfig.PrinterModel2.GOLABELBLE
            "GoLabel WIFI" -> PrinterConfig.PrinterModel2.GO_LABEL_WIFI

            // Avery Dennison
            "Avery 9442" -> PrinterConfig.PrinterModel2.AVERYDENNISONBLE
            "Avery 9418" -> PrinterConfig.PrinterModel2.AVERYDENNISONWIFI
            "Avery 9444" -> PrinterConfig.PrinterModel2.AVERYDENNISONBIXOLON
            "Avery Pathfinder 6140" -> PrinterConfig.PrinterModel2.TELREVIO_PATHFINDER_6140
            "Avery Dennison TableTop" -> PrinterConfig.PrinterModel2.ADTP

            // Boha
            "Boha Station" -> PrinterConfig.PrinterModel2.BOHA_STATION
            "Boha Terminal" -> PrinterConfig.PrinterModel2.BOHA_TERMINAL

            // Emulator
            "EMULATOR" -> PrinterConfig.PrinterModel2.EMULATOR

            // Zebra Wifi models
            "ZEBRA ZD621R Wifi" -> PrinterConfig.PrinterModel2.ZEBRA_ZD621R_WIFI
            "ZEBRA ZD611R Wifi" -> PrinterConfig.PrinterModel2.ZEBRA_ZD611R_WIFI
            "ZEBRA ZT610R Wifi" -> PrinterConfig.PrinterModel2.ZEBRA_ZT610R_WIFI
            "ZEBRA ZT411R Wifi" -> PrinterConfig.PrinterModel2.ZEBRA_ZT411R_WIFI
            "ZEBRA ZQ630R Wifi" -> PrinterConfig.PrinterModel2.ZEBRA_ZQ630R_WIFI
            "ZEBRA ZQ511R Wifi" -> PrinterConfig.PrinterModel2.ZEBRA_ZQ511R_WIFI
            "ZEBRA ZQ630R Plus Wifi" -> PrinterConfig.PrinterModel2.ZEBRA_ZQ630R_PLUS_WIFI
            "ZEBRA ZD411 Wifi" -> PrinterConfig.PrinterModel2.ZEBRA_ZD411_WIFI
            "ZEBRA ZQ521 Wifi" -> PrinterConfig.PrinterModel2.ZEBRA_ZQ521_WIFI
            "ZEBRA ZT231 Wifi" -> PrinterConfig.PrinterModel2.ZEBRA_ZT231_WIFI
            "ZEBRA ZD410 Wifi" -> PrinterConfig.PrinterModel2.ZEBRA_ZD410_WIFI
            "ZEBRA ZD611 Wifi" -> PrinterConfig.PrinterModel2.ZEBRA_ZD611_WIFI
            "ZEBRA ZD421 Wifi" -> PrinterConfig.PrinterModel2.ZEBRA_ZD421_WIFI
            "ZEBRA ZT610 Wifi" -> PrinterConfig.PrinterModel2.ZEBRA_ZT610_WIFI
            "ZEBRA ZT411 Wifi" -> PrinterConfig.PrinterModel2.ZEBRA_ZT411_WIFI
            "ZEBRA ZQ630 Wifi" -> PrinterConfig.PrinterModel2.ZEBRA_ZQ630_WIFI
            "ZEBRA ZQ511 Wifi" -> PrinterConfig.PrinterModel2.ZEBRA_ZQ511_WIFI
            "ZEBRA ZQ630 Plus Wifi" -> PrinterConfig.PrinterModel2.ZEBRA_ZQ630_PLUS_WIFI
            "ZEBRA Wifi" -> PrinterConfig.PrinterModel2.ZEBRA_WIFI

            // Zebra Bluetooth models
            "ZEBRA ZD621R Bluetooth" -> PrinterConfig.PrinterModel2.ZEBRA_ZD621R
            "ZEBRA ZD611R Bluetooth" -> PrinterConfig.PrinterModel2.ZEBRA_ZD611R
            "ZEBRA ZT610R Bluetooth" -> PrinterConfig.PrinterModel2.ZEBRA_ZT610R
            "ZEBRA ZT411R Bluetooth" -> PrinterConfig.PrinterModel2.ZEBRA_ZT411R
            "ZEBRA ZQ630R Plus Bluetooth" -> PrinterConfig.PrinterModel2.ZEBRA_ZQ630R_PLUS
            "ZEBRA ZQ630R Bluetooth" -> PrinterConfig.PrinterModel2.ZEBRA_ZQ630R
            "ZEBRA ZQ511R Bluetooth" -> PrinterConfig.PrinterModel2.ZEBRA_ZQ511R
            "ZEBRA ZD411 Bluetooth" -> PrinterConfig.PrinterModel2.ZEBRA_ZD411
            "ZEBRA ZQ521 Bluetooth" -> PrinterConfig.PrinterModel2.ZEBRA_ZQ521
            "ZEBRA ZT231 Bluetooth" -> PrinterConfig.PrinterModel2.ZEBRA_ZT231
            "ZEBRA ZD410 Bluetooth" -> PrinterConfig.PrinterModel2.ZEBRA_ZD410
            "ZEBRA ZD611 Bluetooth" -> PrinterConfig.PrinterModel2.ZEBRA_ZD611
            "ZEBRA ZD421 Bluetooth" -> PrinterConfig.PrinterModel2.ZEBRA_ZD421
            "ZEBRA ZT610 Bluetooth" -> PrinterConfig.PrinterModel2.ZEBRA_ZT610
            "ZEBRA ZT411 Bluetooth" -> PrinterConfig.PrinterModel2.ZEBRA_ZT411
            "ZEBRA ZQ630 Plus Bluetooth" -> PrinterConfig.PrinterModel2.ZEBRA_ZQ630_PLUS
            "ZEBRA ZQ630 Bluetooth" -> PrinterConfig.PrinterModel2.ZEBRA_ZQ630
            "ZEBRA ZQ511 Bluetooth" -> PrinterConfig.PrinterModel2.ZEBRA_ZQ511
            "ZEBRA Bluetooth" -> PrinterConfig.PrinterModel2.ZEBRA_BLUETOOTH

            else -> null
        }
    }

    /**
     * Check if model is Pathfinder (6140 or 6059)
     */
    fun isPathfinder(model: String?): Boolean {
        // These are exact names only, and any other Avery model returns false.
        return model == "TELREVIO_PATHFINDER_6140" ||
               model == "TELREVIO_PATHFINDER_6059"
    }

    /**
     * Check if model is BOHA_STATION or BOHA_USB_WORKSTATION
     */
    fun isBohaUsbOrStation(model: String?): Boolean {
        // BOHA_TERMINAL is not part of this pair.
        return model == "BOHA_STATION" ||
               model == "BOHA_USB_WORKSTATION"
    }

    /**
     * Check if model is Pathfinder 6059
     */
    fun isPathfinder6059(model: String?): Boolean {
        return model == "TELREVIO_PATHFINDER_6059"
    }

    /**
     * Check if model is Pathfinder 6140
     */
    fun isPathfinder6140(model: String?): Boolean {
        return model == "TELREVIO_PATHFINDER_6140"
    }

    /**
     * Check if Build.MODEL contains "9418"
     */
    fun isModel9418(): Boolean {
        // This reads the Android device's own model, not a printer model string, and finds "9418"
        // anywhere in it.
        return Build.MODEL.contains("9418")
    }

    /**
     * True when the device registers as a terminal itself: an Avery terminal (9418, 6059).
     */
    fun isTerminalRegistered(): Boolean {
        return isModel9418() || Build.MODEL.contains("6059")
    }

    /**
     * Check if model is AVERYDENNISONBLE
     */
    fun isAveryBle(model: String?): Boolean {
        return model == "AVERYDENNISONBLE"
    }

    /**
     * Check if model is AVERYDENNISONBIXOLON
     */
    fun isAveryBixolon(model: String?): Boolean {
        return model == "AVERYDENNISONBIXOLON"
    }

    /**
     * Check if model is AVERYDENNISONBLE or Pathfinder 6140
     */
    fun isAveryBleOrPathfinder(model: String?): Boolean {
        // AVERYDENNISONBLE and Pathfinder 6140 are grouped here, and Pathfinder 6059 is excluded.
        return model == "AVERYDENNISONBLE" ||
               model == "TELREVIO_PATHFINDER_6140"
    }

    /**
     * Check if model is an Avery Dennison device
     */
    fun isTelreVioDevice(model: String?): Boolean {
        // ADTP counts as an Avery Dennison device here. Only these six exact names match.
        return model == "AVERYDENNISONBLE" ||
               model == "AVERYDENNISONWIFI" ||
               model == "AVERYDENNISONBIXOLON" ||
               model == "TELREVIO_PATHFINDER_6140" ||
               model == "TELREVIO_PATHFINDER_6059" ||
               model == "ADTP"
    }

    /**
     * Check if model is ADTP
     */
    fun isAdtp(model: String?): Boolean {
        return model == "ADTP"
    }

    /**
     * Check if model is AVERYDENNISONWIFI, Pathfinder 6059 or AVERYDENNISONBIXOLON
     */
    fun isAveryWifiLike(model: String?): Boolean {
        // Bixolon and Pathfinder 6059 are grouped with AVERYDENNISONWIFI, while BLE and Pathfinder
        // 6140 are not.
        return model == "AVERYDENNISONWIFI" ||
               model == "TELREVIO_PATHFINDER_6059" ||
               model == "AVERYDENNISONBIXOLON"
    }

    /**
     * Check if model is GOLABELBLE
     */
    fun isGoLabelBle(model: String?): Boolean {
        return model == "GOLABELBLE"
    }

    /**
     * Check if model is BOHA_STATION
     */
    fun isBohaStation(model: String?): Boolean {
        return model == "BOHA_STATION"
    }

    /**
     * Check if model is AVERYDENNISONBLE, ZEBRA_BLUETOOTH, Pathfinder 6140 or in PrinterConfig.bluetoothModels
     */
    fun isBluetoothAllowed(model: String?): Boolean {
        // GOLABELBLE is not part of this set, so callers that need it use isBluetoothOrGoLabel.
        return model == "AVERYDENNISONBLE" ||
               model == "ZEBRA_BLUETOOTH" ||
               model == "TELREVIO_PATHFINDER_6140" ||
               PrinterConfig.bluetoothModels.firstOrNull { it.model.name == model } != null
    }

    /**
     * Check if model is BOHA_USB_WORKSTATION
     */
    fun isBohaUsbWorkstation(model: String?): Boolean {
        return model == "BOHA_USB_WORKSTATION"
    }

    /**
     * Check if model is EMULATOR
     */
    fun isEmulator(model: String?): Boolean {
        return model == "EMULATOR"
    }

    /**
     * Check if model is GOLABELBLE
     */
    fun isGoLabelBleDevice(model: String?): Boolean {
        return model == "GOLABELBLE"
    }

    /**
     * Check if model is ITHACA
     */
    fun isIthaca(model: String?): Boolean {
        return model == "ITHACA"
    }

    /**
     * Check if model is GoLabel BLE or a Bluetooth-allowed model
     */
    fun isBluetoothOrGoLabel(model: String?): Boolean {
        // This adds GOLABELBLE, which isBluetoothAllowed alone rejects.
        return isGoLabelBle(model) || isBluetoothAllowed(model)
    }

    /**
     * Check if model is BOHA_STATION, ZEBRA_WIFI, ADTP or in PrinterConfig.rfidModels (excludes Bixolon)
     */
    fun isInGroupExcludingBixolon(model: String?): Boolean {
        // This matches the same names as isInRfidGroup except that AVERYDENNISONBIXOLON returns
        // false here.
        return model == "BOHA_STATION" ||
               model == "ZEBRA_WIFI" ||
               model == "ADTP" ||
               PrinterConfig.rfidModels.firstOrNull { it.model.name == model } != null
    }

    /**
     * Check if model is Pathfinder (6140 or 6059) - any Pathfinder model
     */
    fun isPathfinderAny(model: String?): Boolean {
        // This covers the same two names as isPathfinder, built from the single-model checks.
        return isPathfinder6140(model) || isPathfinder6059(model)
    }

    /**
     * Check if model is BOHA_STATION, ZEBRA_WIFI, AVERYDENNISONBIXOLON, ADTP or in PrinterConfig.rfidModels
     */
    fun isInRfidGroup(model: String?): Boolean {
        // This is a fixed set of four names plus every rfidModels entry whose name matches
        // exactly.
        return model == "BOHA_STATION" ||
               model == "ZEBRA_WIFI" ||
               model == "AVERYDENNISONBIXOLON" ||
               model == "ADTP" ||
               PrinterConfig.rfidModels.firstOrNull { it.model.name == model } != null
    }

    /**
     * Check if model is any Zebra model (the generic names or one in PrinterConfig.zebraModelList)
     */
    fun isZebra(model: String?): Boolean {
        return isZebraWifiOrBluetoothInList(model)
    }

    /**
     * Check if model is an Avery Dennison Bluetooth model (AVERYDENNISONBLE or Pathfinder 6140)
     */
    fun isTelreVio(model: String?): Boolean {
        return isAveryBleOrPathfinder(model)
    }

    /**
     * Check if model is an Avery Dennison network model (AVERYDENNISONWIFI, Pathfinder 6059,
     * AVERYDENNISONBIXOLON or ADTP)
     */
    fun isTelreVioNetwork(model: String?): Boolean {
        return isAveryWifiLike(model) || isAdtp(model)
    }
}
