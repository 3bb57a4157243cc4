/*
 * Writes a Timers sync payload into the local database and the translation store, then records the
 * sync state and posts status events on MainBus. saveTimersData casts the response results to
 * TimersData. For each array that is not null, it starts one helper job on ioDispatcher and awaits
 * it before starting the next, so the writes run one after another in the numbered order. Most
 * helpers load every stored row first and copy some stored fields, such as isRemoved, onto
 * matching incoming rows before inserting them. Items and item-recipe associations go through
 * UpdatableSyncer instead.
 */
package com.bridabex.goops.manager

import android.content.Context
import app.bus.MainBus
import com.bridabex.checklist.utilities.usDefault
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.entity.sync.portal.PortalData
import com.bridabex.goops.database.entity.sync.timers.TimersData
import com.bridabex.goops.database.kiosk.DynamicCustomField
import com.bridabex.goops.database.kiosk.NomeCategory
import com.bridabex.goops.database.kiosk.NomeCustomFieldLists
import com.bridabex.goops.database.kiosk.NomeCustomFields
import com.bridabex.goops.database.kiosk.NomeItem
import com.bridabex.goops.database.kiosk.NomeItemRecipeAssoc
import com.bridabex.goops.database.kiosk.NomeItemRecipeSizeAssoc
import com.bridabex.goops.database.kiosk.NomeListOptions
import com.bridabex.goops.database.kiosk.NomeRecipe

import com.bridabex.goops.nome.models.PortalResponse
import com.bridabex.goops.nome.models.map
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.utilities.UpdatableSyncer
import com.bridabex.localization.EntityFieldTranslationsJson
import com.bridabex.localization.Translator
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import app.events.MessageHolder
import events.ModuleError
import app.events.ModuleStatus
import java.util.Locale
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

class TimersDataManager(context: Context, appDatabase: AppDatabase) : PortalDataManager(context, appDatabase) {

    /**
     * Merges incoming recipes with stored ones by id. For a match, nutritionalPanelId, imageUrl,
     * minSelection, maxSelection and includeInRecipeComposition are taken from the stored row, so
     * the payload's values for those fields are discarded. Recipes with a new id are inserted as
     * received. Each element scans the whole fetched list, so the cost grows with incoming times
     * stored.
     */
    private fun saveOrUpdateNomeRecipeArrayAsync(list: ArrayList<NomeRecipe>): Deferred<Unit> {
        AppLogger.logMessage("Saving list of recipeArray - it contains ${list.size} element(s)")
        return scope.async(ioDispatcher) {
            // When findAll returns null, the safe-call chain below skips the copying and every
            // element is inserted unchanged.
            val fetchedRecipes = recipeDao.findAll()
            for (element in list) {
                fetchedRecipes?.firstOrNull { x -> x.id == element.id }?.let { fetchedRecipe ->
                    element.nutritionalPanelId = fetchedRecipe.nutritionalPanelId
                    element.imageUrl = fetchedRecipe.imageUrl
                    element.minSelection = fetchedRecipe.minSelection
                    element.maxSelection = fetchedRecipe.maxSelection
                    element.includeInRecipeComposition = fetchedRecipe.includeInRecipeComposition
                }
                // Runs for matched and new elements alike, so replacing an existing row relies on
                // how recipeDao.insert treats a duplicate id.
                recipeDao.insert(element)
            }
        }
    }

    /**
     * Dynamic custom fields keep the stored isRemoved flag for known ids, and new ids always start
     * with isRemoved = false whatever the payload says.
     */
    private fun saveOrUpdateDynamicCustomFieldArrayAsync(list: ArrayList<DynamicCustomField>): Deferred<Unit> {
        AppLogger.logMessage("Saving list of dynamic custom fields - it contains ${list.size} dynamic custom field(s)")
        return scope.async(ioDispatcher) {
            val fetchedFields = dynamicCustomFieldDao.findAll()
            for (element in list) {
                fetchedFields?.firstOrNull { x -> x.id == element.id }?.let { fetchedItem ->
                    element.isRemoved = fetchedItem.isRemoved
                } ?: run {
                    // Reached when findAll returned null or no stored row has this id. For
                    // example, an incoming field with id 7 that is absent locally is saved with
                    // isRemoved false.
                    element.isRemoved = false
                }
                dynamicCustomFieldDao.insert(element)
            }
        }
    }

