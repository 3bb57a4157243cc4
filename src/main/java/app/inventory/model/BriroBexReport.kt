/*
 * Models one daily report for a tenant, store and location, linking up to four inventory counts
 * and a list of items, and turns its stored status and due date into display text, resource ids
 * and a storage entity. The stored status decides the outcome for its named states, and the other
 * statuses fall back to dueState, which compares InventoryModule.now() with dueDate.
 * getStatusText, getDueText, getStatusDetail, statusTitleRes and statusIconRes all branch on that
 * same status-then-due-state pair, and dueState is recomputed from the clock on each read. The
 * report crosses process boundaries as a Parcelable that carries only scalar fields, so items and
 * counts come back null.
 */
package app.inventory.model

import android.content.Context
import android.os.Parcel
import android.os.ParcelFormatException
import android.os.Parcelable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.data.entity.BriroBexReportEntity
import com.bridabex.inventory.DrawableIds
import com.bridabex.inventory.InventoryModule
import com.bridabex.inventory.InventoryStatusIds
import com.bridabex.inventory.StringIds
import com.bridabex.inventory.formatIsoDate
import com.bridabex.inventory.readDate
import com.bridabex.inventory.startOfDay
import com.bridabex.inventory.truncateToDate
import com.bridabex.inventory.writeDate
import model.DueStatus
import model.Status2
import model.readStatus
import model.writeStatus
import java.text.DateFormat
import java.util.Date
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * key defaults to a fresh random UUID string, so two reports built without a key differ. Many
 * properties are vars that also feed equals and hashCode, so changing status, dueDate or a count
 * while the report sits in a hash-based set or map key breaks lookups. syncStatus is copied
 * unchanged into the entity and the parcel.
 */
