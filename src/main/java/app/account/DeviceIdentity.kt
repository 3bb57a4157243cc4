/*
 * Derives identifiers for the device and its users from stored preferences, build information and
 * the local user table. resolveSerialNumber picks a serial in this order: a debug override, then a
 * printer-attached USB serial, then a stored registration ID, then the hardware serial.
 * detectSerialChange compares that result with the value under "deviceRegistrationID" and saves it
 * on first run. makeUniqueUserId rehashes name and store number until no stored user matches.
 */
package app.account

import android.content.Context

import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.manager.ServerEnvironments
import com.bridabex.goops.printer.ad.PrinterSDKFactory
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.AppFlavor
import com.bridabex.goops.utilities.TerminalPreferences
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.utilities.md5
import com.bridabex.goops.utilities.lowercaseWords

import java.security.MessageDigest

object DeviceIdentity {

    private const val SHA256_STRING = "SHA-256"

    private fun hexDigest(algorithm: String, input: String): String {
        val bytes = MessageDigest.getInstance(algorithm).digest(input.toByteArray())
        // Each byte becomes two uppercase hex digits, negative bytes included (-1 gives "FF"), so
        // a SHA-256 result is 64 characters.
        return bytes.joinToString("") { "%02X".format(it) }
    }

    fun sha256(input: String): String = hexDigest(SHA256_STRING, input)

    fun resolveSerialNumber(context: Context): String {


        // The override is checked only in debug mode, and an empty preference becomes null so the
        // normal lookup runs instead.
        if (ServerEnvironments.isDebugMode) {

            // A named test device may stand in for a fixed serial number
            val serialSettings = TerminalPreferences(context).getString("SERIAL_NUMBER_SETTINGS").takeIf {
                it.isNotEmpty()
            }
            if (serialSettings != null) {

                return when (serialSettings) {

                    "aliceTablet" -> "R52K815XWZL"

                    "bobTerminal" -> "031bb9d4e3173190"

                    "carolTerminal" -> "030d79d4ea9dbbc4"

                    "daveTerminal" -> "0a0f29d4ea9dbba8"

                    "bobDevice" -> "BobDevice"

                    "aliceDevice" -> "0d1699d4e3173190"

                    else -> {
                        // Any other non-empty value is returned verbatim as the serial.
                        serialSettings
                    }
                }

            }
        }


        val usbSerial = TerminalPreferences(context).getString(
            "T2_USB_WORKSTATION_SERIAL_NUMBER",
        )

        // Fallback serial from the stored registration ID
        val registrationId = TerminalPreferences(context).getString(
            "deviceRegistrationID",
        )

        // Without a connected printer or USB serial the registration ID wins if set, and a null
        // hardware serial yields an empty string, so the result is never null.
        val serialNumber =
            if (AppFlavor.isBohaOps()) {
                // Use the USB workstation serial only while the printer is connected
                if (PrinterSDKFactory().getTBPrinterSDK().isConnected(context) && usbSerial.isNotEmpty()) {
                    usbSerial
                } else {
                    // Check for the registration ID
                    when {
                        registrationId.isNotEmpty() -> registrationId
                        // Fallback to build serial otherwise
                        else -> Utilities.getDeviceSerialNumber(context) ?: ""
                    }
                }
            } else {
                Utilities.getDeviceSerialNumber(context) ?: ""
            }

        return serialNumber
    }

    fun makeUniqueUserId(firstName: String, lastName: String, storeNumber: String): String {

        val trim = firstName.lowercaseWords() + lastName.lowercaseWords()
        // The first try hashes name plus store number, and each collision inserts the counter
        // between them, e.g. trim + "2" + storeNumber on the second retry.
        var uuid = (trim + storeNumber).md5()
        var iteration = 0
        // Users are read once, so the loop checks this snapshot, and a null list ends it on the
        // first pass.
        val users = AppDatabase.getAppDatabase(SubWayApplication.getAppContext()).nomeUsersDao().getAll()
        while (true) {

            val user = users?.find {
                it.id == uuid
            }

            if (user != null) {
                iteration++
                uuid = (trim + iteration + storeNumber).md5()
            } else {
                break
            }
        }

        return uuid
    }

    fun detectSerialChange(context: Context): Pair<String, String>? {
        val currentSerial = resolveSerialNumber(context)
        val storedSerial = TerminalPreferences.getValue(context).getString("deviceRegistrationID", "")

        // Only a non-empty, differing stored value yields a pair (old, new). The stored value is
        // left unchanged, so later calls return the same pair while the serial stays changed.
        return if (storedSerial.isEmpty()) {
            // First boot, store the serial
            TerminalPreferences.getValue(context)
                .putString2("deviceRegistrationID", currentSerial)
            null
        } else if (storedSerial != currentSerial) {
            // Serial changed
            storedSerial to currentSerial
        } else {
            // No change
            null
        }
    }
}
