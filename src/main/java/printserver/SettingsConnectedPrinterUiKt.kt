package printserver

import org.json.JSONObject

/**
 * One print server's settings entry (type, enable, port), as the manager reads it from the
 * settings array.
 */
class SettingsConnectedPrinterUiKt(val json: JSONObject) {
    fun toJson(): JSONObject = json
}
