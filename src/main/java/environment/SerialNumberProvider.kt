package environment

/**
 * The device's serial number, sent when the portal tokens are refreshed.
 */
interface SerialNumberProvider {
    val serialNumber: String
}
