package app.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import app.inventory.model.Inventory
import model.ItemKind
import model.SourceType
import model.StockMovement
import java.util.Date

/**
 * Indexes cover the template key, tenant, store, type and deadline date columns. None of them is
 * unique, so several inventories may share any of these values.
 */
@Entity(
    tableName = "inventory",
    indices = [
        Index(value = ["inventory_template_key"]),
        Index(value = ["tenantId"]),
        Index(value = ["storeNumber"]),
        Index(value = ["type"]),
        Index(value = ["deadline_date"])
    ]
)
/**
 * Two pairs of timestamps are stored: date_created/date_updated and created_date/updated_date.
 * Only the second pair is made of vals that cannot change once the entity is built.
 */
data class InventoryEntity(
    @PrimaryKey
    var key: String,

    @ColumnInfo(name = "inventory_template_key")
    var inventoryTemplateKey: String?,

    var tenantId: String,
    var storeNumber: String,

    var type: Int,
    var origin: String,

    @ColumnInfo(name = "deadline_date")
    var deadlineDate: Date,

    @ColumnInfo(name = "upload_date")
    var uploadDate: Date?,

    @ColumnInfo(name = "upload_reminder_date")
    var uploadReminderDate: Date?,

    @ColumnInfo(name = "cutoff_date")
    var cutoffDate: Date,

    var productType: String,
    var feature: String,

    @ColumnInfo(name = "report_date")
    var reportDate: Date?,

    var transferToDistId: Int?,
    var transferToStoreNumber: String?,
    var recipientName: String?,

    var productItemsUpdated: Date?,
    var fixedEffectiveDate: Date?,

    var syncDate: Date?,

    @ColumnInfo(name = "date_created")
    var dateCreated: Date,

    @ColumnInfo(name = "date_updated")
    var dateUpdated: Date,

    var posStatus: String?,

    @ColumnInfo(name = "sync_status")
    var syncStatus: Int,

    @ColumnInfo(name = "created_date")
    val createdDate: Date,

    @ColumnInfo(name = "updated_date")
    val updatedDate: Date
) {
    /**
     * inventoryItems and locationStatuses have no columns in this table, so every conversion starts
     * them as new empty lists.
     */
    fun toDomain(): Inventory {
        // The arguments before inventoryItems are positional and must stay in the Inventory
        // constructor's parameter order. template is always null and inventoryTemplateKey is not
        // passed, so no template is attached here.
        return Inventory(
            key,
            template = null,
            tenantId,
            storeNumber,
            StockMovement.fromCode(type),
            SourceType.fromValue(origin),

            deadlineDate,
            uploadDate,
            uploadReminderDate,
            cutoffDate,
            ItemKind.fromKey(productType),
            feature,

            reportDate,

            inventoryItems = arrayListOf(),
            locationStatuses = arrayListOf(),
            transferToDistId = transferToDistId,
            transferToStoreNumber = transferToStoreNumber,
            recipientName = recipientName,
            productItemsUpdated = productItemsUpdated,
            fixedEffectiveDate = fixedEffectiveDate,
            syncDate = syncDate,
            dateCreated = dateCreated,
            dateUpdated = dateUpdated,
            posStatus = posStatus,
            syncStatus = syncStatus,
            createdDate = createdDate,
            updatedDate = updatedDate
        )
    }
}
