/*
 * Holds one portal settings payload as lists of store, settings, printer, scale, user and
 * attribute-order records, filled by Gson from JSON whose keys match each @SerializedName. Every
 * list is nullable and starts as null, so callers must handle a key that the JSON leaves out.
 */
package com.bridabex.goops.database.entity.sync.settings

import com.google.gson.annotations.SerializedName
import com.bridabex.goops.database.entity.printer.PrinterModel
import com.bridabex.goops.database.entity.printer.PrinterType
import com.bridabex.goops.database.entity.printer.PrinterTypePage
import com.bridabex.goops.database.entity.printer.PrinterTypePageAssignedInstruction
import com.bridabex.goops.database.entity.printer.PrinterTypeSensorType
import com.bridabex.goops.database.entity.sync.kiosk.NomeStore
import com.bridabex.goops.database.entity.sync.kiosk.NomeStoreSettings
import com.bridabex.goops.database.entity.sync.portal.PortalData
import com.bridabex.goops.database.entity.sync.pricing.PricingProductAttributeOrder
import com.bridabex.goops.database.kiosk.NomeSettings
import com.bridabex.goops.nome.models.NomeUser
import com.bridabex.goops.scale.entities.ScaleModel
import com.bridabex.goops.scale.entities.ScaleModelAssignedUoM
import com.bridabex.goops.scale.entities.ScaleModelType

import java.util.ArrayList

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor that
 * Gson can use, which leaves null any list whose key is missing. The key userArray fills the
 * property users, which has a different name. storeArray and storesArray are separate keys with
 * different element types, NomeStore and NomeStoreSettings, so swapping or renaming either one
 * breaks the JSON mapping.
 */
data class PortalSettingsData(

    @SerializedName("storeArray")
    var storeArray: ArrayList<NomeStore>? = null,

    @SerializedName("settingsArray")
    var settingsArray: ArrayList<NomeSettings>? = null,

    @SerializedName("printerModelArray")
    var printerModelArray: ArrayList<PrinterModel>? = null,

    @SerializedName("printerTypeArray")
    var printerTypeArray: ArrayList<PrinterType>? = null,

    @SerializedName("printerTypePageArray")
    var printerTypePageArray: ArrayList<PrinterTypePage>? = null,

    @SerializedName("printerTypePageAssignedInstructionArray")
    var printerTypePageAssignedInstructionArray: ArrayList<PrinterTypePageAssignedInstruction>? = null,

    @SerializedName("printerTypeSensorTypeArray")
    var printerTypeSensorTypeArray: ArrayList<PrinterTypeSensorType>? = null,

    @SerializedName("userArray")
    var users:ArrayList<NomeUser>? = null,

    @SerializedName("scaleModelTypeArray")
    var scaleModelTypeArray:ArrayList<ScaleModelType>? = null,

    @SerializedName("scaleModelArray")
    var scaleModelArray:ArrayList<ScaleModel>? = null,

    @SerializedName("scaleModelAssignedUoMArray")
    var scaleModelAssignedUoMArray:ArrayList<ScaleModelAssignedUoM>? = null,

    @SerializedName("storesArray")
    var storesArray: ArrayList<NomeStoreSettings>? = null,

    @SerializedName("catalogProductAttributeOrderArray")
    var catalogProductAttributeOrderArray: ArrayList<PricingProductAttributeOrder>? = null,

) : PortalData()