    /**
     * Items are copied into a fresh ArrayList and handed to UpdatableSyncer with itemDao, so the
     * merge rules for items are those of updateItems, not the id matching used by the other
     * helpers.
     */
    private fun saveOrUpdateItemsArrayAsync(list: ArrayList<NomeItem>) : Deferred<Unit> {
        AppLogger.logMessage("Saving list of labeling items from Timers sync- it contains ${list.size} item(s)")
        return scope.async(ioDispatcher) {
            val nomeItems: ArrayList<NomeItem> = ArrayList()
            nomeItems.addAll(list)
            UpdatableSyncer().updateItems(nomeItems, itemDao)
        }
    }

    /**
     * Categories keep the stored menuStyleId and isRemoved for ids already present, and new
     * categories get isRemoved = false.
     */
    private fun saveOrUpdateNomeCategoryArrayAsync(list: ArrayList<NomeCategory>): Deferred<Unit> {
        AppLogger.logMessage("Saving list of labeling categories from Timers sync - it contains ${list.size} element(s)")
        return scope.async(ioDispatcher) {
            val fetchedCategories = categoryDao.findAll()
            for (element in list) {
                fetchedCategories?.firstOrNull { x -> x.id == element.id }?.let { fetchedCategory ->
                    element.menuStyleId = fetchedCategory.menuStyleId
                    element.isRemoved = fetchedCategory.isRemoved
                } ?: run {
                    element.isRemoved = false
                }
                categoryDao.insert(element)
            }
        }
    }

    /**
     * Same rule for list options: the stored isRemoved wins for known ids, and unknown ids or a
     * null findAll give false.
     */
    private fun saveOrUpdateNomeCustomFieldListOptionsArrayAsync(list: ArrayList<NomeListOptions>): Deferred<Unit> {
        AppLogger.logMessage("Saving list of option of custom field lists - it contains ${list.size} custom field(s) list option")
        return scope.async(ioDispatcher) {
            val fetchedOptions = listOptionsDao.findAll()
            for (element in list) {
                fetchedOptions?.firstOrNull { x -> x.id == element.id }?.let { fetchedCustomField ->
                    element.isRemoved = fetchedCustomField.isRemoved
                } ?: run {
                    element.isRemoved = false
                }
                listOptionsDao.insert(element)
            }
        }
    }

    /**
     * Same rule for custom field lists: the stored isRemoved is kept, otherwise false.
     */
    private fun saveOrUpdateNomeCustomFieldListsArrayAsync(list: ArrayList<NomeCustomFieldLists>): Deferred<Unit> {
        AppLogger.logMessage("Saving list of custom fields - it contains ${list.size} custom field(s) list")
        return scope.async(ioDispatcher) {
            val fetchedLists = customFieldListsDao.findAll()
            for (element in list) {
                fetchedLists?.firstOrNull { x -> x.id == element.id }?.let { fetchedItem ->
                    element.isRemoved = fetchedItem.isRemoved
                } ?: run {
                    element.isRemoved = false
                }
                customFieldListsDao.insert(element)
            }
        }
    }

