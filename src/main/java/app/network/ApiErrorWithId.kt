/*
 * describe renders the message, the id in parentheses, then " - " and the date from
 * getDateProductsCompleteDownloadUpdated. A null id prints as "(null)". The base class receives
 * the id narrowed to Int, or 0 when it is null, with total 0 and no extra.
 */
package app.network

import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.formatDateWithAtLocale
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import java.util.Date

class ApiErrorWithId(
    message: String,
    private val id: Long?,
): ApiError(message, id?.toInt() ?: 0, 0, null){
    private val message4 = message

    override fun describe(): String {
        return StringBuilder(message4).append(" ($id)")
            .append(" - ${SubWayApplication.getAppContext().let {
                AppSharedPreferences[it].getDateProductsCompleteDownloadUpdated()
            }.let {
                "${Date(it).formatDateWithAtLocale()}"
            }
            }"
            ).toString()
    }
}
