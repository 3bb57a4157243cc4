/*
 * Classifies printer type strings into families by exact, case-sensitive comparison, and maps
 * display model names to PrinterModel2 values. Every Boolean check returns false for null or
 * unknown strings, except isNotWifiPrinter, which returns true for them. The families overlap. For
 * example, EMULATOR can connect to both BOHA and GO, and each Zebra string is matched by a model
 * check, a Bluetooth or Wi-Fi check, and isZebraPrinter. getNameForPrinter combines several
 * checks, and the order of those checks decides the label.
 */
package com.bridabex.goops.printer

import android.content.Context
import com.bridabex.accuops.R
import app.printer2.PrinterConfig as PrinterEnums

object PrinterIdentifier {
  /**
   * Check if the passed in string is identified as file printer
   *
   * @return a boolean indicating if the passed in string is identified as file printer
   */
  fun isFilePrinter(type: String?): Boolean {
    return type == "EMULATOR"
  }

  /**
   * Check if the passed in string is identified as GoLabel printer
   *
   * @return a boolean indicating if the passed in string is identified as Go Label printer
   */
  fun isGoLabel(type: String?): Boolean {
    return type == "GOLABELBLE"
  }

  /**
   * Accepts only BOHA_STATION and EMULATOR, so BOHA_TERMINAL gives false here.
   */
  fun canBeConnectedToBOHA(printerType: String?): Boolean {
    return printerType == "BOHA_STATION" ||
        printerType == "EMULATOR"
  }

  /**
   * Accepts nine strings. AVERYDENNISONWIFI, ITHACA and the BOHA strings give false.
   */
  fun canBeConnectedToGO(printerType: String?): Boolean {
    return printerType == "GOLABELBLE" ||
        printerType == "AVERYDENNISONBLE" ||
        printerType == "ZEBRA_ZD621R" ||
        printerType == "ZEBRA_ZD621R_WIFI" ||
        printerType == "ZEBRA_ZD411" ||
        printerType == "ZEBRA_ZD411_WIFI" ||
        printerType == "ZEBRA_ZQ521" ||
        printerType == "ZEBRA_ZQ521_WIFI" ||
        printerType == "EMULATOR"
  }

  /**
   * The first match wins. Avery BLE is tested before DeviceIdHelper.is9418(), so when that call is
   * true every other type, including GOLABELBLE and EMULATOR, gets manager_printers. Types that
   * match nothing get an empty string.
   */
  fun getNameForPrinter(context: Context, printerType: String?): String {
    val connectString: String
    if (isADBlePrinter(printerType)) {
      connectString =
        "${context.getString(R.string.configure)} ${context.getString(R.string.avery_dennison_bluetooth)}"
    } else if (DeviceIdHelper.is9418()) {
      connectString = context.getString(R.string.manager_printers)
    } else if (isZebraPrinter(printerType)) {
      connectString = context.getString(R.string.manager_printers)
    } else if (isGoLabel(printerType)) {
      connectString =
        "${context.getString(R.string.configure)} ${context.getString(R.string.go_label_bluetooth)}"
    } else if (isFilePrinter(printerType)) {
      connectString =
        "${context.getString(R.string.configure)} ${context.getString(R.string.file_printer)}"
    } else {
      connectString = ""
    }
    return connectString
  }

  /**
   * Check if the passed in printer is bluetooth printer
   *
   * @return a boolean indicating if passed in printer is bluetooth printer
   */
  fun isBluetoothPrinter(type: String?): Boolean {
    // GOLABELBLE is not included here; isBLEPrinter reports it instead. Only the non-Wi-Fi Zebra
    // strings count.
    return type == "AVERYDENNISONBLE" ||
        type == "ZEBRA_ZD621R" ||
        type == "ZEBRA_ZD411" ||
        type == "ZEBRA_ZQ521"
  }

  /**
   * Each Zebra model check matches both its Bluetooth and its Wi-Fi string. The Bluetooth-only
   * checks below match just the first of the two.
   */
  fun isZebra621Printer(type: String?): Boolean {
    return type == "ZEBRA_ZD621R" || type == "ZEBRA_ZD621R_WIFI"
  }

  fun isZebra411Printer(type: String?): Boolean {
    return type == "ZEBRA_ZD411" || type == "ZEBRA_ZD411_WIFI"
  }

  fun isZebra521Printer(type: String?): Boolean {
    return type == "ZEBRA_ZQ521" || type == "ZEBRA_ZQ521_WIFI"
  }

  fun isZebra411BlueoothPrinter(type: String?): Boolean {
    return type == "ZEBRA_ZD411"
  }

  fun isZebra621BluetoothPrinter(type: String?): Boolean {
    return type == "ZEBRA_ZD621R"
  }

  fun isZebra521BlueoothPrinter(type: String?): Boolean {
    return type == "ZEBRA_ZQ521"
  }

  fun isADBlePrinter(type: String?): Boolean {
    return type == "AVERYDENNISONBLE"
  }

  fun isADWifiPrinter(type: String?): Boolean {
    return type == "AVERYDENNISONWIFI"
  }

  /**
   * True exactly when isADBlePrinter or isADWifiPrinter is true.
   */
  fun isADPrinter(type: String?): Boolean {
    return type == "AVERYDENNISONBLE" || type == "AVERYDENNISONWIFI"
  }

  fun isITHACA9000(type: String?): Boolean {
    return type == "ITHACA"
  }