    /**
     * Custom fields follow the isRemoved rule and also clear stored image paths for type 4 fields
     * before the new row is inserted.
     */
    private fun saveOrUpdateNomeCustomFieldsArrayAsync(list: ArrayList<NomeCustomFields>): Deferred<Unit> {
        AppLogger.logMessage("Saving list of custom fields - it contains ${list.size} custom field(s)")
        return scope.async(ioDispatcher) {
            // A null result becomes an empty list, so the lookups below need no null handling and
            // simply find nothing.
            val fetchedFields = customFieldsDao.findAll() ?: arrayListOf()

            for (field in list) {
                val existingField = fetchedFields.firstOrNull { it.id == field.id }

                // A stored field dictates the flag, and a field seen for the first time gets
                // false.
                field.isRemoved = existingField?.isRemoved ?: false

                // Type 4 fields go through ImageCustomFieldsDataManager when removed or when their stored value changed
                if (field.type == 4) {
                    // Repeats the lookup done for existingField, giving its stored value, or null
                    // when there is no stored row.
                    val fetchedFieldValue = fetchedFields.firstOrNull { it.id == field.id }?.value

                    // Example: stored value "a" and incoming value "b" clear the paths. A new
                    // field with a non-null value also clears, since null differs from it. Equal
                    // values on a field that is not removed clear nothing.
                    if (field.isRemoved || fetchedFieldValue != field.value) {
                        val imageDataMgr = ImageCustomFieldsDataManager(context, customFieldsDao)
                        // Passes the stored row when one exists, so the paths cleared belong to
                        // the previous value. Otherwise it passes the incoming field itself.
                        imageDataMgr.clearImagePaths(listOf(existingField ?: field))
                    }
                }

                // Inserted only after the cleanup, so the clearing call still sees the stored row
                // as it was.
                customFieldsDao.insert(field)
            }
        }
    }

    /**
     * Item-recipe associations are copied and delegated to UpdatableSyncer with
     * itemRecipeAssocDao, like items.
     */
    private fun saveOrUpdateNomeItemRecipeAssocArrayAsync(list: ArrayList<NomeItemRecipeAssoc>) : Deferred<Unit> {
        AppLogger.logMessage("Saving list of itemRecipeAssocArray - it contains ${list.size} element(s)")
        return scope.async(ioDispatcher) {
            val itemRecipeAssocArray: ArrayList<NomeItemRecipeAssoc> = ArrayList()
            itemRecipeAssocArray.addAll(list)
            UpdatableSyncer().updateItems(itemRecipeAssocArray, itemRecipeAssocDao)
        }
    }

    /**
     * Item-recipe size associations keep the stored isRemoved for known ids, and new ids get
     * false.
     */
    private fun saveOrUpdateNomeItemRecipeSizeAssocArrayAsync(list: ArrayList<NomeItemRecipeSizeAssoc>) : Deferred<Unit> {
        AppLogger.logMessage("Saving list of itemRecipeSizeArrayAssoc - it contains ${list.size} element(s)")
        return scope.async(ioDispatcher) {
            val existingArray = itemRecipeSizeAssocDao.findAll()
            for (element in list) {

                existingArray?.firstOrNull { x -> x.id == element.id }?.let { fetched ->
                    element.isRemoved = fetched.isRemoved
                } ?: run {
                    element.isRemoved = false
                }

                itemRecipeSizeAssocDao.insert(element)
            }
        }
    }

