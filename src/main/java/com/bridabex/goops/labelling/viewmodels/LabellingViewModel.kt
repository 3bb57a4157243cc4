package com.bridabex.goops.labelling.viewmodels

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.DeviceIdentity
import app.data.KioskRepository
import app.data.MediaCategoryRepository
import app.print.PrintResult
import app.print.model.PrintAction
import app.print.model.PrintRequest
import com.bridabex.goops.R
import com.bridabex.goops.StringResources2
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.kiosk.IngredientsAllergensWithFactor
import com.bridabex.goops.database.kiosk.NomeConfigPreset
import com.bridabex.goops.database.kiosk.NomeExtra
import com.bridabex.goops.database.kiosk.NomeGroupTag
import com.bridabex.goops.database.kiosk.NomeIngredient
import com.bridabex.goops.database.kiosk.NomeItem
import com.bridabex.goops.database.kiosk.NomeItemRecipeSizeAssoc
import com.bridabex.goops.database.kiosk.NomeRecipe
import com.bridabex.goops.database.kiosk.NomeRollModule
import com.bridabex.goops.database.kiosk.NomeSelectionModule
import com.bridabex.goops.database.kiosk.NutritionalFactItem
import com.bridabex.goops.database.kiosk.NutritionalFactItemType
import com.bridabex.goops.database.kiosk.PriceValue
import com.bridabex.goops.database.kiosk.ScaleContainer
import com.bridabex.goops.database.kiosk.grossNetWeight
import com.bridabex.goops.database.kiosk.result.ItemRecipeResult
import com.bridabex.goops.database.kiosk.result.ItemResult
import com.bridabex.goops.database.kiosk.result.NomeExtraResult
import com.bridabex.goops.database.kiosk.result.PriceResult
import com.bridabex.goops.database.kiosk.result.RecipeIngredientResult
import com.bridabex.goops.database.kiosk.result.RecipeItem
import com.bridabex.goops.database.kiosk.result.RecipeModel
import com.bridabex.goops.database.kiosk.result.RecipeNode
import com.bridabex.goops.database.kiosk.result.RecipeRecipeResult
import com.bridabex.goops.database.kiosk.result.RecipeRoll
import com.bridabex.goops.database.kiosk.result.RecipeSelection
import com.bridabex.goops.database.kiosk.result.RecipeSizeResult
import com.bridabex.goops.database.kiosk.result.RecipeWrapper
import com.bridabex.goops.database.kiosk.result.ScaleContainerResult
import com.bridabex.goops.database.kiosk.result.ScaleValues
import com.bridabex.goops.database.kiosk.result.sortByNameAndOrder
import com.bridabex.goops.database.media.NomeMedia
import com.bridabex.goops.entity.RfidSettings
import com.bridabex.goops.entity.customlabel.LabelCustomData
import com.bridabex.goops.entity.customlabel.LabelTemplateModel
import com.bridabex.goops.entity.nutritionInfo.NutritionalFacts
import com.bridabex.goops.entity.nutritionInfo.RaccData
import com.bridabex.goops.helpers.NutritionalFactsHelper
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.manager.SettingsRepository
import com.bridabex.goops.printer.OpsPrinterDevice
import com.bridabex.goops.printer.PrintableBox
import com.bridabex.goops.printflow.cor.handler.NomeItemTimerHandler
import com.bridabex.goops.repository.NomeItemTimerDetailsRepository
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.utilities.TerminalPreferences
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.utilities.toString2Digits
import com.bridabex.zylabeling.portal.model.HtmlTagValue
import html.HtmlParser
import html.HtmlTextSplitter
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.ArrayList
import java.util.Collections
import java.util.Currency
import java.util.Date
import java.util.Hashtable
import java.util.LinkedHashMap
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext


/**
 * ## LABELLING VIEW MODEL
 */
