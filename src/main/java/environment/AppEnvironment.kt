package environment

/**
 * What the app tells the servers about itself in each request's headers.
 */
data class AppEnvironment(
    val appName: String,
    val appType: String,
    val appBuild: String,
    val appVersion: String,
    val appInstanceId: String
)
