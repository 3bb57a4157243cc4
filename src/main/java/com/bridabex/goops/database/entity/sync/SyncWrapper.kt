/*
 * Holds one batch of records as a set of mutable lists, one per entity type, plus a numeric
 * response code and a string key. Each property is a public var that starts as a fresh empty
 * ArrayList, or as -1 or an empty string, so a new instance can be read without null checks and
 * callers fill or replace the lists directly. No method here checks, links or orders the lists.
 * The only behavior is toString, which renders a fixed subset of them.
 */
package com.bridabex.goops.database.entity.sync

import com.bridabex.goops.data.PrinterSettingsSyncModel
import com.bridabex.goops.data.PrinterSyncModel
import com.bridabex.goops.database.entity.BakingRetardingItem
import com.bridabex.goops.database.entity.Timer
import com.bridabex.goops.database.entity.TimerFile
import com.bridabex.goops.database.entity.TimerTemplate
import com.bridabex.goops.database.entity.sync.baking.NBakingArray
import com.bridabex.goops.database.entity.sync.baking.NBakingBatch
import com.bridabex.goops.database.entity.sync.baking.NBakingOven
import com.bridabex.goops.database.entity.sync.baking.NBakingRetardingSchedule
import com.bridabex.goops.database.entity.sync.baking.NBakingSteps
import com.bridabex.goops.database.entity.sync.baking.NRetarder
import com.bridabex.goops.database.entity.sync.baking.NRetarderShelf
import com.bridabex.goops.database.entity.sync.baking.NRetarderShelfContent
import com.bridabex.goops.database.entity.sync.baking.NRetarding
import com.bridabex.goops.database.entity.sync.baking.NewBakingCalculationInfoArray
import com.bridabex.goops.database.entity.sync.baking.SupportedOvenArray
import com.bridabex.goops.nome.models.NomeUser
import com.bridabex.goops.nome.models.UsersRoles

/**
 * Has only a no-argument constructor and every property can be reassigned. Property initializers
 * run once per instance, so each wrapper gets its own list objects and changing one wrapper's list
 * leaves another's untouched.
 */
class SyncWrapper {
    /**
     * Starts at -1 until a caller assigns it, since nothing in this class changes it.
     */
    var responseCode = -1


    var storeKey = ""
    /**
     * The lists are declared as ArrayList rather than List, so callers can add to a list in place
     * as well as swap in a new one.
     */
    var storeArray = arrayListOf<Store>()
    var settingArray = arrayListOf<SettingsEntity>()
    var statusArray = arrayListOf<Status>()
    var userArray = arrayListOf<User>()
    var stepArray = arrayListOf<Step>()
    var inventoryFileArray = arrayListOf<InventoryFile>()

    var bakingItemArray = arrayListOf<BakingRetardingItem>()
    var bakingScheduleArray = arrayListOf<BakingRetardingSchedule>()

    var preppingScheduleArray = arrayListOf<PreppingThawingSchedule>()
    var preppingItemArray = arrayListOf<PreppingThawingItem>()

    var stepsUsersArray = arrayListOf<StepsUser>()

    var unscheduledPreppingArray = arrayListOf<UnscheduledPrepping>()
    var breadCountArray = arrayListOf<BreadCount>()
    var bakingRetardingSettingsRevisionArray = arrayListOf<BakingRetardingSettingsRevision>()
    var preppingSettingsRevisionArray = arrayListOf<PreppingSettingsRevision>()

    var ovenTypeArray = arrayListOf<OvenType>()
    var bakingOvenArray = arrayListOf<BakingOven>()
    var retarderArray = arrayListOf<RetardersItem>()
    var retardingShelfArray = arrayListOf<RetardingShelf>()

    var customLabelTemplateArray = arrayListOf<CustomLabelTemplate>()
    var customLabelListArray = arrayListOf<CustomLabelList>()
    var customLabelPrintArray = arrayListOf<CustomLabelPrintReport>()
    var printingDatesArray = arrayListOf<PrintingDates>()

