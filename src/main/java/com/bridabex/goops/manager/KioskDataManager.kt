/*
 * Saves the Labeling section of a portal sync, pulls the store's print and EPC reports back from
 * the portal, and asks the portal to unregister the terminal. In saveKioskData, the save*Async
 * steps run one after another, each awaited. The remaining steps then run in order inside one
 * coroutine on ioDispatcher, after which the kiosk etag advances. The inserter and block classes
 * are given this manager, so they reach the DAOs through its fields and accessors. fetchKioskData
 * passes a request to fetchPrintReports, which wraps the portal call in ApiUtils.safeApiCall,
 * turns the ApiResult into a FetchResult and stores any reports. unregisterDevice is asynchronous
 * and reports back only through its listener.
 */
package com.bridabex.goops.manager

import android.content.Context
import app.bus.MainBus
import app.events.MessageHolder
import app.events.ModuleStatus
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.kiosk.NomeNutritionalPanel
import com.bridabex.goops.entity.nutritionInfo.NutritionPanel
import com.bridabex.goops.database.entity.sync.kiosk.KioskData
import com.bridabex.goops.database.entity.sync.portal.PortalService
import com.bridabex.goops.nome.models.PortalResponse
import com.bridabex.goops.server.ApiUtils
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.subventory.utilities.TokenStore
import com.bridabex.goops.views.fragments.UnregisterDeviceDialogFragment
import app.account.DeviceIdentity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import retrofit2.Call

/** The NomeNutritionalFact.type of a vitamin or mineral row of a panel. */
private const val VITAMIN_FACT_TYPE = 2

/**
 * Writes the Labeling (kiosk menu) section of a portal sync into the local database, fetches the
 * print reports of the store back from the portal and unregisters the terminal. The Insert*,
 * SaveKioskData*Inserter and Save*Block files hold its steps.
 */
