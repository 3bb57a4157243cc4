/*
 * Lists which time changes a locked item permits, and maps each constant to the JSON string "0" to
 * "3" through Gson's SerializedName.
 */
package com.bridabex.goops.database.entity

import com.google.gson.annotations.SerializedName

enum class LockingActionAllowed(val flag: Int) {
    @SerializedName("0")
    TimeDecrease(0),
    @SerializedName("1")
    TimeIncrease(1),
    @SerializedName("2")
    None(2),
    @SerializedName("3")
    TimeIncreaseAndDecrease(3);

    /**
     * True only for TimeDecrease and TimeIncreaseAndDecrease; None permits neither direction.
     */
    val allowTimeDecrease: Boolean
        get() {
            return this == TimeDecrease || this == TimeIncreaseAndDecrease;
        }

    val allowTimeIncrease: Boolean
        get() {
            return this == TimeIncrease || this == TimeIncreaseAndDecrease;
        }
}
