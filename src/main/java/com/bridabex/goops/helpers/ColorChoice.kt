/*
 * Maps numeric color codes to a display-name string resource and a color resource, with lookups
 * from a code, or from a shown name back to its code; unknown codes or names give null.
 */
package com.bridabex.goops.helpers

import android.content.Context
import app.resources.ColorIds
import com.bridabex.goops.StringResources2 as LocalStrings

enum class ColorChoice(val code: Int, val nameResId: Int, val colorResId: Int) {
    RED(1, LocalStrings.red, ColorIds.bright_red),
    YELLOW(2, LocalStrings.yellow, ColorIds.yellow),
    BLACK(3, LocalStrings.black, ColorIds.black),
    GREEN(4, LocalStrings.green, ColorIds.bright_green);

    companion object {
        fun findByCode(code: Int): ColorChoice? {
            return entries.firstOrNull { it.code == code }
        }

        fun getColorResIdByCode(code: Int): Int? {

            return findByCode(code)?.colorResId
        }

        fun findCodeByName(context: Context, displayName: String): Int?{
            // Names are resolved in the context's current locale, so a name in another language
            // matches nothing.
            return entries.firstOrNull { context.getString(it.nameResId) == displayName }?.code
        }
    }
}
