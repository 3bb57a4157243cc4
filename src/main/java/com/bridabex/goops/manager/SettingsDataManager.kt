/*
 * Writes a portal settings sync payload into local DAOs and reports progress on MainBus.
 * saveSettingsData is the main entry point: it posts a starting ModuleStatus, rewrites the
 * incoming users, and then inserts the store, printer, scale, store-settings and attribute-order
 * arrays one after another, awaiting each write before starting the next. Only after every write
 * succeeds does it store the etag and clear the error flag. The private save helpers each log a
 * count and start one insertAll on ioDispatcher inside scope, returning a Deferred for the caller
 * to await. It relies on scope, ioDispatcher, usersDao, storeNumber and sharedPreferences, which
 * are used here but not declared in this class.
 */
package com.bridabex.goops.manager

import android.content.Context
import app.account.DeviceIdentity
import app.bus.MainBus
import app.events.MessageHolder
import app.events.ModuleStatus
import events.ModuleError
import app.scale.NomeStoreSettingsListDao
import app.scale.ScaleModelDao
import app.scale.ScaleModelTypeDao
import app.scale.BaseScaleDao
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.entity.printer.PrinterModel
import com.bridabex.goops.database.entity.printer.PrinterType
import com.bridabex.goops.database.entity.printer.PrinterTypeSensorType
import com.bridabex.goops.database.entity.sync.kiosk.NomeStoreSettings
import com.bridabex.goops.database.entity.sync.pricing.PricingProductAttributeOrder
import com.bridabex.goops.database.entity.sync.settings.PortalSettingsData
import com.bridabex.goops.database.kiosk.dao.NomeStoreDao
import com.bridabex.goops.database.settings.PricingProductAttributeOrderDao
import com.bridabex.goops.database.settings.PrinterModelDao
import com.bridabex.goops.database.settings.PrinterTypeDao
import com.bridabex.goops.database.settings.PrinterTypePageAssignedInstructionDao
import com.bridabex.goops.database.settings.PrinterTypePageDao
import com.bridabex.goops.database.settings.PrinterTypeSensorTypeDao
import com.bridabex.goops.nome.models.PortalResponse
import com.bridabex.goops.scale.entities.ScaleModel
import com.bridabex.goops.scale.entities.ScaleModelAssignedUoM
import com.bridabex.goops.scale.entities.ScaleModelType
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.utilities.normalizeText
import com.bridabex.checklist.utilities.removeDashes
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import org.threeten.bp.ZoneOffset
import org.threeten.bp.LocalDateTime

/**
 * Adds the settings-specific DAOs and write order on top of PortalDataManager, passing context and
 * appDatabase through to it.
 */