class LabellingViewModel(
    private var app: Application,
    private var labellingRepository: KioskRepository,
    private var mediaItemRepository: MediaCategoryRepository,
    internal var timerDetailsRepository: NomeItemTimerDetailsRepository
) : AndroidViewModel(app) {
    /**
     * These getters are aliases. Each one returns one of the three constructor repositories, so
     * item, menu and repository lookups all reach the same KioskRepository, and price and media
     * lookups reach the same MediaCategoryRepository.
     */
    private val itemRepository: KioskRepository get() = labellingRepository
    private val menuRepository: KioskRepository get() = labellingRepository
    private val repository: KioskRepository get() = labellingRepository
    private val priceRepository: MediaCategoryRepository get() = mediaItemRepository
    private val mediaCategoryRepository: MediaCategoryRepository get() = mediaItemRepository
    private val itemTimerRepository: NomeItemTimerDetailsRepository get() = timerDetailsRepository

    /**
     * Pure helpers with no view-model state, used by the RACC calculation, validation and the
     * selection bookkeeping.
     */
    companion object {
        const val TAG = "LabellingVM"

        /**
         * True only when both values are present and typicalWeight lies in the closed range from
         * weight × min% to weight × max%. With weight 30 and both percentages null, the range is
         * 60.0..90.0, so 75 is within it and 95 is not.
         */
        fun isWithinRange(typicalWeight: Float?, weight: Int?, minWeightPercentage: Int?, maxWeightPercentage: Int?): Boolean {
            val minPercentage = minWeightPercentage ?: 200  // Default to 200% if null
            val maxPercentage = maxWeightPercentage ?: 300  // Default to 300% if null

             return typicalWeight != null && weight != null && ((weight * (minPercentage / 100.0f))..
                 (weight * (maxPercentage / 100.0f)))
                 .contains(typicalWeight)
        }

        /**
         * True when typicalWeight is strictly greater than weight × max%. With weight 30 and no
         * percentage, the limit is 30 × 2.0 = 60, so 61 is above it and 60 is not. Either value
         * null gives false.
         */
        fun isAboveRange(typicalWeight: Float?, weight: Int?, maxWeightPercentage: Int?): Boolean {
            val maxPercentage = maxWeightPercentage ?: 200  // Default to 200% if null

            return typicalWeight != null &&
                    weight != null &&
                    typicalWeight > (weight * (maxPercentage / 100.0f))
        }

        /**
         * Adds the selection counts of every item in the node, counting an item without a
         * recipeItem as 0. Items selected 1 and 2 give 3. validateRolls compares this total with
         * the parent recipe's minimum.
         */
        fun getTotalSelection(node: RecipeNode) : Float {
            var total = 0f
            node.items.forEach { total += it.recipeItem?.selection ?: 0f }
            return total
        }

        /**
         * Gives each RecipeItem subtype the id used as its key in selectedRecipeIds, in saved
         * selection modules and in child-node matching. For an item-recipe, the flag picks the
         * item-assigned id (node selection bookkeeping) or the recipe id (the id that child nodes
         * store as their parent recipe). Add-on extras, any other type and null give null.
         */
        fun getItemId2(item: RecipeItem?, isAssignedRecipe: Boolean): String? {
            return if (item is ItemResult) {
                item.item?.id
            }
            else if (item is ItemRecipeResult) {
                if (isAssignedRecipe) item.itemAssignedRecipeId
                else item.recipe?.id
            }
            else if (item is RecipeRecipeResult) {
                item.recipe?.id
            }
            else if (item is RecipeIngredientResult) {
                item.ingredient?.id
            }
            else if (item is RecipeSizeResult) {
                item.size.id
            }
            else if (item is ScaleContainerResult) {
                item.scaleContainer.id
            }
            else null
        }
    }


    private val baseWidth = 1.0f
    private val baseHeight = 1.0f

    /**
     * maxLabels is the cap incrementCopies respects and the value that maxCap and getCopyLimit
     * report; the lower bound of 1 is enforced by decrementCopies' own check.
     */
    private val minLabels = 1
    private val maxLabels = 99999

    private val copyLimit = mutableIntStateOf(1)

    /**
     * currentItem is the item whose recipes build the roll nodes (set by addRollForItem,
     * loadVariants, setCurrentItem and setConfigPreset). selectedItem is set only by
     * setSelectedItem; it supplies the combination counts, the variant count and the variant
     * parent for getItemById.
     */
    private var currentItem: NomeItem? = null
    private var selectedItem: NomeItem? = null
    /**
     * Republished with the full roll list each time addRoll adds a roll; getRollsLiveData hands it
     * to observers.
     */
    private val errorState2 = MutableLiveData<List<RecipeRoll>>()


    /**
     * The item-recipe and size picked last. getScaleValues, getRaccData, getScaleFactor and
     * createPrintableBox read them, so they must be set before a label is built.
     */
    private var itemRecipeResult: ItemRecipeResult? = null
    private var recipeSizeResult: RecipeSizeResult? = null

    private var categoryName: String? = null


    /**
     * Printable group tags per extra id. collectGroupTags fills it and createExtraPrintableBox
     * reads it for each extra's own label; clearCachedValues empties it.
     */
    private var groupTagMap: HashMap<String?, List<NomeGroupTag>?>? = null


    private val itemsState = mutableStateListOf<NomeItem>()
    /**
     * Goes LOADING, then LOADED or ERROR, while a preset is saved or replayed. exceptionHandler
     * turns a LOADING state into ERROR when a launched coroutine fails.
     */
    private var loadingState = MutableLiveData<LoadState>()

    /**
     * The print quantity. printQuantity reads it and setCopies is its only writer. A value of -1
     * fails validation with the set-quantity message.
     */
    private val copiesState = mutableIntStateOf(0)
    private var addon = MutableLiveData<String>()
    private val addOnSelectedState = mutableStateOf(false)
    /**
     * The extras last handed to refreshRoll or updateExtras. deselectItems passes a copy of them
     * back into refreshRoll, and isSimpleItem treats an item with any of them as not simple.
     */
    private var extraItems = mutableStateOf<List<NomeExtra>?>(null)

    private var recipeHolders: List<RecipeIngredientResult> = emptyList()
    private var currentRecipeState = mutableStateOf<Any?>(null)
    private var allContainers: List<ScaleContainer> = emptyList()
    private val editableState = mutableStateOf(false)

    private val labelsState = mutableStateOf(false)
    private val ingredientsState = mutableStateOf<String?>(null)
    private val allergensState = mutableStateOf(false)
    private val isReadyState = mutableStateOf(false)
    private val allergensState2 = mutableStateOf<String?>(null)
    private val nameFilterState = mutableStateOf("")
    private val dialogState = mutableStateOf("")
    private val titleState = mutableStateOf<String?>("")
    private val addOnsVisible = mutableStateOf(true)
    // The recipe screen's shortcut actions: RecipeFragment sets which apply, the buttons panel shows them.
    private val saveShortcutVisible = mutableStateOf(false)
    private val updateShortcutVisible = mutableStateOf(false)
    private val renameVisible = mutableStateOf(false)
    private val deleteVisible = mutableStateOf(false)
    private val readOnlyVisible = mutableStateOf(false)
    private val printingState = mutableStateOf(false)
    private val previewModeState = mutableStateOf(false)
    private val allowWeightState =  mutableStateOf(true)
    private val visibleState = mutableStateOf(true)
    private val lastSelectedRecipeState = mutableStateOf<String?>(null)
    private val errorState = mutableStateOf(false)
    /**
     * The add-on cap shown in buildAddOnsLabel. The constructor sets it from settings, and it is 3
     * when the setting is missing or not a number.
     */
    private var addOnCount = 3
    private var priceOptionsEnabled = true


    /**
     * Node paths are built from these. The item root uses rootPath, the scale-container and add-on
     * nodes use rootPath2, and each recipe or size node appends "/<recipe id>" to its parent's
     * path. Saved selection modules store the path, so setConfigPreset can match them back only
     * while paths are built the same way.
     */
    private val rootPath = "root"
    private val rootPath2 = "${rootPath}_0"
    /**
     * The open preset's stored roll modules, sorted by order. saveConfigPreset compares them with
     * the rolls' rollId to decide which rows to remove and which to update, and clearRoll reuses
     * the module id at a position.
     */
    private var recipeList: List<NomeRollModule>? = null
    /**
     * The rolls on screen, in order. Each roll keeps its whole tree in allNodes: index 0 is the
     * scale-container node when the item has containers, otherwise the item root. visibleNodes is
     * the subset refreshRoll rebuilds.
     */
    private var rolls  = mutableStateListOf<RecipeRoll>()
    /**
     * The item's price options, exposed as prices. getCustomPrices and setRollsState replace the
     * list, and updatePrice does nothing while it is empty.
     */
    private var nodeStateList = mutableStateListOf<PriceResult>()
    /**
     * The total weight collectNutritionFacts computed last. loadLabelTemplate uses it for the RACC
     * check when it is given no weight.
     */
    private var cachedNetWeight: Float? = null
    private var addOnNode: RecipeNode? = null

    /**
     * The picked items grouped per node and roll, rebuilt by setSelection. Nutrition facts, recipe
     * composition, group tags, basic factors and the ingredient texts are all derived from it, so
     * it goes stale after any pick until setSelection runs again.
     */
    private var recipeSelections = ArrayList<RecipeSelection?>()
    /**
     * Fact items of the item's required extras. loadOptionalExtras clears and refills it, and
     * collectNutritionFacts adds copies of them to each result, so the walk never changes the
     * originals.
     */
    private val baseNutritionFacts = ArrayList<NutritionalFactItem>()

    /**
     * The printer and tray createPrintableBox puts on the main box; both stay null until the user
     * picks them.
     */
    private var printerDevice: OpsPrinterDevice? = null
    private var printerTray: OpsPrinterDevice.Tray? = null


    /**
     * The language choice, read once at construction. refreshRoll sorts nodes by name in this
     * language; other methods read the preference again when they need it.
     */
    private var isPrimaryLang = true


    /**
     * The main (first) and dual (second) label template options. loadLabelTemplate fills each slot
     * once and sets isFlipped. createPrintableBox prints unselected as the main label and selected
     * as the dual box.
     */
    private var printOptions = SelectionPair()
    private val menuLabelState = mutableStateOf("")
    private val emptyState = mutableStateOf(false)

    private var nutritionData: RaccData? = null

    // Nutritional fact items whose extras add group tags
    private val nutritionalItems = ArrayList<NutritionalFactItem>()

    /**
     * The extras on the add-on node. createAddOnNode makes one add-on item per entry, removeExtra
     * drops entries, joinedPrintNames lists their print names and createPrintableBox can print
     * them. clearCachedValues and clearAddOnSelection empty it.
     */
    private var extraList = ArrayList<NomeExtraResult>()
    /**
     * The optional extras of the last loadOptionalExtras call, meaning those whose isRequired is
     * exactly false.
     */
    private var pendingItems: ArrayList<NomeExtraResult>? = null

    /**
     * Both are set from the main label template by loadLabelTemplate. collectGroupTags and
     * collectNutritionFacts only add extras when groupingDisabled == false, so a null value
     * behaves like grouping being disabled.
     */
    private var compositionEnabled: Boolean? = false
    private var groupingDisabled: Boolean? = false

    private var customPanelId: String? = null

    /**
     * The price on the label. priceValue is what createPrintableBox prints and priceResult is the
     * record it came from. updatePrice, loadPriceForSize, getMenuItemPrice, selectItem and
     * setConfigPreset set them.
     */
    private var priceValue: PriceValue? = null
    private var priceResult: PriceResult? = null

    /**
     * Names of the printable, top-ranked group tags from loadTagNames; getRollItems returns it and
     * the main label data carries it.
     */
    private var filteredGroupTags: ArrayList<String>? = null

    /**
     * Gets each roll that refreshRoll rebuilds without applying a default pick;
     * getCurrentRollLiveData exposes it.
     */
    private val priceLiveData = MutableLiveData<RecipeRoll>()
    /**
     * The open preset's stored selection modules, keyed by roll module id. setConfigPreset fills
     * it through getCache, and saveConfigPreset compares it with the current picks to decide which
     * rows to add, remove or update.
     */
    private var allergensByPanel = LinkedHashMap<String, List<NomeSelectionModule>>()

    // The stored rolls of the open preset, in order, and their selections by roll id.
    private fun setRollRecipes(rolls: List<NomeRollModule>?) {
        recipeList = rolls
    }

    private fun getContainerList(): List<NomeRollModule>? = recipeList

    // The printable ingredient names of the selected recipes, in print-name order (set with the ingredient texts).
    private var rollRecipeNames: ArrayList<String?> = ArrayList()

    private fun setRollRecipes(names: ArrayList<String?>) {
        rollRecipeNames = names
    }

    // The recipe names as the label prints them, ", "-separated (LabelFieldFormatter.replaceSeparator swaps the separator).
    private fun buildPrintableRecipes(): String = rollRecipeNames.filterNotNull().joinToString(", ")

    // Keeps the roll's extras; isSimpleItem and the node refresh read them.
    private fun saveExtras(extras: ArrayList<NomeExtra>?) {
        extraItems.value = extras
    }

    private fun getCache(): LinkedHashMap<String, List<NomeSelectionModule>> = allergensByPanel

    /**
     * Every distinct group tag name loadTagNames found, printable or not; clearCachedValues resets
     * it to null.
     */
    private var allGroupTags: ArrayList<String>? = null
    /**
     * The number of sizes offered for the picked recipe. applyRecipeSelection and setConfigPreset
     * set it, and the label data carries it as numberOfRecipeSizes.
     */
    private var itemCount: Int = 0

    private var rawGarnishText: String? = null
    private var garnishFontColor: String? = null
    private var garnishAlignment: String? = null

    /**
     * The size factor updateSizeFactor computed last.
     */
    private var lastNetWeight: Float? = null
    /**
     * factor × net weight of the item-recipe whose size was picked last (a factor of 2 on 150
     * gives 300). collectNutritionFacts falls back to it when the fact items yield no base weight.
     */
    private var baseNetWeight = 0f

    private var baseNodes: List<Any> = ArrayList()

    private var baseContainers: List<Any> = emptyList()

    /**
     * Reads the settings this model needs once: the primary-language flag, whether price options
     * are on (only a case-insensitive "true" counts) and the add-on cap. selectedItem is still
     * null here, so the else branch runs: copies start at the default print quantity, or at 1 when
     * that setting is not a number.
     */
    init {
        isPrimaryLang = TerminalPreferences.getInstance(app)
            .getBoolean("PREFS_APP_PRIMARY_LANG_SELECTED", true)
        priceOptionsEnabled = SettingsRepository.getSetting("priceOptionsSelection")
            .equals("true", ignoreCase = true)
        addOnCount = SettingsRepository.getSetting("maximumSelectionOnAddon")?.toIntOrNull() ?: 3
        if (selectedItem?.variableWeightProduct != null) {
            if (selectedItem?.variableWeightProduct == false) {
                setCopies(AppSettings.getDefaultPrintQuantity().value.toIntOrNull() ?: 1)
            }
        } else {
            setCopies(AppSettings.getDefaultPrintQuantity().value.toIntOrNull() ?: 1)
        }
    }

    /**
     * Installed on this model's launches. It prints the error and, only while a load is in
     * progress, posts ERROR so the loading state does not stay LOADING. The launched blocks print
     * and rethrow their errors so they end up here.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, e ->
        e.printStackTrace()
        if (loadingState.value == LoadState.LOADING) loadingState.postValue(LoadState.ERROR)
    }
    /**
     * Runs the long-press repeat of the copy buttons on the main looper.
     */
    private val mainHandler = MainHandler()



    /** The add-on node the add-ons panel shows; null until createAddOnNode has run. */
    val currentRecipeNode: RecipeNode? get() = addOnNode

    /**
     * Create and add the AddOn node
     */
    private fun createAddOnNode() {

        // The node uses the fixed add-on id and rootPath2. Int.MAX_VALUE as index and display
        // order gives it the largest computed order in refreshRoll. It is not hidden or a scale
        // node, its prompt is the add-ons label, and each extra becomes an item with display order
        // 0.
        val text = buildAddOnsLabel()
        addOnNode = RecipeNode()
        addOnNode?.apply {
            id = RecipeNode.AddOnId
            path = rootPath2
            isHidden = false
            index = Int.MAX_VALUE
            displayOrder = Int.MAX_VALUE
            isScaleItem = false
            message?.value = text
        }
        extraList.forEach { result ->
            addOnNode?.items?.add(RecipeModel(result, 0, null))
        }
    }

    /**
     * Handle SIZE selections at recipe level
     */
    private fun updateSizeFactor(
        roll: RecipeRoll?,
        item: RecipeItem?,
        recipeId: String?,
        netWeight: Float?,
        servings: Float?
    ) {

        // Only a size pick changes anything. The size is remembered for the label, and the factor
        // is stored both as lastNetWeight and on the matching item-recipe.
        if (item !is RecipeSizeResult) return
        val size = item.size
        val sizeValue = size.value ?: 0f
        recipeSizeResult = item
        // A Servings size divides its value by the fourth argument and any other unit by the
        // fifth. The callers pass the recipe's servingSize and netWeight in that order, so 2
        // Servings over servingSize 1 give 2, and 300 over a net weight of 150 also give 2. A
        // missing or zero divisor gives 1, and a missing size value gives 0.
        lastNetWeight = if (isServings(size.uom)) {
            if (netWeight != null && netWeight != 0f) sizeValue / netWeight else 1f
        } else {
            if (servings != null && servings != 0f) sizeValue / servings else 1f
        }
        val factor = lastNetWeight ?: 1f

        // The factor goes only to items of the roll's first node; without a roll nothing past the
        // stored size changes.
        val root = roll?.allNodes?.get(0) ?: return

        // Only the item-recipe whose item-assigned id matches gets the factor, and baseNetWeight
        // becomes factor × its recipe net weight (2 × 150 = 300, or 0 when the recipe has no
        // weight).
        root.items.forEach { modal ->

            val menu = modal.recipeItem

            if (
                menu is ItemRecipeResult &&
                menu.itemAssignedRecipeId == recipeId
            ) {
                menu.sizeFactor = factor
                val weight = menu.recipe?.netWeight ?: 0f
                baseNetWeight = factor * weight
            }
        }
    }

    /**
     * Decrement recipe selection or reset it
     */
    private fun decrementSelection(
        roll: RecipeRoll?,
        parent: RecipeNode,
        recipeId: String?,
        item: RecipeItem
    ) {
        // Above 1, the count drops by one and the recipe stays in the parent's selected ids. At 1
        // or below, the item is cleared, its id removed, and refreshRoll hides and resets every
        // node hanging below it.
        if (item.selection > 1f) {
            item.selection -= 1f
            if (recipeId != null && recipeId !in parent.selectedRecipeIds) {
                parent.selectedRecipeIds.add(recipeId)
            }
        } else {
            item.selection = 0f
            parent.selectedRecipeIds.remove(recipeId)
            refreshRoll(roll, parent, item, null)
        }
    }

    /**
     * Collect group tags of the item, its extras and the selected recipes
     */

    private fun collectGroupTags(
        data: ArrayList<NomeExtra>?
    ): ArrayList<NomeGroupTag> {

        // Builds the tag list that loadTagNames reduces to names. Repeats are kept here, and
        // loadTagNames removes them by id. The lookups are plain DAO calls on the caller's thread.
        val items = ArrayList<NomeGroupTag>()

        val db = AppDatabase.getAppDatabase(app)

        // AppSettings.storeNumber is the value the tag queries receive as their language code,
        // here and in buildExtraItemsMap.
        val languageCode = AppSettings.storeNumber

        val tags = db.nomeGroupTagDao()

        // Tags of the current item's variant parent come first; a null result adds nothing.
        val itemTags = tags
            .getItemGroupTag(currentItem?.variantParentId, languageCode)

        items.addAll(itemTags ?: ArrayList())

        // Each nutritional fact item that has a stored extra adds that extra's ingredient or
        // recipe tags.
        nutritionalItems.forEach { entry ->
            val extra = db.nomeExtraDao().getExtra(entry.itemId)
            extra?.let {
                items.addAll(
                    collectGroupTags(it, db, languageCode)
                )
            }
        }

        // The passed extras' tags join the list only when groupingDisabled is exactly false, but
        // they always feed groupTagMap, which each extra's separate label reads.
        val extraMap = buildExtraItemsMap(data, db, languageCode)
        if (groupingDisabled == false) {
            val flat = extraMap.values
            items.addAll(flat.flatten())
        }

        groupTagMap = filterPrintableGroupTags(extraMap)
        // Iterates a snapshot of the selections. Item-recipe and sub-recipe picks add recipe tags,
        // ingredient picks add ingredient tags, and other item types add none. Models without a
        // recipeItem are skipped.
        recipeSelections.toList().forEach { selection ->
            selection?.items?.forEach { model ->

                val item = model.recipeItem ?: return@forEach

                when (item) {

                    is ItemRecipeResult -> {
                        val id = item.recipe?.id
                        val tags =
                            db.nomeGroupTagDao()
                                .getRecipeGroupTag(id, languageCode)

                        items.addAll(tags ?: ArrayList())
                    }

                    is RecipeRecipeResult -> {
                        val id = item.recipe?.id
                        val tags =
                            db.nomeGroupTagDao()
                                .getRecipeGroupTag(id, languageCode)

                        items.addAll(tags ?: ArrayList())
                    }

                    is RecipeIngredientResult -> {
                        val id = item.ingredient?.id
                        val tags =
                            db.nomeGroupTagDao()
                                .getIngredientGroupTag(id, languageCode)

                        items.addAll(tags ?: ArrayList())
                    }
                    else -> {}
                }
            }
        }

        return items
    }

    private fun getRecipeIngredients(id: String?): List<RecipeIngredientResult>? {
        return labellingRepository.getRecipeIngredients2(id)
    }

    private fun loadLabelTemplates(
        plu: String?,
        kioskId: String?
    ): List<Pair<String, LabelTemplateModel>> {

        val labels = mutableListOf<Pair<String, LabelTemplateModel>>()

        // The first option's id goes to the query, and entries marked dual or carrying the second
        // option's id are filtered out here. Only the item's further templates remain.
        val id = printOptions.first?.id
        val sec = printOptions.second?.id
        val mapping = labellingRepository.getItemLabelTemplatesExceptMain(plu, kioskId, id)
            ?.filterNotNull()
            ?.filter { !it.isDual }?.filterNot { it.id == sec }
        // A template without stored JSON, or whose JSON does not parse, is dropped. Each remaining
        // key is paired with its parsed model, and createPrintableBox makes one secondary box per
        // pair.
        mapping?.forEach { item ->

            val key = item.labelTemplateKey
            val templates = labellingRepository.getLabelTemplateById2(key)
            val json = templates?.json ?: return@forEach
            val parsed = Utilities.getLabelTemplateModel(json) ?: return@forEach
            labels.add(key to parsed)
        }
        return labels
    }

    private fun buildRecipeNodes(
        list: MutableList<RecipeNode>,
        recipe: NomeRecipe?,
        displayOrder: Int?,
        index: Int,
        parent: RecipeNode
    ) {
        // depth is one more than the caller's index, so each level of nesting raises the node
        // index by 1. A recipe built from the root with startIndex 0 gets index 1, and its
        // combinations get 2.
        val depth = index + 1
        val combinations = labellingRepository
        val combos = combinations.getRecipeRecipes(
            currentItem?.maxCombinations ?: 1,
            recipe?.id
        )

        // A recipe with sub-recipe combinations (up to the current item's maximum, 1 when unset)
        // gets a node of those combinations plus its own ingredients, and each combination
        // recurses one level deeper under that node. A recipe without combinations becomes a leaf
        // node of its ingredients through addRecipeNode.
        if (combos.isNotEmpty()) {
            val node = createChildNode(
                combos,
                recipe,
                displayOrder,
                depth,
                parent
            )
            node.apply {
                parentRecipe = recipe
                parentNodeId = parent.id
                this.displayOrder = displayOrder ?: 0
                this.index = depth
            }
            list.add(node)
            val ingredients =
                getRecipeIngredients(recipe?.id)
            ingredients?.forEach { children ->
                node.items.add(
                    RecipeModel(
                        recipeItem = children,
                        displayOrder = children.ingredientAssocOrder
                    )
                )
            }
            // Each combination's own display order is passed down, and the new node becomes the
            // parent, so child paths extend this node's path.
            combos.forEach { child ->
                buildRecipeNodes(
                    list,
                    child.recipe,
                    child.recipeDisplayOrder,
                    depth,
                    node
                )
            }
        } else {
            addRecipeNode(
                list,
                recipe,
                displayOrder,
                depth,
                parent
            )
        }
    }

    // An item with one variant, one recipe and no combinations leaves nothing to choose: its single
    // first-node item is selected for it.
    private fun shouldAutoSelect(item: NomeItem?): Boolean = !hasMultipleVariants(item)

    private fun canSelectItem(item: NomeItem?): Boolean = shouldAutoSelect(item)

    private fun hasMultipleVariants(
        item: NomeItem?
    ): Boolean {
        val repository = labellingRepository
        val variants = repository
            .getVariants2(item?.variantParentId)
        // A null variant list counts as no variants. One variant still counts as multiple when the
        // parent has more than one recipe or any recipe with combinations.
        if ((variants ?: ArrayList()).size > 1) return true
        val recipes = repository
            .getRecipesForItem(item?.variantParentId)
        val hasCombos =
            hasAvailableCombinations(recipes)
        return recipes.size > 1 || hasCombos
    }

    /**
     * Holds the main (first) and dual (second) label options. Unflipped, unselected is first and
     * selected is second; flipped, the two swap. loadLabelTemplate flips only when the RACC data
     * asks for the dual label and a second option exists.
     */
    class SelectionPair {
        var first: LabelTemplateData? = null
        var second: LabelTemplateData? = null
        var isFlipped: Boolean = false

        val selected: LabelTemplateData?
            get() = if (isFlipped) first else second

        val unselected: LabelTemplateData?
            get() = if (isFlipped) second else first
    }

    private class MainHandler : Handler(Looper.getMainLooper()) {

        /**
         * Each posted task reposts a fresh copy of itself 50 ms after running, so the action
         * repeats until clearPending removes every callback; nothing else stops it.
         */
        fun postAction(action: () -> Unit) {
            post(RepeatingTask(this, action))
        }

        fun clearPending() {
            // Passing null removes every pending callback and message of this handler, which ends
            // all running repeats at once.
            removeCallbacksAndMessages(null)
        }

        // Runs the action and then posts a new task for it after delayMillis.
        private class RepeatingTask(
            private val handler: MainHandler,
            private val action: () -> Unit
        ) : Runnable {

            private val delayMillis = 50L

            override fun run() {
                action()
                handler.postDelayed(
                    RepeatingTask(handler, action), delayMillis
                )
            }
        }
    }
    /**
     * The menu id. Prices, menu associations, getDisplayName and the labels' selectedMenuId use
     * it; setMenuId and selectItem set it.
     */
    private var configId : String? = null

    /** The menu the recipe screen was opened from: prices, menu associations and boxes use it. */
    fun setMenuId(menuId: String?) { configId = menuId }

    var recipeNodes: List<RecipeNode> = ArrayList()

    private fun prepareFirstNode(
        item: NomeItem?,
        roll: RecipeRoll,
        preserve: Boolean,
        selections: ArrayList<NomeExtra>?
    ) {
        // A first node with one item and nothing to choose has that item picked. An item-recipe is
        // set to 1 and its item-assigned id recorded, then applyRecipeSelection opens its sizes
        // and child nodes. A single item with choices elsewhere hides the first node; several
        // items show it.
        if (roll.allNodes.isNotEmpty()) {
            val items = roll.allNodes[0].items
            if (items.size == 1) {
                if (shouldAutoSelect(item)) {
                    val recipeItem = items[0].recipeItem
                    if (recipeItem != null) {
                        if (recipeItem is ItemRecipeResult) {
                            items[0].recipeItem?.selection = 1f
                            val itemId = getItemId2(recipeItem, true)
                            if (itemId != null) {
                                roll.allNodes[0].selectedRecipeIds.add(itemId)
                            }
                        }
                        applyRecipeSelection(roll, recipeItem, roll.allNodes[0], selections)
                    }
                } else {
                    // Hidden or shown, the roll is rebuilt here, and preserve decides whether
                    // refreshRoll preselects a default item.
                    roll.allNodes[0].isHidden = true
                    refreshRoll(roll, true, preserve, selections)
                }
            } else {
                roll.allNodes[0].isHidden = false
                refreshRoll(roll, true, preserve, selections)
            }
        }
    }

    /**
     * Only a case-insensitive "true" counts; a missing setting gives false, since the nullable
     * equals handles null.
     */
    private fun isRecipeManagementEnabled(): Boolean {
        return SettingsRepository.getSetting("hasRecipeManagement").equals("true", ignoreCase = true)
    }

    private fun createExtraFactItem(
        extra: NomeExtra,
        type: NutritionalFactItemType
    ): NutritionalFactItem {
        // The factor is the extra's value over its serving size for a Servings unit, or over its
        // net weight otherwise, and 1 when either is missing or zero. A value of 2 with serving
        // size 1 gives 2. The item is named by its print name, or by its display name when the
        // print name is empty.
        val factor = calculateFactor(
            extra.uom,
            extra.value,
            extra.servingSize,
            extra.netWeight
        )
        return NutritionalFactItem(
            nutritionalPanelId = extra.nutritionalPanelId,
            itemId = extra.id,
            factor = factor,
            type = type,
            netWeight = extra.netWeight,
            netWeightUom = extra.uom,
            netWeightValue = extra.netWeightValue,
            itemName = if (extra.printName.isNullOrEmpty()) {
                extra.displayName
            } else {
                extra.printName
            }
        )
    }

    /**
     * For each extra id, keeps the first tag of each tag id and then only the printable ones; an
     * extra without printable tags maps to an empty list.
     */
    private fun filterPrintableGroupTags(tagMap: HashMap<String, List<NomeGroupTag>>): HashMap<String?, List<NomeGroupTag>?> {
        val result = HashMap<String?, List<NomeGroupTag>?>()
        for ((key, list) in tagMap) {
            val unique = list.distinctBy { it.id }
            result[key] = unique.filter { it.isPrintable == true }
        }
        return result
    }

    /**
     * True when any recipe has sub-recipe combinations under the current item's maximum (1 when
     * unset); a null list gives false.
     */
    private fun hasAvailableCombinations(recipeItems: List<ItemRecipeResult>?): Boolean {
        return recipeItems?.any { recipeItem ->
            itemRepository.getRecipeRecipes(currentItem?.maxCombinations ?: 1, recipeItem.recipe?.id).isNotEmpty()
        } ?: false
    }

    private fun hasPrice(roll: RecipeRoll?): Boolean {
        // A menu price for the item is enough. Otherwise each size node's sizes are looked up, on
        // the open menu when one is set, and any size with a price makes this true. The cast
        // relies on size nodes holding only size results.
        val menuAssoc = itemRepository.getMenuItemAssoc(configId, currentItem?.id, currentItem?.variantParentId)
        if (menuAssoc?.price != null) return true

        var hasSizePrice = false
        roll?.allNodes
            ?.filter { it.isSizeNode }
            ?.flatMap { it.items }
            ?.map { it.recipeItem as RecipeSizeResult }
            ?.forEach { sizeResult ->
                val price = if (configId != null) {
                    itemRepository.getRecipeSizePrice(sizeResult.size.id, configId)
                } else {
                    itemRepository.getRecipeSizePriceNoMenu(sizeResult.size.id)
                }
                if (price?.price != null) {
                    hasSizePrice = true
                }
            }
        return hasSizePrice
    }

    private fun collectNutritionalFacts(
        nutritionItems: ArrayList<NutritionalFactItem>,
        basicFactor: Float,
        selections: ArrayList<RecipeSelection>,
    ) {
        // Consumes the selections list. It takes the first entry, adds fact items for it, removes
        // what it covered and recurses on the rest. A recipe whose nutritional panel is found and
        // non-empty stands for everything below it, so its sub-selections are dropped; a recipe
        // without one is broken down into its picked ingredients and sub-recipes, with the factor
        // multiplied down the levels.
        if (selections.isEmpty()) return
        val selection = selections[0]

        // Selection without a parent recipe: use its first selected item
        if (selection.parentRecipe == null) {
            // Only the first item with a non-zero selection counts; with none, the walk stops
            // here.
            val recipeResult = selection.items?.find {
                it.recipeItem?.selection != null && it.recipeItem?.selection != 0f
            }?.recipeItem ?: return
            when (recipeResult) {
                is ItemRecipeResult -> {
                    if (recipeResult.recipe?.nutritionalPanelId != null) {
                        recipeResult.recipe?.nutritionalPanelId?.let { panelId ->
                            val panel = AppDatabase.getAppDatabase(app)
                                .nomeNutritionalPanelDao()
                                .getNutritionalPanel(panelId)
                            // A found, non-empty panel gives one RECIPE item at the inherited
                            // factor, named by getRecipePrintName, and the walk returns without
                            // looking at the remaining selections.
                            if (panel != null && !panel.isNullOrEmpty()) {
                                nutritionItems.add(
                                    NutritionalFactItem(
                                        nutritionalPanelId = panelId,
                                        itemId = recipeResult.recipe?.id,
                                        factor = basicFactor,
                                        type = NutritionalFactItemType.RECIPE,
                                        netWeight = recipeResult.recipe?.netWeight,
                                        netWeightUom = recipeResult.recipe?.netWeightUom,
                                        netWeightValue = recipeResult.recipe?.netWeightValue,
                                        itemName = getRecipePrintName(
                                            recipeResult.recipe,
                                            recipeResult as RecipeItem
                                        )
                                    )
                                )
                                return
                            }
                            // A recipe whose panel is missing or empty is skipped, and the walk
                            // goes on with the next selection.
                            selections.remove(selection)
                            collectNutritionalFacts(nutritionItems, basicFactor, selections)
                        }
                    } else {
                        selections.remove(selection)
                        collectNutritionalFacts(nutritionItems, basicFactor, selections)
                    }
                }
                is NomeExtraResult -> {
                    selections.remove(selection)
                    collectNutritionalFacts(nutritionItems, basicFactor, selections)
                }
                else -> {}
            }
        } else {
            // Selection under a parent recipe: use the parent's panel if it has one, else its children
            val nutritionalPanel = if (selection.parentRecipe?.nutritionalPanelId != null) {
                itemRepository.getNutritionalPanel2(selection.parentRecipe?.nutritionalPanelId)
            } else null

            // A usable parent panel gives one RECIPE item for the whole parent. Every selection
            // under that parent, and under its picks recursively, is then removed before the walk
            // continues.
            if (selection.parentRecipe?.nutritionalPanelId != null && nutritionalPanel != null && !nutritionalPanel.isNullOrEmpty()) {
                nutritionItems.add(
                    NutritionalFactItem(
                        nutritionalPanelId = selection.parentRecipe?.nutritionalPanelId,
                        itemId = selection.parentRecipe?.id,
                        factor = basicFactor,
                        type = NutritionalFactItemType.RECIPE,
                        netWeight = selection.parentRecipe?.netWeight,
                        netWeightUom = selection.parentRecipe?.netWeightUom,
                        netWeightValue = selection.parentRecipe?.netWeightValue,
                        itemName = if (selection.parentRecipe?.printName.isNullOrEmpty()) {
                            selection.parentRecipe?.displayName
                        } else {
                            selection.parentRecipe?.printName
                        }
                    )
                )
                removeSelectionsForRecipe(selections, selection.parentRecipe?.id)
                collectNutritionalFacts(nutritionItems, basicFactor, selections)
            } else {
                // Without a usable parent panel, the selection is taken off the list and its picks
                // are split into ingredients and sub-recipes; other item types are ignored.
                val recipeItems = selection.items ?: ArrayList()
                selections.remove(selection)

                val ingredients = ArrayList<RecipeIngredientResult>()
                val recipes = ArrayList<RecipeRecipeResult>()

                for (childResult in recipeItems) {
                    when (val childRecipeItem = childResult.recipeItem) {
                        is RecipeIngredientResult -> ingredients.add(childRecipeItem)
                        is RecipeRecipeResult -> recipes.add(childRecipeItem)
                        else -> {}
                    }
                }

                if (ingredients.isNotEmpty()) {
                    ingredients.forEach { ingredientRoll ->
                        val id = ingredientRoll.ingredient?.nutritionalPanelId
                        // An ingredient's factor is its basic factor (1 when unset) × the
                        // inherited factor × its selection count. A basic factor of 0.5, an
                        // inherited factor of 2 and 3 selected give 3. Ingredients without a panel
                        // add nothing.
                        val factorQuantity = (ingredientRoll.ingredientBasicFactor ?: 1f) * basicFactor
                        val quantitySelection = ingredientRoll.selection

                        if (id != null) {
                            nutritionItems.add(
                                NutritionalFactItem(
                                    nutritionalPanelId = id,
                                    itemId = ingredientRoll.ingredient?.id,
                                    factor = factorQuantity * quantitySelection,
                                    type = NutritionalFactItemType.INGREDIENT,
                                    netWeight = ingredientRoll.ingredient?.quantity,
                                    netWeightUom = ingredientRoll.ingredient?.quantityUom,
                                    netWeightValue = ingredientRoll.ingredient?.netWeightValue
                                )
                            )
                        }
                    }
                }

                // With neither ingredients nor sub-recipes, the walk simply moves on to the next
                // selection.
                if (ingredients.isEmpty() && recipes.isEmpty()) {
                    collectNutritionalFacts(nutritionItems, basicFactor, selections)
                } else {
                    val filteredRecipes = ArrayList<RecipeRecipeResult>()

                    recipes.forEach { recipeRoll ->
                        val id = recipeRoll.recipe?.nutritionalPanelId
                        // A sub-recipe's factor is its selection × the inherited factor × its
                        // basic factor (getRecipeFactor, 1 when unset). Selection 2, inherited 1.5
                        // and basic factor 0.5 give 1.5.
                        val factorQuantity =
                            (recipeRoll.selection) * basicFactor * getRecipeFactor(recipeRoll)
                        var handled = false

                        if (id != null) {
                            val panel = AppDatabase.getAppDatabase(app)
                                .nomeNutritionalPanelDao()
                                .getNutritionalPanel(id)

                            if (panel != null && !panel.isNullOrEmpty()) {
                                nutritionItems.add(
                                    NutritionalFactItem(
                                        nutritionalPanelId = id,
                                        itemId = recipeRoll.recipe?.id,
                                        factor = factorQuantity,
                                        type = NutritionalFactItemType.RECIPE,
                                        netWeight = recipeRoll.recipe?.netWeight,
                                        netWeightUom = recipeRoll.recipe?.netWeightUom,
                                        netWeightValue = recipeRoll.recipe?.netWeightValue,
                                        itemName = getRecipePrintName(
                                            recipeRoll.recipe,
                                            recipeRoll
                                        )
                                    )
                                )
                                removeSelectionsForRecipe(selections, recipeRoll.recipe?.id)
                                handled = true
                            }
                        }

                        // Sub-recipes whose panel is missing or empty are broken down later, one
                        // recursion each.
                        if (!handled) {
                            filteredRecipes.add(recipeRoll)
                        }
                    }

                    // Each recursion gets the sub-recipe's own factor, so its children are scaled
                    // by it. The list is shared, so each call continues from what the earlier ones
                    // left.
                    filteredRecipes.forEach { recipeRoll ->
                        collectNutritionalFacts(
                            nutritionItems,
                            (recipeRoll.selection) * basicFactor * getRecipeFactor(recipeRoll),
                            selections
                        )
                    }
                }
            }
        }
    }

    private fun buildRecipeNodeList(
        rollRecipeNodes: RecipeRoll,
        parentItem: RecipeItem?,
        node: RecipeNode?
    ): List<RecipeNode> {
        // With the flag false, an item-recipe gives its recipe id, which is the id child nodes
        // store as their parent recipe.
        val item2 = getItemId2(parentItem, false)

        val resultNodes = ArrayList<RecipeNode>()
        collectChildNodes(
            rollRecipeNodes.allNodes.filter { !it.isSizeNode },
            resultNodes,
            item2,
            node
        )

        // The top-level nodes (those without a parent recipe) go first, followed by the branch
        // below the picked item that collectChildNodes found.
        resultNodes.addAll(
            0,
            rollRecipeNodes.allNodes.filter { it.parentRecipe == null })
        resultNodes.distinctBy { it.id }
        return resultNodes
    }

    /**
     * Print names of the picked recipes flagged for composition, filled by
     * updateRecipeComposition; null when none are flagged.
     */
    private var recipeComposition: ArrayList<String?>? = null
    private var substituteItem: NomeItem? = null
    private var labelNote: String? = null
    /**
     * The price the user picked. Validation requires one whenever price options exist, and
     * getSelectedPriceId ignores it when there are none.
     */
    private var selectedPrice: PriceResult? = null
    private var multiLabelEnabled: Boolean? = null
    private val prices: SnapshotStateList<PriceResult> get() = nodeStateList

    private val printQuantity: MutableIntState get() = copiesState

    /**
     * Builds a Labeling box for a label size. The size row is the first match by name, the entity
     * is substituteItem or else selectedItem, copies start at quantity, and a null date prints
     * now. isPrintable goes to isReprint and isPrinted to isPreview.
     */
    private fun createSizePrintableBox(
        labelSize: LabelSizeTemplate,
        isPrintable: Boolean,
        isPrinted: Boolean,
        quantity: Int,
        date: Date?,
        isExtra: Boolean,
    ): PrintableBox {
        val result = AppDatabase.getAppDatabase(app)
            .nomeLabelSizesAssoc().getLabelSizes(labelSize.labelSizeName).firstOrNull()
        val uuid = UUID.randomUUID()
        val item = substituteItem ?: selectedItem
        val labelSizeName = labelSize.labelSizeName
        val data = LabelCustomData()
        val note = labelNote
        val template = labelSize.template
        val module = OpsPrinterDevice.PrintableModule.Labeling
        val printDate = date ?: Date()
        return PrintableBox(
            uuid = uuid,
            isReprint = isPrintable,
            isPreview = isPrinted,
            isExtra = isExtra,
            entity = item,
            originalCopies = quantity,
            copies = quantity,
            labelSizeName = labelSizeName,
            labelCustomData = data,
            labelSizeResult = result,
            labelTemplate = template,
            note = note,
            printableModule = module,
            printingTime = printDate,
        )
    }

    /**
     * Only sub-recipe results carry a basic factor; every other item, and an unset factor, gives
     * 1.
     */
    private fun getRecipeFactor(item: RecipeItem): Float {
        var factor = 1.0f
        if (item is RecipeRecipeResult) {
            val recipeBasicFactor = item.recipeBasicFactor
            if (recipeBasicFactor != null) {
                factor = recipeBasicFactor
            }
        }
        return factor
    }

    // Raises the selection by one until the maximum is reached, then clears the node and refreshes the roll.
    private fun cycleSelection(roll: RecipeRoll, node: RecipeNode, recipeId: String?, item: RecipeItem, maxSelection: Float) {
        if (item.selection < maxSelection) {
            item.selection = item.selection + 1
            if (recipeId != null && !node.selectedRecipeIds.contains(recipeId)) {
                node.selectedRecipeIds.add(recipeId)
            }
        } else {
            // Clearing empties all of the node's selected ids, not just this recipe's, before the
            // roll refresh hides what hung below the item.
            item.selection = 0.0f
            node.selectedRecipeIds.clear()
            refreshRoll(roll, node, item, null)
        }
    }

    private fun updateRecipeComposition() {
        // Stays null unless a picked sub-recipe or item-recipe is flagged for composition; other
        // picks are never considered.
        recipeComposition = null
        val list = ArrayList<RecipeWrapper>()
        for (selection in recipeSelections.toList()) {
            val items = selection?.items ?: continue
            for (model in items) {
                when (val recipeItem = model.recipeItem) {
                    is RecipeRecipeResult -> {
                        val recipe = recipeItem.recipe
                        if (recipe != null && recipe.includeInRecipeComposition == true) {
                            list.add(RecipeWrapper(recipe, recipeItem.recipeDisplayOrder))
                        }
                    }
                    is ItemRecipeResult -> {
                        val recipe = recipeItem.recipe
                        if (recipe != null && recipe.includeInRecipeComposition == true) {
                            list.add(RecipeWrapper(recipe, recipeItem.recipeDisplayOrder))
                        }
                    }
                    else -> {}
                }
            }
        }
        if (list.isNotEmpty()) {
            list.sortWith(RecipeNameComparator())
            // Sorted by print name; distinct then keeps a print name shared by two recipes once.
            recipeComposition = ArrayList(list.map { it.recipe.printName }.distinct())
        }
    }

    /**
     * More than one roll may be combined. getScaleFactor then keeps the factor at 1.
     */
    private fun hasMultipleCombinations(): Boolean {
        return (selectedItem?.maxCombinations ?: 1) > 1
    }

    private fun getPrintQuantity(): Int {
        return printQuantity.intValue
    }

    /**
     * A remembered price counts only while price options exist; with none, presets store no price
     * id.
     */
    private fun getSelectedPriceId(): String? {
        return if (prices.isEmpty()) null else selectedPrice?.id
    }

    /**
     * An exact, case-sensitive match with "Servings"; getScaleFactor and getRaccData use the same
     * unit string.
     */
    private fun isServings(unit: String?): Boolean {
        return unit == "Servings"
    }

    /**
     * Order of preference: the recipe's print name first. For a sub-recipe, next its association
     * display name, then the recipe display name; for an item-recipe, next the assigned print
     * name, the assigned display name, then the recipe display name. Any other item gives an empty
     * string.
     */
    private fun getRecipePrintName(recipe: NomeRecipe?, item: RecipeItem?): String? {
        return if (!recipe?.printName.isNullOrEmpty()) {
            recipe?.printName
        } else if (item is RecipeRecipeResult) {
            if (!item.recipeDisplayName.isNullOrEmpty()) item.recipeDisplayName else recipe?.displayName
        } else if (item is ItemRecipeResult) {
            if (!item.itemAssignedPrintName.isNullOrEmpty()) {
                item.itemAssignedPrintName
            } else if (!item.itemAssignedDisplayName.isNullOrEmpty()) {
                item.itemAssignedDisplayName
            } else {
                recipe?.displayName
            }
        } else {
            ""
        }
    }

    // Returns the first problem that prevents printing, or null when every roll is complete.
    private fun validateRolls(): ValidationError? {
        // Checks run roll by roll in this order: a first-node pick of at least 1, a size when a
        // size node shows, then the parent-recipe minimum of each shown node below the pick. With
        // several rolls, the node's prompt is prefixed with getRollTitle(index) and ": ".
        rolls.forEachIndexed { index, roll ->
            val firstNode = roll.allNodes[0]
            val selectedItems = firstNode.items.mapNotNull { it.recipeItem }.filter { it.selection >= 1.0f }
            if (selectedItems.isEmpty()) {
                return if (rolls.size > 1) {
                    ValidationError(getRollTitle(index) + ": " + firstNode.message.value)
                } else {
                    ValidationError(firstNode.message.value)
                }
            }
            // Only a shown size node asks for a size; a hidden one means the size was chosen
            // automatically or is not needed.
            val sizeNode = roll.allNodes.firstOrNull { it.isSizeNode && !it.isHidden }
            if (sizeNode != null) {
                val selectedSizes = sizeNode.items.mapNotNull { it.recipeItem }.filter { it.selection > 0.0f }
                if (selectedSizes.isEmpty()) {
                    return if (rolls.size > 1) {
                        ValidationError(getRollTitle(index) + ": " + sizeNode.message.value)
                    } else {
                        ValidationError(sizeNode.message.value)
                    }
                }
            }
            // The nodes checked are those relevant to the first picked item, so branches of
            // unpicked recipes never block printing.
            val nodes = buildRecipeNodeList(roll, selectedItems[0], roll.allNodes[0]).filter { !it.isHidden }
            for (node in nodes) {
                val minSelection = node.parentRecipe?.minSelection ?: 0
                if (minSelection > 0 && Companion.getTotalSelection(node) < minSelection) {
                    return if (rolls.size > 1) {
                        ValidationError(getRollTitle(index) + ": " + node.message.value)
                    } else {
                        ValidationError(node.message.value)
                    }
                }
            }
        }
        // After the rolls: the item's minimum number of rolls (1 when unset), a picked price when
        // options exist, and a print quantity other than -1.
        val minCombinations = selectedItem?.minCombinations ?: 1
        if (rolls.size < minCombinations) {
            return ValidationError(app.getString(StringResources2.error_minimum_roll, minCombinations))
        }
        if (prices.isNotEmpty() && selectedPrice == null) {
            return ValidationError(app.getString(StringResources2.please_set_the_price))
        }
        if (getPrintQuantity() == -1) {
            return ValidationError(app.getString(StringResources2.please_set_the_print_label_quantity))
        }
        return null
    }

    /**
     * Joins the values with ", ", except after a newline value and after the last value. ["a",
     * "\n", "b"] gives "a, \nb".
     */
    private fun joinTagValues(list: List<HtmlTagValue>): String {
        var result = ""
        list.forEachIndexed { index, tag ->
            val value = tag.getValue()
            val separator = if (value != "\n" && index != list.lastIndex) ", " else ""
            result = result + value + separator
        }
        return result
    }

    // One ingredient or allergen text per panel; with composition on, the text is named after its
    // item, e.g. "Bun (flour, salt)". A panel met again adds its weight, which orders the texts.
    private fun addEntry(
        nutritionalPanelId: String?,
        ingredientsString: String,
        map: LinkedHashMap<String, IngredientsAllergensWithFactor>,
        itemName: String? = null,
        compositionEnabled: Boolean = false,
        grossNetWeight: Float?
    ) {
        val text = if (compositionEnabled && !itemName.isNullOrEmpty()) "$itemName ($ingredientsString)" else ingredientsString
        // The panel id is the key. Without one the text itself is the key, so identical texts
        // without a panel merge and add up their weights.
        val entry = map[nutritionalPanelId ?: text]
        if (entry == null) {
            map[nutritionalPanelId ?: text] = IngredientsAllergensWithFactor(text, grossNetWeight)
        } else {
            entry.grossNetWeight = (entry.grossNetWeight ?: 0f) + (grossNetWeight ?: 0f)
        }
    }

    // Preselects the first item of the first visible node that has nothing selected but requires a selection.
    private fun selectDefaultItem(roll: RecipeRoll): RecipeItem? {
        for (node in roll.visibleNodes) {
            if (node.items.map { it.recipeItem?.selection ?: 0.0f }.sum() == 0.0f) {
                // A top-level node (no parent recipe) needs one pick, a child node needs its
                // parent's minimum, and a scale-container node needs none. The first item in
                // RecipeDisplayOrderComparator order is picked, and its id is recorded when it has
                // one.
                val minSelection = if (node.parentRecipe == null) 1 else (node.parentRecipe?.minSelection ?: 0)
                val required = if (node.isScaleItem) 0 else minSelection
                if (required > 0) {
                    val item = node.items.sortedWith(RecipeDisplayOrderComparator()).firstOrNull()?.recipeItem
                    if (item != null) {
                        item.selection = 1.0f
                        val recipeId = Companion.getItemId2(item, true)
                        if (recipeId != null) {
                            node.selectedRecipeIds.add(recipeId)
                            return item
                        }
                    }
                    return item
                }
            }
        }
        return null
    }

    private fun addIngredient(
        id: String?,
        name: String,
        map: LinkedHashMap<String, IngredientsAllergensWithFactor>,
        parentName: String? = null,
        showParentName: Boolean? = null,
        factor: Float? = null,
    ) {
        var trimmed = name.trim()
        // Keeps the first text per id. Blank names and ids already in the map are skipped, and one
        // trailing period is cut, so "Salt." is stored as "Salt".
        if (id != null && trimmed.isNotEmpty() && !map.containsKey(id)) {
            if (trimmed.last().toString() == ".") {
                trimmed = trimmed.substring(0, trimmed.length - 1)
            }
            map[id] = IngredientsAllergensWithFactor(trimmed, factor)
        }
    }

    /**
     * Picks the prompt from the recipe's limits. Equal limits ask for exactly that many, a
     * non-zero minimum asks for the minimum up to the maximum, and otherwise the prompt says up to
     * the maximum; min 1 and max 3 give the at-least form with 1 and 3. No recipe gives the
     * select-one-recipe text.
     */
    private fun getSelectionMessage(recipe: NomeRecipe?): String {
        if (recipe == null) {
            return app.getString(StringResources2.select_one_recipe)
        }
        val minSelection = recipe.minSelection
        val maxSelection = recipe.maxSelection
        return if (minSelection == maxSelection) {
            app.getString(StringResources2.select_number_recipe, minSelection, recipe.displayName)
        } else if (minSelection != 0) {
            app.getString(StringResources2.select_at_least_recipe, minSelection, maxSelection, recipe.displayName)
        } else {
            app.getString(StringResources2.select_up_to_recipe, maxSelection, recipe.displayName)
        }
    }

    /**
     * Focus is cleared first. A null roll clears focus on every roll and stops there; otherwise
     * the nodes below the item are reset and the roll is rebuilt.
     */
    private fun refreshRoll(roll: RecipeRoll?, node: RecipeNode?, item: RecipeItem?, list: ArrayList<NomeExtra>?) {
        clearUIFocus(roll)
        updateRecipeRoll(roll ?: return, node, item, list)
    }

    /**
     * A leaf node of the recipe's ingredients. selectionCount becomes the node's display order,
     * and index is the depth buildRecipeNodes computed.
     */
    private fun addRecipeNode(list: MutableList<RecipeNode>, recipe: NomeRecipe?, selectionCount: Int?, index: Int, node: RecipeNode) {
        val childNode = createChildNode(getRecipeIngredients(recipe?.id), recipe, selectionCount, index, node)
        childNode.parentRecipe = recipe
        childNode.index = index
        list.add(childNode)
    }

    /**
     * Works like addIngredient, but with showParentName true and a parent name the text is wrapped
     * in it, so "Flour" under "Bun" is stored as "Bun (Flour)".
     */
    private fun addIngredientWithParent(
        id: String?,
        name: String,
        map: LinkedHashMap<String, IngredientsAllergensWithFactor>,
        parentName: String?,
        showParentName: Boolean?,
        factor: Float?,
    ) {
        var trimmed = name.trim()
        if (id != null && trimmed.isNotEmpty() && !map.containsKey(id)) {
            if (trimmed.last().toString() == ".") {
                trimmed = trimmed.substring(0, trimmed.length - 1)
            }
            map[id] = IngredientsAllergensWithFactor(
                if (showParentName == true && !parentName.isNullOrEmpty()) "$parentName ($trimmed)" else trimmed,
                factor
            )
        }
    }

    // True when the template enables composition and the given lists add up to more than one
    // component (compositionEnabled is the flag loadLabelTemplate sets; multiLabelEnabled is never set).
    private fun hasMultipleLabels(recipes: List<*>, addOns: List<*>, extras: List<*>): Boolean {
        if (compositionEnabled == true) {
            // With composition enabled, two recipes, one recipe plus an add-on or an extra, two
            // extras, or one extra plus an add-on count as several. A single recipe alone, or a
            // single extra alone, does not.
            if (recipes.size >= 2 || recipes.size == 1 && addOns.isNotEmpty()
                || recipes.size == 1 && extras.isNotEmpty()
                || extras.size == 1 && addOns.isNotEmpty() || extras.size >= 2
            ) {
                return true
            }
        }
        return false
    }
    // The save error of the recipe's More menu: its buttons are enabled only while it holds none.
    val saveErrorState: MutableState<String?> = mutableStateOf(null)

    // ─── State ────────────────────────────────────────────────────────────
    private var initialized: Boolean = false
    /**
     * The item the label is printed for, taking precedence over currentItem. refreshRoll,
     * loadVariants, selectItem and setSelectedItem set it, and getSelectedItem returns it.
     */
    private var currentItem2: NomeItem? = null

    /**
     * An extra flagged as an ingredient gets ingredient tags and any other extra gets recipe tags,
     * both looked up by its item id; a null result adds nothing.
     */
    private fun collectGroupTags(ingredient: NomeExtra, db: AppDatabase, langCode: String): MutableList<NomeGroupTag> {
        val result = mutableListOf<NomeGroupTag>()
        if (ingredient.isIngredient == true)
            result.addAll(db.nomeGroupTagDao().getIngredientGroupTag(ingredient.itemId, langCode) ?: mutableListOf())
        else
            result.addAll(db.nomeGroupTagDao().getRecipeGroupTag(ingredient.itemId, langCode) ?: mutableListOf())

        return result
    }

    private fun refreshRoll(wr: RecipeRoll, applyCurrentMessage: Boolean, applyDefaults: Boolean, extras: ArrayList<NomeExtra>?) {

        // visibleNodes is cleared and refilled in place with the non-hidden nodes of
        // getAllTheNodes, so anyone holding the list sees the new contents; the casts rely on it
        // being mutable.
        val vis = wr.visibleNodes as MutableList<RecipeNode>
        vis.clear()
        val all = wr.getAllTheNodes()
        val filteredNodes = mutableListOf<RecipeNode>()
        for (node in all)
            if (!node.isHidden)
                filteredNodes.add(node)

        vis.addAll(filteredNodes)

        // Nodes with a display order get their index plus a fraction that grows with the display order; the others use the display order alone.
        (wr.visibleNodes as MutableList<RecipeNode?>).forEach { mi ->
            if (mi!!.displayOrder > 0) {
                // For example, index 2 and displayOrder 1 give 2.5 and displayOrder 10 about 2.91; a
                // displayOrder of zero or less keeps the plain value, so those nodes sort ahead of the others.
                mi.calculatedOrder = mi.index + mi.displayOrder / (mi.displayOrder + 1f)
            } else {
                mi.calculatedOrder = mi.displayOrder.toFloat()
            }
        }

        // The order computed for each node is then applied together with names in the language
        // chosen at construction.
        vis.sortByNameAndOrder(isPrimaryLang)

        // If every visible node is a scale item, add a node from the full node list.
        var selectFirstScaleItem = false
        val scalesAreNext = (wr.visibleNodes.all { mn -> mn.isScaleItem == true } && wr.allNodes.isNotEmpty())
        // An empty visible list also counts as all scale items, so a roll with every node hidden
        // still shows its first node at the end.
        if (scalesAreNext) {
            vis.add(wr.allNodes.first())
            selectFirstScaleItem = true
        }

        if (!selectFirstScaleItem) {
            // If no visible node differs from the add-on node (only the add-ons show), put the roll's first node first.
            val showFirstScaleItem = (wr.visibleNodes.any { mn -> mn.id != getRootNode()?.id } == false && wr.allNodes.isNotEmpty())
            if (showFirstScaleItem)
                vis.add(0, wr.allNodes.first())
        }

        // Setup titleState
        if (applyCurrentMessage && wr.visibleNodes.size > 1) {
            // With a current message and more than one visible node: after an item-recipe first
            // node, the nodes that follow are sorted with SizeNodeFirstComparator; for other first
            // nodes the whole list is sorted with SizeNodeLastComparator. The subList views sort
            // visibleNodes in place. Otherwise the title is cleared.
            val ri1 = wr.visibleNodes[0].items.map { ri -> ri.recipeItem }.firstOrNull()
            if (ri1 is ItemRecipeResult) {
                val nodesAfterRoot = vis.subList(1, vis.size)
                if (nodesAfterRoot.size > 1)
                    nodesAfterRoot.sortWith(SizeNodeFirstComparator())
            }
            else if (ri1 is ScaleContainerResult) {
                // Scale containers are left unsorted.
            }
            else {
                val initialSized = vis.subList(0, vis.size)
                if (initialSized.size > 1)
                    initialSized.sortWith(SizeNodeLastComparator())
            }
        }
        else
            titleState.value = null

        // Validation reruns on every rebuild, after the visible list has its final order.
        refreshPrintOutput()

        // Apply defaults
        if (applyDefaults) {
            // With defaults on, the first required node with nothing picked gets its first item.
            // An item-recipe also becomes the current recipe result and item, and its assigned id
            // is recorded on the first node. applyRecipeSelection then rebuilds with defaults off,
            // which ends the recursion.
            val dr = selectDefaultItem(wr)
            if (dr != null) {

                if (dr is ItemRecipeResult) {
                    itemRecipeResult = dr
                    currentItem2 = getItemById(dr.recipe?.id)
                    val assignedRecipeId = dr.itemAssignedRecipeId
                    val rootNode = wr.allNodes[0]
                    if (assignedRecipeId != null) {
                        if (!rootNode.selectedRecipeIds.contains(assignedRecipeId))
                            rootNode.selectedRecipeIds.add(assignedRecipeId)
                    }
                }

                applyRecipeSelection(wr, dr, wr.allNodes[0], extras)
            }
            else
                priceLiveData.setValue(wr)
        }
        else
            priceLiveData.setValue(wr)

        // The extras are stored from a viewModelScope coroutine rather than directly.
        viewModelScope.launch {
            saveExtras(extras)
        }
    }

    private fun collectChildNodes(
        allNodes: List<RecipeNode>,
        result: MutableList<RecipeNode>,
        parentItemId: String?,
        parentNode: RecipeNode?,
    ) {
        // Adds the nodes whose parent recipe id and parent node both match. It then recurses from
        // each added node once per item, using that item's recipe id, so the whole branch below
        // the picked item is collected level by level.
        val itemsToAdd = mutableListOf<RecipeNode>()
        for (thisNode in allNodes) {
            if (thisNode.parentRecipe?.id == parentItemId && thisNode.parentNodeId == parentNode?.id) {
                itemsToAdd.add(thisNode)
            }
        }

        if (!itemsToAdd.isNullOrEmpty()) {
            result.addAll(itemsToAdd)

            (itemsToAdd as List<RecipeNode?>).forEach { itemNode: RecipeNode? ->
                itemNode!!.items.forEach { ri ->
                    collectChildNodes(allNodes, result, Companion.getItemId2(ri.recipeItem, false), itemNode)
                }
            }
        }
    }

    private fun applyVisibility(
        extras: List<RecipeNode>,
        node: RecipeNode,
    ): RecipeNode {

        // Lets the node set its own visibility against all the roll's nodes (RecipeNode.showHide)
        // and returns it for chaining.
        node.showHide(extras)

        return node
    }

    private fun createChildNode(
        items: List<RecipeItem>?,
        recipe: NomeRecipe?,
        position: Int?,
        index: Int,
        parent: RecipeNode,
    ): RecipeNode {

        // Node ids are random, so they change every time a tree is rebuilt. The path "<parent
        // path>/<recipe id>" is what saved selections store and match on.
        val node = RecipeNode()

        node.id = (UUID.randomUUID())
        node.path = "${parent.path}/${recipe?.id}"
        node.parentNodeId = parent.id
        node.displayOrder = (position ?: 0)
        node.index = index
        node.message.value = getSelectionMessage(recipe)
        // Only sub-recipe and ingredient results become items, each keeping its association order
        // as display order; other types are left out.
        items?.forEach { each ->
            if (each is RecipeRecipeResult)
                node.items.add(RecipeModel(
                    recipeItem = each,
                    displayOrder = each.recipeDisplayOrder
                ))
            else if (each is RecipeIngredientResult)
                node.items.add(RecipeModel(
                    recipeItem = each,
                    displayOrder = each.ingredientAssocOrder
                ))
        }

        return node
    }
    val lookupState: MutableState<Hashtable<String?, Any?>?> = mutableStateOf(null)
    private val labelState: MutableState<Any?> = mutableStateOf(null)
    private var currentIngredients: String? = null
    var currentLabel: String? = null
    private val entryHeight: Float = 4f

    /**
     * Collects the ingredients and allergens of the selected extras and recipe selections,
     * merges items with the same id and sets the resulting ingredient and allergen texts.
     */
    private fun getSelectedIngredients(extras: ArrayList<NomeExtra>) {
        viewModelScope.launch(exceptionHandler) {
            try {
                // The recipe names, the ingredients text and the allergen text are reset before
                // rebuilding. setSelectedSizeId holds the allergen text that
                // getSecondaryIngredients reads.
                setRollRecipes(ArrayList<String?>())
                setIngredientsText(null)
                setSelectedSizeId(null)

                var lang: Boolean

                val ingredientsMap = LinkedHashMap<String, IngredientsAllergensWithFactor>()
                val allergensMap = LinkedHashMap<String, IngredientsAllergensWithFactor>()

                // Collecting and preparing the data
                val records =
                    collectNutritionFacts(extras).groupBy { nutritionFactItem -> nutritionFactItem.itemId }
                        .mapValues { (key, itemList) ->
                            NutritionalFactItem(
                                nutritionalPanelId = itemList.first().nutritionalPanelId,
                                itemId = key,
                                factor = itemList.sumOf { it.factor?.toDouble() ?: 0.0 }.toFloat(),
                                type = itemList.first().type,
                                netWeight = itemList.first().netWeight,
                                netWeightUom = itemList.first().netWeightUom,
                                netWeightValue = itemList.first().netWeightValue,
                                itemName = itemList.first().itemName
                            )
                        }.map {
                            // Fact items are merged per item id with their factors summed, so two
                            // entries of 1 and 0.5 become one entry of 1.5. The sort by factor is
                            // stable, so items with equal factors stay in name order.
                            it.value
                        }.sortedWith(compareBy<NutritionalFactItem> {
                            it.itemName
                        }).sortedWith(compareBy<NutritionalFactItem> {
                            it.factor
                        })
                        .toCollection(ArrayList())
                // The records split by type into ingredients, recipes, and condiments together
                // with extras. The ingredient ids later decide which picked ingredients are added
                // beside recipe texts.
                val ingredientRecords = records.filter { it.type == NutritionalFactItemType.INGREDIENT }
                val categoryName2 = ingredientRecords.map { it.itemId }
                val records2 =
                    records.filter { it.type == NutritionalFactItemType.RECIPE }
                val records3 =
                    records.filter { it.type == NutritionalFactItemType.CONDIMENT || it.type == NutritionalFactItemType.EXTRA }
                // Composition wording applies only to ingredient texts; allergen entries are
                // always added with composition off.
                val hasComposition = hasMultipleLabels(
                    records2,
                    ingredientRecords,
                    records3
                )
                val panelDao = AppDatabase.getAppDatabase(app)
                    .nomeNutritionalPanelDao()
                // Each recipe record contributes its panel's ingredient and allergen texts keyed
                // by panel id, weighted by the record's gross net weight; a missing panel
                // contributes empty texts.
                records2.forEach { nutritionFactItem ->
                    val panel =
                        panelDao.getNutritionalPanel(nutritionFactItem.nutritionalPanelId)
                    val ingredientsString = panel?.ingredients ?: ""
                    val allergensString = panel?.allergens ?: ""
                    addEntry(
                        nutritionalPanelId = panel?.id,
                        ingredientsString = ingredientsString,
                        map = ingredientsMap,
                        itemName = nutritionFactItem.itemName,
                        compositionEnabled = hasComposition,
                        grossNetWeight = nutritionFactItem.grossNetWeight
                    )
                    addEntry(
                        nutritionalPanelId = panel?.id,
                        ingredientsString = allergensString,
                        map = allergensMap,
                        itemName = nutritionFactItem.itemName,
                        compositionEnabled = false,
                        grossNetWeight = nutritionFactItem.grossNetWeight
                    )
                }
                // reportColumns are all the picked ingredient items, and reportRows are those that
                // also have an ingredient record. asStandard means no recipe text exists yet, and
                // then every picked ingredient is added; otherwise only those rows are added.
                val reportColumns = ArrayList<RecipeIngredientResult?>()
                val reportRows = ArrayList<RecipeIngredientResult?>()
                val asStandard = ingredientsMap.isEmpty()

                recipeSelections.filterNotNull().forEach { recipeSelection ->
                    recipeSelection.items?.forEach { recipeModel ->
                        if (recipeModel?.recipeItem != null) {
                            if (recipeModel.recipeItem is RecipeIngredientResult) {
                                val recipeIngredientResult =
                                    (recipeModel.recipeItem as RecipeIngredientResult)
                                val factor =
                                    records.firstOrNull { nutritionFactItem -> nutritionFactItem.itemId == recipeIngredientResult.ingredient?.id }?.factor
                                        ?: 1.0f
                                // The ingredient's parent factor is its summed record factor, or 1
                                // when it has no record.
                                recipeIngredientResult.parentFactor = factor
                                reportColumns.add(recipeIngredientResult)
                                if (!asStandard && categoryName2.contains(recipeIngredientResult.ingredient?.id)) {
                                    reportRows.add(recipeIngredientResult)
                                }
                            }
                        }
                    }
                }

                if (!reportColumns.isNullOrEmpty()) {
                    reportColumns.forEach { recipeIngredientResult: RecipeIngredientResult? ->
                        recipeIngredientResult!!.calculateNetWeight()
                    }

                    // One entry per ingredient, holding the summed net weight of all its occurrences
                    val distinct = ArrayList<RecipeIngredientResult>()
                    reportColumns.forEach { recipeIngredientResult: RecipeIngredientResult? ->
                        if (!distinct.contains(recipeIngredientResult)) {
                            reportColumns.filter { c -> c?.ingredient?.id == recipeIngredientResult?.ingredient?.id }
                                .let { filteredList ->
                                    recipeIngredientResult!!.calculatedNetWeightValue =
                                        filteredList.map { recipeIngredientResult -> recipeIngredientResult!!.calculatedNetWeightValue }
                                            .sum()
                                }
                            distinct.add(recipeIngredientResult!!)
                        }
                    }

                    // The label's recipe names are the printable ingredients' print names, or
                    // their secondary names when the second language is chosen, ordered by primary
                    // print name. The language preference is read again here.
                    lang = TerminalPreferences.getInstance(app)
                        .getBoolean("PREFS_APP_PRIMARY_LANG_SELECTED", true)
                    distinct.sortWith(compareBy<RecipeIngredientResult> { it.ingredient?.printName })
                    val filterKeys = if (lang) {
                        distinct.filter { recipeIngredientResult: RecipeIngredientResult? ->
                            recipeIngredientResult!!.ingredient?.isPrintable == true
                        }.map { recipeIngredientResult: RecipeIngredientResult? ->
                            recipeIngredientResult!!.ingredient?.printName
                        }
                    } else {
                        distinct.filter { recipeIngredientResult: RecipeIngredientResult? ->
                            recipeIngredientResult!!.ingredient?.isPrintable == true
                        }.map { recipeIngredientResult: RecipeIngredientResult? ->
                            recipeIngredientResult!!.ingredient?.secPrintName
                        }
                    }
                    setRollRecipes(filterKeys.toCollection(ArrayList()))

                    // Ingredients are visited heaviest first. Several ingredients sharing a panel
                    // add their weights under that panel's single entry.
                    if (distinct.size > 1) {
                        distinct.sortWith(compareByDescending<RecipeIngredientResult> { it.calculatedNetWeightValue })
                    }
                    distinct.forEach { recipeIngredientResult: RecipeIngredientResult? ->
                        val panel =
                            panelDao.getNutritionalPanel(recipeIngredientResult!!.ingredient?.nutritionalPanelId)
                        val ingredientsString = panel?.ingredients ?: ""
                        val allergensString = panel?.allergens ?: ""
                        if (asStandard) {
                            addEntry(
                                nutritionalPanelId = panel?.id,
                                ingredientsString = ingredientsString,
                                map = ingredientsMap,
                                grossNetWeight = recipeIngredientResult.getGrossNetWeight()
                            )
                            addEntry(
                                nutritionalPanelId = panel?.id,
                                ingredientsString = allergensString,
                                map = allergensMap,
                                grossNetWeight = recipeIngredientResult.getGrossNetWeight()
                            )
                        } else if (reportRows.contains(recipeIngredientResult)) {
                            addEntry(
                                nutritionalPanelId = panel?.id,
                                ingredientsString = ingredientsString,
                                map = ingredientsMap,
                                grossNetWeight = recipeIngredientResult.getGrossNetWeight()
                            )
                            addEntry(
                                nutritionalPanelId = panel?.id,
                                ingredientsString = allergensString,
                                map = allergensMap,
                                grossNetWeight = recipeIngredientResult.getGrossNetWeight()
                            )
                        }
                    }
                }

                // Condiments and extras are always added
                records3.forEach { nutritionFactItem ->
                    val panel =
                        panelDao.getNutritionalPanel(nutritionFactItem.nutritionalPanelId)
                    val ingredientsString = panel?.ingredients ?: ""
                    val allergensString = panel?.allergens ?: ""
                    addEntry(
                        nutritionalPanelId = panel?.id,
                        ingredientsString = ingredientsString,
                        map = ingredientsMap,
                        itemName = nutritionFactItem.itemName,
                        compositionEnabled = hasComposition,
                        grossNetWeight = nutritionFactItem.grossNetWeight
                    )
                    addEntry(
                        nutritionalPanelId = panel?.id,
                        ingredientsString = allergensString,
                        map = allergensMap,
                        itemName = nutritionFactItem.itemName,
                        compositionEnabled = false,
                        grossNetWeight = nutritionFactItem.grossNetWeight
                    )
                }

                // The ingredients text lists entries by summed weight, heaviest first, with
                // entries without a weight last and equal weights in alphabetical order (the
                // second sort is stable). The entries are joined by ", " and end with "."; Bun at
                // 60 and Sauce at 20 give "Bun, Sauce.".
                if (ingredientsMap.isNotEmpty()) {
                    val primaryIngredients =
                        ingredientsMap.values.sortedWith(compareBy<IngredientsAllergensWithFactor> { it.ingredientsAllergens })
                            .sortedWith(compareByDescending<IngredientsAllergensWithFactor> { it.grossNetWeight })
                    setIngredientsText(
                        primaryIngredients.toList().map { it.ingredientsAllergens }
                            .joinToString(", ") + ".")
                }

                // The allergen text is built the same way and stored through setSelectedSizeId.
                if (allergensMap.isNotEmpty()) {
                    val distinctMap =
                        allergensMap.values.sortedWith(compareBy<IngredientsAllergensWithFactor> { it.ingredientsAllergens })
                            .sortedWith(compareByDescending<IngredientsAllergensWithFactor> { it.grossNetWeight })
                    setSelectedSizeId(distinctMap.toList().map { it.ingredientsAllergens }
                        .joinToString(", ") + ".")
                }

                // Only a combined text from several entries is post-processed. HTML goes through
                // parseHtmlText. Plain text is split, repeated parts are removed, and it is rejoined
                // with ", " and a final ".".
                if (ingredientsMap.size > 1) {
                    // lang is reused here as the has-HTML flag for the combined text.
                    lang = HtmlParser.containsHtml(getIngredientsText() ?: "")
                    if (lang) {
                        setIngredientsText(parseHtmlText(getIngredientsText() ?: ""))
                    } else {
                        HtmlTextSplitter.split(getIngredientsText()).let {
                            if (it.isNotEmpty()) {
                                setIngredientsText(it.distinct().joinToString(", ") + ".")
                            }
                        }
                    }
                } else {
                    getIngredientsText()
                }

                if (allergensMap.size > 1) {
                    lang = HtmlParser.containsHtml(getSecondaryIngredients() ?: "")
                    if (lang) {
                        setSelectedSizeId(parseHtmlText(getSecondaryIngredients() ?: ""))
                    } else {
                        HtmlTextSplitter.split(getSecondaryIngredients()).let {
                            if (it.isNotEmpty()) {
                                setSelectedSizeId(it.distinct().joinToString(", ") + ".")
                            }
                        }
                    }
                } else {
                    getSecondaryIngredients()
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                // Printed and rethrown so that exceptionHandler sees the failure; the other
                // launched blocks follow the same pattern.
                throw ex
            }
        }
    }
    /**
     * buildRootNodes makes the add-on node only when this list has entries and no add-on node
     * exists yet.
     */
    private var extras = ArrayList<NomeExtra>()

    // Scale container state
    private var assignedContainers: List<ScaleContainer> = emptyList()

    // Index and paths of the recipe and scale container root nodes.
    private val startIndex: Int = 0

    /**
     * Delegates to the root's showHideSelectedNodes and returns the root for chaining.
     */
    private fun applyNodeVisibility(selectedNodes: List<RecipeNode>, root: RecipeNode): RecipeNode {
        root.showHideSelectedNodes(selectedNodes)
        return root
    }

    private fun addRoll(parentRecipe: NomeItem?, roll: RecipeRoll) {
        // A maximum of 0 allows any number of rolls. Otherwise a roll beyond the item's maximum (1
        // when unset, or when no item is given) is refused with a toast, so loadVariants, which
        // passes no item, gets at most one roll.
        if (parentRecipe?.maxCombinations != null && parentRecipe.maxCombinations == 0) {
            // Unlimited rolls allowed
        } else if (rolls.size >= (parentRecipe?.maxCombinations ?: 1)) {
            Toast.makeText(
                app, app.getString(
                    R.string.error_roll_create,
                    parentRecipe?.maxCombinations
                ), Toast.LENGTH_LONG
            ).show()
            return
        }

        // A roll already in the list is not added twice. A new roll marks the model initialised,
        // which hasChanges needs, and republishes the list; setValue needs the main thread.
        if (!rolls.contains(roll)) {
            rolls.add(roll)
            initialized = true
            errorState2.setValue(rolls)
        }
    }

    private fun buildExtraItemsMap(
        extraIdsNoServings: ArrayList<NomeExtra>?,
        db: AppDatabase,
        itemId: String,
    ):  HashMap<String, List<NomeGroupTag>> {
        // Keys are extra ids in first-seen order. The third argument reaches the tag queries as
        // their language code.
        val extraItems = LinkedHashMap<String, List<NomeGroupTag>>()

        // Remove duplicate extras by id
        val uniqueList: ArrayList<NomeExtra>? = extraIdsNoServings
            ?.let { list ->
                val seen = HashSet<String>()
                val distinct = ArrayList<NomeExtra>()
                for (extra in list) {
                    if (seen.add(extra.id)) {
                        distinct.add(extra)
                    }
                }
                distinct
            }

        // Look up the entries for each distinct extra and store them under its id.
        uniqueList?.forEach { extra ->
            val groupTag2 = collectGroupTags(extra, db, itemId)
            extraItems[extra.id] = groupTag2
        }
        return extraItems
    }

    private fun saveSelectionModules(
        node: RecipeNode,
        itemId: String,
        selectedItems: List<RecipeModel>,
    ) {
        for (item in selectedItems) {
            // Each selected model becomes one row with a new id and its count truncated to an Int
            // (1.5 is stored as 1). The row also holds the node's parent recipe id and path, the
            // roll id passed in, and the recipe, ingredient or size id the item has.
            val position = item.recipeItem?.selection?.toInt()

            // Recipe ID of the node's parent recipe
            val recipeId = node.parentRecipe?.id
            val nodePath = node.path

            val recipeId2 = when (val e = item.recipeItem) {
                is ItemRecipeResult -> e.itemAssignedRecipeId
                is RecipeRecipeResult -> e.recipe?.id
                else -> null
            }

            // Ingredient/Size IDs
            val ingredientId = (item.recipeItem as? RecipeIngredientResult)?.ingredient?.id
            val sizeId = (item.recipeItem as? RecipeSizeResult)?.size?.id

            // Create and save module
            val module = NomeSelectionModule(
                UUID.randomUUID().toString(),
                position,
                recipeId,
                nodePath,
                itemId,
                recipeId2,
                false,
                0,
                System.currentTimeMillis(),
                System.currentTimeMillis(),
                ingredientId,
                sizeId
            )
            // Inserted synchronously, one row at a time; setConfigPreset later matches these rows
            // by path, parent id and the stored ids.
            AppDatabase.getAppDatabase(app).nomeSelectionModuleDao().insert(module)
        }
    }

    private fun removeSelectionsForRecipe(
        selections: ArrayList<RecipeSelection>,
        recipeId: String?,
    ) {
        // Remove the selections that belong to this recipe.
        val selectionsToRemove = selections.filter { selection ->
            val pid = selection?.parentRecipe?.id
            pid == recipeId
        }

        // Each removed selection's picks lead to the selections below them, recursively. A null id
        // removes the selections without a parent recipe, which are the top-level ones.
        for (selection in selectionsToRemove) {
            selections.remove(selection)

            //Remove nested recipes if they exist
            selection?.items?.forEach { item ->
                removeSelectionsForRecipe(selections, getItemId2(item.recipeItem, false))
            }
        }
    }

    private fun addSizeNodes(root: ArrayList<RecipeNode>, parentId: String?, root2: RecipeNode) {
        // Makes one hidden size node per item-assigned recipe that has sizes. applyRecipeSelection
        // later shows the one matching the picked recipe when it offers more than one size.
        val recipeSizes = itemRepository.getRecipeSizes(parentId) ?: emptyList()
        val groupedBySizes = recipeSizes.groupBy { it.itemAssignedRecipeId }

        groupedBySizes.forEach { (sisezRecipeId, sizes) ->
            val sizeNode = RecipeNode()

            val sizeParentId = itemRepository.getRecipeById2(sizes.firstOrNull()?.recipeId)

            sizeNode.id = UUID.randomUUID()
            sizeNode.path = root2.path + "/" + sizeParentId?.id
            sizeNode.isSizeNode = true
            // Display order -1 and the path "<root path>/<recipe id>" place the node under the
            // root. Its parent recipe is the recipe of the first size, and itemAssignedRecipeId
            // links it to its item-recipe.
            sizeNode.displayOrder = -1
            sizeNode.parentRecipe = sizeParentId
            sizeNode.parentNodeId = root2.id
            sizeNode.isHidden = true
            sizeNode.itemAssignedRecipeId = sisezRecipeId
            sizeNode.message?.let { msg -> msg.value = app.getString(R.string.select_one_size) }
            //Checking whether all items have same display order, if so use their natural order
            val orders = sizes.map { it.displayOrder }.distinct()
            val displayOrderToSet =
                if (orders.size == 1) {
                    sizes.sorted()
                } else {
                    sizes.sortedWith(compareBy { it.displayOrder })
                }
            displayOrderToSet.forEach { size ->
                sizeNode.items.add(
                    RecipeModel(
                        RecipeSizeResult(size),
                        size.displayOrder
                    )
                )
            }
            root.add(sizeNode)
        }
    }

    private fun loadTagNames(
        extraIds: ArrayList<NomeExtra>?,
    ) {
        try {
            // Errors are printed and swallowed. Both name lists are assigned only after the tags
            // load, so on failure the previous names stay.
            val tagsFromDb: List<NomeGroupTag> = collectGroupTags(extraIds)

            //all distinct names
            allGroupTags = tagsFromDb
                .distinctBy { it.id }
                .mapNotNull { it.name }
                .toCollection(ArrayList())

            //names of the printable tags
            filteredGroupTags =
                Utilities.filterTopRankedGroupTags(tagsFromDb.filter { it.isPrintable == true })
                    .mapNotNull { it.name }
                    .toCollection(ArrayList())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Hides the nodes below the given item and clears their selections.
    private fun resetChildNodes(
        roll: RecipeRoll,
        parentNode: RecipeNode?,
        item: RecipeItem?,
        selections: ArrayList<NomeExtra>?,
    ) {
        for (childNode in roll.allNodes) {
            if (childNode.parentRecipe != null) {
                // Children of this item under this node are matched by recipe id. Each child is
                // hidden, its ids and items cleared, and its own children reset recursively; the
                // item's own selection is left as it is.
                if (childNode.parentRecipe?.id == getItemId2(item, false) &&
                    childNode.parentNodeId == parentNode?.id
                ) {
                    childNode.isHidden = true
                    childNode.selectedRecipeIds.clear()
                    for (model in childNode.items) {
                        model.recipeItem?.selection = 0.0f
                        resetChildNodes(roll, childNode, model.recipeItem, selections)
                    }
                }
            }
        }
    }

    private fun buildRootNodes(): List<RecipeNode> {
        // Builds a roll's node tree. A variable-weight item gets a scale-container node ahead of
        // the item root. Then come the root with one entry per recipe, the recipe subtrees, the
        // size nodes, and on phones the add-on node.
        val rootNode = RecipeNode()
        rootNode.id = UUID.randomUUID()
        rootNode.path = rootPath
        rootNode.index = startIndex
        val nodes = ArrayList<RecipeNode>()
        if (currentItem?.variableWeightProduct == true) {
            val database = AppDatabase.getAppDatabase(app)
            // Containers assigned to the item that are not removed
            assignedContainers = currentItem?.variantParentId?.let { variantParentId ->
                database.scaleContainerAssignedItemDao().findById(variantParentId)
                    ?.filter { it.isRemoved != true }
                    ?.map { it.scaleContainerId }
                    ?.let { containerIds -> database.scaleContainerDao().findByIds(containerIds) }
                    ?.filter { it.isRemoved != true }
            } ?: ArrayList()
            allContainers = database.scaleContainerDao().getAllContainers() ?: ArrayList()
        }
        if (assignedContainers.isNotEmpty()) {
            val containerNode = RecipeNode()
            containerNode.id = UUID.randomUUID()
            containerNode.path = rootPath2
            containerNode.isHidden = false
            containerNode.index = startIndex
            // The container node takes display order -2 and index 0, and the root display order -1
            // and index 1. Both orders are negative, so refreshRoll uses them directly and the
            // containers sort ahead of the recipes.
            containerNode.displayOrder = -2
            containerNode.isScaleItem = true
            containerNode.message.value = app.getString(R.string.select_one_container)
            assignedContainers = assignedContainers.sorted()
            allContainers = allContainers.sorted()
            val containers: List<ScaleContainer> =
                if (assignedContainers.isNotEmpty()) {
                    assignedContainers
                } else if (allContainers.isNotEmpty()) {
                    allContainers
                } else {
                    ArrayList()
                }
            containerNode.items.addAll(containers.map { RecipeModel(ScaleContainerResult(it), null, null) })
            // loadMore is set when the item's containers are fewer than all containers;
            // loadMoreScaleContainers then swaps in the full list.
            if (containers.size < allContainers.size) {
                containerNode.loadMore = true
            }
            nodes.add(containerNode)
            rootNode.index = containerNode.index + 1
            rootNode.displayOrder = -1
        } else {
            rootNode.displayOrder = -2
        }
        nodes.add(rootNode)
        rootNode.message.value = app.getString(R.string.select_one_recipe)
        // The root gets one top-level item per recipe. Each recipe's subtree starts at depth
        // startIndex + 1 with display order 0.
        itemRepository.getRecipesForItem(currentItem?.variantParentId)?.forEach { result ->
            rootNode.items.add(RecipeModel(result, result.recipeDisplayOrder))
            buildRecipeNodes(nodes, result.recipe, 0, startIndex, rootNode)
        }
        addSizeNodes(nodes, currentItem?.variantParentId, rootNode)
        // The add-on node is created once per view model. Later rolls add the same node object, so
        // add-on picks are shared by every roll.
        if (extras.isNotEmpty() && addOnNode == null) {
            createAddOnNode()
        }
        // On tablets the add-on node is left out of the roll.
        if (!SubWayApplication.isTablet) {
            addOnNode?.let { nodes.add(it) }
        }
        return nodes
    }

    private fun removeRollsForItem(database: AppDatabase, itemId: String?) {
        val rollModules = database.nomeRollModuleDao().getRolls(itemId)
        rollModules?.forEach { module ->
            database.nomeSelectionModuleDao()
                .removeSelectionForRoll(module.id, System.currentTimeMillis(), 0)
        }
        // The preset's roll modules and their selection rows are marked removed, with the current
        // time and 0 passed to the DAO.
        database.nomeRollModuleDao().removeRolls(itemId, System.currentTimeMillis(), 0)
    }

    // Ratio of the amount to the servings or default base; 1 when it can't be computed.
    private fun calculateFactor(key: String?, amount: Float?, servingsBase: Float?, defaultBase: Float?): Float {
        // For "Servings" the servings base divides, and for any other unit the default base does.
        // An amount of 300 over a default base of 150 gives 2.
        val divisor = if (isServings(key)) servingsBase else defaultBase
        if (amount == null || divisor == null || divisor == 0.0f) {
            return 1.0f
        }
        return amount / divisor
    }

    private fun collectRollSelections(selections: ArrayList<RecipeSelection?>) {
        for (roll in rolls) {
            // First selected item of the roll's first node
            val selectedItem = roll.allNodes.firstOrNull()?.items
                ?.map { it.recipeItem }
                ?.firstOrNull { item -> item != null && item.selection > 0.0f }
            // For each roll, the nodes relevant to the roll's first picked item are visited, and
            // each non-size node with picks becomes a RecipeSelection tagged with its parent
            // recipe and the roll id.
            for (node in buildRecipeNodeList(roll, selectedItem, roll.allNodes[0])) {
                if (!node.isSizeNode) {
                    val selected = node.items.filter { it.recipeItem?.selection!! > 0.0f }
                    when (selectedItem) {
                        is ItemRecipeResult -> {}
                        is RecipeRecipeResult -> selectedItem.recipeBasicFactor
                        is RecipeIngredientResult -> selectedItem.ingredientBasicFactor
                        else -> {}
                    }
                    // Nodes with nothing picked are skipped, so every stored selection has at
                    // least one item.
                    if (selected.isNotEmpty()) {
                        selections.add(RecipeSelection(node.parentRecipe, selected, roll.id))
                    }
                }
            }
        }
    }
    private var cachedWeightText: String? = null
    /**
     * getWeightText prefers this number over cachedWeightText, and clearCachedValues resets both.
     */
    var cachedWeight: Float? = null
        private set
    private var priceStatus: String? = null
    private var quantity: String? = null
    private var groupFilter: ArrayList<String>? = null
    val medias: SnapshotStateList<NomeMedia> = mutableStateListOf()
    val stateLiveData: MutableLiveData<*> = MutableLiveData<Any?>()
    private var hasLabellingException: Boolean? = null
    /**
     * clearPriceIfEmpty drops the label price only while this list is empty.
     */
    private var pricedRolls: SnapshotStateList<RecipeRoll> = mutableStateListOf()
    private val selectedItems: ArrayList<RecipeSelection?> get() = recipeSelections
    private val depthState: MutableIntState = mutableIntStateOf(0)
    private val loading: MutableState<Boolean> = mutableStateOf(false)
    private var selectedExtras: ArrayList<NomeExtra>? = null
    val maxCap: Int get() = maxLabels
    private val priceLabelState: MutableState<String?> = mutableStateOf(null)
    private val searchTextState = mutableStateOf("")
    private var ignoreSecondaryVariant = false
    /**
     * The per-extra copy cap for toggleExtraCopy. At 0, every toggle clears the extra.
     */
    var maxExtraCopies = 0
        private set

    // Takes one selection away from the other selected recipe of the node.
    private fun decrementOtherSelection(roll: RecipeRoll, node: RecipeNode, item: RecipeItem): RecipeItem? {
        val itemKey = getItemId2(item, true)
        // The other recipe is the first selected id that is not this item's. The method returns
        // the item it lowered, or null when there is none or it is already at 0. Reaching 0
        // removes its id and refreshes the roll below it.
        val otherId = node.selectedRecipeIds.firstOrNull { it != itemKey }
        val recipeItem = node.items.firstOrNull { getItemId2(it.recipeItem, true) == otherId }?.recipeItem
        if (recipeItem != null && recipeItem.selection > 0.0f) {
            // The focus state must stay the same while the selection changes
            val hasFocus: Boolean = recipeItem.hasUIFocus.value
            recipeItem.selection = recipeItem.selection - 1
            recipeItem.hasUIFocus.value = hasFocus
            if (recipeItem.selection == 0.0f) {
                node.selectedRecipeIds.remove(otherId)
                refreshRoll(roll, node, recipeItem, null)
            }
            return recipeItem
        }
        return null
    }

    private fun updateSelectionFactors() {
        // Sub-recipes of type 2 or 3 get a basic factor of 1. Other sub-recipes get their
        // association amount over the recipe's serving size (Servings) or net weight. Ingredients
        // get their association quantity over the ingredient quantity whatever the unit, so 50
        // over 100 gives 0.5.
        for (selection in selectedItems.toList()) {
            selection?.items?.forEach { model ->
                when (val recipeItem = model.recipeItem) {
                    is RecipeRecipeResult -> {
                        if (recipeItem.recipe?.typeId == 2 || recipeItem.recipe?.typeId == 3) {
                            recipeItem.recipeBasicFactor = 1.0f
                        } else {
                            recipeItem.recipeBasicFactor = calculateFactor(
                                recipeItem.recipeAssocFactorUom,
                                recipeItem.recipeAssocFactor,
                                recipeItem.recipe?.servingSize,
                                recipeItem.recipe?.netWeight
                            )
                        }
                    }
                    is RecipeIngredientResult -> {
                        recipeItem.ingredientBasicFactor = calculateFactor(
                            recipeItem.ingredientAssocUom,
                            recipeItem.ingredientAssocQuantity,
                            recipeItem.ingredient?.quantity,
                            recipeItem.ingredient?.quantity
                        )
                    }
                    else -> {}
                }
            }
        }
    }

    private fun addExtraFactItems(extras: List<NomeExtraResult>, items: ArrayList<NutritionalFactItem>) {
        for (result in extras) {
            // Required extras count as CONDIMENT items and all others as EXTRA.
            val type = if (result.isRequired == true) NutritionalFactItemType.CONDIMENT
            else NutritionalFactItemType.EXTRA
            val item = createExtraFactItem(result.extra, type)
            if (item != null) {
                items.add(item)
            }
        }
    }

    private fun setCopies(count: Int) {
        copiesState.intValue = count
    }

    private fun clearPriceIfEmpty() {
        // The price and its label are dropped only when no roll is priced.
        if (pricedRolls.isEmpty()) {
            priceValue = null
            setPriceLabel(null)
        }
    }

    /**
     * Clears the focus flag on every item of the given roll, or of all rolls when null, and on the
     * selected node's items.
     */
    fun clearUIFocus(roll: RecipeRoll?) {
        (if (roll == null) rolls else listOf(roll))
            .flatMap { it.allNodes }
            .flatMap { it.items }
            .mapNotNull { it.recipeItem?.hasUIFocus }
            .filter { it.value }
            .forEach { it.value = false }
        getSelectedNode()?.items
            ?.mapNotNull { it.recipeItem?.hasUIFocus }
            ?.filter { it.value }
            ?.forEach { it.value = false }
    }

    fun isLoading(): Boolean {
        return loading.value
    }

    fun setHasLabellingException(value: Boolean?) {
        hasLabellingException = value
    }

    fun getDepth(): Int {
        return depthState.intValue
    }

    fun updateVariantName(presetId: String?) {
        var name = ""
        // A preset id names the title after the preset, and an unknown preset gives an empty
        // title. Otherwise the secondary variant name is used when present and not ignored, or
        // else the variant name.
        if (presetId != null) {
            name = findConfigPreset(presetId)?.name ?: ""
        } else if (AppSettings.isVariantGroupingEnabled() && currentItem?.isIngredient != true) {
            name = if (!ignoreSecondaryVariant && !currentItem?.secVariantParentName.isNullOrEmpty()) {
                currentItem?.secVariantParentName ?: ""
            } else {
                currentItem?.variantParentName ?: ""
            }
        } else {
            name = if (!ignoreSecondaryVariant && !currentItem?.secVariantParentName.isNullOrEmpty()) {
                currentItem?.secVariantParentName ?: ""
            } else {
                currentItem?.variantParentName ?: ""
            }
        }
        setVariantName(name)
    }

    /**
     * Drops the weight, tag and extra caches that a pick makes stale; updateRecipeRoll calls it
     * before rebuilding. extraList is emptied too, so add-on picks do not survive a recipe change.
     */
    fun clearCachedValues() {
        cachedWeightText = null
        cachedWeight = null
        categoryName = null
        priceStatus = null
        quantity = null
        allGroupTags = null
        groupFilter = null
        groupTagMap = null
        nutritionalItems.clear()
        extraList.clear()
    }

    fun getPriceLabel(): String? = priceLabelState.value

    // The recipe screen's printer row as RecipeFragment sets it: the change-printer button text, the
    // printer (or the sizes' configured status), its error and the label size text.
    val changePrinterLabel = mutableStateOf("")
    val printerName = mutableStateOf<String?>(null)
    val printerError = mutableStateOf<String?>(null)
    val labelSizeText = mutableStateOf("")

    fun setChangePrinterLabel(text: String) { changePrinterLabel.value = text }
    fun setPrinterName(name: String?) { printerName.value = name }
    fun setPrinterError(error: String?) { printerError.value = error }
    fun setLabelSizeText(text: String) { labelSizeText.value = text }

    /** The printer and tray the user chose; createPrintableBox prints on them. */
    fun setSelectedPrinter(printer: OpsPrinterDevice?) { printerDevice = printer }
    fun setSelectedTray(tray: OpsPrinterDevice.Tray?) { printerTray = tray }

    fun setPriceLabel(label: String?) {
        priceLabelState.value = label
    }

    /**
     * Only with recipe management on: the cached number as text, or else the cached text.
     * createPrintableBox prints it as the net weight and parses it for the RACC check.
     */
    fun getWeightText(): String? {
        if (isRecipeManagementEnabled()) {
            return cachedWeight?.toString() ?: cachedWeightText
        }
        return null
    }

    fun loadVariants(item: NomeItem?, extras: ArrayList<NomeExtra>?) {
        currentItem = item
        viewModelScope.launch(exceptionHandler) {
            try {
                val variants = itemRepository.getVariants2(item?.variantParentId)
                // Builds a one-node roll of the item's variants. The first variant becomes the
                // selected item and its id is recorded as picked, then the roll is rebuilt with
                // defaults on. The cast expects the first item to be an ItemResult.
                val node = RecipeNode()
                node.id = UUID.randomUUID()
                node.path = rootPath
                node.isHidden = false
                node.message.value = app.getString(R.string.select_one_recipe)
                variants?.forEach { result ->
                    node.items.add(RecipeModel(result, result.position))
                }
                currentItem2 = (node.items.firstOrNull()?.recipeItem as ItemResult).item
                getSelectedItem()?.id?.let { node.selectedRecipeIds.add(it) }

                val nodes = ArrayList<RecipeNode>()
                nodes.add(node)
                val roll = RecipeRoll(UUID.randomUUID(), null, nodes)
                addRoll(null, roll)
                refreshRoll(roll, false, true, extras)
            } catch (e: Exception) {
                e.printStackTrace()
                throw e
            }
        }
    }

    fun setSearchText(searchText: String) {
        searchTextState.value = searchText
    }

    fun removeSelection(recipeRoll: RecipeRoll, recipeNode: RecipeNode, recipeId: String?, item: RecipeItem, amount: Float) {
        // Above one, the count is lowered through toggleRecipeSelection's multi-level path, with
        // amount passed as the maximum. At one or less, the item is cleared and the roll refreshed
        // below it.
        if (item.selection > 1.0f) {
            toggleRecipeSelection(recipeRoll, recipeNode, recipeId, amount, item, true)
        } else {
            item.selection = 0.0f
            recipeNode.selectedRecipeIds.remove(recipeId)
            refreshRoll(recipeRoll, recipeNode, item, null)
        }
    }

    // Adds one copy of the extra, or clears it once the maximum is reached.
    fun toggleExtraCopy(recipeItem: RecipeItem, extra: NomeExtra) {
        if (recipeItem.selection.toInt() < maxExtraCopies) {
            recipeItem.selection = recipeItem.selection + 1
            extra.nbCopies = extra.nbCopies + 1
            selectedExtras?.add(extra)
        } else {
            // selectedExtras holds one entry per copy; clearing removes every entry equal to the
            // extra.
            recipeItem.selection = 0.0f
            extra.nbCopies = 0
            selectedExtras?.remove(extra)
            selectedExtras?.removeAll(Collections.singleton(extra))
        }
    }

    fun setAddOnsVisible(visible: Boolean) {
        addOnsVisible.value = visible
    }

    fun isAddOnsVisible(): Boolean = addOnsVisible.value

    fun setSaveShortcutVisible(visible: Boolean) {
        saveShortcutVisible.value = visible
    }

    fun canSave(): Boolean = saveShortcutVisible.value

    fun setUpdateShortcutVisible(visible: Boolean) {
        updateShortcutVisible.value = visible
    }

    fun canUpdate(): Boolean = updateShortcutVisible.value

    fun setRenameVisible(visible: Boolean) {
        renameVisible.value = visible
    }

    // The tablet toolbar's rename icon (it calls onRefresh, as the mobile rename button does).
    fun isRefreshButtonVisible(): Boolean = renameVisible.value

    fun setDeleteVisible(visible: Boolean) {
        deleteVisible.value = visible
    }

    fun canDelete(): Boolean = deleteVisible.value

    // A read-only (locked) shortcut shows the Locked button instead of its actions.
    fun setReadOnlyVisible(visible: Boolean) {
        readOnlyVisible.value = visible
    }

    fun isLocked(): Boolean = readOnlyVisible.value

    fun setPrinting(printing: Boolean) {
        printingState.value = printing
    }

    fun isPrinting(): Boolean = printingState.value

    fun setPreviewMode(preview: Boolean) {
        previewModeState.value = preview
    }

    fun isPreviewMode(): Boolean = previewModeState.value

    fun getRolls(): SnapshotStateList<RecipeRoll> = rolls

    /**
     * Appends the item's media in the app locale, each id once per call; media from earlier calls
     * stays in the list.
     */
    fun loadMedias(itemId: String?, variantParentId: String?) {
        viewModelScope.launch(exceptionHandler) {
            try {
                val language = AppSettings.locale
                val list = ArrayList<NomeMedia>()
                list.addAll(mediaCategoryRepository.getMediaReports(itemId, variantParentId, language).filterIsInstance<NomeMedia>())
                medias.addAll(list.distinctBy { it.id })
            } catch (e: Exception) {
                e.printStackTrace()
                throw e
            }
        }
    }
    /**
     * The first weight text collectNutritionFacts found when no numeric weight came out. Once set,
     * it stops the baseNetWeight fallback.
     */
    private var fallbackNetWeight: String? = null
    /**
     * The unit of the first fact item that has one, recomputed by each collectNutritionFacts call.
     */
    private var netWeightUom: String? = null
    private var itemLabel: String? = null
  private var labelItems: ArrayList<Any?> = ArrayList()
    private var deleteNomeExtras = ArrayList<Any?>()
    private val checkboxCheckedState = mutableStateOf(false)
    private val editContentState = mutableStateOf<String?>(null)
    private val selectedSizeIdState = mutableStateOf<String?>(null)
    private val mergeCheckboxsState = mutableStateOf(false)
    private val renderingState = mutableStateOf(false)
    private var protectSelections = false

    fun removeExtra(recipeItem: RecipeItem, extra: NomeExtra, removeCompletely: Boolean) {
        // A partial removal needs at least two copies and takes one copy off along with one
        // matching entry in extraList; otherwise the extra is cleared completely.
        if (!removeCompletely && recipeItem.selection.toInt() >= 2) {
            extra.nbCopies = extra.nbCopies - 1
            extraList.firstOrNull { it.extra == extra }?.let { extraList.remove(it) }
            recipeItem.selection = recipeItem.selection - 1
        } else {
            extra.nbCopies = 0
            // remove() drops only the first entry of this extra; removeAll then clears any
            // remaining duplicates of the same extra.
            extraList.firstOrNull { it.extra == extra }?.let { extraList.remove(it) }
            extraList.removeAll { it.extra == extra }
            recipeItem.selection = 0f
        }
    }

    /**
     * Revalidates after the change, so a quantity of -1 shows its error; counts above 100 are
     * logged.
     */
    fun setNumberOfCopies(count: Int) {
        setCopies(count)
        refreshPrintOutput()
        if (getPrintQuantity() > 100) AppLogger.logMessage("LabellingVM setNumberOfCopies: ${getPrintQuantity()}")
    }

    /**
     * Never goes below 1, so the long-press repeat keeps calling it harmlessly at 1.
     */
    fun decrementCopies() {
        if (getPrintQuantity() > 1) setCopies(getPrintQuantity() - 1)
    }

    /**
     * The item is looked up under selectedItem's variant parent, not currentItem's.
     */
    fun getItemById(itemId: String?): NomeItem? =
        AppDatabase.getAppDatabase(app).nomeItemDao().getItemById(itemId, selectedItem?.variantParentId)

    /** Makes the stored item with this id and variant parent the current one; no id clears it. */
    fun setCurrentItem(itemId: String?, variantParentId: String? = null) {
        currentItem = AppDatabase.getAppDatabase(app).nomeItemDao().getItemById(itemId, variantParentId)
    }

    /** Shows the dialog of this item with its text while items remain to choose; hidden, it holds no text. */
    fun dialogState(item: NomeItem, text: String = item.displayName ?: "", show: Boolean, items: ArrayList<NomeItem>) {
        dialogState.value = if (show && items.isNotEmpty()) text else ""
    }

    fun setItemCount(count: Int) {
        itemCount = count
    }

    fun getMenuItemPrice(selectedMenuId: String?, itemId: String?, variantParentId: String?) {
        viewModelScope.launch(exceptionHandler) {
            try {
                val assoc = menuRepository.getMenuItemAssoc(selectedMenuId, itemId, variantParentId)
                // The menu price applies only when both price and unit price are set, with the
                // unit price in the slot loadPriceForSize fills with the currency. Otherwise only
                // the label is cleared and priceValue keeps its old value.
                if (assoc?.price != null && assoc.unitPrice != null) {
                    setPriceValue(PriceValue(assoc.price, assoc.unitPrice))
                    setPriceLabel(priceValue?.displayPrice ?: "")
                } else {
                    setPriceLabel(null)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                throw e
            }
        }
    }

    fun applyRecipeSelection(
        roll: RecipeRoll,
        recipeResult: RecipeItem?,
        selectedNode: RecipeNode?,
        extras: ArrayList<NomeExtra>?
    ) {
        // For an item-recipe: it becomes the current recipe result, every size node is hidden, and
        // only its own size node is shown when it offers several sizes. A single size is picked
        // automatically, priced when no price options exist and the recipe is picked, and turned
        // into the size factor.
        if (recipeResult is ItemRecipeResult) {
            this.itemRecipeResult = recipeResult

            roll.allNodes.filter { it.isSizeNode }.forEach { it.isHidden = true }

            val sizeNode = roll.allNodes.find {
                it.isSizeNode && recipeResult.itemAssignedRecipeId == it.itemAssignedRecipeId
            }

            sizeNode?.items?.let { items ->
                itemCount = items.size

                if (itemCount > 1) {
                    sizeNode.isHidden = false
                } else {
                    val firstItem = items[0].recipeItem
                    if (firstItem is RecipeSizeResult) {
                        firstItem.selection = 1f
                        sizeNode.selectedRecipeIds.add(firstItem.size.id)
                    }

                    // A size price is loaded only without price options, because those options set
                    // the price themselves.
                    if (nodeStateList.isEmpty() && recipeResult.selection > 0f && firstItem is RecipeSizeResult) {
                        loadPriceForSize(firstItem.size.id)
                    }

                    updateSizeFactor(
                        roll,
                        firstItem,
                        recipeResult.itemAssignedRecipeId,
                        recipeResult.recipe?.servingSize,
                        recipeResult.recipe?.netWeight
                    )
                }
            }
        }

        // Every non-size node relevant to the pick then decides its own visibility against the
        // roll's nodes.
        buildRecipeNodeList(roll, recipeResult, selectedNode).forEach { node ->
            if (!node.isSizeNode) {
                applyVisibility(roll.allNodes, node)
            }
        }

        // Rebuilt without defaults, which keeps refreshRoll from picking again and calling back
        // here.
        refreshRoll(roll, true, false, extras)
    }

    fun setCheckboxChecked(checked: Boolean) {
        checkboxCheckedState.value = checked
    }

    /**
     * Revalidates and, for a size pick, recomputes the size factor against the changed node's
     * recipe, passing its serving size and net weight in the same order as applyRecipeSelection.
     */
    fun refreshNodeNutrition(roll: RecipeRoll?, changedNode: RecipeNode?, item: RecipeItem?) {
        refreshPrintOutput()
        updateSizeFactor(
            roll, item,
            changedNode?.itemAssignedRecipeId, changedNode?.parentRecipe?.servingSize, changedNode?.parentRecipe?.netWeight
        )
    }

    fun setRendering(rendering: Boolean) {
        renderingState.value = rendering
    }

    fun getNetWeightUom(): String? = netWeightUom

    fun setPriceValue(value: PriceValue?) {
        priceValue = value
    }

    fun collectNutritionFacts(
        extras: ArrayList<NomeExtra>?
    ): ArrayList<NutritionalFactItem> {
        val result = ArrayList<NutritionalFactItem>()

        // Only rolls whose first pick is an item-recipe contribute. Their selections are walked at
        // that recipe's size factor (1 when unset), and the required extras' base facts are copied
        // in afterwards.
        rolls.forEach { roll ->
            val selectedRecipe = roll.allNodes.firstOrNull()?.items
                ?.map { it.recipeItem }
                ?.find { it?.selection != null && it.selection > 0f }
            if (selectedRecipe is ItemRecipeResult) {
                val selections = ArrayList<RecipeSelection>()
                selections.addAll(recipeSelections.toList().filterNotNull().filter { it.rollUUId == roll.id })
                val sizeFactor = selectedRecipe.sizeFactor ?: 1f
                collectNutritionalFacts(result, sizeFactor, selections)
            }
        }

        val baseFacts = baseNutritionFacts.map { it.copy() }
        result.addAll(ArrayList(baseFacts))

        // With groupingDisabled exactly false, the extras become EXTRA fact items on the main
        // label. Otherwise, with recipe management on, each extra gets its own calculated facts
        // for its separate label.
        if (groupingDisabled == false) {
            extras?.forEach { extra ->
                val item = createExtraFactItem(extra, NutritionalFactItemType.EXTRA)
                item?.let { result.add(it) }
            }
        } else if (isRecipeManagementEnabled() && extras != null) {
            extras.forEach { extra ->
                extra.calculatedFactValues = getExtraNutritionalFacts(extra)
            }
        }

        // Weights: an item with a net weight adds weight × factor; otherwise its weight text is
        // parsed and added unscaled. EXTRA items go to the add-on total and all others to the base
        // total. A recipe of 150 at factor 2 and an extra of 20 give base 300 and add-on 20.
        netWeightUom = null
        var addonWeight = 0.0f
        val nodeWeightValues = ArrayList<String>()
        var baseWeight = 0.0f

        result.forEach { item ->
            val factor = item.factor ?: 1f
            val itemWeight = item.netWeight

            if (itemWeight != null && itemWeight != 0.0f) {
                if (item.type == NutritionalFactItemType.EXTRA) {
                    addonWeight += (itemWeight * factor)
                } else {
                    baseWeight += (itemWeight * factor)
                }
            } else {
                val nodeWeightStr = item.netWeightValue
                if (nodeWeightStr != null) {
                    nodeWeightValues.add(nodeWeightStr)
                    nodeWeightStr.toFloatOrNull()?.let { nodeWeight ->
                        if (item.type == NutritionalFactItemType.EXTRA) {
                            addonWeight += (nodeWeight)
                        } else {
                            baseWeight += (nodeWeight)
                        }
                    }
                }
            }

            if (netWeightUom == null) {
                netWeightUom = item.netWeightUom
            }
        }

        // No base weight falls back to baseNetWeight, unless a weight text has been kept earlier.
        if (baseWeight == 0.0f && fallbackNetWeight == null) {
            baseWeight = baseNetWeight
        }

        // With no weight at all, the first weight text is kept. Otherwise the total is cached,
        // adding the add-ons only when groupingDisabled is false: 300 + 20 = 320 in the example.
        if (baseWeight == 0.0f && addonWeight == 0.0f) {
            fallbackNetWeight = nodeWeightValues.firstOrNull()
        } else {
            cachedNetWeight = baseWeight + if (groupingDisabled == false) addonWeight else 0f
        }

        Log.i("nutritionFactItems", "nutritionFactItems:${result.size}")
        return result
    }

    fun setMergeCheckboxs(isMerged: Boolean) {
        mergeCheckboxsState.value = isMerged
    }

    /**
     * Adds up the node's selection counts, the same total getTotalSelection gives; items at 1 and
     * 2 give 3. toggleRecipeSelection compares it with the node's cap.
     */
    fun sumSelectedWeights(recipeNode: RecipeNode): Float {
        var total = 0.0f
        for (model in recipeNode.items) {
            val recipeItem = model.recipeItem
            if (recipeItem != null) {
                total += recipeItem.selection
            }
        }
        return total
    }

    /**
     * This state holds the allergen text that getSelectedIngredients and
     * loadIngredientsAndAllergens produce; getSecondaryIngredients reads it and createPrintableBox
     * prints it as the custom allergens.
     */
    fun setSelectedSizeId(selectedSizeId: String?) {
        selectedSizeIdState.value = selectedSizeId
    }

    fun getSecondaryIngredients(): String? = selectedSizeIdState.value

    // True when the first roll has a node whose parent recipe is of type 2
    fun hasRecipeTypeTwo(): Boolean =
        rolls[0].allNodes.any { node ->
            node.parentRecipe?.typeId != null && node.parentRecipe?.typeId == 2
        }

    fun setEditContent(content: String?) {
        editContentState.value = content
    }

    fun getCopyCount(): Int = getPrintQuantity()

    /**
     * Phones get a heading and an HTML line break before the cap text; tablets get only the cap
     * and the serving tip.
     */
    fun buildAddOnsLabel(): String {
        val prefix = if (SubWayApplication.isTablet) "" else app.getString(R.string.add_ons) + "<br/>"
        val adds = app.getString(R.string.use_adds_on, addOnCount)
        val servingTip = app.getString(R.string.use_adds_on_serving)
        return "$prefix$adds $servingTip"
    }

    fun isRendering(): Boolean = renderingState.value

    /**
     * Counts only the variants of selectedItem's parent, while the private overload also counts
     * recipes and combinations.
     */
    fun hasMultipleVariants(): Boolean {
        val variants = menuRepository.getVariants2(selectedItem?.variantParentId)
        return (variants ?: ArrayList<Any>()).size > 1
    }

    fun setItemLabel(label: String?) {
        itemLabel = label
    }

    fun getLabelItems(): ArrayList<Any?> = labelItems

    /**
     * Looks up the size's price, per menu when one is open, and falls back to the item's menu
     * price when there is none. A found price becomes priceResult and priceValue, and its text
     * from toString2Digits gets the currency's symbol in front when a code is given.
     */
    fun loadPriceForSize(itemRecipeSizeAssocId: String?) {
        viewModelScope.launch(exceptionHandler) {
            try {
                val result = if (getConfigId() != null) {
                    menuRepository.getRecipeSizePrice(itemRecipeSizeAssocId, getConfigId())
                } else {
                    menuRepository.getRecipeSizePriceNoMenu(itemRecipeSizeAssocId)
                }
                if (result == null) {
                    getMenuItemPrice(getConfigId(), getCurrentItem()?.id, getCurrentItem()?.variantParentId)
                } else {
                    priceResult = result
                    setPriceValue(PriceValue(getPriceResult()?.price, getPriceResult()?.currency))
                    var priceText: String? = result.price?.toString2Digits()
                    val currency = result.currency ?: ""
                    if (priceText != null && currency.isNotEmpty()) {
                        val symbolText = StringBuilder(Currency.getInstance(currency).symbol + priceText).toString()
                        if (symbolText.isNotEmpty()) {
                            priceText = symbolText
                        }
                    }
                    setPriceLabel(priceText)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                throw e
            }
        }
    }

    // State variables
    private var currentSelections: ArrayList<String>? = null
    var selectedOption: String? = null
    var dualLabelState by mutableStateOf(false)

    fun toggleRecipeSelection(
        recipeRoll: RecipeRoll, recipeNode: RecipeNode, nodeId: String?,
        maxWeight: Float, recipeItem: RecipeItem, isMultiLevel: Boolean = false
    ) {
        // Multi-level is the removing path. Above one picked in total, the item loses one.
        // Otherwise another picked item is lowered first and only then this one; with no other
        // item to lower, this item is cleared and the roll refreshed.
        if (isMultiLevel) {
            if (sumSelectedWeights(recipeNode) > 1.0f) {
                decrementSelection(recipeRoll, recipeNode, nodeId, recipeItem)
            } else {
                val head = decrementOtherSelection(recipeRoll, recipeNode, recipeItem)
                if (head != null && head != recipeItem) {
                    decrementSelection(recipeRoll, recipeNode, nodeId, recipeItem)
                } else {
                    // Deselect and update
                    recipeItem.selection = 0f
                    recipeNode.selectedRecipeIds.remove(nodeId)
                    refreshRoll(recipeRoll, recipeNode, recipeItem, null)
                }
            }
        } else {
            // The adding path: below the cap the item cycles up. At the cap another picked item
            // gives up one so this one can rise; with a cap of 1, tapping B while A is picked
            // moves the pick from A to B. With nothing else to lower, the item is cleared.
            if (sumSelectedWeights(recipeNode) < maxWeight) {
                cycleSelection(recipeRoll, recipeNode, nodeId, recipeItem, maxWeight)
            } else {
                val head = decrementOtherSelection(recipeRoll, recipeNode, recipeItem)
                if (head != null && head != recipeItem) {
                    cycleSelection(recipeRoll, recipeNode, nodeId, recipeItem, maxWeight)
                } else {
                    // Deselect and update
                    recipeItem.selection = 0f
                    refreshRoll(recipeRoll, recipeNode, recipeItem, null)
                    recipeNode.selectedRecipeIds.clear()
                }
            }
        }
    }


    fun applyRecipeSelection(
        recipeRoll: RecipeRoll, recipeNode: RecipeNode, nodeId: String?,
        item: RecipeItem, maxWeight: Float
    ) {
        // An item that is already counted but has no recorded id only gets its id recorded; any
        // other tap goes through toggleRecipeSelection.
        if (!recipeNode.selectedRecipeIds.contains(nodeId) && item.selection != 0f) {
            if (nodeId != null && !recipeNode.selectedRecipeIds.contains(nodeId)) {
                recipeNode.selectedRecipeIds.add(nodeId)
            }
        } else {
            toggleRecipeSelection(recipeRoll, recipeNode, nodeId, maxWeight, item)
        }
    }


    /**
     * Stops at maxLabels; counts above 100 are logged on every step, including long-press repeats.
     */
    fun incrementCopies() {
        if (getPrintQuantity() < maxLabels) {
            setCopies(getPrintQuantity() + 1)
        }
        if (getPrintQuantity() > 100) {
            AppLogger.logMessage("LabellingVM incrementCopies: ${getPrintQuantity()}")
        }
    }


    /**
     * Names of the nutritional items and the picked extras, sorted case-insensitively, each kept
     * once and joined with ", ". ["sauce", "Bun", "Bun"] gives "Bun, sauce".
     */
    fun joinedPrintNames(): String {
        val all = ArrayList<String>()
        all.addAll(nutritionalItems.mapNotNull { it.itemName })
        all.addAll(extraList.mapNotNull { it.extra.printName })
        all.sortWith(compareBy<String> { it.lowercase() })
        return all.distinct().joinToString(", ")
    }

    fun selectItem(itemId: String?, nomeItem: NomeItem) {
        configId = itemId
        currentItem2 = nomeItem
        getCustomPrices(nomeItem.variantParentId)
        // With exactly one price option in the list, that option becomes the label price without a
        // user pick.
        if (nodeStateList.size == 1) {
            val first = nodeStateList.first()
            priceResult = first
            priceValue = PriceValue(first.price, first.currency)
        }
    }

    fun findConfigPreset(configId: String?): NomeConfigPreset? {
        val db = AppDatabase.getAppDatabase(app)
        return db.nomeConfigPresetDao().getConfigPresetById(configId)
    }

    /**
     * An empty list when no printers are known.
     */
    fun availablePrinters(): List<OpsPrinterDevice> {
        return OpsPrinterDevice.getAll() ?: mutableListOf()
    }

    /**
     * The name is lowercased with the default locale for the lookup; true when no preset of that
     * menu and category has it.
     */
    fun isNameAvailableForCategory(name: String, menuId: String?, categoryId: String?): Boolean {
        val db = AppDatabase.getAppDatabase(app)
        return db.nomeConfigPresetDao().getConfigPresetByName(
            name.lowercase(Locale.getDefault()), menuId, categoryId
        ) == null
    }

    suspend fun setSelection(priceList: ArrayList<NomeExtra>?) {
        Log.i("Selection", "setSelection called")
        // recipeSelections is rebuilt from the rolls and awaited before anything reads it.
        val deferred = viewModelScope.async {
            recipeSelections.clear()
            collectRollSelections(recipeSelections)
        }
        deferred.await()
        // With recipe management: ingredient and allergen texts, factors and tags come from the
        // selections, and the ingredients text is then replaced by the joined print names. Without
        // it, both texts come straight from the item's nutritional panel.
        if (isRecipeManagementEnabled()) {
            getSelectedIngredients(priceList ?: ArrayList())
            updateSelectionFactors()
            loadTagNames(priceList)
            // With recipe management the ingredients text is the selection's joined print names.
            setIngredientsText(joinedPrintNames())
        } else {
            val panelId = (currentItem2 ?: currentItem)?.nutritionalPanelId
            loadIngredientsAndAllergens(panelId)
        }
    }

    fun isNameUnique(
        name: String,
        itemResults: ArrayList<ItemResult>?
    ): Boolean {
        // The name is compared case-insensitively with the trimmed variant and secondary variant
        // names of the given items. The name itself is not trimmed, and null entries never match.
        val names = mutableListOf<String?>().apply {
            val rootNames = itemResults?.map { it.item?.variantParentName } ?: mutableListOf()
            addAll(ArrayList(rootNames))
            val secNames = itemResults?.map { it.item?.secVariantParentName } ?: mutableListOf()
            addAll(ArrayList(secNames))
        }
        names.distinct()
        for (entry in names) {
            if (name.equals(entry?.trim(), ignoreCase = true)) {
                return false
            }
        }
        return true
    }

    fun getCustomPrices(variantParentId: String?) {
        viewModelScope.launch(exceptionHandler) {
            try {
                val repo = menuRepository
                val priceResults = repo.getPricesForItem(variantParentId, configId)
                setRollsState(priceResults.toMutableStateList())
                // A single option becomes the label price, while no option or several leave the
                // choice to the user.
                if (nodeStateList.isEmpty() || nodeStateList.size != 1) return@launch
                updatePrice(nodeStateList.first())
            } catch (e: Exception) {
                e.printStackTrace()
                throw e
            }
        }
    }

    fun loadMoreScaleContainers() {
        for (roll in rolls) {
            val scaleNode = roll.getAllTheNodes().find { it.isScaleItem }
            if (scaleNode != null) {
                // Only the first roll that has a scale node gets every container; its loadMore
                // flag is cleared and that roll alone is rebuilt.
                scaleNode.items.clear()
                allContainers = allContainers.toList()
                scaleNode.items.addAll(allContainers.map { RecipeModel(ScaleContainerResult(it), null, null) })
                scaleNode.loadMore = false
                viewModelScope.launch(exceptionHandler) {
                    try {
                        refreshRoll(roll, false, false, null)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        throw e
                    }
                }
                break
            }
        }
    }
  private var titleText: String? = null
  private var subtitleText: String? = null
  private var nomeItem: NomeItem? = null
  private var selectedMenuId: String? = null
  private var netWeightFactor: Float? = null
  private var selectedSizes: SnapshotStateList<String> = mutableStateListOf()
  private val selectedIndexState: MutableIntState = mutableIntStateOf(0)
  private val counterState: MutableIntState = mutableIntStateOf(0)
  private val contentState: MutableState<Any?> = mutableStateOf(null)
  private val selectedNodeState: MutableState<RecipeNode?> = mutableStateOf(null)

  fun getRaccData(
    totalAmount: Float?,
    itemId: String?,
    recipeId: String?,
    referenceAmount: Int?,
    minPercent: Int?,
    maxPercent: Int?
  ): RaccData? {
    // RACC data exists only when a reference amount, both ids, a dual label template for them and
    // a total amount are all present; in every other case this returns null.
    if (referenceAmount != null) {
      val templates = if (itemId != null && recipeId != null) {
        AppDatabase.getAppDatabase(SubWayApplication.getAppContext())
          .nomeItemLabelTemplateDao().getNomeItemLabelTemplate(itemId, recipeId)
          ?.filterNotNull() ?: emptyList()
      } else {
        null
      }
      val dualTemplate = templates?.firstOrNull { it.isDual }
      if (dualTemplate != null && totalAmount != null) {
        val uom = recipeSizeResult?.size?.uom
        // The total becomes one serving's amount: for a Servings size it is divided by
        // getScaleFactor, otherwise by netWeightFactor (1 when unset).
        val divisor = if (isServings(uom)) {
          getScaleFactor()
        } else {
          netWeightFactor ?: 1.0f
        }
        val servingAmount = totalAmount / divisor
        val minPct = minPercent ?: 200
        val maxPct = maxPercent ?: 300
        val reference = referenceAmount.toFloat()
        val minFactor = minPct / 100.0f
        var minAmount = reference * minFactor
        val maxAmount = referenceAmount * (maxPct / 100.0f)
        val ratio = servingAmount / referenceAmount
        // Candidate serving counts around the ratio to the reference amount
        var lowerCount = (if (ratio < 2.0f) 2.0f else ratio).toInt()
        var upperCount = lowerCount + 1
        val exceedsMax: Boolean
        // At or above the maximum, the counts restart from the whole ratio. 100 over 30 tries 3
        // and 4, and ceil(33.3) = 34 is nearer 30 than floor(25) = 25, so 3 is chosen and
        // exceedsMax is set.
        if (servingAmount >= maxAmount) {
          lowerCount = (servingAmount / referenceAmount).toInt()
          upperCount = lowerCount + 1
          minAmount = referenceAmount * minFactor
          exceedsMax = true
        } else {
          exceedsMax = false
        }
        // For 75: ceil(75 / 2) = 38 is 8 away from 30 and floor(75 / 3) = 25 is 5 away. The lower
        // count is kept only when strictly nearer, so 3 servings are chosen, and a tie also goes
        // to the higher count.
        val roundedUp = BigDecimal((servingAmount / lowerCount).toString()).setScale(0, RoundingMode.CEILING)
        val roundedDown = BigDecimal((servingAmount / upperCount).toString()).setScale(0, RoundingMode.FLOOR)
        // Pick the count whose serving size is closest to the reference amount
        val closestCount = if (!(Math.abs(roundedUp.toDouble() - referenceAmount)
              < Math.abs(roundedDown.toDouble() - referenceAmount))) upperCount else lowerCount
        val belowMin = minAmount > servingAmount
        // Below the minimum, the total is one serving: 40 against a 60 minimum gives 1 and sets
        // belowMin.
        val servings = if (servingAmount < minAmount) 1 else closestCount
        val servingName = AppDatabase.getAppDatabase(SubWayApplication.getAppContext())
          .nomeItemRecipeAssocDao().getItemRecipe(recipeId)?.servingDisplayName
        return RaccData(
          Companion.isWithinRange(servingAmount, referenceAmount, minPercent, maxPercent),
          servings, servingName, exceedsMax, belowMin,
          Companion.isAboveRange(servingAmount, referenceAmount, minPercent)
        )
      }
    }
    return null
  }

  fun setVisible(visible: Boolean) {
    visibleState.value = visible
  }

  /**
   * Builds facts for the extra alone at factor 1 with its own net weight and unit.
   * collectNutritionFacts stores them on the extra as calculatedFactValues for its separate label.
   */
  fun getExtraNutritionalFacts(extra: NomeExtra): NutritionalFacts? {
    val factItem = createExtraFactItem(extra, NutritionalFactItemType.EXTRA)
    val factItems = ArrayList<NutritionalFactItem>()
    if (factItem != null) {
      factItems.add(factItem)
    }
    return NutritionalFactsHelper.buildNutritionalFacts(
      app, factItems, factItem?.netWeight?.toString(), factItem?.netWeightUom, 1.0f,
      factItem?.netWeightUom
    )
  }

  /**
   * Titles are 1-based: index 0 gives the title with 1.
   */
  fun getRollTitle(index: Int): String {
    return app.getString(StringResources2.Roll, index + 1)
  }

  /**
   * Starts a repeat that lowers the copies every 50 ms until clearPendingMessages is called.
   */
  fun onMinusLongClicked() {
    mainHandler.postAction { decrementCopies() }
  }

  fun selectSize(sizeAssoc: NomeItemRecipeSizeAssoc?) {
    // Moves the first roll's pick to the item-recipe of this size association. The old pick is
    // cleared, the match is selected with a factor from the size value over its serving size or
    // net weight, and the node's ids are reset to it.
    val allNodes = rolls.firstOrNull()?.allNodes
    if (allNodes != null && allNodes.isNotEmpty()) {
      val node = allNodes[0]
      val selectedItem = node.items.map { it.recipeItem }
        .firstOrNull { it != null && it.selection > 0.0f }
      selectedItem?.selection = 0.0f
      val matchingItem = node.items.map { it.recipeItem }
        .firstOrNull { Companion.getItemId2(it, true) == sizeAssoc?.itemAssignedRecipeId }
      if (matchingItem is ItemRecipeResult) {
        matchingItem.selection = 1.0f
        matchingItem.sizeFactor = calculateFactor(
          sizeAssoc?.uom, sizeAssoc?.value,
          matchingItem.recipe?.servingSize, matchingItem.recipe?.netWeight
        )
        node.selectedRecipeIds.clear()
        node.selectedRecipeIds.add(Companion.getItemId2(matchingItem, true)!!)
      }
      applyRecipeSelection(rolls.first(), matchingItem, node, null)
      // After applyRecipeSelection has opened its nodes, the size node holding this association is
      // priced when no sizes are selected yet, and its nutrition is refreshed.
      for (sizeNode in allNodes.filter { it.isSizeNode }) {
        val keys = sizeNode.items.map { Companion.getItemId2(it.recipeItem, false) }
        if (keys.contains(sizeAssoc?.id)) {
          val recipeItem = sizeNode.items
            .firstOrNull { Companion.getItemId2(it.recipeItem, false) == sizeAssoc?.id }
            ?.recipeItem
          if (selectedSizes.isEmpty() && recipeItem is RecipeSizeResult) {
            loadPriceForSize(recipeItem.size.id)
          }
          refreshNodeNutrition(rolls.firstOrNull(), sizeNode, recipeItem)
        }
      }
    }
  }

  fun createExtraPrintableBox(
    extra: NomeExtra,
    printImmediately: Boolean,
    reprint: Boolean,
    quantity: Int,
    date: Date?,
    title: String?,
    note: String? = null
  ): PrintableBox {
    val customData = LabelCustomData()
    customData.factValues = extra.calculatedFactValues
    customData.selectedMenuId = selectedMenuId
    // The extra's group tags come from collectGroupTags' map, all of them and the top-ranked ones.
    // Without an entry, both lists are empty.
    val groupTags: List<NomeGroupTag> = groupTagMap?.get(extra.id) ?: ArrayList()
    val filteredTags = Utilities.filterTopRankedGroupTags(groupTags)
    customData.allGroupTags = ArrayList(groupTags.map { it.name })
    customData.filteredGroupTags = ArrayList(filteredTags.map { it.name })
    val primaryLanguage = TerminalPreferences.getInstance(app)
      .getBoolean("PREFS_APP_PRIMARY_LANG_SELECTED", true)
    val labelTemplate = AppDatabase.getAppDatabase(app).nomeLabelTemplateDao()
      .getExtraLabelTemplate(extra.id)
    val templateModel: LabelTemplateModel? = labelTemplate?.json?.let { Utilities.getLabelTemplateModel(it) }
    // Copies are the label count × the extra's copies, so 2 labels of an extra with 3 copies give
    // 6.
    val copies = quantity * extra.nbCopies
    val uuid = UUID.randomUUID()
    return PrintableBox(
      uuid, printImmediately, reprint, title, primaryLanguage, extra, copies, copies,
      extra.labelTemplateId, customData,
      labelTemplate = templateModel,
      note = note,
      printableModule = OpsPrinterDevice.PrintableModule.Labeling,
      commissionRFID = labelTemplate?.commissionRFID,
      printingTime = date ?: Date()
    )
  }

  fun getScaleValues(): ScaleValues? {
    val scaleValues = itemRecipeResult?.scaleValues
    // Only variable-weight items are changed. The currency code is resolved from the stored key
    // first.
    if (currentItem?.variableWeightProduct == true) {
      if (scaleValues != null) {
        val currencyKey = scaleValues.scaleCurrencyKey
        scaleValues.scaleCurrency = if (currencyKey != null) {
          AppDatabase.getAppDatabase(app).nomeCurrencyDao().findAll()
            ?.firstOrNull { it.id == currencyKey }?.code
        } else {
          null
        }
      }
      // When the menu has an association for the picked recipe, its price per unit, unit price (as
      // the currency, with the matching key), weight, unit and barcode are set on the object
      // itemRecipeResult's scaleValues returns.
      val menuItemAssoc = menuRepository.getMenuItemAssoc(
        configId, itemRecipeResult?.recipe?.id, currentItem?.variantParentId
      )
      if (menuItemAssoc != null) {
        scaleValues?.scalePricePerUoM = menuItemAssoc.price?.toDouble()
        scaleValues?.scaleCurrency = menuItemAssoc.unitPrice
        if (scaleValues != null) {
          scaleValues.scaleCurrencyKey = AppDatabase.getAppDatabase(app).nomeCurrencyDao().findAll()
            ?.firstOrNull { it.code == menuItemAssoc.unitPrice }?.id
        }
        scaleValues?.scaleWeight = menuItemAssoc.weight
        scaleValues?.scaleUoM = menuItemAssoc.uoM
        scaleValues?.scaleBarcode = menuItemAssoc.barcode
      }
    }
    return scaleValues
  }

  /**
   * Starts a repeat that raises the copies every 50 ms until clearPendingMessages is called.
   */
  fun onPlusLongClicked() {
    AppLogger.logMessage("LabellingVM onPlusLongClicked")
    mainHandler.postAction { incrementCopies() }
  }

  fun setSelectedIndex(index: Int) {
    selectedIndexState.intValue = index
  }

  /** The index of the selected roll in getRolls(). */
  fun getSelectedIndex(): Int = selectedIndexState.intValue

  fun getApp(): Application {
    return app
  }

  fun getSubtitleText(): String? {
    return subtitleText
  }

  /**
   * Tagged values are kept once each by equality, and untagged values only when they are not
   * empty. They are then joined as joinTagValues does.
   */
  fun parseHtmlText(htmlContent: String): String {
    val tagValues = HtmlParser.toTagValues(HtmlParser.parseHtml(htmlContent))
    val result = ArrayList<HtmlTagValue>()
    for (tagValue in tagValues) {
      if (tagValue.getTags().isNotEmpty()) {
        if (!result.contains(tagValue)) {
          result.add(tagValue)
        }
        continue
      }
      if (tagValue.getValue().isNotEmpty()) {
        result.add(tagValue)
      }
    }
    return joinTagValues(result)
  }

  /** The add-on node, which hangs off the roll's root and holds the item's extras (deselectAll clears them). */
  private fun getRootNode(): RecipeNode? = addOnNode

  /** Whether a roll offers a size to choose (a size node that shows). */
  private fun hasSizeSelection(): Boolean = rolls.any { roll -> roll.allNodes.any { it.isSizeNode && !it.isHidden } }

  /**
   * Simple means at most one variant, at most one picked size, no stored extras and no shown size
   * node.
   */
  fun isSimpleItem(): Boolean {
    return !hasMultipleVariants() && selectedSizes.size <= 1 && extraItems.value.isNullOrEmpty() && !hasSizeSelection()
  }

  fun isAppSettingEnabled(): Boolean {
    return com.bridabex.goops.utilities.AppFlavor.isEnabled()
  }

  fun getSelectedNode(): RecipeNode? {
    return selectedNodeState.value
  }

  fun getTitleText(): String? {
    return titleText
  }

  /** The variant or shortcut name updateVariantName picks is the title the recipe bars show. */
  private fun setVariantName(name: String?) {
    titleText = name
  }

    fun loadOptionalExtras(parentId: String?): List<NomeExtra> {
        // The base facts are reset to those of this parent's required extras. The optional ones
        // are returned and kept in pendingItems, and an extra whose isRequired is null lands in
        // neither list.
        baseNutritionFacts.clear()
        val extras = ArrayList<NomeExtraResult>(menuRepository.getExtras2(parentId))

        val requiredExtras = ArrayList<NomeExtraResult>(extras.filter { it.isRequired == true })

        addExtraFactItems(requiredExtras, baseNutritionFacts)

        pendingItems =
            ArrayList<NomeExtraResult>(extras.filter { it.isRequired == false })

        return pendingItems!!.map { it.extra }
    }

    /**
     * Callers must call this when a long press ends, or the copies keep changing every 50 ms.
     */
    fun clearPendingMessages() {
        mainHandler.clearPending()
    }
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
        // The position must be at least 1, because the previous roll is read before removal. The
        // selected index moves back by one, and the previous roll is rebuilt with the given
        // extras.
        viewModelScope.launch(exceptionHandler) {
            try {
                // The roll before the removed one is refreshed afterwards
                val previousRoll = rolls[position - 1]
                rolls.removeAt(position)
                setSelectedIndex(getSelectedIndex() - 1)
                refreshRoll(previousRoll, true, false, extraList)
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
        // After a change on a size node or an item-recipe, the price is dropped when no roll is
        // priced. Caches are then cleared, the nodes below the item reset, and the roll rebuilt
        // without defaults.
        if (node?.isSizeNode == true || item is ItemRecipeResult) {
            clearPriceIfEmpty()
        }
        clearCachedValues()
        resetChildNodes(recipeRoll, node, item, extraList)
        refreshRoll(recipeRoll, true, false, extraList)
    }

    fun getDisplayName(): String {
        return Utilities.Companion.getDisplayName(configId, app)
    }

    /**
     * Builds a one-copy Timers box for the current item and picked recipe and hands it straight to
     * the timer handler with a fresh result. name becomes the subtitle and title the title.
     */
    fun printTimerLabel(name: String?, title: String?) {
        val uniqueID = UUID.randomUUID()
        val itemDetails = (currentItem2 ?: currentItem)
        val recipeDetails = itemRecipeResult

        val customData = LabelCustomData(
            itemRecipeResult = recipeDetails,
        )

        val printableBox = PrintableBox(
            uuid = uniqueID,
            printableModule = OpsPrinterDevice.PrintableModule.Timers, entity = itemDetails, labelCustomData = customData,
            originalCopies = 1, copies = 1, printingTime = Date()
        )

        val request = PrintRequest(
            printAction = PrintAction(),
            printableBox = printableBox,
        ).apply {
            subtitle = name
            this.title = title
        }
        NomeItemTimerHandler(SubWayApplication.getAppContext(), timerDetailsRepository)
            .handle(request, PrintResult())

    }
    fun getCurrentItem(): NomeItem? {
        return currentItem
    }

    fun getSelectedItem(): NomeItem? {
        return currentItem2
    }

    fun getConfigId(): String? {
        return configId
    }
    fun getRollItems(): ArrayList<String>? {
        return filteredGroupTags
    }

    fun setUpdatesEnabled(enabled: Boolean) {
        setEditable(enabled)
    }

    private fun setEditable(editable: Boolean) {
        editableState.value = editable
    }

    /** Deletes a preset together with its rolls. */
    fun deletePreset(presetId: String?) {
        // The preset's rolls and their selections are marked removed before the preset row itself.
        val db = AppDatabase.getAppDatabase(app)
        removeRollsForItem(db, presetId)
        db.nomeConfigPresetDao().removeConfigPreset(presetId, 0, System.currentTimeMillis())
    }

    /** True when the last roll has a price after initialisation, or when node state is pending. */
    fun hasChanges(): Boolean {
        return initialized && hasPrice(rolls.last()) || nodeStateList.isNotEmpty()
    }

    fun saveConfigPreset(name: String, configId: String?, filePath: String?) {
        try {
            // DAO calls run on the caller's thread, and the state is set with setValue, so this
            // must be called on the main thread.
            loadingState.value = LoadState.LOADING
            val db = AppDatabase.getAppDatabase(app)

            // The preset row takes the new name and the picked price id.
            val priceId = getSelectedPriceId()
            // Rename/update the config preset entry
            db.nomeConfigPresetDao()
                .updateConfigPreset(configId, name, priceId, 0, System.currentTimeMillis())

            // Stored roll modules are split by whether a current roll still carries their id.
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

                // For a kept roll, each node's picks are compared with the stored rows at the
                // node's path. Picks without a stored row id get new rows, stored rows no pick is
                // tied to are marked removed, and rows whose count changed are updated: a stored 2
                // now picked 3 times becomes 3.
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
                    val updatedElement = removalList.filter { it1 -> it1.selectionId == null }
                    val selectionModulesToSubtract: ArrayList<NomeSelectionModule> = arrayListOf()
                    selectionModulesToSubtract.addAll(selectionModulesToRemove.filter { !removalList.map { it.selectionId }.contains(it.id) })
                    val selectionModulesSelectionAmountToSubtract: ArrayList<NomeSelectionModule> = arrayListOf()

                    selectionModulesToRemove.forEach { a ->
                        val recipeRemovalObject =
                            removalList.firstOrNull { it.selectionId == a.id }
                        if (recipeRemovalObject != null) {
                            if (recipeRemovalObject.recipeItem?.selection?.toInt() != a.quantity) {
                                a.quantity = recipeRemovalObject.recipeItem?.selection?.toInt()
                                selectionModulesSelectionAmountToSubtract.add(a)
                            }
                        }
                    }
                    // New rows are written before any removals and updates.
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
                    // The label index is this roll's position in the full list, which already
                    // holds the stored rolls. With 2 stored rolls, a new roll at index 2 gets getRollTitle(2).
                    val rollId = UUID.randomUUID().toString()
                    val rollModule = NomeRollModule(
                        id = rollId,
                        order = index,
                        configPresetId = configId,
                        isRemoved = false,
                        syncStatus = 0,
                        createdDate = System.currentTimeMillis(),
                        updateDate = System.currentTimeMillis(),
                        name = getRollTitle(index)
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

            // Marks LOADED after every write; any exception is printed and sets ERROR.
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
        // Updates the name and the picked price id, then retitles from the preset.
        val db = AppDatabase.getAppDatabase(app)
        val priceId = getSelectedPriceId()
        db.nomeConfigPresetDao().updateConfigPreset(presetId, name, priceId, 0, System.currentTimeMillis())

        updateVariantName(presetId)
    }

    fun addRollForItem(item1: NomeItem?, configId1: String?, isString: Boolean, extraList1: ArrayList<NomeExtra>?) {
        // Makes the item current, reloads its required extras' facts, builds a fresh node tree and
        // adds it as a roll tied to the given module id (null for a new roll).
        currentItem = item1
        loadOptionalExtras(currentItem?.variantParentId)
        val nodes = buildRootNodes()
        val newRolls = RecipeRoll(
            id = UUID.randomUUID(),
            rollId = configId1,
            nodes = nodes
        )

        addRoll(item1, newRolls)
        // prepareFirstNode then picks or shows the first node; isString turns default picks on.
        prepareFirstNode(item1, newRolls, isString, extraList1)
    }

    fun getIngredientsText(): String? = ingredientsState.value

    /** The ids of the sizes selected on the label, and the price picked for it. */
    fun getSelectedSizes(): List<String> = selectedSizes

    fun getSelectedPrice(): PriceResult? = selectedPrice

    /** The price the user picked: validation and the box read selectedPrice, the label its value. */
    fun setSelectedPrice(price: PriceResult) {
        selectedPrice = price
        updatePrice(price)
    }

    /** Makes this roll the selected one (getSelectedIndex); a roll not in getRolls() changes nothing. */
    fun setCurrentRoll(roll: RecipeRoll?) {
        // A roll not in the list changes nothing.
        val index = rolls.indexOf(roll)
        if (index >= 0) setSelectedIndex(index)
    }

    /** How much of the node is selected, as getTotalSelection counts it. */
    fun getSelectionCount(node: RecipeNode): Float = Companion.getTotalSelection(node)

    /** The item node takes one item at a time: a new pick replaces the previous one. */
    fun getMaxItemSelection(): Float = 1f

    /** A size node keeps one size selected (selectSize takes the previous one off). */
    fun getMaxSizeSelection(): Float = 1f

    /** The item picked in the item node: getSelectedItem reads currentItem2, the combinations and variants read selectedItem. */
    fun setSelectedItem(item: NomeItem?) {
        currentItem2 = item
        selectedItem = item
    }

    // A simple item (no variant parent) has no recipe roll to pick from: it is the current and selected item.
    fun loadSimpleItem(item: NomeItem?, rolls: List<RecipeRoll>) {
        currentItem = item
        setSelectedItem(item)
    }

    // The preset the screen opened (null for a fresh label).
    private var presetId: String? = null

    fun setPresetId(presetId: String?) {
        this.presetId = presetId
    }

    // Refreshes the item's base nutrition facts (those of its required extras), as addRollForItem does for a recipe item.
    fun loadNutritionFacts(itemId: String?, variantParentId: String?) {
        loadOptionalExtras(variantParentId)
    }

    // After an extra's copies change: the extras on screen with copies (toggleExtraCopy counts them) are kept for the label.
    fun updateExtras() {
        saveExtras(ArrayList(extraList.map { it.extra }.filter { it.nbCopies > 0 }))
    }

    /** A size the user picked joins the selected sizes (getSelectedSizes). */
    fun setSelectedSize(sizeId: String) { selectedSizes.add(sizeId) }

    fun setIngredientsText(text: String?) {
        ingredientsState.value = text
    }


    fun loadIngredientsAndAllergens(nutritionalPanelId: String?) {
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

    /** The first problem that keeps the label from printing, as the message shown to the user. */
    class ValidationError(val message: String?)

    /** What refreshPrintOutput found keeping the label from printing; null when it can print. */
    val labelText: MutableState<ValidationError?> = mutableStateOf(null)

    /** The counter's upper bound: incrementCopies stops at the same count. */
    fun getCopyLimit(): Int = maxLabels

    enum class LoadState {
        LOADING, LOADED, ERROR
    }

    fun updateTimerDetails() {
        val item = currentItem2 ?: currentItem?.takeIf { true }
        if (item != null) {
            val operations = CoroutineScope(Dispatchers.IO)
            operations.launch {
                withContext(Dispatchers.IO) {
                    // timer details of the item are updated off the main thread
                }
            }
        }
    }

    val pendingListState: MutableState<Any?>
        get() = currentRecipeState

    fun createPrintableBox(labelCopies: Boolean, duplex: Boolean, numberOfLabels: Int, oils: ArrayList<NomeExtra>? = null, customDateTime: Date? = null, scannedCoupon: String? = null, isPrint: Boolean = false, includeExtras: Boolean = false) : PrintableBox {
        // With includeExtras and no list given, the extras picked on the screen go on the label.
        val oils = oils ?: if (includeExtras) ArrayList(extraList.map { it.extra }) else null
        // The language preference is read again at print time.
        val isPrimary = TerminalPreferences.getInstance(app).getBoolean("PREFS_APP_PRIMARY_LANG_SELECTED", true)
        val weight = getWeightText()

        // The label data is a snapshot of the current state: price, ingredient and allergen texts,
        // picked recipe and size, tags, size count, menu, recipe names and scale values.
        val customData = LabelCustomData().apply {
            itemCustomPrice = priceValue
            customIngredients = getIngredientsText()
            customAllergens = getSecondaryIngredients()
            this.itemRecipeResult = this@LabellingViewModel.itemRecipeResult
            itemCustomNetWeight = weight
            allGroupTags = this@LabellingViewModel.allGroupTags
            this.filteredGroupTags = this@LabellingViewModel.filteredGroupTags
            recipeSizeResult = this@LabellingViewModel.recipeSizeResult
            this.priceResult = this@LabellingViewModel.priceResult
            numberOfRecipeSizes = itemCount
            selectedMenuId = this@LabellingViewModel.configId
            printableRecipes = this@LabellingViewModel.buildPrintableRecipes()
            scaleData.scaleValues = this@LabellingViewModel.itemRecipeResult?.scaleValues
        }
        val hasComb = hasVariantParent(currentItem?.variantParentId)
        // loadLabelTemplate fills printOptions, which the default size, RFID flags and template id
        // below read. It also sets the grouping and composition flags that collectNutritionFacts
        // uses next, so it must run first.
        val template = loadLabelTemplate(currentItem?.id, currentItem?.variantParentId, weight?.toFloatOrNull(), currentItem?.racc, currentItem?.minRaccPercentage, currentItem?.maxRaccPercentage)
        val default = AppDatabase.getAppDatabase(app).nomeLabelSizesAssoc().getLabelSizes(printOptions.unselected?.id).firstOrNull()

        // Also refreshes cachedNetWeight and netWeightUom.
        val enrichedOils = collectNutritionFacts(oils)

        // Items with recipes are scaled by the selected size; any other item is its own single ingredient
        val nutritionList = if (hasComb) {
            val uom = recipeSizeResult?.size?.uom
            NutritionalFactsHelper.buildNutritionalFacts(SubWayApplication.getAppContext(), enrichedOils, weight, customPanelId, getScaleFactor(), uom, nutritionData)
        } else {
            val oil = ArrayList<NutritionalFactItem> ()
            val quantity = currentItem?.netWeightValue?.toFloatOrNull()
            val display = if (!currentItem?.printName.isNullOrEmpty()) currentItem?.printName else currentItem?.displayName
            oil.add(NutritionalFactItem(currentItem?.nutritionalPanelId, currentItem?.id, 1f, NutritionalFactItemType.INGREDIENT, quantity, currentItem?.netWeightUom, currentItem?.netWeightValue, display))
            NutritionalFactsHelper.buildNutritionalFacts(SubWayApplication.getAppContext(), oil, currentItem?.netWeightValue, currentItem?.netWeightUom, 1f, currentItem?.netWeightUom)
        }
        customData.factValues = nutritionList
        // The selected option becomes the dual box, attached to the main box, and the main box
        // uses the unselected option.
        val unselectedTemplate  = printOptions.selected?.let { buildPrintableBox(it, labelCopies, duplex, numberOfLabels, customDateTime, isPrimary) }
        val current = PrintableBox(uuid = UUID.randomUUID(), isReprint = labelCopies, isPreview = duplex, labelCustomData = customData, primaryLanguageSelected = isPrimary, copies = numberOfLabels, originalCopies = numberOfLabels, entity = currentItem2 ?: currentItem, labelSizeResult = default, labelTemplate = template, commissionRFID = printOptions.unselected?.commissionRFID, labelTemplateId = printOptions.unselected?.id, printerDevice = printerDevice, tray = printerTray, printableModule = OpsPrinterDevice.PrintableModule.Labeling, rfidSettings = printOptions.unselected?.rfidSettings, isPrimaryLabel = printOptions.isFlipped, selectedMenuId = this@LabellingViewModel.configId, anotherDualLabelPrintableBox = unselectedTemplate, printingTime = customDateTime ?: Date(), reportId = scannedCoupon)
        // Each extra, once per id, gets its own box among the main box's extras.
        oils?.distinctBy { it.id }?.forEach {
            current.extras.add(createExtraPrintableBox(it, labelCopies, duplex, numberOfLabels, customDateTime, scannedCoupon))
        }
        if (currentItem != null) {
            // The item's further templates become secondary boxes that share the same label data;
            // with isPrint, changeOrderOfMultipleLabelsByLabelSize reorders them.
            val extras = loadLabelTemplates(currentItem?.id, currentItem?.variantParentId)
            for ((id, pair) in extras) {
                val secondary = PrintableBox(uuid = UUID.randomUUID(), isReprint = labelCopies, isPreview = duplex, labelCustomData = customData, primaryLanguageSelected = isPrimary, copies = numberOfLabels, originalCopies = numberOfLabels, entity = currentItem2 ?: currentItem, labelTemplateId = id, labelSizeResult = itemRepository.getLabelSizes2(id).firstOrNull(), labelTemplate = pair, commissionRFID = printOptions.unselected?.commissionRFID, printableModule = OpsPrinterDevice.PrintableModule.Labeling, selectedMenuId = configId, printingTime = customDateTime ?: Date(), reportId = scannedCoupon)
                // A secondary label is never the primary one.
                secondary.isPrimaryLabel = false
                current.multipleLabels.add(secondary)
            }
            if (isPrint) {
                current.changeOrderOfMultipleLabelsByLabelSize()
            }
        }
        return current
    }

    fun getAllergensByPanel(): LinkedHashMap<String, List<NomeSelectionModule>> {
        return allergensByPanel
    }

    fun savePreset(name: String, item: NomeItem?, priceId: Int?, margin: Int?, scheduleDate: String?, fixedScheduleDate: String?, expiryDate: String?, userId: String?): String {
        // Inserts a new preset with a fresh id, the device serial and the picked price id. It then
        // writes one roll module per roll in order, titled by position, and one selection row per
        // picked item, and returns the preset id.
        try {
            val database = AppDatabase.getAppDatabase(app)
            val deviceId = AppSettings.storeNumber
            val configId = UUID.randomUUID().toString()
            val dataId = getSelectedPriceId()
            val newPreset = NomeConfigPreset(configId, DeviceIdentity.resolveSerialNumber(app), dataId, priceId, margin, expiryDate, userId, item?.variantParentId, deviceId, scheduleDate, fixedScheduleDate, false, 0, System.currentTimeMillis(), System.currentTimeMillis(), name);
            database.nomeConfigPresetDao().insert(newPreset)

            for ((rollIndex, roll) in rolls.withIndex()) {
                val rollModId = UUID.randomUUID().toString()
                val newRollMod = NomeRollModule(id = rollModId, order = rollIndex, configPresetId = configId, isRemoved = false, syncStatus = 0, createdDate = System.currentTimeMillis(), updateDate = System.currentTimeMillis(), name = getRollTitle(rollIndex))
                database.nomeRollModuleDao().insert(newRollMod)
                // Every node of each roll is saved, including hidden nodes, as long as their items
                // have picks.
                for (selectionNode in roll.allNodes) {
                    val activeSels = ArrayList<RecipeModel>()
                    for (sel2 in selectionNode.items) {
                        val selNode = sel2.recipeItem
                        if (selNode?.selection!! > 0f) activeSels.add(sel2)
                    }
                    this.saveSelectionModules(selectionNode, rollModId, activeSels)
                }
            }

            return configId
        } catch (exception: Exception) {
            exception.printStackTrace()
            throw exception
        }
    }


    fun getScaleFactor(): Float {
        val uom = recipeSizeResult?.size?.uom
        // With at most one roll allowed and a Servings size (or nutrition data), the size value is
        // the factor, raised to 1 below 0.5: a 2-serving size gives 2 and a 0.25 value gives 1.
        // Otherwise the factor is 1.
        return if (!hasMultipleCombinations() && (uom == "Servings" || nutritionData != null)) {
            val value = recipeSizeResult?.size?.value ?: 0.0f
            if (value < 0.5f) 1f else value
        } else  {
            1f
        }
    }

    // The size options chosen for the item (its own list: recipeList holds the preset's rolls).
    private var sizeOptions: List<RecipeSizeResult>? = null

    fun setSizeOptions(selectedSizeOptions: List<RecipeSizeResult>?) {
        sizeOptions = selectedSizeOptions
    }

    fun refreshPrintOutput() {
        viewModelScope.launch(exceptionHandler) {
            try {
                // Publishes the first validation problem, or null when the label can print.
                labelText.value = validateRolls()
            } catch (ex: Exception) {
                ex.printStackTrace()
                throw ex
            }
        }
    }

    val menuLabel: String
        get() = menuLabelState.value

    fun isPrintEnabled(): Boolean = visibleState.value

    // RecipeFragment shows the recipe panel with its print button (setVisible) once the item is loaded, and disables
    // the button pressed while its print is set up.
    private val previewEnabledState = mutableStateOf(false)

    fun setPrintButtonEnabled(enabled: Boolean) { visibleState.value = enabled }

    fun setPreviewButtonEnabled(enabled: Boolean) { previewEnabledState.value = enabled }

    fun setSearchText3(text: String) {
        nameFilterState.value = text
    }

    /**
     * True when the item has at least one recipe association; createPrintableBox then builds the
     * facts from the picks.
     */
    fun hasVariantParent(id: String?): Boolean {
        return itemRepository.getItemRecipeCount2(id) > 0
    }
    private val labelTemplates: SelectionPair get() = printOptions

    private var raccData: RaccData? = null
    private val commissionRfidState: MutableState<Boolean> = mutableStateOf(false)

    private val isRollSelectedState: MutableState<Boolean> = mutableStateOf(false)

    fun isRollSelected(): Boolean = isRollSelectedState.value


    fun loadLabelTemplate(
        itemId: String?,
        variantParentId: String?,
        totalNetWeight: Float?,
        racc: Int?,
        minRaccPercentage: Int?,
        maxRaccPercentage: Int?
    ): LabelTemplateModel? {
        // RACC data comes first, because it decides below whether the dual template is used.
        raccData = getRaccData(
            totalNetWeight ?: cachedNetWeight, itemId, variantParentId, racc, minRaccPercentage, maxRaccPercentage
        )
        // Each slot is loaded only while it is null. The first slot is filled even when no
        // template is found, leaving an option with a null id and model.
        if (labelTemplates.first == null) {
            val labels = itemRepository.getItemLabelTemplate2(itemId, variantParentId)

            labelTemplates.first = (
                LabelTemplateData(
                    labels?.id,
                    Utilities.getLabelTemplateModel(labels?.json),
                    labels?.commissionRFID,
                    labels?.rfidSettings
                )
            )
        }

        // The second slot takes the item's template marked dual, when one is stored.
        if (labelTemplates.second == null && itemId != null && variantParentId != null) {
            val dualEntry = itemRepository.getItemLabelTemplates(itemId, variantParentId)?.filterNotNull()
                .orEmpty().find { it.isDual }
            if (dualEntry != null) {
                val secondLabel = itemRepository.getLabelTemplateById2(
                    dualEntry.labelTemplateKey
                )
                if (secondLabel != null) {
                    labelTemplates.second = (
                        LabelTemplateData(
                            secondLabel.id,
                            Utilities.getLabelTemplateModel(secondLabel.json),
                            secondLabel.commissionRFID,
                            secondLabel.rfidSettings
                        )
                    )
                }
            }
        }

        // Flip only for dual data that has a second template; non-dual data always unflips
        if (raccData?.isDual == true) {
            if (labelTemplates.second != null) {
                labelTemplates.isFlipped = true
            }
        } else {
            labelTemplates.isFlipped = false
        }
        // The flags come from the option printed as the main label, which is also the template
        // returned.
        val selected = labelTemplates.unselected

        groupingDisabled = selected?.labelTemplate?.groupingDisabled
        compositionEnabled = selected?.labelTemplate?.compositionEnabled == true

        return labelTemplates.unselected?.labelTemplate
    }

    fun isDualLabel(): Boolean = dualLabelState

    fun isCommissionRfid(): Boolean = commissionRfidState.value


    fun setConfigPreset(
        nomeItem: NomeItem?, configPresetId: String?, extras: ArrayList<NomeExtra>?
    ) {
        viewModelScope.launch(exceptionHandler) {
            // Replays a saved preset. Its roll modules are loaded in order, the saved price is
            // restored, and each module becomes a fresh roll with the stored picks written back
            // onto nodes with the same path and parent recipe.
            loadingState.setValue(LoadState.LOADING)
            val database = AppDatabase.getAppDatabase(getApp())
            val rolls = database.nomeRollModuleDao().getRolls(configPresetId)
            setRollRecipes(rolls?.sortedBy { it.order })

            val containers = getContainerList()
            if (containers != null) {
                if (containers.isNotEmpty()) {
                    val configPreset = findConfigPreset(configPresetId)

                    if (configPreset?.price != null) {
                        val priceResult = database.nomeMenuItemPriceDao().getPriceById(
                            nomeItem?.variantParentId, configPreset.price, getConfigId()
                        )
                        if (priceResult != null) {
                            setPriceValue(PriceValue(priceResult.price, priceResult.currency))
                            updatePrice(priceResult)
                        }
                    }

                    var rollIndex = 0
                    for (rollEntity in containers) {
                        val selections =
                            database.nomeSelectionModuleDao().getSelections(rollEntity.id)
                        // The stored rows are cached per roll id for saveConfigPreset's later
                        // comparison.
                        getCache()[rollEntity.id] = selections

                        // Defaults stay off, because the replay sets the picks itself.
                        addRollForItem(
                            nomeItem,
                            rollEntity.id,
                            false,
                            extras
                        )

                        val rollModel = getRolls().firstOrNull { it.rollId == rollEntity.id }
                        if (rollModel != null && selections != null) {
                            for (selection in selections) {
                                rollModel.allNodes.filter { it.path == selection.path }
                                    .filter {
                                        it.parentRecipe?.id == selection.parentId
                                    }.forEach { node ->
                                        node.items.forEach { recipeModel ->

                                            val matched =
                                                getItemId2(recipeModel.recipeItem, true)
                                            // An item matches a row by recipe, ingredient or size
                                            // id. The row id is kept on the model, so saving
                                            // updates that row instead of inserting a new one.
                                            if (matched == selection.recipeId || matched == selection.ingredientId || matched == selection.sizeId) {
                                                val count = selection.quantity ?: 0

                                                recipeModel.selectionId = selection.id

                                                recipeModel.recipeItem?.selection = count.toFloat()

                                                // A replayed size sets the size factor and size
                                                // count, loads its price when no sizes are selected,
                                                // and hides its size node when it offers only one
                                                // size.
                                                if (count > 0) {

                                                    val recipeItem = recipeModel.recipeItem
                                                    if (recipeItem is RecipeSizeResult) {
                                                        updateSizeFactor(
                                                            rollModel,
                                                            recipeItem,
                                                            node.itemAssignedRecipeId,
                                                            node.parentRecipe?.servingSize,
                                                            node.parentRecipe?.netWeight
                                                        )

                                                        setItemCount(node.items.size)
                                                        if (getSelectedSizes().isEmpty()) {
                                                            loadPriceForSize(recipeItem.size.id)
                                                        }

                                                        // The matching size node is hidden when it offers a single choice
                                                        val hideNode = rollModel.allNodes.find { tempNode ->
                                                                tempNode.isSizeNode && node.itemAssignedRecipeId == tempNode.itemAssignedRecipeId
                                                            }
                                                        hideNode?.items?.size?.let {
                                                            hideNode.isHidden = it <= 1
                                                        }

                                                    }

                                                    selection.recipeId?.let {
                                                        node.selectedRecipeIds.add(
                                                            it
                                                        )
                                                    }
                                                    selection.ingredientId?.let {
                                                        node.selectedRecipeIds.add(
                                                            it
                                                        )
                                                    }
                                                    selection.sizeId?.let {
                                                        node.selectedRecipeIds.add(
                                                            it
                                                        )
                                                    }
                                                }
                                            }

                                            // Every matched node's items open their child nodes,
                                            // whether or not they were picked.
                                            buildRecipeNodeList(
                                                rollModel,
                                                recipeModel.recipeItem,
                                                node
                                            ).forEach { child ->
                                                if (!child.isSizeNode) applyVisibility(
                                                    rollModel.allNodes, child
                                                )
                                            }
                                        }

                                    }
                            }
                        }
                        if (rollModel != null) {
                            val firstNode = rollModel.allNodes[0]
                            // With one item, the first node hides when nothing is left to choose;
                            // otherwise it hides only when selectedItem has several variants. With
                            // several items it shows.
                            if (firstNode.items.size == 1) {
                                if (canSelectItem(getCurrentItem())) {
                                    firstNode.isHidden = true
                                } else {
                                    if (hasMultipleVariants()) {
                                        firstNode.isHidden = true
                                    } else {
                                        firstNode.isHidden = false
                                    }

                                }
                            } else {
                                firstNode.isHidden = false
                            }

                            // The replayed item-recipe becomes the current recipe result, and its
                            // assigned id is ensured on the first node.
                            val resultModel =
                                firstNode.items.firstOrNull { (it.recipeItem?.selection ?: 0f) > 0f }
                            val resultItem = resultModel?.recipeItem
                            if (resultItem is ItemRecipeResult) {
                                itemRecipeResult = resultItem
                                resultItem.itemAssignedRecipeId?.let {
                                    if (!firstNode.selectedRecipeIds.contains(it)) {
                                        firstNode.selectedRecipeIds.add(it)
                                    }
                                }
                            }

                            refreshRoll(rollModel, true, false, extras)


                            // LOADED is set only after the last roll is built.
                            if (rollIndex == containers.size - 1) {
                                loadingState.setValue(
                                    LoadState.LOADED
                                )
                            }
                        }
                        rollIndex++
                    }
                } else {
                    // A preset without rolls gets one new roll with defaults on and an ERROR
                    // state.
                    loadingState.setValue(LoadState.ERROR)
                    addRollForItem(
                        nomeItem,
                        null,
                        true,
                        extras
                    )
                }
            }

            // The current item becomes the item of the last picked recipe's id, looked up under
            // selectedItem's variant parent, or null when there is none.
            currentItem = getItemById(getRecipeResult()?.recipe?.id)
        }
    }

    fun deselectAll() {
        // Every extra on the add-on node is removed completely. Then every picked item of every
        // roll is cleared, each clear refreshing its roll, and the add-on picks are cleared.
        getRootNode()?.items?.forEach {
            val extraResult = it.recipeItem as? NomeExtraResult
            if (extraResult != null) {
                removeExtra(extraResult, extraResult.extra, true)
            }
        }
        rolls.forEach { roll -> roll.allNodes.forEach { node -> deselectItems(roll, node) } }
        viewModelScope.launch { clearAddOnSelection() }
    }

    val isWeightAllowed: Boolean
        get() = allowWeightState.value

    // The template getLabelTemplateAsync loads, observed by the recipe screen.
    private val labelTemplateLiveData = MutableLiveData<LabelTemplateModel>()

    fun getLabelTemplateLiveData(): MutableLiveData<LabelTemplateModel> = labelTemplateLiveData

    /** The rolls as they are (re)built, which the recipe screen observes. */
    fun getRollsLiveData(): MutableLiveData<List<RecipeRoll>> = errorState2

    /** Loading, loaded or failed, as a preset or item loads. */
    fun getLoadState(): MutableLiveData<LoadState> = loadingState

    /** The scale container picked in the rolls (the scale takes its tare), if any. */
    fun getSelectedScaleContainer(): ScaleContainer? = rolls.flatMap { it.allNodes }.flatMap { it.items }
        .mapNotNull { it.recipeItem as? ScaleContainerResult }.firstOrNull { it.selection > 0f }?.scaleContainer

    /** The roll refreshRoll last refreshed. */
    fun getCurrentRollLiveData(): MutableLiveData<RecipeRoll> = priceLiveData

    fun getLabelTemplateAsync(
        itemId: String?,
        variantParentId: String?,
        totalNetWeight: Float?,
        racc: Int?,
        minRaccPercentage: Int?,
        maxRaccPercentage: Int?
    ) {
        viewModelScope.launch(exceptionHandler) {
            try {
                val model = loadLabelTemplate(
                    itemId, variantParentId, totalNetWeight, racc, minRaccPercentage, maxRaccPercentage
                )
                // The flags are set again from the returned model. Any result, or an empty
                // template when none exists or the load fails, is published so the observer always
                // gets a value.
                groupingDisabled = model?.groupingDisabled
                compositionEnabled = model != null && model.compositionEnabled
                getLabelTemplateLiveData().setValue(model ?: LabelTemplateModel())
            } catch (e: Exception) {
                // Publish an empty template before passing the error on to the handler
                getLabelTemplateLiveData().setValue(LabelTemplateModel())
                e.printStackTrace()
                throw e
            }
        }
    }

    private var addonLiveData: MutableLiveData<String> = MutableLiveData()
    private val lastSelectedRecipeNode = mutableStateOf<RecipeNode?>(null)
    private val isDirtyState = mutableStateOf(false)

    /** The template the label is made with (createPrintableBox's labelTemplateId); its label sizes are looked up by its id. */
    fun getLabelConfig(): LabelTemplateData? = printOptions.unselected

    // The dual label's box: the other label option's template and size, for the same item, copies and date.
    private fun buildPrintableBox(option: LabelTemplateData, labelCopies: Boolean, duplex: Boolean, numberOfLabels: Int, customDateTime: Date?, isPrimary: Boolean): PrintableBox =
        PrintableBox(uuid = UUID.randomUUID(), isReprint = labelCopies, isPreview = duplex, labelCustomData = LabelCustomData(), primaryLanguageSelected = isPrimary, copies = numberOfLabels, originalCopies = numberOfLabels, entity = currentItem2 ?: currentItem, labelSizeResult = AppDatabase.getAppDatabase(app).nomeLabelSizesAssoc().getLabelSizes(option.id).firstOrNull(), labelTemplate = option.labelTemplate, commissionRFID = option.commissionRFID, labelTemplateId = option.id, printableModule = OpsPrinterDevice.PrintableModule.Labeling, rfidSettings = option.rfidSettings, isPrimaryLabel = !printOptions.isFlipped, selectedMenuId = configId, printingTime = customDateTime ?: Date())

    /**
     * One label option: its template id, the parsed model, and its RFID flag and settings.
     */
    data class LabelTemplateData(
        var id: String?,
        var labelTemplate: LabelTemplateModel?,
        var commissionRFID: Boolean?,
        var rfidSettings: RfidSettings?
    )

    /**
     * Ignored while no price options exist. Otherwise the price becomes the label price and
     * validation reruns.
     */
    fun updatePrice(priceResult: PriceResult) {
        if (nodeStateList.isEmpty()) {
            return
        }
        this.priceResult = priceResult
        priceValue = PriceValue(priceResult.price, priceResult.currency)
        setPriceLabel(priceValue?.displayPrice ?: "")
        refreshPrintOutput()
    }

    /** Takes every add-on off: the add-on node's items and the extras picked with them. */
    fun clearAddOnSelection() {
        addOnNode?.items?.forEach { it.recipeItem?.selection = 0f }
        extraList.clear()
        refreshPrintOutput()
    }

    fun deselectItems(recipeRoll:RecipeRoll, recipeNode: RecipeNode) {
        // Each picked item is cleared, loses focus, and the roll is refreshed below it with a copy
        // of the stored extras; an add-on also clears all add-on picks. The node's ids are emptied
        // at the end.
        val recipeItemList = recipeNode.items.map { it.recipeItem }.filter { it?.selection != null && it.selection!! > 0f }
        recipeItemList.stream().forEach {
            it?.selection = 0f
            it?.hasUIFocus?.value = false
            refreshRoll(recipeRoll, recipeNode, it, extraItems.value?.let { extras -> ArrayList(extras) })
            if (it is NomeExtraResult) {
                clearAddOnSelection()
            }
        }
        recipeNode.selectedRecipeIds.clear()
    }

    fun getMessageLiveData(): MutableLiveData<String> {
        return addonLiveData
    }

    fun getIsSelectedState() : Boolean { return errorState.value }

    /**
     * Replaces the list object itself, so code still holding the old list no longer sees changes.
     */
    fun setRollsState(rollsState:SnapshotStateList<PriceResult>) {
        nodeStateList = rollsState
    }

    fun clearRoll(position: Int, extras: ArrayList<NomeExtra>?) {
        viewModelScope.launch(exceptionHandler) {
            try {

                // The roll at this position is replaced by a fresh tree tied to the preset's roll
                // module at the same position (null past the stored ones). Its first node is then
                // set up without defaults.
                rolls.removeAt(position)
                val item = recipeList
                // A fresh roll for the preset's roll module at this position, with new root nodes.
                val newItem = RecipeRoll(UUID.randomUUID(), item?.getOrNull(position)?.id, buildRootNodes())
                rolls.add(position, newItem)
                prepareFirstNode(currentItem, newItem, false, extras)
            } catch (e: Exception) {
                e.printStackTrace()
                throw(e)
            }
        }
    }

    fun getIsDirtyState() : Boolean { return isDirtyState.value }

    fun getIsReadyState() : Boolean { return isReadyState.value }

    fun setSelectedNode(node: RecipeNode?) {
        lastSelectedRecipeNode.value = node
    }
}

/** A label size by its name with the template printed on it, as LabellingViewModel builds a size's box from. */
class LabelSizeTemplate(val labelSizeName: String?, val template: LabelTemplateModel?)
