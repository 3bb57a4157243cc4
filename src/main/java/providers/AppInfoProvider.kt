package providers

/**
 * What the update managers and their requests need to know about the app, the device and the
 * store it runs for.
 */
interface AppInfoProvider {
    val environmentKey: String
    val storeId: String
    val tenantId: String?
    val deviceName: String
    val appInstanceId: String
    val deviceSerialNumber: String
    val modelName: String
    val manufacturer: String
    val versionCode: String
    val versionName: String
    val systemName: String
    val systemVersion: String
    val androidAppName: String
    val headerAppName: String
    val baseUrl: String
}
