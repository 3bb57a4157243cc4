package app.print

/**
 * Hears how EnableBluetoothActivity's check ended: Bluetooth on, no adapter, left off, or the
 * nearby-devices permission refused.
 */
interface BluetoothCheckListener {
    fun onBluetoothEnabled()

    fun onBluetoothNotSupported()

    fun onBluetoothNotEnabled()

    fun onNearbyDevicesPermissionNotGranted()
}
