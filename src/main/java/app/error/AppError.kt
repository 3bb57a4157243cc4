package app.error

/**
 * Base class for the app's runtime errors.
 */
abstract class AppError(message: String) : RuntimeException(message) {
    /**
     * Simple class name of this error.
     */
    val errorName: String
        get() = this::class.java.simpleName
}
