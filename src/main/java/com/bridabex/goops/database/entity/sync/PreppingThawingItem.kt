/*
 * Holds one synced item's container amounts, counted amount, label print values and completion and
 * count times. From these it works out whether the item is completed, counted or printed, and how
 * many labels are left to print. Time fields arrive as strings under their JSON names. Each Long
 * getter turns the string into a Long with convertToLongForSync when it is non-empty, and
 * otherwise returns the stored Long. The Parcel constructor and writeToParcel must handle the same
 * fields in the same order. isAdded, activeDate, reprintedValue and userContainersPercentage are
 * not parcelled.
 */
package com.bridabex.goops.database.entity.sync

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.bridabex.goops.utilities.convertToLongForSync

class PreppingThawingItem() : BaseSyncModel(), Parcelable {

    /**
     * Whether an item is completed depends only on this getter, so a non-empty completedTimeString
     * marks the item completed.
     */
    var completedTimeLong: Long? = null
        get() {
            if (!completedTimeString.isNullOrEmpty())
                return completedTimeString?.convertToLongForSync()
            return field
        }

    var countedDateLong: Long? = null
        get() {
            if (!countedDateString.isNullOrEmpty())
                return countedDateString?.convertToLongForSync()
            return field
        }

    @SerializedName("isAdded")
    var isAdded : Boolean? = null

    // Key
    lateinit var key : String

    var userContainersPercentage : Double? = null

    /**
     * -1 is the default, and isPrinted treats it as printed, just as it treats any positive count.
     */
    var printedValue: Int? = -1
    var reprintedValue: Int? = 0
    /**
     * Takes reprintedValue's value when the object is created, which is 0; the two are not kept in
     * step after that.
     */
    var numberOfPrintedLabels: Int? = reprintedValue

    var countValue : Double? = 0.0
    /**
     * -1.0 means no value was entered by the user, and getActualNumberOfPrintedLabels then falls
     * back to containersValue.
     */
    var userContainersValue : Double? = -1.0

    @SerializedName("activeDate")
    var activeDate : String? = ""
    var scheduleKey: String? = null
    var inventoryKey : String? = null
    var containersValue: Double? = null
    @SerializedName("completedTime")
    var completedTimeString: String? = null
    var unscheduledPreppingKey : String? = null
    @SerializedName("countedDate")
    var countedDateString: String? = null

    // User / Guided
    @SerializedName("userKey")
    var userKey : String? = null
    @SerializedName("countingUser")
    var countingUser : String? = null

    // Prepare & Cook Info
    @SerializedName("cambroSize")
    var cambroSize : String? = null
    @SerializedName("actualTotalLoose")
    var actualTotalLoose : String? = null
    @SerializedName("actualTotalCase")
    var actualTotalCase : String? = null

    // Reference ID
    @SerializedName("configKey")
    var configKey : String? = null

    // Screen state only (not synced or parcelled): changed by a bulk change, and the containers
    // text shown for it.
    @Transient
    var isEdited: Boolean = false
    @Transient
    var availableContainersCountString: String? = null

    constructor(parcel: Parcel) : this() {

        // A null read becomes the text "null", so the lateinit key is always set after
        // unparcelling.
        key = "${parcel.readString()}"
        scheduleKey = parcel.readString()
        inventoryKey = parcel.readString()
        containersValue = parcel.readValue(Double::class.java.classLoader) as? Double
        printedValue = parcel.readValue(Int::class.java.classLoader) as? Int
        numberOfPrintedLabels = parcel.readValue(Int::class.java.classLoader) as? Int
        completedTimeString = parcel.readString()
        unscheduledPreppingKey = parcel.readString()
        countedDateString = parcel.readString()
        countValue = parcel.readValue(Double::class.java.classLoader) as? Double
        userContainersValue = parcel.readValue(Double::class.java.classLoader) as? Double
        userKey = parcel.readString()
        countingUser = parcel.readString()
        cambroSize = parcel.readString()
        actualTotalLoose = parcel.readString()
        actualTotalCase = parcel.readString()
        configKey = parcel.readString()
    }

    fun getActualNumberOfPrintedLabels(): Int {
        // Example: with userContainersValue 5.0, countValue 2.0 and a completion time, the result
        // is 3. With userContainersValue -1.0, containersValue is used instead.
        val validContainers = if (userContainersValue != -1.0) userContainersValue
                                   else containersValue

        // Returns 0 if the item is not completed, if there are no containers or zero containers,
        // or if the count covers all the containers.
        if (completedTimeLong != null
            && validContainers != null
            && validContainers > 0.0
            && validContainers.minus(countValue ?: 0.0) > 0) {

            // toInt truncates, so 3.7 remaining containers gives 3 labels.
            return (validContainers.minus(countValue ?: 0.0)).toInt()
        }

        return 0
    }

    fun isCompleted(): Boolean {
        return isCompletedFromPrintingOrPrepping()
    }

    fun isCompletedFromPrintingOrPrepping(): Boolean {
        return completedTimeLong != null
    }

    fun isCounted(): Boolean {
        // The elvis operator binds tighter than >, so a null countValue is read as 0.0 and the
        // item is not counted.
        return countedDateLong != null && countValue ?: 0.0 > 0.0
    }

    fun isPrinted() : Boolean {
        // Null, zero, or any negative value other than -1 means not printed.
        return printedValue != null && ( printedValue == -1 || printedValue!! > 0)
    }

    fun setIsAdded(newValue: Boolean?) {
        isAdded = newValue
    }

    /**
     * The write order must match the Parcel constructor's read order field for field, or the
     * values land in the wrong properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {

        parcel.writeString(key)
        parcel.writeString(scheduleKey)
        parcel.writeString(inventoryKey)
        parcel.writeValue(containersValue)
        parcel.writeValue(printedValue)
        parcel.writeValue(numberOfPrintedLabels)
        parcel.writeString(completedTimeString)
        parcel.writeString(unscheduledPreppingKey)
        parcel.writeString(countedDateString)
        parcel.writeValue(countValue)
        parcel.writeValue(userContainersValue)
        parcel.writeString(userKey)
        parcel.writeString(countingUser)
        parcel.writeString(cambroSize)
        parcel.writeString(actualTotalLoose)
        parcel.writeString(actualTotalCase)
        parcel.writeString(configKey)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PreppingThawingItem> {
        override fun createFromParcel(parcel: Parcel): PreppingThawingItem {
            return PreppingThawingItem(parcel)
        }

        override fun newArray(size: Int): Array<PreppingThawingItem?> {
            return arrayOfNulls(size)
        }
    }
}
