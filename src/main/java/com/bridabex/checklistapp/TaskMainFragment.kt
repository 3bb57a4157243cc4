package com.bridabex.checklistapp

import android.content.res.Resources

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

/**
 * Divides by density and truncates, e.g. 300 at density 2.0 gives 150.
 */
val Int.dp: Int get() = (this / Resources.getSystem().displayMetrics.density).toInt()

/**
 * Multiplies by density and truncates, e.g. 100 at density 1.5 gives 150.
 */
val Int.px: Int get() =  (this * Resources.getSystem().displayMetrics.density).toInt()


fun LocalDate.formatToMMMMdd(day:String): String {
    return "$day, " + DateTimeFormatter.ofPattern(yearlessDatePattern(true)).format(this)
}

fun LocalDate.formatToEEEEMMMMdd(): String {
    return DateTimeFormatter.ofPattern(yearlessDatePattern()).format(this)
}
//Day	E or EE or EEE  Tue; EEEE	Tuesday; EEEEE	T
//Month	M or MM  7, 07; MMM	Jul; MMMM	July; MMMMM	J
//Year	yy	07; yyyy	2007; yyyyy	02007
//Hour	H or HH	  7, 07
//Hour	h or hh	  7, 07`
//AM PM	  a	   AM, PM
// Removes the year part from the locale's full date pattern; patterns
// containing "de" keep their day letters.
private fun yearlessDatePattern(removeDay:Boolean? = false): String? {
    val datePattern: String? = SimpleDateFormat.getDateInstance(DateFormat.FULL, Locale.getDefault()).let {
        if (it is SimpleDateFormat) {
            // For "EEEE, MMMM d, y" the second regex removes ", y", leaving "EEEE, MMMM d".
            val regex2 = if (it.toPattern().contains("de") ) "[^Mm]*[Yy]+[^Mm]*" else "[^DdMm]*[Yy]+[^DdMm]*"
            it.toPattern().replace(Regex(regex2), "")
        } else {
            null
        }
    }

    // With removeDay, "EEEE, MMMM d" becomes " MMMM d"; every comma is dropped, not only the one
    // after the weekday.
    return if(removeDay == true) datePattern?.replace("EEEE","")?.replace(",", "") else datePattern
}
