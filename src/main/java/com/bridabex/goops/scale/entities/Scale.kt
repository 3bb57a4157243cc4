/*
 * Holds one scale's connection and configuration fields as a mutable data class. It converts field
 * by field to and from ScaleDevice, so both types carry the same nine values in either direction.
 */
package com.bridabex.goops.scale.entities

import app.connection.ScaleDevice

data class  Scale(
    var deviceAddress: String,
    var deviceName: String?,
    var friendlyName: String?,
    var connectionStatus: String? = null,
    var scaleTypeId: String?,
    var connectionType: String?,
    var baudRate: Int? = null,
    var uomId: String? = null,
    var isDefault: Boolean? = null
) {

    /**
     * Copies all nine fields into a new ScaleDevice using named arguments, so the order of
     * ScaleDevice's parameters does not matter.
     */
    fun getScaleDevice(): ScaleDevice {
        return ScaleDevice(
            deviceAddress = deviceAddress,
            deviceName = deviceName,
            friendlyName = friendlyName,
            connectionStatus = connectionStatus,
            scaleTypeId = scaleTypeId,
            connectionType = connectionType,
            baudRate = baudRate,
            uomId = uomId,
            isDefault = isDefault
        )
    }
    /**
     * Exact, case-sensitive match, so a null status or "connected" returns false.
     */
    fun isConnected(): Boolean {
        return this.connectionStatus == "CONNECTED"
    }

    companion object {
        /**
         * Inverse of getScaleDevice, so converting there and back keeps every field.
         */
        fun fromScaleDevice(connectionInfo: ScaleDevice): Scale {
            return Scale(
                deviceAddress = connectionInfo.deviceAddress,
                deviceName = connectionInfo.deviceName,
                friendlyName = connectionInfo.friendlyName,
                connectionStatus = connectionInfo.connectionStatus,
                scaleTypeId = connectionInfo.scaleTypeId,
                connectionType = connectionInfo.connectionType,
                baudRate = connectionInfo.baudRate,
                uomId = connectionInfo.uomId,
                isDefault = connectionInfo.isDefault
            )
        }
    }

}
