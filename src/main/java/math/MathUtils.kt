package math

/** Rounding of doubles, as kotlin.math and java.lang.Math do it. */
object MathUtils {
    fun floor(value: Double): Double = Math.floor(value)

    fun ceil(value: Double): Double = Math.ceil(value)

    fun round(value: Double): Long = Math.round(value)
}
