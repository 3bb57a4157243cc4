/*
 * Describes one store location's schedule settings, such as time zone, open days, deadline and
 * grace period, and carries Compose UI state alongside the serializable data.
 */
package app.inventory.model

import androidx.compose.runtime.mutableStateOf
import model.WeekDay
import model2.NumberHolder
import java.io.Serializable
import java.util.TimeZone

data class StoreConfig(
    val tenantId: String,
    val storeNumber: String,
    val locationNumber: String,
    val locationName: String,
    val timeZone: TimeZone,
    val openDaysOfWeek: Set<WeekDay>,
    val inventoryDeadlineTime: NumberHolder,
    var gracePeriodMinutes: Int
) : Serializable {
    /**
     * Being transient, it is left out of Java serialization. Declared in the class body, it is
     * also outside equals, copy and toString, as are state and priority.
     */
    @Transient
    val enabledState = mutableStateOf(true)

    /** The sub-location's state and priority, which order the locations; null until they are set. */
    var state: Int? = null
    var priority: Int? = null

    val summary get() = "StoreConfig(storeNumber=$storeNumber, locationNumber=$locationNumber, locationName=$locationName)"
}