    /**
     * The returned Boolean is an error flag: false after a completed save and true when an
     * exception was caught. A null timersEtag leaves the stored etag and last-sync time untouched.
     */
    suspend fun saveTimersData(portalResponse: PortalResponse<*>, timersEtag: String?) : Boolean {
        val resource = "Saving Timers data"
        val className = TimersDataManager::class.java.simpleName
        val methodName = ""
        AppLogger.logScreenEvent(resource, className, methodName)

        try {
            // Announces that the Timers sync is running, using the etag currently stored, before
            // any write starts.
            MainBus.instance?.post(ModuleStatus(true, SyncType.Timers, AppSharedPreferences.getInstance(context).getTimersEtag()))

            // This is a safe cast. If results is not TimersData, the whole write block is skipped
            // but the method still continues down the success path.
            val results = portalResponse.results as? TimersData

            results?.let {

                //1) Inserting Label Templates
                val labelTemplatesDeferred = it.labelTemplates?.let { arrayList -> saveLabelTemplatesAsync(arrayList) }
                // Every step is awaited before the next one is launched, so categories, for
                // example, are stored before items and items before the recipe associations.
                labelTemplatesDeferred?.await()

                //2) Inserting Fonts
                val fontsDeferred = it.fontsArray?.let { arrayList -> saveFontsAsync(arrayList) }
                fontsDeferred?.await()

                //3) Inserting Categories
                val categoriesDeferred = it.categories?.let { arrayList -> saveOrUpdateNomeCategoryArrayAsync(arrayList) }
                categoriesDeferred?.await()

                //4) Inserting Element List
                val itemsDeferred = it.items?.let { arrayList -> saveOrUpdateItemsArrayAsync(arrayList) }
                itemsDeferred?.await()

                //5) Inserting label sizes
                val labelSizesDeferred = it.labelSizeArray?.let { arrayList -> saveLabelSizesAsync(arrayList) }
                labelSizesDeferred?.await()

                // Label size DOWs are saved as a separate step between the label sizes and the
                // template-size associations.
                val labelSizeDowsDeferred = it.labelSizeDows?.let { arrayList -> saveLabelSizeDowsAsync(arrayList) }
                labelSizeDowsDeferred?.await()

                //6) Inserting label template sizes
                val labelTemplateSizesDeferred = it.labelTemplateSizeAssocArray?.let { arrayList -> saveLabelTemplateSizesAsync(arrayList) }
                labelTemplateSizesDeferred?.await()

                //7) Inserting Custom fields
                val fieldsDeferred = it.customFields?.let { arrayList -> saveOrUpdateNomeCustomFieldsArrayAsync(arrayList) }
                fieldsDeferred?.await()

                //8) Inserting Custom fields lists
                val customFieldListDeferred = it.listCustomFields?.let { arrayList -> saveOrUpdateNomeCustomFieldListsArrayAsync(arrayList) }
                customFieldListDeferred?.await()

                //9) Inserting List options of custom fields lists
                val listOptionsDeferred = it.listOptions?.let { arrayList -> saveOrUpdateNomeCustomFieldListOptionsArrayAsync(arrayList) }
                listOptionsDeferred?.await()

                //10) Inserting Dynamic custom fields
                val dynamicCustomFieldsDeferred = it.dynamicCustomFieldsArray?.let { arrayList -> saveOrUpdateDynamicCustomFieldArrayAsync(arrayList) }
                dynamicCustomFieldsDeferred?.await()

                //11) Inserting recipes
                val recipesDeferred = it.recipeArray?.let { arrayList -> saveOrUpdateNomeRecipeArrayAsync(arrayList) }
                recipesDeferred?.await()

                //12) Inserting Item recipe association
                val itemRecipeAssocsDeferred = it.itemRecipeAssocArray?.let { arrayList -> saveOrUpdateNomeItemRecipeAssocArrayAsync(arrayList) }
                itemRecipeAssocsDeferred?.await()

                //13) Inserting Item recipe size association
                val itemRecipeSizeDeferred = it.itemRecipeSizeArrayAssoc?.let { arrayList -> saveOrUpdateNomeItemRecipeSizeAssocArrayAsync(arrayList) }
                itemRecipeSizeDeferred?.await()

                // 14) Inserting brand timer templates from Portal
                val brandTimerTemplatesDeferred = it.brandTimerTemplateArray?.let { arrayList ->
                    AppLogger.logMessage("Saving list of brand timer templates from portal - it contains ${arrayList.size} element(s)")
                    // Each portal step creates its own DatabaseSyncer with the context.
                    var storeBrandTimerTemplates = DatabaseSyncer(context)
                    scope.async(ioDispatcher) {
                        // Each portal template is converted with the map extension before
                        // DatabaseSyncer stores the list.
                        var temp = arrayList.map { template -> template.map() }

                        storeBrandTimerTemplates.storeBrandTimerTemplates(temp)
                    }
                } ?: run {
                    AppLogger.logMessage("List of brand timer templates from portal is null")
                    // The run block yields null, so the await below is skipped when the array is
                    // missing.
                    null
                }

                brandTimerTemplatesDeferred?.await()

                // 15) Inserting timer assigned items association from Portal
                val timersAssignedItemAssociationDeferred = it.timerAssignedItemAssocArray?.let { arrayList ->
                    AppLogger.logMessage("Saving list of timer assigned items association from portal - it contains ${arrayList.size} element(s)")
                    var timerAssignedItemAssoc = DatabaseSyncer(context)
                    scope.async(ioDispatcher) {
                        // Timer assigned item associations are passed to DatabaseSyncer as
                        // received, without conversion.
                        timerAssignedItemAssoc.storeTimerAssignedItemAssocs(arrayList)
                    }
                } ?: run {
                    AppLogger.logMessage("List of brand timer assigned items association from portal is null")
                    null
                }

                timersAssignedItemAssociationDeferred?.await()

                // 16) Inserting timer translations from Portal
                it.translationArray?.let { arrayList ->
                    AppLogger.logMessage("Saving list of timer translation from portal - it contains ${arrayList.size} element(s)")

                    // Translations are loaded straight into Translator.default on the calling
                    // coroutine, not through an async database job.
                    val translationJsonList = ArrayList<EntityFieldTranslationsJson>(arrayList.size)
                    for (translation in arrayList) {

                        val valuesMap = HashMap<String, String>()

                        for (k in translation.values.keys) {
                            // Keys are lowercased, so keys that differ only in case, such as "EN"
                            // and "en", collapse into one entry and the one iterated last wins.
                            val key = k.lowercase(Locale.US.usDefault())

                            // A removed translation keeps its keys, but every value becomes an
                            // empty string. A missing value also becomes an empty string.
                            val v = if(translation.isRemoved) ""
                            else
                                translation.values[k] ?: ""

                            valuesMap.put(key, v)
                        }

                        translationJsonList.add(
                            EntityFieldTranslationsJson(
                                translation.key,
                                translation.entity,
                                translation.field,
                                valuesMap,
                                translation.isRemoved
                            )
                        )
                    }

                    // All converted translations are loaded in one call, after the whole array has
                    // been built.
                    Translator.default.load(translationJsonList)
                }

            }

            // The etag and the last-sync timestamp are written only after all data steps succeeded
            // and only when an etag was supplied.
            timersEtag?.let {
                //Update current Timers etag
                AppLogger.logMessage("Updating etag for timers from the Portal")
                sharedPreferences.setTimersEtag(it)
                sharedPreferences.setSettingsLastDataSyncTimers(System.currentTimeMillis())
            }

            // Resets the stored sync error flag to 0. The catch block sets it to 1.
            sharedPreferences.setSyncDbErrorMessage(0)
            callSuccessfulSync(false, SyncType.Timers)
            logoutIfNoUsers()

            MainBus.instance?.post(
                MessageHolder("Timers Sync - Data inserted successfully")
            )

            MainBus.instance?.post(ModuleStatus(false, SyncType.Timers))
            // false tells the caller that no error occurred.
            return false
        } catch (exception: Exception) {
            val currentEtag = sharedPreferences.getTimersEtag()
            // The error event carries whatever etag is stored at this point. That is the previous
            // one unless the failure happened after the etag update.
            MainBus.instance?.post(ModuleError(currentEtag, portalResponse.results as PortalData))
            exception.printStackTrace()

            //Crashlytics
            crashlytics.log("Error while trying to save nome syncb data exception: $exception")
            crashlytics.recordException(exception)
            exception.printStackTrace()

            AppLogger.logMessage("Error while trying to save nome sync data exception: $exception")

            // Marks the failed sync in preferences, matching the 0 written on success.
            sharedPreferences.setSyncDbErrorMessage(1)
            exception.printStackTrace()

            // Runs on failure too, so the user check happens whichever way the sync ends.
            logoutIfNoUsers()

            MainBus.instance?.post(ModuleStatus(false, SyncType.Timers))
            // true tells the caller that saving failed. The ModuleStatus(false) event has already
            // been posted, so listeners see the sync as finished.
            return true
        }
    }
}
