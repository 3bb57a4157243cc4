/*
 * Models one stored inventory count for a store and turns it into three outward forms: a details
 * DTO of its items and location statuses, an info DTO of metadata with generated file names, and a
 * persistence entity. The template and the two mutable lists can be changed after construction,
 * and each conversion reads their current state. toInfoDto also draws on an AppConfig for device
 * and build values and builds both file names from one timestamp.
 */
package app.inventory.model

import app.data.entity.InventoryEntity
import app.repository.AppConfig
import com.bridabex.inventory.formatDate
import com.bridabex.inventory.formatDateTime
import com.bridabex.inventory.formatIsoDate
import com.bridabex.inventory.service.dto.InventoryDetailsDto
import com.bridabex.inventory.service.dto.InventoryInfoDto
import model.ItemKind
import model.Recurrence
import model.SourceType
import model.StockMovement
import java.util.Date
import java.util.TimeZone
import java.util.UUID

/**
 * As a data class, equals, hashCode and copy cover every constructor property, including the
 * mutable lists and vars, so changing them changes equality. Each instance built without a key
 * gets a fresh random UUID, and the date defaults take the time of construction.
 */
data class Inventory(
    val key: String = UUID.randomUUID().toString(),
    var template: InventoryTemplate? = null,
    val tenantId: String,
    val storeNumber: String,
    private val type: StockMovement = StockMovement.OnHand,
    private val origin: SourceType = SourceType.Local,
    private val deadlineDate: Date,
    val uploadDate: Date? = null,
    private val uploadReminderDate: Date? = null,
    private val cutoffDate: Date,
    private val productType: ItemKind,
    private val feature: String,
    private val reportDate: Date?,
    var inventoryItems: MutableList<NomeInventoryItem> = mutableListOf(),
    var locationStatuses: MutableList<NomeLocationStatus> = mutableListOf(),
    private val transferToDistId: Int? = null,
    private val transferToStoreNumber: String? = null,
    private val recipientName: String? = null,
    private val productItemsUpdated: Date? = null,
    private val fixedEffectiveDate: Date? = null,
    private val syncDate: Date? = null,
    private val dateCreated: Date = Date(),
    private val dateUpdated: Date = Date(),
    private val posStatus: String? = null,
    var syncStatus: Int = 3,
    private val createdDate: Date = Date(),
    var updatedDate: Date = Date(),
) {
    /**
     * Builds the CSV filename.
     * The base URL is sanitized and shortened before it is added.
     */
    private fun buildCsvFileName(date: Date, baseUrl: String, userAgent: String): String {
        return "wisrInv_${storeNumber}_${formatDate(deadlineDate)}_${formatDateTime(date)}_${key}_${sanitizeForFileName(baseUrl)}_${inventoryItems.size}_$userAgent.csv"
    }

    /** Replaces non-alphanumeric characters with hyphens for safe filenames, keeping at most 20 characters. */
    private fun sanitizeForFileName(s: String): String =
        s.replace(Regex("[^A-Za-z0-9]"), "-").substring(0, minOf(20, s.replace(Regex("[^A-Za-z0-9]"), "-").length))

    /** Returns the key-prefixed prefix for detail files (without extension). */
    private fun buildFilePrefix(date: Date): String {
        // Called with the same timestamp as buildCsvFileName in toInfoDto, so the detail file and
        // the CSV name share the key and time segment.
        return "${key}_${formatDateTime(date)}"
    }

    /**
     * Each item and location status is converted by its own toDto, and map keeps the list order;
     * empty lists give empty DTO lists.
     */
    fun toDetailsDto(): InventoryDetailsDto =
        InventoryDetailsDto(
            nomeItems = inventoryItems.map { it.toDto() },
            locationStatuses = locationStatuses.map { it.toDto() }
        )

    /**
     * isPOSConfigured is true only when posStatus exactly equals loadedPOSStatus, so a null or
     * differently cased status gives false. The AppConfig values are read on each call, so changes
     * to the config show up the next time this is called.
     */
    fun toInfoDto(serviceParametersProvider: AppConfig): InventoryInfoDto {
        // One timestamp feeds both file names so they match. uploadDate takes its own Date() and may
        // differ slightly.
        val now = Date()

        // Fields taken from the template are null when there is no template, and templateRepetitionType then
        // falls back to Recurrence.Unknown.code. The time zone is the device default when this is
        // called.
        return InventoryInfoDto(
            storeNumber = storeNumber,
            inventoryType = type.name,
            key = key,
            deviceName = serviceParametersProvider.baseUrl,
            itemCount = inventoryItems.size,
            productType = productType.key,
            feature = feature,
            platformAndBuild = serviceParametersProvider.userAgent,
            platform = serviceParametersProvider.locale,
            appBuild = serviceParametersProvider.versionName2,
            appVersion = serviceParametersProvider.region,
            suffix = "",
            type = type.code,
            templateKey = template?.key,
            templateName = template?.name,
            isPOSConfigured = posStatus == loadedPOSStatus,
            templateRepetitionType = template?.inventoryTimeSchedule?.repetitionType?.code ?: Recurrence.Unknown.code,
            timeZone = TimeZone.getDefault().id,
            uploadDate = formatIsoDate(Date()),
            deadlineDate = formatIsoDate(deadlineDate),
            creationDate = formatIsoDate(dateCreated),
            modificationDate = formatIsoDate(dateUpdated),
            cutoffDate = formatIsoDate(cutoffDate),
            effectiveDate = null,
            hasServerConflict = false,
            origin =  origin.label,
            invoiceNumber = null,
            transferToDistId = null,
            transferToStoreNumber = "Unknown",
            recipientName = "Unknown",
            receivingUsersName = "Unknown",
            fileURL = buildCsvFileName(now, serviceParametersProvider.baseUrl, serviceParametersProvider.userAgent),
            inventoryDetailedFile = "${buildFilePrefix(now)}_detail.json",
            inventorySummarizedFile = null
        )
    }

    /**
     * A null template prints as "templateKey=null", and an empty locationStatuses list prints as
     * "locationStatuses=[]". Location numbers are joined with ", " in list order.
     */
    fun summary(): String =
        "Inventory(key=$key, templateKey=${this.template?.key}, locationStatuses=[${
            locationStatuses.joinToString(", ") { it.locationNumber }
        }])"

    /**
     * Enums are stored by code, label or key, and the template is reduced to its key.
     * inventoryItems and locationStatuses are not part of this mapping, so they must be persisted
     * separately.
     */
    fun toEntity(): InventoryEntity =
        InventoryEntity(
            key = this.key,
            inventoryTemplateKey = this.template?.key,
            tenantId = this.tenantId,
            storeNumber = this.storeNumber,
            type = this.type.code,
            origin = this.origin.label,
            deadlineDate = this.deadlineDate,
            uploadDate = this.uploadDate,
            uploadReminderDate = this.uploadReminderDate,
            cutoffDate = this.cutoffDate,
            productType = this.productType.key,
            feature = this.feature,
            reportDate = this.reportDate,
            transferToDistId = this.transferToDistId,
            transferToStoreNumber = this.transferToStoreNumber,
            recipientName = this.recipientName,
            productItemsUpdated = this.productItemsUpdated,
            fixedEffectiveDate = this.fixedEffectiveDate,
            syncDate = this.syncDate,
            dateCreated = this.dateCreated,
            dateUpdated = this.dateUpdated,
            posStatus = this.posStatus,
            syncStatus = this.syncStatus,
            createdDate = this.createdDate,
            updatedDate = this.updatedDate,
        )

    companion object {
        // The only posStatus value that counts as configured in toInfoDto.
        private const val loadedPOSStatus = "Loaded"
    }
}
