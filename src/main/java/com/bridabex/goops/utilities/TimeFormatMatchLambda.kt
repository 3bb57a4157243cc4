/*
 * Regex replacement lambda that builds an hour-and-minute format pattern from a match, using hour
 * and minute delimiters localized for the given locale.
 */
package com.bridabex.goops.utilities

import com.bridabex.goops.StringResources2
import com.bridabex.goops.subventory.SubWayApplication
import java.util.Locale
import kotlin.text.MatchResult

private class TimeFormatMatchLambda(
    private val locale: Locale,
    private val hour: Int,
    private val flag: Int,

    ) : (MatchResult) -> CharSequence {
    override fun invoke(match: MatchResult): CharSequence {
        val context = SubWayApplication.getAppContext()

        val hrTimeFormatDelimiter =
            Utilities.getLocalizedString(context!!, StringResources2.time_format_hr, locale)
        val minTimeFormatDelimiter =
            Utilities.getLocalizedString(context, StringResources2.time_format_min, locale)
        // For Japanese, hours 12 and 0 get the text 0 in place of the h field; the quotes keep the
        // delimiters literal.
        val replaceText = if (locale == Locale.JAPANESE && (hour == 12 || hour == 0))
            "0'$hrTimeFormatDelimiter'" else "h'" + hrTimeFormatDelimiter + "'"
        // Minutes follow only if regex group 2 matched, and never for Japanese with flag 0.
        val suffix =
            if (locale == Locale.JAPANESE && flag == 0) "" else if (match.groups.elementAtOrNull(
                    2
                ) != null
            ) " mm'$minTimeFormatDelimiter'" else ""
        return replaceText + suffix

    }
}
