package com.bridabex.goops.labelling.viewmodels

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.KioskRepository
import app.print.model.PrintAction
import app.print.model.PrintRequest
import app.print.PrintResult
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.kiosk.NomeExtra
import com.bridabex.goops.database.kiosk.NomeItem
import com.bridabex.goops.database.kiosk.NomeRollModule
import com.bridabex.goops.database.kiosk.NomeSelectionModule
import com.bridabex.goops.database.kiosk.result.ItemRecipeResult
import com.bridabex.goops.database.kiosk.result.NomeExtraResult
import com.bridabex.goops.database.kiosk.result.PriceResult
import com.bridabex.goops.database.kiosk.result.RecipeItem
import com.bridabex.goops.database.kiosk.result.RecipeModel
import com.bridabex.goops.database.kiosk.result.RecipeNode
import com.bridabex.goops.database.kiosk.result.RecipeRoll
import com.bridabex.goops.database.kiosk.result.RecipeSizeResult
import com.bridabex.goops.entity.customlabel.LabelCustomData
import com.bridabex.goops.entity.nutritionInfo.RaccData
import com.bridabex.goops.printer.OpsPrinterDevice
import com.bridabex.goops.printer.PrintableBox
import com.bridabex.goops.printflow.cor.handler.NomeItemTimerHandler
import com.bridabex.goops.repository.NomeItemTimerDetailsRepository
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.Utilities
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.Date
import java.util.LinkedHashMap
import java.util.UUID

class LabellingViewModel : ViewModel() {

    private lateinit var application: Application
    private lateinit var timerDetailsRepository: NomeItemTimerDetailsRepository
    private val loadingState: MutableLiveData<LoadState> = MutableLiveData()
    private var pendingItems: ArrayList<NomeExtraResult>? = null
    private var initialized = false

    fun loadOptionalExtras(parentId: String?): List<NomeExtra> {
        // Cleared first so repeated loads don't stack required extras from earlier items.
        baseNutritionFacts.clear()
        val extras = ArrayList<NomeExtraResult>(menuRepository.getExtras2(parentId))

        // Comparing with == true and == false leaves extras whose isRequired is null out of both
        // lists.
        val requiredExtras = ArrayList<NomeExtraResult>(extras.filter { it.isRequired == true })

        addNutritionalExtras(requiredExtras, baseNutritionFacts)

        pendingItems =
            ArrayList<NomeExtraResult>(extras.filter { it.isRequired == false })

        // Only optional extras are returned. Required ones feed baseNutritionFacts instead.
        return pendingItems!!.map { it.extra }
    }

    fun clearPendingMessages() {
        mainHandler.clearPending()
    }

    private var itemRecipeResult: ItemRecipeResult? = null
    private var recipeSizeResult: RecipeSizeResult? = null
    private var priceResult: PriceResult? = null
    fun getRecipeResult(): ItemRecipeResult? {
        return itemRecipeResult
    }

    fun getSizeResult(): RecipeSizeResult? {
        return recipeSizeResult
    }

    fun getPriceResult(): PriceResult? {
        return priceResult

    }

    fun removeRollAt(
        position: Int,
        extraList: ArrayList<NomeExtra>?
    ) {
        viewModelScope.launch(exceptionHandler) {
            try {
                // The roll before the removed one is refreshed afterwards
                val previousRoll = getRolls()[position - 1]
                getRolls().removeAt(position)
                setSelectedCount(getSelectedCount() - 1)
                processRoll(previousRoll, true, false, extraList)
            } catch (e: Exception) {
                e.printStackTrace()
                throw e
            }
        }
    }

    fun updateRecipeRoll(
        recipeRoll: RecipeRoll,
        node: RecipeNode?,
        item: RecipeItem?,
        extraList: ArrayList<NomeExtra>?
    ) {
        // The price is cleared only when a size node changes or the item is a whole recipe result,
        // and before reset runs.
        if (node?.isSizeNode == true || item is ItemRecipeResult) {
            clearPriceIfEmpty()
        }
        reset()
        resetChildSelections(recipeRoll, node, item, extraList)
        refreshRoll(recipeRoll, true, false, extraList)
    }

    fun getDisplayName(): String {
        return Utilities.Companion.getDisplayName(configId, application)
    }

    fun printTimerLabel(name: String?, title: String?) {
        val uniqueID = UUID.randomUUID()
        // The selected item takes precedence, and currentItem is the fallback.
        val itemDetails = (currentItem2 ?: currentItem)
        val recipeDetails = itemRecipeResult

        val customData = LabelCustomData(
            itemRecipeResult = recipeDetails,
        )

        val printableBox = PrintableBox(
            pbUUID = uniqueID,
            type = OpsPrinterDevice.PrintableModule.Timers, item = itemDetails, customLabelData = customData,
            quantity = 1, printQuantity = 1, createdDate = Date()
        )

        val request = PrintRequest(
            action = PrintAction(),
            printableBox = printableBox,
        ).apply {
            subtitle = name
            this.title = title
        }
        // A new handler is built for every print, and each request prints exactly one label.
        NomeItemTimerHandler(SubWayApplication.getAppContext(), timerDetailsRepository)
            .handle(request, PrintResult())

    }

