/*
 * Base for API errors; each subclass renders its message through describe.
 */
package app.network

abstract class ApiError(
    private val message: String,
    private val current: Int,
    private val total: Int,
    val extra: Int?,
){
    abstract fun describe(): String?
}
