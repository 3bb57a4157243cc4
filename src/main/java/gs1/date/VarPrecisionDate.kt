/*
 * Date plus an hour, an optional minute and an optional second, rendered as consecutive two-digit
 * groups.
 */
package gs1.date

import decode.NameProvider

data class VarPrecisionDate(private val type: PrecisionType,
                            private val date: Date,
                            private val hour: Int,
                            private var minute: Int? = null,
                            private var second: Int? = null) : NameProvider {
    override fun getText(): String {
        var res = date.getText()
        res += String.format("%02d", hour)
        // A second is appended only when a minute exists, so date 240229, hour 13, minute 45 gives
        // 2402291345.
        if (minute != null) {
            res += String.format("%02d", minute)
            if (second != null) {
                res += String.format("%02d", second)
            }
        }
        return res
    }
}
