package environment

import android.os.Build

/**
 * What the app tells the servers about the device in each request's headers.
 */
data class DeviceRegistry(
    val deviceType: String,
    val systemName: String,
    val systemVersion: String,
    val model: String,
    val localizedModel: String,
    val platform: String
) {
    companion object {
        /** This device, read from Build. */
        fun create(): DeviceRegistry = DeviceRegistry(
            deviceType = Build.DEVICE ?: "",
            systemName = "Android",
            systemVersion = Build.VERSION.RELEASE ?: "",
            model = "${Build.MANUFACTURER} | ${Build.MODEL}",
            localizedModel = Build.PRODUCT ?: "",
            platform = Build.MODEL ?: ""
        )
    }
}
