/*
 * Pairs each of the three CharacterFilter constants with a fixed integer code, 0 through 2.
 */
package app.printer2

enum class CharacterFilter(val code: Int) {
    NONE(0),
    SYSTEM_CHARACTER(1),
    ALL(2);

    companion object
}