    var productsArray = arrayListOf<ProductEntity>()
    var storeHoursArray = arrayListOf<StoreHours>()

    /**
     * These N-prefixed baking and retarder lists hold different types from bakingItemArray,
     * bakingOvenArray, retarderArray and retardingShelfArray. Nothing here copies or converts
     * between the two sets.
     */
    var newBakingArray = arrayListOf<NBakingArray>()
    var newBakingBatchArray = arrayListOf<NBakingBatch>()
    var newBakingOvenArray = arrayListOf<NBakingOven>()
    var newBakingRetardingScheduleArray = arrayListOf<NBakingRetardingSchedule>()
    var newBakingStepArray = arrayListOf<NBakingSteps>()
    var newRetarderArray = arrayListOf<NRetarder>()
    var newRetarderShelfContentArray = arrayListOf<NRetarderShelfContent>()
    var newRetarderShelfArray = arrayListOf<NRetarderShelf>()
    var newRetardingArray = arrayListOf<NRetarding>()
    var supportedOvenArray = arrayListOf<SupportedOvenArray>()
    var newBakingCalculationInfoArray = arrayListOf<NewBakingCalculationInfoArray>()
    var timerTemplateArray = arrayListOf<TimerTemplate>()
    var timerArray = arrayListOf<Timer>()
    var timerFileArray = arrayListOf<TimerFile>()
    var preppingCalculationInfoArray = arrayListOf<PreppingCalculationInfo>()
    var preppingProductsConfigurationArray = arrayListOf<PreppingProductsConfiguration>()

    /**
     * Holds NomeUser objects, separate from the User entities in userArray, and the two lists are
     * not merged here.
     */
    var newUserArray = arrayListOf<NomeUser>()
    var userRolesArray = arrayListOf<UsersRoles>()

    /**
     * The printer lists use models from the data package rather than the database entity packages
     * used by the other lists.
     */
    var syncedPrintersArray = arrayListOf<PrinterSyncModel>()
    var syncedPrinterSettingsArray = arrayListOf<PrinterSettingsSyncModel>()

    /**
     * Prints the lists from storeArray through newRetardingArray in declaration order but skips
     * inventoryFileArray. It also leaves out responseCode, storeKey and every list from
     * supportedOvenArray onward, so a new property appears here only if it is added to this string
     * too. Each list prints through ArrayList's own toString, so large lists give very long
     * output.
     */
    override fun toString(): String {
        return "SyncWrapper(storeArray=$storeArray, settingArray=$settingArray, statusArray=$statusArray, userArray=$userArray, stepArray=$stepArray, bakingItemArray=$bakingItemArray, bakingScheduleArray=$bakingScheduleArray, preppingScheduleArray=$preppingScheduleArray, preppingItemArray=$preppingItemArray, stepsUsersArray=$stepsUsersArray, unscheduledPreppingArray=$unscheduledPreppingArray, breadCountArray=$breadCountArray, bakingRetardingSettingsRevisionArray=$bakingRetardingSettingsRevisionArray, preppingSettingsRevisionArray=$preppingSettingsRevisionArray, ovenTypeArray=$ovenTypeArray, bakingOvenArray=$bakingOvenArray, retarderArray=$retarderArray, retardingShelfArray=$retardingShelfArray, customLabelTemplateArray=$customLabelTemplateArray, customLabelListArray=$customLabelListArray, customLabelPrintArray=$customLabelPrintArray, printingDatesArray=$printingDatesArray, productsArray=$productsArray, storeHoursArray=$storeHoursArray, newBakingArray=$newBakingArray, newBakingBatchArray=$newBakingBatchArray, newBakingOvenArray=$newBakingOvenArray, newBakingRetardingScheduleArray=$newBakingRetardingScheduleArray, newBakingStepArray=$newBakingStepArray, newRetarderArray=$newRetarderArray, newRetarderShelfContentArray=$newRetarderShelfContentArray, newRetarderShelfArray=$newRetarderShelfArray, newRetardingArray=$newRetardingArray)"
    }
}
