/*
 * Pairs each of the three InversionMode constants with a fixed integer code, 0 through 2.
 */
package app.printer2

enum class InversionMode(val code: Int) {
    REGULAR_ONLY(0),
    INVERSED_ONLY(1),
    BOTH(2);

    companion object
}
