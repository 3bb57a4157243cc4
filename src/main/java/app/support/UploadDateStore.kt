/*
 * Saves each store's last upload time as epoch milliseconds under a key suffixed with the store
 * number; a store with nothing saved reads as 1 ms after the epoch.
 */
package app.support

import kotlinx.datetime.Instant

object UploadDateStore {
    private val settings = createSettings().create("UsersSettings")

    fun getLastUploadedDate(storeNumber: String): Instant {
        val timestamp = settings.getLong("usersLastUploadedDate_$storeNumber", 1)
        return Instant.fromEpochMilliseconds(timestamp)
    }

    fun setLastUploadedDate(storeNumber: String, date: Instant) {
        settings.putLong("usersLastUploadedDate_$storeNumber", date.toEpochMilliseconds())
    }
}
