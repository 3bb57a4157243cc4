package app.connection

/**
 * Discovery fills only address, name, connection type and baud rate; every other field starts
 * null.
 */
data class ScaleDevice(
    val deviceAddress: String,
    val deviceName: String?,
    val friendlyName: String?,
    val connectionStatus: String?,
    val scaleTypeId: String?,
    val connectionType: String?,
    val baudRate: Int?,
    val uomId: String?,
    val isDefault: Boolean?
) {
    /** The name a list shows for the scale: its friendly name, else its device name, else its address. */
    fun displayName(): String = friendlyName ?: deviceName ?: deviceAddress
}
