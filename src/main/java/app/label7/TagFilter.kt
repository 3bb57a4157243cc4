/*
 * Holds three optional filter values, a position and several flags, and tests whether another
 * filter has the same values and position.
 */
package app.label7

class TagFilter {
    var firstValue: Int? = null
    var secondValue: Int? = null
    var thirdValue: Int? = null
    var position: Int = 0
    var enabled: Boolean = false
    var active: Boolean = false
    var selected: Boolean = false
    // Which printer mech reported this status (PrinterHelper.convertStatuses sets one of them).
    var isLeftTray: Boolean = false
    var isRightTray: Boolean = false
    var isSingleTray: Boolean = false

    /**
     * A null argument always gives false, and the flag and tray fields are not compared.
     */
    fun matches(tagFilter: TagFilter?): Boolean {
        return firstValue == tagFilter?.firstValue && secondValue == tagFilter?.secondValue && thirdValue == tagFilter?.thirdValue && tagFilter != null && position == tagFilter.position
    }
}