class SettingsDataManager(context: Context, appDatabase: AppDatabase) :
    PortalDataManager(context, appDatabase) {


    /**
     * Each DAO is fetched from appDatabase once, when the manager is constructed, and reused for
     * every sync.
     */
    private val nomeStoreDao: NomeStoreDao = appDatabase.nomeStoreDao()
    private val printerModelDao: PrinterModelDao = appDatabase.printerModelDao()
    private val printerTypeDao: PrinterTypeDao = appDatabase.printerTypeDao()
    private val printerTypePageDao: PrinterTypePageDao = appDatabase.printerTypePageDao()
    private val printerTypePageAssignedInstructionDao: PrinterTypePageAssignedInstructionDao = appDatabase.printerTypePageAssignedInstructionDao()
    private val printerTypeSensorTypeDao: PrinterTypeSensorTypeDao = appDatabase.printerTypeSensorTypeDao()
    private val pricingProductAttributeOrderDao: PricingProductAttributeOrderDao = appDatabase.pricingProductAttributeOrderDao()

    private val scaleModelDao: ScaleModelDao = appDatabase.scaleModelDao()
    private val scaleModelTypeDao: ScaleModelTypeDao = appDatabase.scaleModelTypeDao()
    private val scaleUomDao: BaseScaleDao = appDatabase.scaleUomDao()
    private val nomeStoreSettingsDao: NomeStoreSettingsListDao = appDatabase.nomeStoreSettingsDao()



    /**
     * The log text names catalogProductAttributeOrderArray because saveSettingsData feeds this
     * helper from the response field of that name.
     */
    private fun savePricingProductAttributeOrderAsync(pricingProductAttributeOrder: ArrayList<PricingProductAttributeOrder>): Deferred<Unit> {
        AppLogger.logMessage("Saving list catalogProductAttributeOrderArray of - it contains ${pricingProductAttributeOrder.size} elements (s)")
        // Using async rather than launch lets an exception from insertAll be rethrown at await,
        // which is how the caller's try/catch sees a failed write.
        return scope.async(ioDispatcher) { pricingProductAttributeOrderDao.insertAll(pricingProductAttributeOrder) }
    }

    private fun savePrinterModelsAsync(printerModels: ArrayList<PrinterModel>): Deferred<Unit> {
        AppLogger.logMessage("Saving list of printerModelArray- it contains ${printerModels.size} elements (s)")
        return scope.async(ioDispatcher) { printerModelDao.insertAll(printerModels) }
    }

    private fun savePrinterTypeSensorTypeAsync(printerTypeSensorTypes: ArrayList<PrinterTypeSensorType>): Deferred<Unit> {
        AppLogger.logMessage("Saving list of printerTypeSensorTypeArray- it contains ${printerTypeSensorTypes.size} elements (s)")
        return scope.async(ioDispatcher) { printerTypeSensorTypeDao.insertAll(printerTypeSensorTypes) }
    }

    private fun savePrinterTypesAsync(printerTypes: ArrayList<PrinterType>): Deferred<Unit> {
        AppLogger.logMessage("Saving list of printerTypeArray- it contains ${printerTypes.size} elements (s)")
        return scope.async(ioDispatcher) { printerTypeDao.insertAll(printerTypes) }
    }

    private fun saveScaleModelTypesAsync(modelTypes: ArrayList<ScaleModelType>): Deferred<Unit> {
        AppLogger.logMessage("Saving list of ScaleModelTypeArray- it contains ${modelTypes.size} elements (s)")
        return scope.async(ioDispatcher) { scaleModelTypeDao.insertAll(modelTypes) }
    }

    private fun saveScaleModelsAsync(models: ArrayList<ScaleModel>): Deferred<Unit> {
        AppLogger.logMessage("Saving list of ScaleModelArray- it contains ${models.size} elements (s)")
        return scope.async(ioDispatcher) { scaleModelDao.insertAll(models) }
    }

    private fun saveScaleUoMAsync(scaleUom: ArrayList<ScaleModelAssignedUoM>): Deferred<Unit> {
        AppLogger.logMessage("Saving list of ScaleModelUoMArray- it contains ${scaleUom.size} elements (s)")
        return scope.async(ioDispatcher) { scaleUomDao.insertAll(scaleUom) }
    }

    /**
     * Follows the same log-then-async pattern as the helpers above even though its name lacks the
     * Async suffix.
     */
    private fun saveStoreSettings(array: ArrayList<NomeStoreSettings>): Deferred<Unit> {
        AppLogger.logMessage("Saving list of NomeStoreSettings- it contains ${array.size} elements (s)")
        return scope.async(ioDispatcher) { nomeStoreSettingsDao.insertAll(array) }
    }


    /**
     * Writes only printer models, then printer types, then sensor types, each awaited in turn, and
     * skips any null array. It always returns false, posts nothing on MainBus, leaves the etag
     * alone and lets write exceptions reach the caller.
     */
    suspend fun saveHardcodedPrinterSettings(results: PortalSettingsData): Boolean {
        results.printerModelArray?.let {
            savePrinterModelsAsync(it).await()
        }
        results.printerTypeArray?.let {
            savePrinterTypesAsync(it).await()
        }
        results.printerTypeSensorTypeArray?.let {
            savePrinterTypeSensorTypeAsync(it).await()
        }

        return false
    }

    /**
     * Both the success and failure paths post the finished ModuleStatus and call logoutIfNoUsers;
     * success returns false and failure true. If a write throws, the arrays written before it stay
     * written, syncDbErrorMessage becomes 1 and settingsEtag is left unchanged.
     */
    suspend fun saveSettingsData(response: PortalResponse<*>, eTagHash: String?): Boolean {

        AppLogger.logScreenEvent(
            "Saving Settings data",
            SettingsDataManager::class.java.simpleName,
            ""
        )

        try {
            // The starting status carries the etag already stored, before any row is written, so
            // listeners see which settings version is being replaced.
            MainBus.instance
                ?.post(
                    ModuleStatus(
                        true,
                        PortalDataManager.SyncType.Settings,
                        AppSharedPreferences.getInstance(context).getSettingsEtag()
                    )
                )

            // When results is not a PortalSettingsData, nothing is written, but the method still
            // saves the etag, clears the error flag and reports success.
            if (response.results is PortalSettingsData) {
                val results = response.results as PortalSettingsData

                // The store's users are read once, before the loop, and serve only as the lookup
                // list for deleting rows that the incoming server users replace.
                val usersListValue = usersDao.findByStore(storeNumber)

                // If the users array is absent, the logged count reads null and the whole users
                // block is skipped.
                AppLogger.logMessage("Saving list of users - it contains ${results.users?.size} user(s)")
                results.users?.let { users ->

                    users.forEach { user->
                        //Another criteria to delete from local db
                        if (user.isCreatedByApp == false) {
                            // Matches the incoming id with its dashes removed against local ids,
                            // so an incoming "ab-cd" deletes a local row whose id is "abcd". A
                            // null isCreatedByApp never reaches this branch, because only an
                            // explicit false does.
                            val filteredUser =
                                usersListValue?.firstOrNull { it.id == user.id.removeDashes() }
                            filteredUser?.let {
                                usersDao.delete(it)
                            }
                        }
                        with(user) {
                            // Ids of app-created users are stored without dashes; every other user
                            // keeps its id exactly as received.
                            id = if (isCreatedByApp == true) {
                                id.removeDashes()
                            } else {
                                id
                            }
                            storeNumber = this@SettingsDataManager.storeNumber
                            pin = if (isCreatedByApp == true) {
                                pin
                            } else {
                                // For users not created by the app, a null or empty pin becomes
                                // null and any other pin passes through normalizeText. Here a null
                                // isCreatedByApp counts as not app-created.
                                pin.takeIf { it.isNullOrEmpty().not() }?.normalizeText() ?: null
                            }
                            // Every received user is stamped with this device's serial number,
                            // whatever serial it arrived with.
                            serialNumber = DeviceIdentity.resolveSerialNumber(context)
                            // 1 for users created by the app, 2 otherwise
                            type = if (user.isCreatedByApp == true) {
                                1
                            } else {
                                2
                            }
                            // Timestamps are filled in with the current UTC time only when
                            // missing, so dates sent by the server are kept.
                            if (createdDate == null) {
                                createdDate = LocalDateTime.now(ZoneOffset.UTC)
                            }
                            if (updatedDate == null) {
                                updatedDate = LocalDateTime.now(ZoneOffset.UTC)
                            }
                            // Both sync states are reset to 0 for every user written by this sync.
                            syncState = 0
                            nomeSyncState = 0
                            keyDash = if (user.isCreatedByApp == true) {
                                keyDash
                            } else {
                                // user.id is still the id as received here, because non-app ids
                                // were left unchanged above. An id that already contains a dash
                                // becomes keyDash as it is; one without a dash goes through
                                // Utilities.formatAsUuid.
                                if (user.id.contains('-')) {
                                    user.id
                                } else {
                                    Utilities.formatAsUuid(user.id)
                                }

                            }
                        }
                    }
                    // All users go in a single insertAll after the loop, and awaiting it keeps the
                    // store insert from starting until users are written.
                    scope.async(ioDispatcher) { usersDao.insertAll(users) }.await()
                }


                results.storeArray?.let { store ->
                    AppLogger.logMessage("Saving list of storeArray- it contains ${store.size} elements (s)")
                    // Every store row is tagged with this device's storeNumber before insert,
                    // whatever the payload says.
                    store.forEach {
                        it.opsStoreNumber = storeNumber
                    }
                    scope.async(ioDispatcher) { nomeStoreDao.insertAll(store) }.await()
                }


                //BELOW IS THE LISTS OF PRINTER SETTINGS TYPES

                results.printerModelArray?.let {
                    // These three calls repeat saveHardcodedPrinterSettings' order: models, then
                    // types, then sensor types.
                    savePrinterModelsAsync(it).await()
                }

                results.printerTypeArray?.let {
                    savePrinterTypesAsync(it).await()
                }

                results.printerTypeSensorTypeArray?.let {
                    savePrinterTypeSensorTypeAsync(it).await()
                }

                // Page rows and assigned-instruction rows have no helper, so they repeat the
                // log-then-async-await pattern inline.
                results.printerTypePageArray?.let {
                    AppLogger.logMessage("Saving list of printerTypePageArray- it contains ${it.size} elements (s)")
                    scope.async(ioDispatcher) { printerTypePageDao.insertAll(it) }.await()
                }

                results.printerTypePageAssignedInstructionArray?.let {
                    AppLogger.logMessage("Saving list of printerTypePageAssignedInstructionArray- it contains ${it.size} elements (s)")
                    scope.async(ioDispatcher) { printerTypePageAssignedInstructionDao.insertAll(it) }.await()
                }


                results.scaleModelArray?.let {
                    saveScaleModelsAsync(it).await()
                }
                results.scaleModelTypeArray?.let {
                    saveScaleModelTypesAsync(it).await()
                }
                results.scaleModelAssignedUoMArray?.let {
                    saveScaleUoMAsync(it).await()
                }

                // storesArray is a different field from storeArray above; it goes to the
                // store-settings DAO rather than nomeStoreDao.
                results.storesArray?.let {
                    saveStoreSettings(it).await()
                }

                results.catalogProductAttributeOrderArray?.let {
                    savePricingProductAttributeOrderAsync(it).await()
                }

            }

            // The etag is saved only after every write has succeeded; a null eTagHash keeps the
            // previously stored value.
            eTagHash?.let {
                sharedPreferences.setSettingsEtag(it)
            }

            // Error flag 0 marks the last settings save as successful; the catch block sets it to
            // 1.
            sharedPreferences.setSyncDbErrorMessage(0)

            // Called after the users insert, so the check sees the users just written.
            logoutIfNoUsers()
            MainBus.instance?.post(MessageHolder("Settings Sync - Data inserted successfully"))
            MainBus.instance
                ?.post(ModuleStatus(false, PortalDataManager.SyncType.Settings))
            return false

        } catch (e: Exception) {
            // The error event carries the incoming etag and the raw results so a listener can
            // relate the failure to that payload.
            MainBus.instance?.post(ModuleError(eTagHash, response.results))
            e.printStackTrace()
            crashlytics.log("Error while trying to save nome sync data exception: $e")
            crashlytics.recordException(e)
            e.printStackTrace()
            AppLogger.logMessage("Error while trying to save nome sync data exception: $e")

            sharedPreferences.setSyncDbErrorMessage(1)

            e.printStackTrace()
            logoutIfNoUsers()
            MainBus.instance
                ?.post(ModuleStatus(false, PortalDataManager.SyncType.Settings))
            return true
        }

    }
}
