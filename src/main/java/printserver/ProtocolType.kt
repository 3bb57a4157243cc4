/*
 * Maps a protocol label such as "REST" to its entry, falling back to WRONG.
 */
package printserver

enum class ProtocolType(val value: String) {
    WRONG(""),
    TCP_IP("TCP/IP"),
    REST("REST");

    companion object {
        fun fromValue(given: String) = ProtocolType.values()
                .firstOrNull { it.value == given } ?: WRONG
    }
}
