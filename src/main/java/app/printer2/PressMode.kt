/*
 * Pairs each of the three PressMode constants with a fixed integer code, 0 through 2.
 */
package app.printer2

enum class PressMode(val code: Int) {
    MOMENTARY(0),
    CONTINUOUS(1),
    COMPATIBLE(2);

    companion object
}
