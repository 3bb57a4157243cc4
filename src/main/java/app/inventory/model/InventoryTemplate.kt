/*
 * Holds one inventory template's settings and turns them into two other shapes: toRecord builds
 * the storage entity and toDto builds the service transfer object, each mapping the enum fields to
 * their codes or keys. The companion object builds four preset templates from a StoreConfig,
 * chosen by a fixed key in forKey. Every preset counts NomeItem products on a daily schedule over
 * the store's open days, with one deadline taken from the store configuration. The presets differ
 * only in key, name, summary and, for the throw-away one, the movement type.
 */
package app.inventory.model

import app.data.entity.InventoryTemplateEntity
import com.bridabex.inventory.formatIsoDate
import com.bridabex.inventory.service.dto.InventoryTemplateDto
import java.util.Date
import java.util.UUID
import model.ItemFilter
import model.ItemKind
import model.Recurrence
import model.SortOption
import model.StockMovement
import model.ViewOption
import model.WeekDay

/**
 * Mutable settings for one template; every field except tenantId and storeNumber has a default.
 * Each new instance gets a fresh random UUID as key unless one is passed. createdDate and
 * updatedDate are fixed when the object is constructed and cannot be reassigned, so copy must be
 * used to change them. A null name is written to storage as an empty string by toRecord but is
 * passed on as null by toDto.
 */