    private var currentItem: NomeItem? = null
    private var currentItem2: NomeItem? = null
    private var configId : String? = null
    fun getCurrentItem(): NomeItem? {
        return currentItem
    }

    fun getSelectedItem(): NomeItem? {
        return currentItem2
    }

    fun getConfigId(): String? {
        return configId
    }

    private var recipeList: List<NomeRollModule>? = null

    private lateinit var menuRepository: KioskRepository
    private var extraList: ArrayList<NomeExtra>? = null
    private var filteredGroupTags: ArrayList<NomeExtra>? = null
    fun getRollItems(): ArrayList<NomeExtra>? {
        return filteredGroupTags
    }

    fun setUpdatesEnabled(enabled: Boolean) {
        setEditable(enabled)
    }

    private lateinit var rolls: SnapshotStateList<RecipeRoll>
    private lateinit var nodeStateList: SnapshotStateList<Any>
    private val baseNutritionFacts: ArrayList<NomeExtra> = ArrayList()

    private val ingredientsState: MutableState<String?> = mutableStateOf(null)
    private val allergensState2: MutableState<String?> = mutableStateOf(null)
    private val menuLabelState: MutableState<String?> = mutableStateOf(null)
    private val nameFilterState: MutableState<String?> = mutableStateOf(null)
    private val allowWeightState: MutableState<Boolean> = mutableStateOf(false)
    private lateinit var allergensByPanel: LinkedHashMap<String, List<NomeSelectionModule>>
    private val loading: MutableState<Boolean> = mutableStateOf(false)
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() }
    private var addOnCount = 0

    private var nutritionData: RaccData? = null

    /** Deletes a preset together with its rolls. */
    fun deletePreset(presetId: String?) {
        val db = AppDatabase.getAppDatabase(application)
        // The rolls are deleted before the preset row itself.
        deleteRollsForRecipe(db, presetId)
        db.nomeConfigPresetDao().removeConfigPreset(presetId, 0, System.currentTimeMillis())
    }

    /** True when the last roll has a price after initialisation, or when node state is pending. */
    fun hasChanges(): Boolean {
        // Kotlin binds && tighter than ||, so pending node state returns true even before
        // initialisation. rolls.last() is only evaluated when initialized is true, and it throws
        // if rolls is empty at that point.
        return initialized && hasPrice(rolls.last()) || nodeStateList.isNotEmpty()
    }

    fun saveConfigPreset(name: String, configId: String?, filePath: String?) {
        try {
            // LiveData's value setter must run on the main thread, so this whole save, including
            // its database calls, has to be called from it.
            loadingState.value = LoadState.LOADING
            val db = AppDatabase.getAppDatabase(application)

            val priceId = getPriceId()
            // Rename/update the config preset entry
            db.nomeConfigPresetDao()
                .updateConfigPreset(configId, name, priceId, 0, System.currentTimeMillis())

            // Stored rolls are split by whether a shown roll still carries their id. When
            // recipeList is null, both lists are null and both loops are skipped.
            val toRemove = recipeList?.filter {
                it -> !rolls.map { it.rollId }.contains( it.id )
            }

            val toUpdate = recipeList?.filter {
                it -> rolls.map { it.rollId }.contains(it.id)
            }

            // Stored rolls that are no longer shown are deleted with their selections
            toRemove?.forEach {
                db.nomeRollModuleDao().removeRollById(it.id, System.currentTimeMillis(), 0)
                db.nomeSelectionModuleDao()
                    .removeSelectionForRoll(it.id, System.currentTimeMillis(), 0)
            }

            // Stored rolls that are still shown get their selections synchronised
            toUpdate?.forEach { it ->
                val currentRoll = rolls.firstOrNull { it1 -> it1.rollId == it.id }
                val nodes = currentRoll?.allNodes

                nodes?.forEach { node ->
                    val removalList: ArrayList<RecipeModel> = arrayListOf()
                    node.items.forEach { item ->
                        if (item.recipeItem?.selection!! > 0f) {
                            removalList.add(item)
                        }
                    }
                    val selectionModulesToRemove: ArrayList<NomeSelectionModule> = arrayListOf()
                    node.items.forEach { item ->
                        allergensByPanel[it.id]?.filter { it.path == node.path }
                            ?.filter { it.recipeId == getItemId2(item.recipeItem, true) || it.ingredientId == getItemId2(item.recipeItem, true) || it.sizeId == getItemId2(item.recipeItem, true) }
                            ?.let { it1 ->
                                selectionModulesToRemove.addAll(it1)
                            }
                    }
                    // Selected items with no selectionId have never been stored, so only these are
                    // passed to saveSelectionModules as new rows.
                    val updatedElement = removalList.filter { it1 -> it1.selectionId == null }
                    val selectionModulesToSubtract: ArrayList<NomeSelectionModule> = arrayListOf()
                    // Modules that match this node but are not referenced by any selected item are
                    // deleted below.
                    selectionModulesToSubtract.addAll(selectionModulesToRemove.filter { !removalList.map { it.selectionId }.contains(it.id) })
                    val selectionModulesSelectionAmountToSubtract: ArrayList<NomeSelectionModule> = arrayListOf()

                    selectionModulesToRemove.forEach { a ->
                        val recipeRemovalObject =
                            removalList.firstOrNull { it.selectionId == a.id }
                        if (recipeRemovalObject != null) {
                            // toInt truncates the selection, so 2.7 is compared and stored as 2.
                            // Only modules whose quantity differs are mutated in place and written
                            // back.
                            if (recipeRemovalObject.recipeItem?.selection?.toInt() != a.quantity) {
                                a.quantity = recipeRemovalObject.recipeItem?.selection?.toInt()
                                selectionModulesSelectionAmountToSubtract.add(a)
                            }
                        }
                    }
                    // New selections are saved before stale ones are removed and changed
                    // quantities are rewritten.
                    saveSelectionModules(node, it.id, updatedElement)
                    selectionModulesToSubtract.forEach { a ->
                        db.nomeSelectionModuleDao().removeSelectionBy(
                            a.id,
                            System.currentTimeMillis(),
                            0
                        )
                    }
                    selectionModulesSelectionAmountToSubtract.forEach { a ->
                        a.syncStatus = 0
                        a.updateDate = System.currentTimeMillis()
                        db.nomeSelectionModuleDao().update(a)
                    }
                }

            }

            // Rolls without a stored id are inserted as new roll modules
            rolls.forEachIndexed { index, roll ->
                if (roll.rollId == null) {
                    // The label index counts stored rolls plus this roll's position in the full
                    // list. With 2 stored rolls, a new roll at index 2 gets getRollLabel(4).
                    val rollCount = (recipeList?.size ?: 0)
                    val rollId = UUID.randomUUID().toString()
                    val rollModule = NomeRollModule(
                        id = rollId,
                        rollIndex = index,
                        configPresetId = configId,
                        isDeleted = false,
                        syncStatus = 0,
                        createDate = System.currentTimeMillis(),
                        updateDate = System.currentTimeMillis(),
                        rollLabel = getRollLabel(rollCount + index)
                    )
                    db.nomeRollModuleDao().insert(rollModule)

                    roll.allNodes.forEach { node ->
                        val removalList: ArrayList<RecipeModel> = arrayListOf()
                        node.items.forEach { item ->
                            if (item.recipeItem?.selection!! > 0f) {
                                removalList.add(item)
                            }
                        }
                        saveSelectionModules(node, rollId, removalList)
                    }
                }
            }

            loadingState.value = LoadState.LOADED
        } catch (e: Exception) {
            e.printStackTrace()
            loadingState.value = LoadState.ERROR
        }
    }

    /**
     * Renames a preset in the database and refreshes its label.
     */
    fun renamePreset(name: String, presetId: String?) {
        val db = AppDatabase.getAppDatabase(application)
        val priceId = getPriceId()
        db.nomeConfigPresetDao().updateConfigPreset(presetId, name, priceId, 0, System.currentTimeMillis())

        refreshLabelName(presetId)
    }

    fun addRollForItem(item1: NomeItem?, configId1: String?, isString: Boolean, extraList1: ArrayList<NomeExtra>?) {
        currentItem = item1
        // The returned list is discarded. The call is made to refresh baseNutritionFacts and
        // pendingItems before buildRecipeNodes runs.
        loadOptionalExtras(currentItem?.variantParentId)
        val nodes = buildRecipeNodes()
        val newRolls = RecipeRoll(
            id = UUID.randomUUID(),
            rollId = configId1,
            allNodes = nodes
        )

        // The roll is added before applyRecipeSelection works on it.
        addRoll(item1, newRolls)
        applyRecipeSelection(item1, newRolls, isString, extraList1)
    }

    fun getIngredientsText(): String? = ingredientsState.value


    fun loadIngredientsAndAllergens(nutritionalPanelId: String?) {
        // A rethrown exception ends the coroutine and reaches exceptionHandler, which prints it
        // again.
        viewModelScope.launch(exceptionHandler) {
            try {
                val nutritionalPanelResult = menuRepository.getNutritionalPanel2(nutritionalPanelId)
                setIngredientsText(nutritionalPanelResult?.ingredients)
                setSelectedSizeId(nutritionalPanelResult?.allergens)
            } catch (e: Exception) {
                e.printStackTrace()
                throw e
            }
        }
    }

    enum class LoadState {
        LOADING, LOADED, ERROR
    }

    /**
     * This is declared last, so every initialised property above exists when `this` is passed. The
     * lateinit fields may still be unset.
     */
    private val mainHandler = MainHandler(this)

}
