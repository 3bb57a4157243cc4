package utils

import com.bridabex.goops.parameters.Parameters

/**
 * The app's date-time pattern for stored and synced timestamps (BaseDates' createdAt and lastUpdatedAt).
 */
object DateTimeFormats {
    fun dateTimePattern(): String = Parameters.TIME_FORMAT_FOR_SYNC
}