data class InventoryTemplate(

    var key: String = UUID.randomUUID().toString(),
    var tenantId: String,
    var storeNumber: String,
    var name: String? = null,
    var summary: String? = null,
    var type: StockMovement = StockMovement.OnHand,
    var version: Int = 1,
    var isUploadToPOS: Boolean = false,
    var isIgnoreWISR: Boolean? = false,
    var productType: ItemKind = ItemKind.ZYItem,
    var feature: String = "inventory",
    var products: List<String> = emptyList(),
    var isSystem: Boolean = false,
    var isDisabled: Boolean = false,
    var isDevOnly: Boolean = false,
    var isDeleted: Boolean = false,
    var position: Int = 0,
    var isViewOnHome: Boolean = false,
    var initialView: ViewOption? = null,
    var listViewFiltering: ItemFilter = ItemFilter.InventoryItemsOnly,
    var listViewSorting: SortOption = SortOption.LocationByPosition,
    var isListViewExpanded: Boolean = false,
    var allowParentRows: Boolean = false,
    var expirationDate: Date? = null,
    var inventoryTimeSchedule: InventoryTimeSchedule? = null,
    var isCloudOnly:Boolean = false,
    var isReadOnly:Boolean = false,
    var isHidden:Boolean = false,
    var target: String? = null,
    var measureType: String? = null,
    var syncStatus: Int = -1,
    val createdDate: Date = Date(),
    val updatedDate: Date = Date(),
) {

    /**
     * Flattens the template into the entity. Products are joined with "-,-", so ["a", "b"] becomes
     * "a-,-b" and an empty list becomes "". Only the schedule's key is kept, not its fields.
     * initialView goes through toString, and Kotlin's toString on a null receiver gives the text
     * "null". Enums are stored through their code or key.
     */
    fun toRecord() = InventoryTemplateEntity(
            key = key,
            tenantId = tenantId,
            storeNumber = storeNumber,
            name = name ?: "",
            summary = summary,
            type = type.code,
            version = version,
            uploadToPOS = isUploadToPOS,
            ignoreWISRForSubwayPOS = isIgnoreWISR,
            productType = productType.key,
            feature = feature,
            products = products.joinToString("-,-"),
            isSystem = isSystem,
            isDisabled = isDisabled,
            isDevOnly = isDevOnly,
            isDeleted = isDeleted,
            position = position,
            isViewOnHome = isViewOnHome,
            initialView = initialView.toString(),
            listViewFiltering = listViewFiltering.code,
            listViewSorting = listViewSorting.code,
            isListViewExpanded = isListViewExpanded,
            allowParentRows = allowParentRows,
            expirationDate = expirationDate,
            inventoryTimeScheduleKey = inventoryTimeSchedule?.key,
            cloudOnly = isCloudOnly,
            readOnly = isReadOnly,
            hidden = isHidden,
            target = target,
            measureType = measureType,
            syncStatus = syncStatus,
            createdDate = createdDate,
            updatedDate = updatedDate
        )


    /**
     * Builds the transfer object. Unlike toRecord, it keeps products as a list, nests the full
     * schedule through its own toDto, writes initialView as the enum name (null stays null) and
     * formats expirationDate with formatIsoDate. tenantId, storeNumber, syncStatus, createdDate
     * and updatedDate are not carried over.
     */
    fun toDto() = InventoryTemplateDto(
        key = key,
        name = name,
        summary = summary,
        type = type.code,
        version = version,
        uploadToPOS = isUploadToPOS,
        ignoreWISRForSubwayPOS = isIgnoreWISR,
        productType = productType.key,
        feature = feature,
        products = products,
        isSystem = isSystem,
        isDisabled = isDisabled,
        devOnly = isDevOnly,
        isDeleted = isDeleted,
        position = position,
        viewOnHome = isViewOnHome,
        initialView = initialView?.name,
        listViewFiltering = listViewFiltering.code,
        listViewSorting = listViewSorting.code,
        listViewExpanded = isListViewExpanded,
        allowParentRows = allowParentRows,
        expirationDate = expirationDate?.let { formatIsoDate(it) },
        inventoryTimeSchedule = inventoryTimeSchedule?.toDto(),
        cloudOnly = isCloudOnly,
        readOnly = isReadOnly,
        hidden = isHidden,
        target = target,
        measureType = measureType,
    )


    companion object {

        // Each preset built below is stamped with this version.
        const val TEMPLATE_LATEST_VERSION = 3

        const val IGNORE_WISR_FOR_SUBWAY_POS_DEFAULT = false

        // ***************************
        //  Default Templates
        // ***************************
        fun forKey(inventoryTemplateKey: String, storeConfig: StoreConfig): InventoryTemplate? {
            // The key must match exactly, including case. Any other key gives null, and each call
            // builds a new instance, so two calls never share one object.
            return when (inventoryTemplateKey){
                "BriroBex_ThrowAway" -> createThrowAway(storeConfig)
                "BriroBex_Morning"   -> createMorning(storeConfig)
                "BriroBex_CarryOver" -> createCarryOver(storeConfig)
                "BriroBex_Evening"   -> createEvening(storeConfig)
                else -> null
            }
        }

        // Builds the carry-over preset. Its key, "BriroBex_CarryOver", is the same string forKey
        // matches, so a lookup by the template's own key rebuilds it.
        private fun createCarryOver(storeConfig: StoreConfig): InventoryTemplate {
            val tenantId = storeConfig.tenantId
            val storeNumber = storeConfig.storeNumber
            val type = StockMovement.OnHand
            val productType = ItemKind.NomeItem
            val repetitionType = Recurrence.Daily
            // The day list and the day bitmask come from the same openDaysOfWeek, so the
            // schedule's two forms of the open days always agree.
            val daysOfWeek: String = WeekDay.toCsv(storeConfig.openDaysOfWeek)
            val dailyRepetitionMask = WeekDay.toBitmask(storeConfig.openDaysOfWeek)
            val deadline = storeConfig.inventoryDeadlineTime
            // The deadline holder keeps the hour in minValue and the minute in maxValue and has no
            // seconds, so the deadline falls on the whole minute.
            val deadlineTime = InventoryTimeScheduleTime(hour = deadline.minValue, minute = deadline.maxValue, second = 0)
            // A single interval, so the schedule has exactly one deadline per repeating day.
            val inventoryTimeIntervals = listOf( InventoryTimeInterval(deadlineTime = deadlineTime) )
            // cutOff is set to 0 in all four presets.
            val recurrence = InventoryTimeSchedule(repetitionType = repetitionType, dailyRepetitionMask = dailyRepetitionMask, daysOfWeek = daysOfWeek, cutOff = 0, inventoryTimeIntervals = inventoryTimeIntervals)

            // Fields not named here keep their class defaults, for example not shown on home, not
            // disabled, not system and with no products.
            return InventoryTemplate(
                    key = "BriroBex_CarryOver",
                    tenantId = tenantId,
                    storeNumber = storeNumber,
                    name = "Carry-Over Count",
                    summary = "Inventory Template for counting Daily Production Items that are Carried-Over from the previous day",
                    type = type,
                    version = TEMPLATE_LATEST_VERSION,
                    productType = productType,
                    feature = "briroBex",
                    inventoryTimeSchedule = recurrence
            )
        }

        // Builds the evening preset the same way as the carry-over one: same OnHand type, same
        // product kind and the same schedule from the store configuration. Only the key, name and
        // summary differ.
        private fun createEvening(storeConfig: StoreConfig): InventoryTemplate {
            val tenantId = storeConfig.tenantId
            val storeNumber = storeConfig.storeNumber
            val type = StockMovement.OnHand
            val productType = ItemKind.NomeItem
            val repetitionType = Recurrence.Daily
            val daysOfWeek: String = WeekDay.toCsv(storeConfig.openDaysOfWeek)
            val dailyRepetitionMask = WeekDay.toBitmask(storeConfig.openDaysOfWeek)
            val deadline = storeConfig.inventoryDeadlineTime
            // Same mapping as in createCarryOver: hour from minValue, minute from maxValue,
            // seconds at zero.
            val deadlineTime = InventoryTimeScheduleTime(hour = deadline.minValue, minute = deadline.maxValue, second = 0)
            val inventoryTimeIntervals = listOf( InventoryTimeInterval(deadlineTime = deadlineTime) )
            val recurrence = InventoryTimeSchedule(repetitionType = repetitionType, dailyRepetitionMask = dailyRepetitionMask, daysOfWeek = daysOfWeek, cutOff = 0, inventoryTimeIntervals = inventoryTimeIntervals)

            return InventoryTemplate(
                    key = "BriroBex_Evening",
                    tenantId = tenantId,
                    storeNumber = storeNumber,
                    name = "Evening Count",
                    summary = "Inventory Template for counting Daily Production Items Left in the Evening",
                    type = type,
                    version = TEMPLATE_LATEST_VERSION,
                    productType = productType,
                    feature = "briroBex",
                    inventoryTimeSchedule = recurrence
            )
        }

        // Builds the morning preset. It has the same OnHand type and schedule as the carry-over
        // and evening presets, so the three share one deadline time taken from the store
        // configuration.
        private fun createMorning(storeConfig: StoreConfig): InventoryTemplate {
            val tenantId = storeConfig.tenantId
            val storeNumber = storeConfig.storeNumber
            val type = StockMovement.OnHand
            val productType = ItemKind.NomeItem
            val repetitionType = Recurrence.Daily
            val daysOfWeek: String = WeekDay.toCsv(storeConfig.openDaysOfWeek)
            val dailyRepetitionMask = WeekDay.toBitmask(storeConfig.openDaysOfWeek)
            val deadline = storeConfig.inventoryDeadlineTime
            val deadlineTime = InventoryTimeScheduleTime(hour = deadline.minValue, minute = deadline.maxValue, second = 0)
            val inventoryTimeIntervals = listOf( InventoryTimeInterval(deadlineTime = deadlineTime) )
            // Named schedule here but built with the same arguments as the recurrence value in the
            // other presets.
            val schedule = InventoryTimeSchedule(repetitionType = repetitionType, dailyRepetitionMask = dailyRepetitionMask, daysOfWeek = daysOfWeek, cutOff = 0, inventoryTimeIntervals = inventoryTimeIntervals)

            return InventoryTemplate(
                key = "BriroBex_Morning",
                tenantId = tenantId,
                storeNumber = storeNumber,
                name = "Morning Count",
                summary = "Inventory Template for counting Daily Production Items Left in the Morning",
                type = type,
                version = TEMPLATE_LATEST_VERSION,
                productType = productType,
                feature = "briroBex",
                inventoryTimeSchedule = schedule
            )
        }

        // Builds the throw-away preset with the same schedule as the other three.
        private fun createThrowAway(storeConfig: StoreConfig): InventoryTemplate {


            val tenantId = storeConfig.tenantId
            val storeNumber = storeConfig.storeNumber
            // Waste rather than OnHand, which makes this the only preset that is not an on-hand
            // count.
            val type = StockMovement.Waste
            val productType = ItemKind.NomeItem
            val repetitionType = Recurrence.Daily
            val daysOfWeek: String = WeekDay.toCsv(storeConfig.openDaysOfWeek)
            val dailyRepetitionMask = WeekDay.toBitmask(storeConfig.openDaysOfWeek)
            val deadline = storeConfig.inventoryDeadlineTime
            val deadlineTime = InventoryTimeScheduleTime(hour = deadline.minValue, minute = deadline.maxValue, second = 0)
            val inventoryTimeIntervals = listOf( InventoryTimeInterval(deadlineTime = deadlineTime) )
            val recurrence = InventoryTimeSchedule(repetitionType = repetitionType, dailyRepetitionMask = dailyRepetitionMask, daysOfWeek = daysOfWeek, cutOff = 0, inventoryTimeIntervals = inventoryTimeIntervals)

            // The summary speaks of the morning, but the deadline still comes from
            // storeConfig.inventoryDeadlineTime like every other preset, so its time is the same
            // as theirs.
            return InventoryTemplate(
                    key = "BriroBex_ThrowAway",
                    tenantId = tenantId,
                    storeNumber = storeNumber,
                    name = "Throw-Away Count",
                    summary = "Inventory Template for counting Daily Production Items Thrown Away in the Morning",
                    type = type,
                    version = TEMPLATE_LATEST_VERSION,
                    productType = productType,
                    feature = "briroBex",
                    inventoryTimeSchedule = recurrence
            )
        }
    }
}
