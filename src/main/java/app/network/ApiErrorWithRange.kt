/*
 * Renders an error with a progress count and a timestamp. describe appends "(current/total)", then
 * " - " and the date from getDateFontsDownloadUpdated formatted by formatDateWithAtLocale. For
 * example, "Failed" with 2 and 5 gives "Failed (2/5) - " followed by that date.
 */
package app.network

import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.formatDateWithAtLocale
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import java.util.Date

class ApiErrorWithRange(
    message: String,
    private val current: Int,
    private val total: Int,
    private val extraValue: Int?,
): ApiError(message, current, total, extraValue){
    private val message2 = message

    override fun describe(): String {
        return StringBuilder(message2).append(" ($current/$total)")
            .append(" - ${SubWayApplication.getAppContext().let {
                AppSharedPreferences[it].getDateFontsDownloadUpdated()
            }.let {
                "${Date(it).formatDateWithAtLocale()}"
            }
            }"
            ).toString()
    }
}
