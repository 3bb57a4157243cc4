/*
 * Holds device and app details as a serializable record under a fixed serial name. The companion
 * factory fills every field from its arguments except the engine version.
 */
package app.taskstate

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * METADATA ABOUT THE DEVICE AND THE APP RUNNING ON IT
 */
@Serializable
@SerialName("com.bridabex.workflow.core.models.DeviceMetadata")
data class DeviceMetadata(
    val id: String,

    val platform: String,

    val appName: String,

    val appVersion: String,

    val appBuildNumber: String,

    val workflowEngineVersion: String
) {
    companion object {
        fun create(
            id: String,
            platform: String,
            appName: String,
            appVersion: String,
            appBuildNumber: String,
        ): DeviceMetadata {
            // The workflow engine version is hard-coded here, so every instance made through
            // create carries the same value.
            return DeviceMetadata(
                id = id,
                platform = platform,
                appName = appName,
                appVersion = appVersion,
                appBuildNumber = appBuildNumber,
                workflowEngineVersion = "0.4.2"
            )
        }
    }
}