data class BriroBexReport(
    var key: String = UUID.randomUUID().toString(),
    val tenantId: String,
    val storeNumber: String,
    val locationNumber: String,
    var briroBexItems: MutableList<BriroBexItem>? = null,
    var eveningCount: Inventory? = null,
    var morningCount: Inventory? = null,
    var throwAwayCount: Inventory? = null,
    var carryOverCount: Inventory? = null,
    val reportDate: Date,
    var dueDate: Date,
    var status: Status2 = Status2.New,
    var submittedAt: Date? = null,
    var submittedBy: String? = null,
    var syncStatus: Int = 3,
    val createdDate: Date = Date(),
    val updatedDate: Date = Date(),
) : Parcelable {

    /**
     * Compares every constructor property, including the nullable item list and the four counts,
     * using their own equals. A report rebuilt from a Parcel has null items and counts, so it does
     * not equal the original when those were set.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BriroBexReport) return false

        if (key != other.key) return false
        if (tenantId != other.tenantId) return false
        if (storeNumber != other.storeNumber) return false
        if (locationNumber != other.locationNumber) return false
        if (briroBexItems != other.briroBexItems) return false
        if (eveningCount != other.eveningCount) return false
        if (morningCount != other.morningCount) return false
        if (throwAwayCount != other.throwAwayCount) return false
        if (carryOverCount != other.carryOverCount) return false
        if (reportDate != other.reportDate) return false
        if (dueDate != other.dueDate) return false
        if (status != other.status) return false
        if (submittedAt != other.submittedAt) return false
        if (submittedBy != other.submittedBy) return false
        if (syncStatus != other.syncStatus) return false
        if (createdDate != other.createdDate) return false
        if (updatedDate != other.updatedDate) return false

        return true
    }

    /**
     * Folds the same properties as equals with multiplier 31, and a null contributes 0. This keeps
     * equal reports hashing equally, so a property added to one method must be added to the other.
     */
    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + tenantId.hashCode()
        result = 31 * result + storeNumber.hashCode()
        result = 31 * result + locationNumber.hashCode()
        result = 31 * result + (briroBexItems?.hashCode() ?: 0)
        result = 31 * result + (eveningCount?.hashCode() ?: 0)
        result = 31 * result + (morningCount?.hashCode() ?: 0)
        result = 31 * result + (throwAwayCount?.hashCode() ?: 0)
        result = 31 * result + (carryOverCount?.hashCode() ?: 0)
        result = 31 * result + reportDate.hashCode()
        result = 31 * result + dueDate.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + (submittedAt?.hashCode() ?: 0)
        result = 31 * result + (submittedBy?.hashCode() ?: 0)
        result = 31 * result + syncStatus
        result = 31 * result + createdDate.hashCode()
        result = 31 * result + updatedDate.hashCode()
        return result
    }

    /**
     * Reads values in exactly the order writeToParcel writes them, so reordering either side
     * shifts every later field. A null required string or date throws ParcelFormatException
     * instead of building a half-filled report. submittedAt and submittedBy may be null.
     */
    constructor(parcel: Parcel) : this(
        key = parcel.readString() ?: throw ParcelFormatException("BriroBexReport.key cannot be null"),
        tenantId = parcel.readString() ?: throw ParcelFormatException("BriroBexReport.tenantId cannot be null"),
        storeNumber = parcel.readString() ?: throw ParcelFormatException("BriroBexReport.storeNumber cannot be null"),
        locationNumber = parcel.readString() ?: throw ParcelFormatException("BriroBexReport.locationNumber cannot be null"),
        // Lists and records are not parceled.
        briroBexItems = null,
        eveningCount = null,
        morningCount = null,
        throwAwayCount = null,
        carryOverCount = null,
        reportDate = parcel.readDate() ?: throw ParcelFormatException("BriroBexReport.reportDate cannot be null"),
        dueDate = parcel.readDate() ?: throw ParcelFormatException("BriroBexReport.dueDate cannot be null"),
        status = parcel.readStatus(),
        submittedAt = parcel.readDate(),
        submittedBy = parcel.readString(),
        syncStatus = parcel.readInt(),
        createdDate = parcel.readDate() ?: throw ParcelFormatException("BriroBexReport.createdDate cannot be null"),
        updatedDate = parcel.readDate() ?: throw ParcelFormatException("BriroBexReport.updatedDate cannot be null"),
    )

    /**
     * Only a report that is overdue and whose status is none of the six listed gets the text built
     * here. Every other case goes to getDueText. Unlike getDueText's overdue branch, this one
     * always prints the short date. For example, a report due at 17:00 today and read at 18:00
     * shows the numeric date here, whereas getDueText would substitute the "due today" string.
     */
    fun getStatusText(context: Context): String {
        return if (status == Status2.Empty || status == Status2.PendingUpload || status == Status2.Submitted ||
            status == Status2.Locked || status == Status2.Modified || status == Status2.Unknown ||
            dueState != DueStatus.Overdue
        ) {
            getDueText(context)
        } else {
            val time = DateFormat.getTimeInstance(DateFormat.SHORT).format(dueDate)
            val dateString = DateFormat.getDateInstance(DateFormat.SHORT).format(dueDate)
            String.format(context.getString(StringIds.daily_production_report_picker_status_overdue_since), dateString, time)
        }

    }

    /**
     * Both days are cut to their start before subtracting, so the time of day does not change the
     * day count. For example, due tomorrow at 18:00 and read today at 09:00 gives 86,400,000 ms,
     * which is 1 day and produces the "tomorrow" string. Past days give negative counts and fall
     * to the formatted date.
     */
    fun getDueText(context: Context): String {
        val time = DateFormat.getTimeInstance(DateFormat.SHORT).format(dueDate)
        val formatter = DateFormat.getDateInstance(DateFormat.SHORT)
        val diffInMilliseconds = dueDate.startOfDay().time - InventoryModule.now().startOfDay().time
        val diffInDays = TimeUnit.MILLISECONDS.toDays(diffInMilliseconds)
        val dateString = when (diffInDays) {
            0L -> context.getString(StringIds.daily_production_report_picker_status_due_today)
            1L -> context.getString(StringIds.daily_production_report_picker_status_due_tomorrow)
            else -> formatter.format(dueDate)
        }

        // The named statuses map to fixed strings, and Locked reuses the submitted string. Only
        // the remaining statuses consult dueState. The Due text takes only the time, while the
        // Early and Overdue texts take the date string and the time.
        return when (status) {
            Status2.Empty -> context.getString(StringIds.daily_production_report_picker_status_empty)
            Status2.PendingUpload -> context.getString(StringIds.daily_production_report_picker_status_pending_upload)
            Status2.Submitted -> context.getString(StringIds.daily_production_report_picker_status_submitted)
            Status2.Locked -> context.getString(StringIds.daily_production_report_picker_status_submitted)
            Status2.Modified -> context.getString(StringIds.daily_production_report_picker_status_modified)
            Status2.Unknown -> context.getString(StringIds.daily_production_report_picker_status_unknown)
            else -> when (dueState) {
            DueStatus.Early -> String.format(context.getString(StringIds.daily_production_report_picker_status_early), dateString, time)
            DueStatus.Due -> String.format(context.getString(StringIds.daily_production_report_picker_status_due), time)
            DueStatus.Overdue -> String.format(context.getString(StringIds.daily_production_report_picker_status_overdue_since), dateString, time)
            DueStatus.Unknown -> context.getString(StringIds.daily_production_report_picker_status_unknown)
        }
        }
    }

    /**
     * Returns a label plus an optional date for the caller to format. Unlike getDueText, Empty is
     * not matched here, so an Empty report falls to the due-state branch and shows the due label
     * with dueDate.
     */
    fun getStatusDetail(context: Context): Pair<String, Date?> {
        return when (status) {
            Status2.PendingUpload, Status2.Submitted, Status2.Locked -> {
                // For submitted-like statuses, the date comes from the morning count's
                // per-location status, not from this report's submittedAt field.
                val text = context.getString(StringIds.daily_production_report_status_submitted_at_label)
                // A null morningCount, null locationStatuses, or no entry for this locationNumber
                // gives a null date.
                val date = morningCount?.locationStatuses?.firstOrNull { it.locationNumber == locationNumber }?.submittedAt
                // This return exits the whole function from inside the when branch, giving the
                // same result the branch value would.
                return Pair(text, date)

            }
            Status2.Modified -> Pair(context.getString(StringIds.daily_production_report_picker_status_modified), null)
            Status2.Unknown -> Pair(context.getString(StringIds.daily_production_report_picker_status_unknown), null)
            else -> when (dueState) {
                DueStatus.Early, DueStatus.Due, DueStatus.Overdue -> Pair(
                    context.getString(StringIds.daily_production_report_status_due_at_label),
                    dueDate,
                )
                DueStatus.Unknown -> Pair(context.getString(StringIds.daily_production_report_picker_status_unknown), null)
            }

        }
    }

    /**
     * The calendar-day values are compared first, so a due date on a later day is Early whatever
     * the hour. On the due day, the exact instants decide. For example, now 14:00 with due 17:00
     * the same day gives Due, and now 18:00 with the same due time gives Overdue. Each read calls
     * the clock again, so two reads can disagree across a due time.
     */
    val dueState: DueStatus
        get() {
            val now = InventoryModule.now()
            val nowShortString = now.truncateToDate()
            val dueShortString = dueDate.truncateToDate()

            return when {
                // early
                nowShortString < dueShortString -> DueStatus.Early
                // Due
                now <= dueDate -> DueStatus.Due
                // overdue
                now > dueDate -> DueStatus.Overdue
                else -> DueStatus.Unknown
            }
        }

    /**
     * Maps statuses to title ids as written: PendingUpload and Locked both use the early title,
     * and Unknown uses the overdue title. Other statuses follow dueState.
     */
    val statusTitleRes: Int
        get() {
            return when (status) {
                Status2.Empty -> InventoryStatusIds.inventory_status_empty
                Status2.PendingUpload -> InventoryStatusIds.inventory_status_early
                Status2.Submitted -> InventoryStatusIds.inventory_status_submitted
                Status2.Locked -> InventoryStatusIds.inventory_status_early
                Status2.Modified -> InventoryStatusIds.invetory_status_modified
                Status2.Unknown -> InventoryStatusIds.inventory_status_overdue
                // To be determined by due state
                else -> when (dueState) {
                    DueStatus.Early -> InventoryStatusIds.inventory_status_early
                    DueStatus.Due -> InventoryStatusIds.inventory_status_due
                    DueStatus.Overdue -> InventoryStatusIds.inventory_status_overdue
                    DueStatus.Unknown -> InventoryStatusIds.inventory_status_overdue
                }
            }
        }

    /**
     * Each named status has its own icon, except Unknown, which shares the overdue icon. The
     * remaining statuses pick their icon from dueState at the moment of the call.
     */
    val statusIconRes: Int
        get() {
            return when (status) {
                Status2.Empty -> DrawableIds.ic_production_report_empty
                Status2.PendingUpload -> DrawableIds.ic_production_report_pending_upload
                Status2.Submitted -> DrawableIds.ic_production_report_submitted
                Status2.Locked -> DrawableIds.ic_production_report_locked
                Status2.Modified -> DrawableIds.ic_production_report_modified
                Status2.Unknown -> DrawableIds.ic_production_report_overdue
                // To be determined by due state
                else -> when (dueState) {
                    DueStatus.Early -> DrawableIds.ic_production_report_early
                    DueStatus.Due -> DrawableIds.ic_production_report_due
                    DueStatus.Overdue -> DrawableIds.ic_production_report_overdue
                    DueStatus.Unknown -> DrawableIds.ic_production_report_overdue
                }
            }
        }

    /**
     * A compact one-line form for logs, with reportDate printed through formatIsoDate. It leaves
     * out the items, the counts, the tenant and the sync fields.
     */
    fun getSummary(): String {
        return "BriroBexReport(key=$key, storeNumber=$storeNumber, locationNumber=$locationNumber, " +
                "reportDate=${reportDate.formatIsoDate()}, status=${status.name}, submittedAt=$submittedAt)"
    }

    /**
     * Matches the same three statuses that getStatusDetail treats as submitted, so the two stay
     * consistent if either list changes.
     */
    fun isSubmitted(): Boolean {
        return status == Status2.PendingUpload || status == Status2.Submitted || status == Status2.Locked
    }

    /**
     * Each call creates a new Compose state holding the icon id computed at that moment. It does
     * not follow later changes to status or the clock unless the caller assigns a new value.
     */
    fun getStatusIconState(): MutableState<Int> = mutableStateOf(this.statusIconRes)


    /**
     * Keeps only the keys of the linked counts and drops the item list. The status is stored as
     * status.code. createdDate is carried over, but updatedDate is set to the current time rather
     * than this report's updatedDate, so each conversion stamps a new update time.
     */
    fun toReportEntity(): BriroBexReportEntity {
        return BriroBexReportEntity(
            key = key,
            eveningCountKey = eveningCount?.key,
            morningCountKey = morningCount?.key,
            throwAwayCountKey = throwAwayCount?.key,
            carryOverCountKey = carryOverCount?.key,
            tenantId = tenantId,
            storeNumber = storeNumber,
            locationNumber = locationNumber,
            reportDate = reportDate,
            dueDate = dueDate,
            status = status.code,
            submittedAt = submittedAt,
            submittedBy = submittedBy,
            syncStatus = syncStatus,
            createdDate = createdDate,
            updatedDate = Date()
        )
    }

    /**
     * Prints every property, including the full item list and counts, so the output can be long.
     * getSummary is the short form.
     */
    override fun toString(): String {
        return "BriroBexReport(" +
                "key=$key, " +
                "tenantId=$tenantId, " +
                "storeNumber=$storeNumber, " +
                "locationNumber=$locationNumber, " +
                "briroBexItems=$briroBexItems, " +
                "eveningCount=$eveningCount, " +
                "morningCount=$morningCount, " +
                "throwAwayCount=$throwAwayCount, " +
                "carryOverCount=$carryOverCount, " +
                "reportDate=$reportDate, " +
                "dueDate=$dueDate, " +
                "status=$status, " +
                "submittedAt=$submittedAt, " +
                "submittedBy=$submittedBy, " +
                "syncStatus=$syncStatus, " +
                "createdDate=$createdDate, " +
                "updatedDate=$updatedDate" +
                ")"
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes twelve values in a fixed order that the Parcel constructor reads back one by one. The
     * item list and the four counts are not written. submittedAt and submittedBy may be null here
     * and are read back as nullable.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeString(tenantId)
        dest.writeString(storeNumber)
        dest.writeString(locationNumber)
        dest.writeDate(reportDate)
        dest.writeDate(dueDate)
        dest.writeStatus(status)
        dest.writeDate(submittedAt)
        dest.writeString(submittedBy)
        dest.writeInt(syncStatus)
        dest.writeDate(createdDate)
        dest.writeDate(updatedDate)
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * to rebuild parcels. Both methods simply delegate: one to the Parcel constructor, the other
     * to an array of nulls of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<BriroBexReport> {
        override fun createFromParcel(parcel: Parcel): BriroBexReport {
            return BriroBexReport(parcel)
        }

        override fun newArray(size: Int): Array<BriroBexReport?> {
            return arrayOfNulls(size)
        }
    }

}
