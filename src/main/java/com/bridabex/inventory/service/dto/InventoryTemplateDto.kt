package com.bridabex.inventory.service.dto

import app.inventory.model.InventoryTemplate
import com.bridabex.inventory.parseIsoDate
import com.google.gson.annotations.SerializedName
import java.util.Date
import model.ItemFilter
import model.ItemKind
import model.SortOption
import model.StockMovement
import model.ViewOption

data class InventoryTemplateDto(
    @SerializedName("key") val key: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("summary") val summary: String?,
    @SerializedName("type") val type: Int?,
    @SerializedName("version") val version: Int?,
    @SerializedName(value = "uploadToPOS", alternate = ["uploadTOPOS"]) val uploadToPOS: Boolean?,
    @SerializedName("ignoreWISRForSubwayPOS") val ignoreWISRForSubwayPOS: Boolean?,
    @SerializedName("productType") val productType: String?, // string enum
    @SerializedName("feature") val feature: String?,
    @SerializedName("products") val products: List<String>?,
    @SerializedName("isSystem") val isSystem: Boolean?,
    @SerializedName("isDisabled") val isDisabled: Boolean?,
    @SerializedName("devOnly") val devOnly: Boolean?,
    @SerializedName("isDeleted") val isDeleted: Boolean?,
    @SerializedName("position") val position: Int?,
    @SerializedName("viewOnHome") val viewOnHome: Boolean?,
    @SerializedName("initialView") val initialView: String?, // string enum
    @SerializedName("listViewFiltering") val listViewFiltering: Int?, // int enum
    @SerializedName("listViewSorting") val listViewSorting: Int?, // int enum
    @SerializedName("listViewExpanded") val listViewExpanded: Boolean?,
    @SerializedName("allowParentRows") val allowParentRows: Boolean?,
    @SerializedName("expirationDate") val expirationDate: String?,
    @SerializedName("inventoryTimeSchedule") val inventoryTimeSchedule: InventoryTimeScheduleDto?,
    @SerializedName("cloudOnly") val cloudOnly: Boolean?,
    @SerializedName("readOnly") val readOnly: Boolean?,
    @SerializedName("hidden") val hidden: Boolean?,
    @SerializedName("target") val target: String?,
    @SerializedName("measureType") val measureType: String?
) {
    // Throws IllegalStateException when key is null; every other absent value falls back to a
    // default or stays null. Tenant and store come from the caller, never from the payload.
    // createdDate and updatedDate are stamped with the current time on each call, so mapping the same
    // DTO twice gives different timestamps.
    fun toDomain(tenantId: String, storeNumber: String): InventoryTemplate {
        // Missing codes default to OnHand, InventoryItemsOnly and LocationByPosition, version to
        // 1, feature to "inventory". A null productType still goes to fromKey, while a null
        // initialView skips parse and stays null.
        return InventoryTemplate(
            key = key ?: throw IllegalStateException("InventoryTemplateDto.key cannot be null"),
            tenantId = tenantId,
            storeNumber = storeNumber,
            name = name,
            summary = summary,
            type = StockMovement.fromCode(type ?: StockMovement.OnHand.code),
            version = version ?: 1,
            isUploadToPOS = uploadToPOS ?: false,
            isIgnoreWISR = ignoreWISRForSubwayPOS,
            productType = ItemKind.fromKey(productType),
            feature = feature ?: "inventory",
            products = products ?: emptyList(),
            isSystem = isSystem ?: false,
            isDisabled = isDisabled ?: false,
            isDevOnly = devOnly ?: false,
            isDeleted = isDeleted ?: false,
            position = position ?: 0,
            isViewOnHome = viewOnHome ?: false,
            initialView = initialView?.let { ViewOption.parse(it) },
            listViewFiltering = ItemFilter.fromCode(listViewFiltering ?: ItemFilter.InventoryItemsOnly.code),
            listViewSorting = SortOption.fromCode(listViewSorting ?: SortOption.LocationByPosition.code),
            isListViewExpanded = listViewExpanded ?: false,
            allowParentRows = allowParentRows ?: false,
            expirationDate = expirationDate?.parseIsoDate(),
            inventoryTimeSchedule = inventoryTimeSchedule?.toSchedule(),
            isCloudOnly = cloudOnly ?: false,
            isReadOnly = readOnly ?: false,
            isHidden = hidden ?: false,
            target = target,
            measureType = measureType,
            syncStatus = 1,
            createdDate = Date(),
            updatedDate = Date()
        )
    }
}