  fun isBOHAStation(type: String?): Boolean {
    return type == "BOHA_STATION"
  }

  fun isBOHATerminal(type: String?): Boolean {
    return type == "BOHA_TERMINAL"
  }

  /**
   * Matches exactly the union of isZebraBluetoothPrinter and isZebraWifiPrinter, six strings in
   * all.
   */
  fun isZebraPrinter(type: String?): Boolean {
    return type == "ZEBRA_ZD621R" ||
        type == "ZEBRA_ZD621R_WIFI" ||
        type == "ZEBRA_ZQ521" ||
        type == "ZEBRA_ZQ521_WIFI" ||
        type == "ZEBRA_ZD411" ||
        type == "ZEBRA_ZD411_WIFI"
  }

  /**
   * Check if the passed in printer is wifi printer
   *
   * @return a boolean indicating if passed in printer is wifi printer
   */
  fun isWifiPrinter(type: String?): Boolean {
    // Besides the three Zebra Wi-Fi strings, BOHA_STATION counts as Wi-Fi, but AVERYDENNISONWIFI
    // does not.
    return type == "BOHA_STATION" ||
        type == "ZEBRA_ZD621R_WIFI" ||
        type == "ZEBRA_ZD411_WIFI" ||
        type == "ZEBRA_ZQ521_WIFI"
  }

  fun isBLEPrinter(type: String?): Boolean {
    return type == "GOLABELBLE"
  }

  fun isZebraWifiPrinter(type: String?): Boolean {
    return type == "ZEBRA_ZD621R_WIFI" ||
        type == "ZEBRA_ZD411_WIFI" ||
        type == "ZEBRA_ZQ521_WIFI"
  }

  /**
   * Check if the passed in printer is zebra bluetooth printer
   *
   * @return a boolean indicating if passed in printer is zebra bluetooth printer
   */
  fun isZebraBluetoothPrinter(type: String?): Boolean {
    return type == "ZEBRA_ZD621R" || type == "ZEBRA_ZD411" || type == "ZEBRA_ZQ521"
  }

  /**
   * Ten strings need a white background: both Avery strings, GOLABELBLE, all six Zebra strings and
   * EMULATOR. BOHA and ITHACA give false.
   */
  fun requireWhiteBackground(type: String?): Boolean {
    return (type == "AVERYDENNISONBLE") ||
        (type == "AVERYDENNISONWIFI") ||
        (type == "GOLABELBLE") ||
        (type == "ZEBRA_ZD621R") ||
        (type == "ZEBRA_ZD621R_WIFI") ||
        (type == "ZEBRA_ZD411") ||
        (type == "ZEBRA_ZD411_WIFI") ||
        (type == "ZEBRA_ZQ521") ||
        (type == "ZEBRA_ZQ521_WIFI") ||
        (type == "EMULATOR")
  }

  /**
   * The exact negation of isWifiPrinter, so null or any unlisted string, such as
   * AVERYDENNISONWIFI, gives true.
   */
  fun isNotWifiPrinter(type: String?): Boolean {
    return type != "BOHA_STATION" &&
        type != "ZEBRA_ZD621R_WIFI" &&
        type != "ZEBRA_ZD411_WIFI" &&
        type != "ZEBRA_ZQ521_WIFI"
  }

  /**
   * True for GOLABELBLE, AVERYDENNISONBLE and the three Zebra Bluetooth strings, and false for
   * every Wi-Fi string.
   */
  fun isLocationRequired(type: String?): Boolean {
    return isBLEPrinter(type) || isBluetoothPrinter(type)
  }

  /**
   * Matches display names with spaces and mixed case, not the type strings used above. For
   * example, "Avery 9418" gives AVERYDENNISONWIFI, while "AVERYDENNISONWIFI" or null gives null.
   */
  fun getPrinterTypeFromModel(model: String?): PrinterEnums.PrinterModel2? {
    return when (model) {
      "Avery 9418" -> PrinterEnums.PrinterModel2.AVERYDENNISONWIFI
      "Avery 9442" -> PrinterEnums.PrinterModel2.AVERYDENNISONBLE
      "GoLabel BLE" -> PrinterEnums.PrinterModel2.GOLABELBLE
      "GoLabel WIFI" -> PrinterEnums.PrinterModel2.GO_LABEL_WIFI
      "Boha Terminal" -> PrinterEnums.PrinterModel2.BOHA_TERMINAL
      "Boha Station" -> PrinterEnums.PrinterModel2.BOHA_STATION
      "ZEBRA ZD621R Wifi" -> PrinterEnums.PrinterModel2.ZEBRA_ZD621R_WIFI
      "ZEBRA ZD621R Bluetooth" -> PrinterEnums.PrinterModel2.ZEBRA_ZD621R
      "ZEBRA ZD411 Wifi" -> PrinterEnums.PrinterModel2.ZEBRA_ZD411_WIFI
      "ZEBRA ZD411 Bluetooth" -> PrinterEnums.PrinterModel2.ZEBRA_ZD411
      "ZEBRA ZQ521 Wifi" -> PrinterEnums.PrinterModel2.ZEBRA_ZQ521_WIFI
      "ZEBRA ZQ521 Bluetooth" -> PrinterEnums.PrinterModel2.ZEBRA_ZQ521
      "EMULATOR" -> PrinterEnums.PrinterModel2.EMULATOR
      "Ithaca" -> PrinterEnums.PrinterModel2.ITHACA
      else -> null
    }
  }
}
