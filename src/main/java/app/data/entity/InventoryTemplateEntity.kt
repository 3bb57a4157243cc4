package app.data.entity

import app.inventory.model.InventoryTemplate
import java.util.Date
import model.ItemFilter
import model.ItemKind
import model.SortOption
import model.StockMovement
import model.ViewOption

/**
 * Persisted row for an inventory template. Enum-like fields (type, productType, initialView,
 * listViewFiltering, listViewSorting) are stored as raw Int or String values and are only
 * converted to their model types in toDto.
 */
data class InventoryTemplateEntity(
    var key: String,
    var tenantId: String,
    var storeNumber: String,
    var name: String,
    var summary: String?,
    var type: Int,
    var version: Int,
    @get:JvmName("isUploadToPOS") var uploadToPOS: Boolean,
    @get:JvmName("getIgnoreWisrForPos") var ignoreWISRForSubwayPOS: Boolean?,
    var productType: String,
    var feature: String,
    var products: String?,
    var isSystem: Boolean,
    var isDisabled: Boolean,
    var isDevOnly: Boolean,
    var isDeleted: Boolean,
    var position: Int,
    var isViewOnHome: Boolean,
    var initialView: String,
    var listViewFiltering: Int,
    var listViewSorting: Int,
    var isListViewExpanded: Boolean,
    @get:JvmName("isAllowParentRows") var allowParentRows: Boolean,
    var expirationDate: Date?,
    var inventoryTimeScheduleKey: String?,
    @get:JvmName("isCloudOnly") var cloudOnly: Boolean,
    @get:JvmName("isReadOnly") var readOnly: Boolean,
    @get:JvmName("isHidden") var hidden: Boolean,
    var target: String?,
    var measureType: String?,
    var syncStatus: Int,
    val createdDate: Date,
    val updatedDate: Date
) {
    /**
     * Arguments are positional, so their order must match the InventoryTemplate constructor.
     * inventoryTimeSchedule is always null here; the caller has to attach the schedule separately. An empty
     * products string gives the same single empty entry as null, and "a-,-b" gives ["a", "b"].
     */
    fun toDto(): InventoryTemplate {
        // products are stored as one string joined by "-,-"; a missing value yields a single empty entry
        return InventoryTemplate(
            key, tenantId, storeNumber, name, summary,
            StockMovement.fromCode(type), version, uploadToPOS, ignoreWISRForSubwayPOS,
            ItemKind.fromKey(productType), feature, (products ?: "").split("-,-"),
            isSystem, isDisabled, isDevOnly, isDeleted, position, isViewOnHome,
            ViewOption.parse(initialView), ItemFilter.fromCode(listViewFiltering),
            SortOption.fromCode(listViewSorting), isListViewExpanded, allowParentRows,
            expirationDate, inventoryTimeSchedule = null, cloudOnly, readOnly, hidden,
            target, measureType, syncStatus, createdDate, updatedDate
        )
    }
}