class KioskDataManager(context: Context, val appDatabase: AppDatabase) :
    PortalDataManager(context, appDatabase) {

    /**
     * These vals resolve their DAO once, when the manager is built, and every later step reuses
     * that instance.
     */
    val batchDao = appDatabase.batchEntityDao()
    val currencyDao = appDatabase.nomeCurrencyDao()
    val ingredientDao = appDatabase.nomeIngredientDao()
    val menuItemPriceDao = appDatabase.nomeMenuItemPriceDao()
    val menuStyleDao = appDatabase.nomeMenuStyleDao()
    val recipeIngredientAssocDao = appDatabase.nomeRecipeIngredientAssocDao()
    val recipeRecipeAssocDao = appDatabase.nomeRecipeRecipeAssocDao()

    /**
     * Unlike the vals above, these accessors ask appDatabase for the DAO on every call.
     */
    fun batchDetailsDao() = appDatabase.batchDetailsDao()
    fun configPresetDao() = appDatabase.nomeConfigPresetDao()
    fun extraDao() = appDatabase.nomeExtraDao()
    fun extraGroupTagAssocDao() = appDatabase.nomeExtraGroupTagAssocDao()
    fun groupTagDao() = appDatabase.nomeGroupTagDao()
    fun ingredientGroupTagAssocDao() = appDatabase.nomeIngredientGroupTagAssocDao()
    fun itemExtraDao() = appDatabase.nomeItemExtraAssocDao()
    fun itemGroupTagAssocDao() = appDatabase.nomeItemGroupTagAssocDao()
    fun itemLabelTemplateDao() = appDatabase.nomeItemLabelTemplateDao()
    fun itemMediaCategoryDao() = appDatabase.nomeItemMediaCategoryAssocDao()
    fun itemTimerDetailsDao() = appDatabase.nomeItemTimerDetailsDao()
    fun mediaCategoryDao() = appDatabase.nomeMediaCategoryDao()
    fun mediaDao() = appDatabase.nomeMediaDao()
    fun mediaItemAssocDao() = appDatabase.nomeMediaItemAssocDao()
    fun menuDao() = appDatabase.nomeMenuDao()
    fun menuItemDao() = appDatabase.nomeMenuItemAssocDao()
    fun nomeMenuCategoryDao() = appDatabase.nomeMenuCategoryAssocDao()
    fun nutritionalFactDao() = appDatabase.nomeNutritionalFactDao()
    fun nutritionalFactDetailDao() = appDatabase.nomeNutritionalFactDetailDao()
    fun nutritionalPanelDao() = appDatabase.nomeNutritionalPanelDao()
    fun recipeGroupTagAssocDao() = appDatabase.nomeRecipeGroupTagAssocDao()
    fun rollModuleDao() = appDatabase.nomeRollModuleDao()
    fun scaleContainerAssignedItemDao() = appDatabase.scaleContainerAssignedItemDao()
    fun scaleContainerDao() = appDatabase.scaleContainerDao()
    fun selectionModuleDao() = appDatabase.nomeSelectionModuleDao()

    /**
     * Returns null when no portal service can be created; unregisterDevice turns that into an
     * error for its listener.
     */
    fun portalService(): PortalService? = createPortalService()

    /**
     * The panel with its facts in display order; facts of type VITAMIN_FACT_TYPE are the vitamin rows.
     * Null when the id is null or no panel has it.
     */
    fun buildNutritionalPanel(nutritionalPanelId: String?): NutritionPanel? {
        // A null id returns null without touching the database.
        val id = nutritionalPanelId ?: return null
        val panel: NomeNutritionalPanel = nutritionalPanelDao().getNutritionalPanel(id) ?: return null
        // The facts keep the order the DAO returns them in. For example, facts of types 1, 2, 3, 2
        // give vitamins = the two type-2 facts and facts = the type-1 and type-3 facts.
        val (vitamins, facts) = nutritionalFactDao().getNutritionalFacts(id).partition { it.type == VITAMIN_FACT_TYPE }
        return NutritionPanel(panel.calories, panel.servingPerContainer, panel.servingSize, facts.toMutableList(), vitamins.toMutableList(), panel.ingredients, panel.allergens)
    }

    /** Dates of the print reports asked for, as the portal's ISO date strings. */
    data class FetchPrintReportsRequest(val fromDate: String? = null, val toDate: String? = null)

    /** Outcome of a fetch; the defaults stand for a fetch that had nothing to do. */
    data class FetchResult(
        val successful: Boolean = true,
        val errorMessage: String? = null,
        val hasError: Boolean = false,
        val isCancelled: Boolean = false,
    )

    /**
     * Saves the Labeling sync response in order, each step awaited before the next. Returns true
     * when everything was saved and the etag moved on, false when a step failed.
     */
    suspend fun saveKioskData(response: PortalResponse<*>, eTag: String?): Boolean {
        /**
         * The ModuleStatus(true, ...) posted next marks the Labeling module as busy. Both the
         * success path and the catch path post ModuleStatus(false, ...), so listeners always see
         * the end of the sync.
         */
        AppLogger.logScreenEvent("Saving Labeling data", KioskDataManager::class.java.simpleName, "")
        MainBus.instance?.post(ModuleStatus(true, SyncType.Labeling, sharedPreferences.getKioskEtag()))
        /**
         * Any exception from a step lands in the catch, and the etag is then left unchanged. This
         * includes an exception rethrown by await from the IO block, and a CancellationException,
         * which is an Exception. When results is not a KioskData, no step runs, but the etag still
         * advances and true is returned.
         */
        return try {
            (response.results as? KioskData)?.let { data ->
                data.labelTemplates?.let { saveLabelTemplatesAsync(it).await() }
                // Each await completes its step before the next starts, so later steps run after
                // the rows of earlier ones are written. A null list skips only its own step.
                data.fontsArray?.let { saveFontsAsync(it).await() }
                data.categories?.let { saveCategoriesAsync(it).await() }
                data.items?.let { saveItemsAsync(it).await() }
                data.labelSizeArray?.let { saveLabelSizesAsync(it).await() }
                data.labelSizeDows?.let { saveLabelSizeDowsAsync(it).await() }
                data.labelTemplateSizeAssocArray?.let { saveLabelTemplateSizesAsync(it).await() }
                data.recipeArray?.let { saveRecipesAsync(it).await() }
                data.itemRecipeAssocArray?.let { saveItemRecipeAssocsAsync(it).await() }
                data.itemRecipeSizeArrayAssoc?.let { saveItemRecipeSizeAssocsAsync(it).await() }
                // Every insert below runs sequentially in this single coroutine and in the listed
                // order. For example, extras and menus come before their item and category
                // associations, and panels come before facts and fact details. The Save*Block
                // objects receive the coroutine scope as this.
                scope.async(ioDispatcher) {
                    data.customFields?.let { insertChangedCustomFields(it) }
                    data.listCustomFields?.let { insertCustomFieldLists(it) }
                    data.listOptions?.let { insertListOptions(it) }
                    data.dynamicCustomFieldsArray?.let { insertDynamicCustomFields(it) }
                    data.extras?.let { SaveKioskDataExtrasInserter(this@KioskDataManager, it).insert() }
                    data.menus?.let { SaveKioskDataMenuInserter(this@KioskDataManager, it).insert() }
                    data.menuStyles?.let { insertMenuStyles(it) }
                    data.nutritionalPanels?.let { SaveNutritionalPanelsBlock(this@KioskDataManager, it).invoke(this) }
                    data.nutritionalFacts?.let { SaveNutritionalFactsBlock(this@KioskDataManager, it).invoke(this) }
                    data.nutritionalFactDetails?.let { SaveNutritionalFactDetailsBlock(this@KioskDataManager, it).invoke(this) }
                    data.itemExtraAssoc?.let { SaveKioskDataItemExtraInserter(this@KioskDataManager, it).insert() }
                    data.menuItemAssoc?.let { insertMenuItems(it) }
                    data.menuCategoryAssoc?.let { SaveKioskDataNomeMenuCategoryInserter(this@KioskDataManager, it).insert() }
                    data.mediaCategory?.let { SaveKioskDataMediaCategoryInserter(this@KioskDataManager, it).insert() }
                    data.medias?.let { SaveKioskDataMediaInserter(this@KioskDataManager, it).insert() }
                    data.mediaItemAssoc?.let { SaveKioskDataMediaItemAssocInserter(this@KioskDataManager, it).insert() }
                    data.itemMediaCategoryAssoc?.let { SaveKioskDataItemMediaCategoryInserter(this@KioskDataManager, it).insert() }
                    data.batchArray?.let { insertBatches(it) }
                    data.batchDetails?.let { insertBatchDetails(it) }
                    data.ingredientsArray?.let { insertIngredients(it) }
                    data.currencyArray?.let { insertCurrencies(it) }
                    data.recipeRecipeAssocArray?.let { insertRecipeRecipeAssocs(it) }
                    data.recipeIngredientArrayAssoc?.let { insertRecipeIngredientAssocs(it) }
                    data.groupTagArray?.let { insertGroupTags(it) }
                    data.recipeGroupTagAssoc?.let { insertRecipeGroupTagAssoc(it) }
                    data.itemGroupTagAssoc?.let { insertItemGroupTagAssoc(it) }
                    data.extraGroupTagAssoc?.let { insertExtraGroupTagAssoc(it) }
                    data.ingredientGroupTagAssoc?.let { insertIngredientGroupTagAssoc(it) }
                    // For the config presets, roll modules and selection modules, the incoming
                    // rows are compared with what is already saved. The resulting added, deleted
                    // and updated lists go to the sync* step together with the saved rows.
                    data.configPresetArray?.let {
                        val saved = configPresetDao().getAll()
                        // For example, with saved ids {1, 2} and incoming rows id1, id3 and id2
                        // (id2 removed), the result is added [id3], deleted [id2], updated [id1].
                        val (added, deleted, updated) = splitSynced(it, saved, { p -> p.id }, { p -> p.isRemoved })
                        syncConfigPresets(added, deleted, updated, saved)
                    }
                    data.rollArray?.let {
                        val saved = rollModuleDao().getAll()
                        val (added, deleted, updated) = splitSynced(it, saved, { r -> r.id }, { r -> r.isRemoved })
                        syncRollModules(added, deleted, updated, saved)
                    }
                    data.selectionArray?.let {
                        val saved = selectionModuleDao().getAll()
                        val (added, deleted, updated) = splitSynced(it, saved, { m -> m.id }, { m -> m.isRemoved })
                        syncSelectionModules(added, deleted, updated, saved)
                    }
                    data.menuItemPriceArray?.let { insertMenuItemPrices(it) }
                    data.itemTimerDetailsArray?.let { SaveItemTimerDetailsBlock(this@KioskDataManager, it).invoke(this) }
                    data.itemAssignedLabelTemplateArray?.let { SaveItemLabelTemplatesBlock(this@KioskDataManager, it).invoke(this) }
                    data.scaleContainerArray?.let { SaveScaleContainersBlock(this@KioskDataManager, it).invoke(this) }
                    data.scaleContainerAssignedItemArray?.let { SaveScaleContainerAssignedItemsBlock(this@KioskDataManager, it).invoke(this) }
                }.await()
            }
            // The etag moves on only once every step has been saved.
            eTag?.let { sharedPreferences.setKioskEtag(it) }
            // Clears the sync error flag. The catch sets it to 1.
            sharedPreferences.setSyncDbErrorMessage(0)
            MainBus.instance?.post(MessageHolder("Labeling Sync - Data inserted successfully"))
            MainBus.instance?.post(ModuleStatus(false, SyncType.Labeling))
            true
        } catch (e: Exception) {
            // The message is recorded in Crashlytics and in AppLogger before the error flag is set
            // and logoutIfNoUsers runs. The method then returns false.
            val errorMessage = "Error while trying to save nome sync data exception: ${e.message}"
            crashlytics.log(errorMessage)
            crashlytics.recordException(e)
            AppLogger.logMessage(errorMessage)
            sharedPreferences.setSyncDbErrorMessage(1)
            logoutIfNoUsers()
            MainBus.instance?.post(ModuleStatus(false, SyncType.Labeling))
            false
        }
    }

    /** Splits synced rows into new, removed and already saved ones, for the sync*Modules steps. */
    private fun <T> splitSynced(
        incoming: List<T>, saved: List<T>, id: (T) -> Any?, isRemoved: (T) -> Boolean?
    ): Triple<List<T>, List<T>, List<T>> {
        // A removed row goes to deleted whether or not it is saved, because removal is checked
        // before ids. A null isRemoved counts as not removed.
        val savedIds = saved.map(id).toSet()
        val (deleted, kept) = incoming.partition { isRemoved(it) == true }
        // Rows whose id is already saved become updated; the rest are new.
        val (updated, added) = kept.partition { id(it) in savedIds }
        // The Triple order (added, deleted, updated) must match the destructuring in
        // saveKioskData.
        return Triple(added, deleted, updated)
    }

    /**
     * Reporting sync: fetches the print reports the portal holds for this store, for the dates of
     * [request], or the portal's own default range when it is null.
     */
    suspend fun fetchKioskData(context: Context, request: FetchPrintReportsRequest?): FetchResult {
        AppLogger.logScreenEvent("Fetching reporting data...", KioskDataManager::class.java.simpleName, "")
        // A null request becomes one with both dates null.
        return fetchPrintReports(request ?: FetchPrintReportsRequest())
    }

    /** Fetches the print and EPC reports of a date range and stores them locally. */
    suspend fun fetchPrintReports(request: FetchPrintReportsRequest): FetchResult {
        val serialNumber = DeviceIdentity.resolveSerialNumber(context)
        // The token is sent in the Authorization form "Bearer <token>".
        val token = "Bearer " + TokenStore.loadToken(context).tokenValue
        val response = ApiUtils.safeApiCall(Dispatchers.IO) {
            // A fetcher that returns null is turned into an exception inside the safeApiCall block
            // rather than passed on as a null value.
            FetchPrintReportsResponseFetcher(this, serialNumber, token, request).fetch()
                ?: throw IllegalStateException("No portal service")
        }
        // A cancellation returns isCancelled without hasError. A null response, a non-2xx response
        // or a body without results returns hasError with the HTTP status message. Any other
        // ApiResult returns hasError with no message.
        return when (response) {
            is ApiUtils.ApiResult.CancellationError -> FetchResult(successful = false, isCancelled = true)
            is ApiUtils.ApiResult.Success -> {
                val result = response.value
                val body = result?.body()?.results
                if (result == null || !result.isSuccessful || body == null) {
                    FetchResult(successful = false, errorMessage = result?.message(), hasError = true)
                } else {
                    // Each row is inserted on ioDispatcher, one at a time, print reports first and
                    // then EPCs. Awaiting means the success result is returned only after every
                    // row is stored.
                    scope.async(ioDispatcher) {
                        body.printReportDtoArray.forEach { appDatabase.printReportDao().insert(it.mapToDomainModel()) }
                        body.epcPrintDtoArray.forEach { appDatabase.epcDao().insert(it.toEpc()) }
                    }.await()
                    // The defaults mean success.
                    FetchResult()
                }
            }
            else -> FetchResult(successful = false, hasError = true)
        }
    }

    /** Asks the portal to unregister this terminal; the listener gets the outcome. */
    fun unregisterDevice(context: Context, listener: UnregisterDeviceDialogFragment.UnregisterResultListener) {
        val serialNumber = DeviceIdentity.resolveSerialNumber(context)
        val service = portalService()
        // Without a portal service, no request is made and the listener gets the error string
        // straight away.
        if (service == null) {
            listener.onError(context.getString(com.bridabex.goops.R.string.error_unregister_device))
            return
        }
        val token = "Bearer " + TokenStore.loadToken(context).tokenValue
        // The call is enqueued, so this returns at once. UnregisterResponseCallback later hands
        // the outcome to the listener.
        @Suppress("UNCHECKED_CAST")
        (service.unregisterDevice(serialNumber, token) as Call<Any>)
            .enqueue(UnregisterResponseCallback(listener, context))
    }
}
