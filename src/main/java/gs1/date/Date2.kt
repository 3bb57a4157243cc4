/*
 * Holds a decoded calendar date and renders it as six zero-padded digits.
 */
package gs1.date

import decode.NameProvider

class Date internal constructor(private val year: Int, private val month: Int, private val day: Int) :
        NameProvider {

    /** YYMMDD **/
    override fun getText() = String.format("%02d%02d%02d", year, month, day)

    companion object
}
