package app.utils.sysprops

/**
 * Tries to read Integer value from the system property with key "io.ktor.utils.io.$name".
 * If nothing found or have invalid value or security exception happens then return [default].
 */
fun readIntProperty(name: String, default: Int): Int {
    val value = try {
        // The name is prefixed, so the name "size" reads the key io.ktor.utils.io.size.
        System.getProperty("io.ktor.utils.io.$name")
    } catch (e: SecurityException) {
        null
    }
    return value?.toIntOrNull() ?: default
}
