package app.connection

sealed class ConnectionState {
    /**
     * Set after construction by ScaleManager.postConnectionEvent; stays null when the scale had no
     * recorded address.
     */
    var deviceAddress: String? = null

    data class ConnectionSuccess(
        private val message: String
    ) : ConnectionState()

    data class ConnectionFail(
        private val message: String
    ) : ConnectionState()

    data class DisconnectSuccess(
        private val message: String
    ) : ConnectionState()

    data class DisconnectFail(
        private val message: String
    ) : ConnectionState()
}
