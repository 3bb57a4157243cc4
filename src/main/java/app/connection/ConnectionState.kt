/*
 * The outcomes of connecting to or disconnecting from a scale, each with a message and the address
 * of the device it concerns.
 */
package app.connection

sealed class ConnectionState {
    var deviceAddress: String? = null

    data class ConnectionSuccess(
        val message: String
    ) : ConnectionState()

    data class ConnectionFail(
        val message: String
    ) : ConnectionState()

    data class DisconnectSuccess(
        val message: String
    ) : ConnectionState()

    data class DisconnectFail(
        val message: String
    ) : ConnectionState()
}
