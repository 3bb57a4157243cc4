/*
 * Holds one timer record that syncs with a server and can be passed between Android components as
 * a Parcelable. Start, end and cancel dates arrive as GMT strings and are parsed on each read, so
 * a present string always takes precedence over the locally set Date. The init block fills in the
 * tenant, the print behaviour and the creation and update times first. The Parcel constructor then
 * overwrites those defaults, reading fields in the exact order writeToParcel writes them.
 */
package com.bridabex.goops.database.entity

import android.os.Parcel
import android.os.Parcelable
import app.config.AppConstants
import com.google.gson.annotations.SerializedName
import com.bridabex.goops.database.entity.sync.BaseSyncModel
import com.bridabex.goops.locale.LocaleManager
import com.bridabex.goops.manager.TenantProvider
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.convertToStringForSync
import com.bridabex.goops.utilities.usDefault
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class Timer() : BaseSyncModel(), Parcelable {
    val logDescription: String
        get() = "Timer(id=$id, displayNameLocalized=$displayNameLocalized)"

    lateinit var id: String

    @SerializedName("startDate")
    var startDateString: String? = null

    // Parsed from startDateString when present, otherwise the locally held value
    @Transient
    var startDate: Date = Date()
        get() {
            startDateString?.let {
                val formatter = SimpleDateFormat(AppConstants.TIME_FORMAT_FOR_SYNC_FROM_SERVER, Locale.getDefault().usDefault())
                // Server strings are read as GMT; the device time zone would shift every parsed
                // time.
                formatter.timeZone = TimeZone.getTimeZone("GMT")
                return formatter.parse(startDateString)!!
            } ?: run {
                return field
            }
        }

    val tempLockingActionAllowed: LockingActionAllowed
        get() {
            // A null code means both directions are allowed. Otherwise, for example, code 2 falls
            // through to None.
            actionsAllowed?.let {
                return it.toLockingActionAllowed()
            } ?: run {
                return LockingActionAllowed.TimeIncreaseAndDecrease
            }
        }

    @SerializedName("cancelledDate")
    var cancelledDateString: String? = null

    @Transient
    var cancelledDate: Date? = null
        get() {
            cancelledDateString?.let {
                // An empty string is treated like null and falls back to the locally held value.
                if (it.isNotEmpty()) {
                    val formatter = SimpleDateFormat(AppConstants.TIME_FORMAT_FOR_SYNC_FROM_SERVER, Locale.getDefault().usDefault())
                    formatter.timeZone = TimeZone.getTimeZone("GMT")
                    return formatter.parse(cancelledDateString)
                }
            }
            return field
        }

    @SerializedName("endDate")
    var endDateString: String? = null

    @Transient
    var endDate: Date = Date()
        get() {
            endDateString?.let {
                val formatter = SimpleDateFormat(AppConstants.TIME_FORMAT_FOR_SYNC_FROM_SERVER, Locale.getDefault().usDefault())
                formatter.timeZone = TimeZone.getTimeZone("GMT")
                return formatter.parse(endDateString)!!
            } ?: run {
                return field
            }
        }
    var labelTemplateId: String? = null
    var menuItemId: String? = null

    var itemKey: String? = null
    var sizeKey: String? = null
    var itemVariantParentKey: String? = null

    var sourceId: String? = null
    lateinit var templateId: String
    var tenantId: String? = null
    var employeeId: Int? = null
    /**
     * Same codes as Started and Finished in TimerKt.kt, which also defines Acknowledged as 2.
     */
    var runningStatus: Int? = null          // 0 == Started, 1 == Finished
    var actionsAllowed: Int? = null
    var employeeName: String? = null
    var notificationType: Int? = null
    var showingRemaining: Boolean = true
    var displayName: String? = null
    var displayNameFR: String? = null
    var displayNameES: String? = null
    var endActionMessage: String? = null
    var endActionMessageES: String? = null
    var endActionMessageFR: String? = null
    var printingBehavior: Int? = null       // 0 == PrintAtStart, 1 == PrintAtEnd
    var timerCreationSource: String? = null
    var isRemoved: Boolean = false
    var printLabelByDefault: Boolean? = null
    var notifyOnAllDevices: Boolean? = null
    var internalEmployeeId: String? = null

    val displayNameLocalized: String?
        get() {
            LocaleManager(SubWayApplication.getAppContext()).let {
                return when {
                    // An empty or null French name falls back to displayName, so French with
                    // displayNameFR "" returns displayName.
                    it.isFrench() -> if (!displayNameFR.isNullOrEmpty()) displayNameFR else displayName
                    it.isSpanish() -> if (!displayNameES.isNullOrEmpty()) displayNameES else displayName
                    else -> {
                        displayName
                    }
                }
            }
        }

    val endActionMessageLocalized: String?
        get() {
            LocaleManager(SubWayApplication.getAppContext()).let {
                return when {
                    it.isFrench() -> if (!endActionMessageFR.isNullOrEmpty()) endActionMessageFR else endActionMessage
                    it.isSpanish() -> if (!endActionMessageES.isNullOrEmpty()) endActionMessageES else endActionMessage
                    else -> {
                        endActionMessage
                    }
                }
            }
        }

    /**
     * Delegates to the primary constructor first, so the init block runs before these reads and
     * its tenantId and printingBehavior are replaced by parcel values. Fields not in
     * writeToParcel, such as templateId, runningStatus and actionsAllowed, keep their defaults.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString() ?: ""
        startDateString = parcel.readString()
        cancelledDateString = parcel.readString()
        endDateString = parcel.readString()
        notificationType = parcel.readValue(Int::class.java.classLoader) as? Int
        employeeId = parcel.readValue(Int::class.java.classLoader) as? Int
        employeeName = parcel.readString()
        storeNumber = parcel.readString() + ""
        tenantId = parcel.readString()
        displayName = parcel.readString()
        displayNameFR = parcel.readString()
        displayNameES = parcel.readString()
        endActionMessage = parcel.readString()
        endActionMessageFR = parcel.readString()
        endActionMessageES = parcel.readString()
        timerCreationSource = parcel.readString()
        // A non-null cast works because writeToParcel always writes a Boolean here.
        isRemoved = parcel.readValue(Boolean::class.java.classLoader) as Boolean
        printLabelByDefault = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        notifyOnAllDevices = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        menuItemId = parcel.readString()
        itemKey = parcel.readString()
        sizeKey = parcel.readString()
        itemVariantParentKey = parcel.readString()
        labelTemplateId = parcel.readString()
        // A null printingBehavior was written as 0, so it comes back as 0 (AtStart).
        printingBehavior = parcel.readInt()
    }

    init {
        // Every new instance reads the current tenant from app context, which must already be
        // available.
        val tenant = TenantProvider.loadTenant(SubWayApplication.getAppContext())
        tenantId = tenant?.key
        showingRemaining = true
        printingBehavior = 0
        // Created and updated times are both set to the moment of construction, in milliseconds.
        createdDateLong = Date().time
        updatedDateLong = Date().time
    }

    val printingBehaviorEnum: PrintingBehavior
        get() {
            printingBehavior.let {
                // Any value other than 1, including null, resolves to AtStart.
                return when (it) {
                    0 -> PrintingBehavior.AtStart
                    1 -> PrintingBehavior.AtEnd
                    else -> PrintingBehavior.AtStart
                }
            }
        }

    val isTemp: Boolean
        get() = timerCreationSource == "Temp"

    fun adjustDateStringsForSyncPost() {
        // Reads through the getters, so an existing string is parsed and reformatted, while a
        // missing one is filled from the local Date.
        startDateString = startDate.convertToStringForSync()

        endDateString = endDate.convertToStringForSync()

        // cancelledDateString is left untouched when no cancel date exists, so a null stays null
        // for the sync post.
        cancelledDate?.also {
            cancelledDateString = it.convertToStringForSync()
        }

    }

    /**
     * Identity depends only on id, so two copies with different dates are equal and collapse in
     * sets.
     */
    override fun equals(other: Any?): Boolean = when (other) {
        is Timer -> id == other.id
        else -> false
    }

    /**
     * Returns 0 before id is assigned, so an instance can be hashed before it has an id.
     */
    override fun hashCode(): Int = if (::id.isInitialized) id.hashCode() else 0

    override fun toString(): String {
        // templateId is guarded because the Parcel constructor never sets it.
        return "Timer(${id}, ${if (::templateId.isInitialized) templateId else ""}, ${startDateString}, ${endDateString}, ${cancelledDateString}, ${employeeName})"
    }

    /**
     * Write order must match the Parcel constructor read order field for field; adding a field
     * means updating both places at the same position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(startDateString)
        parcel.writeString(cancelledDateString)
        parcel.writeString(endDateString)
        parcel.writeValue(notificationType)
        parcel.writeValue(employeeId)
        parcel.writeString(employeeName)
        parcel.writeString(storeNumber)
        parcel.writeString(tenantId)
        parcel.writeString(displayName)
        parcel.writeString(displayNameFR)
        parcel.writeString(displayNameES)
        parcel.writeString(endActionMessage)
        parcel.writeString(endActionMessageFR)
        parcel.writeString(endActionMessageES)
        parcel.writeString(timerCreationSource)
        parcel.writeValue(isRemoved)
        parcel.writeValue(printLabelByDefault)
        parcel.writeValue(notifyOnAllDevices)
        parcel.writeString(menuItemId)
        parcel.writeString(itemKey)
        parcel.writeString(sizeKey)
        parcel.writeString(itemVariantParentKey)
        parcel.writeString(labelTemplateId)
        parcel.writeInt(printingBehavior ?: 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Timer> {
        override fun createFromParcel(parcel: Parcel): Timer {
            return Timer(parcel)
        }

        override fun newArray(size: Int): Array<Timer?> {
            return arrayOfNulls(size)
        }
    }

}
