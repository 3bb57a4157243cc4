package com.bridabex.goops.labelling.viewmodels

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import callbacks.ActionCallback
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.kiosk.NomeExtra
import com.bridabex.goops.database.kiosk.NomeGroupTag
import com.bridabex.goops.database.kiosk.NomeItem
import com.bridabex.goops.database.kiosk.NomeRecipe
import com.bridabex.goops.database.kiosk.NutritionalFactItem
import com.bridabex.goops.database.kiosk.PriceValue
import com.bridabex.goops.database.kiosk.result.ItemRecipeResult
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
import com.bridabex.goops.entity.nutritionInfo.RaccData
import com.bridabex.goops.manager.AppSettings2
import com.bridabex.goops.manager.SettingsRepository
import com.bridabex.goops.printer.OpsPrinterDevice
import com.bridabex.goops.repository.NomeItemTimerDetailsRepository
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.utilities.TerminalPreferences
import com.bridabex.goops.entity.customlabel.LabelTemplateModel
import handlers.HandlerUtils
import kotlinx.coroutines.CoroutineExceptionHandler
import app.data.KioskRepository
import app.data.MediaCategoryRepository

/**
 * ## LABELLING VIEW MODEL
 */
class LabellingViewModel(
    private var app: Application,
    private var labellingRepository: KioskRepository,
    private var mediaItemRepository: MediaCategoryRepository,
    private var timerDetailsRepository: NomeItemTimerDetailsRepository
) : AndroidViewModel(app) {

    companion object {
        const val TAG = "LabellingVM"
    }

    private val baseWidth = 1.0f
    private val baseHeight = 1.0f

    private val minLabels = 1
    private val maxLabels = 99999

    private val copyLimit = mutableIntStateOf(1)

    private var currentItem: NomeItem? = null
    private var selectedItem: NomeItem? = null
    private val errorState2 = MutableLiveData<String>()


    private var itemRecipeResult: ItemRecipeResult? = null
    private var recipeSizeResult: RecipeSizeResult? = null

    private var categoryName: String? = null


    private var groupTagMap: HashMap<String, List<NomeGroupTag>>? = null


    private val itemsState = mutableStateListOf<NomeItem>()
    private var loadingState =  MutableLiveData<Boolean>()

    private val copiesState = mutableIntStateOf(0)
    private var addon = MutableLiveData<String>()
    private val addOnSelectedState = mutableStateOf(false)
    private var extraItems = mutableStateOf<List<NomeExtra>?>(null)

    private var recipeHolders: List<RecipeIngredientResult> = emptyList()
    private var currentRecipeState = mutableStateOf<Any?>(null)
    private val allContainers = mutableStateOf<Any?>(null)
    private val editableState = mutableStateOf(false)

    private val labelsState = mutableStateOf(false)
    private val ingredientsState = mutableStateOf<String?>(null)
    private val allergensState = mutableStateOf(false)
    private val isReadyState = mutableStateOf(false)
    private val allergensState2 = mutableStateOf<String?>(null)
    private val nameFilterState = mutableStateOf("")
    private val dialogState = mutableStateOf("")
    private val titleState = mutableStateOf("")
    private val addOnsVisible = mutableStateOf(true)
    private val allowWeightState =  mutableStateOf(true)
    private val visibleState = mutableStateOf(true)
    private val lastSelectedRecipeState = mutableStateOf<String?>(null)
    private val errorState = mutableStateOf(false)
    private var addOnCount = 3
    private var priceOptionsEnabled = true


    private val rootPath = "root"
    /**
     * Evaluates to "root_0", the path used for the add-on node.
     */
    private val rootPath2 = "${rootPath}_0"
    private var recipeList = ArrayList<RecipeRoll>()
    private var rolls  = mutableStateListOf<RecipeRoll>()
    private var nodeStateList = mutableStateListOf<RecipeNode>()
    private var cachedNetWeight: Float? = null

    private var recipeSelections = ArrayList<RecipeSelection?>()
    private var baseNutritionFacts: ArrayList<Any>? = null

    private var printerDevice: OpsPrinterDevice? = null
    private var printerTray: OpsPrinterDevice.Tray? = null


    private var isPrimaryLang = true


    private var printOptions = SelectionPair()
    private val menuLabelState = mutableStateOf(false)
    private val emptyState = mutableStateOf(false)

    private var nutritionData: RaccData? = null

    // Nutritional fact items whose extras add group tags
    private val nutritionalItems = ArrayList<NutritionalFactItem>()

    private var extraList = ArrayList<NomeExtraResult>()
    private var pendingItems: ArrayList<Any>? = null

    private var compositionEnabled: Boolean? = false
    private var groupingDisabled: Boolean? = false

    private var customPanelId: String? = null

    private var priceValue: PriceValue? = null
    private var priceResult: PriceResult? = null

    private var filteredGroupTags: ArrayList<NomeGroupTag>? = null

    private val priceLiveData = MutableLiveData<String>()
    private var allergensByPanel = LinkedHashMap<String, Any>()

    private var allGroupTags: ArrayList<NomeGroupTag>? = null
    private var itemCount: Int = 0

    private var rawGarnishText: String? = null
    private var garnishFontColor: String? = null
    private var garnishAlignment: String? = null

    private var lastNetWeight: Float? = null
    private var baseNetWeight = 0f

    private var baseNodes: List<Any> = ArrayList()

    private var baseContainers: List<Any> = emptyList()

    init {
        // The primary language is assumed when the preference is unset.
        isPrimaryLang = TerminalPreferences.getInstance(app)
            .getBoolean("PREFS_APP_PRIMARY_LANG_SELECTED", true)
        // Only a value equal to "true", in any case, enables price options. A missing setting
        // leaves them off.
        priceOptionsEnabled = SettingsRepository.getSetting("priceOptionsSelection")
            .equals("true", ignoreCase = true)
        // A missing or non-numeric setting falls back to 3 add-ons.
        addOnCount = SettingsRepository.getSetting("maximumSelectionOnAddon")?.toIntOrNull() ?: 3
        // The default copy count is applied unless the selected item is a variable-weight product.
        // A non-numeric default gives 1.
        if (selectedItem?.variableWeightProduct != null) {
            if (selectedItem?.variableWeightProduct == false) {
                updateCopyCount(AppSettings2.getDefaultCopyCount().getValue().toIntOrNull() ?: 1)
            }
        } else {
            updateCopyCount(AppSettings2.getDefaultCopyCount().getValue().toIntOrNull() ?: 1)
        }
    }

    private val exceptionHandler = CoroutineExceptionHandler { _, _ -> }
    private val mainHandler = MainHandler()



    /**
     * Create and add the AddOn node
     */
    private fun createAddOnNode() {

        val text = buildAddOnsLabel()
        addOnNode = RecipeNode()
        addOnNode?.apply {
            id = RecipeNode.getAddOnId()
            // Add-ons hang off the first root path, "root_0".
            path = rootPath2
            isHidden = false
            // The largest possible index and display order put the add-on node after every recipe
            // node in any ascending ordering.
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

        if (item !is RecipeSizeResult) return
        val size = item.size
        val sizeValue = size.value ?: 0f
        // The size result and factor are stored even when the roll is null and the method returns
        // before scaling anything.
        recipeSizeResult = item
        // The divisor depends on the size unit. A servings unit divides the size value by the net
        // weight, and any other unit divides it by the servings count. A null or zero divisor
        // gives a factor of 1. For example, a size of 12 over 4 servings gives 3.
        lastNetWeight = if (isServingsKey(size.uom)) {
            if (netWeight != null && netWeight != 0f) sizeValue / netWeight else 1f
        } else {
            if (servings != null && servings != 0f) sizeValue / servings else 1f
        }
        val factor = lastNetWeight ?: 1f

        // The roll's first node is taken as the root, and only its direct items are scaled.
        val root = roll?.allNodes?.get(0) ?: return

        root.items.forEach { modal ->

            val menu = modal.recipeItem

            if (
                menu is ItemRecipeResult &&
                menu.itemAssignedRecipeId == recipeId
            ) {
                menu.sizeFactor = factor
                val weight = menu.recipe?.netWeight ?: 0f
                // With a factor of 3 and a recipe net weight of 100 this becomes 300. When several
                // items match, the last one wins.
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
        // A selection above 1 drops by one and keeps the recipe id listed once, so 2 goes to 1. A
        // selection of 1 or below, fractions included, is cleared to 0 and reset.
        if (item.selection > 1f) {
            item.selection -= 1f
            if (recipeId != null && recipeId !in parent.selectedRecipeIds) {
                parent.selectedRecipeIds.add(recipeId)
            }
        } else {
            item.selection = 0f
            parent.selectedRecipeIds.remove(recipeId)
            resetAndUpdate(roll, parent, item, null)
        }
    }

    /**
     * Collect group tags of the item, its extras and the selected recipes
     */

    private fun collectGroupTags(
        data: ArrayList<NutritionalFactItem>
    ): ArrayList<NomeGroupTag> {

        val items = ArrayList<NomeGroupTag>()

        val db = AppDatabase.getAppDatabase(app)

        val languageCode = AppSettings2.getLanguageCode()

        val tags = db.nomeGroupTagDao()

        // Tags are gathered in this order: the item, the extras of the nutritional items, the
        // extra map, then the selected recipes and ingredients. Duplicates are kept, and null
        // query results count as empty.
        val itemTags = tags
            .getItemGroupTag(currentItem?.variantParentId, languageCode)

        items.addAll(itemTags ?: ArrayList())

        nutritionalItems.forEach { entry ->
            val extra = db.nomeExtraDao().getExtra(entry.itemId)
            extra?.let {
                items.addAll(
                    getExtraGroupTags(it, db, languageCode)
                )
            }
        }

        val extraMap = buildExtraItemsMap(data, db, languageCode)
        // Only an explicit false adds the extra-map tags, so null behaves like true.
        if (groupingDisabled == false) {
            val flat = extraMap.values
            items.addAll(flat.flatten())
        }

        // The printable map is rebuilt from the extra map whether or not grouping is disabled.
        groupTagMap = filterPrintableGroupTags(extraMap)
        // Each selection may be null, and so may its items. Both are skipped, as are models
        // without a recipe item.
        kotlin.collections.u_2.q1(recipeSelections).forEach { selection ->
            selection?.items?.forEach { model ->

                val item = model.recipeItem ?: return@forEach

                when (item) {

                    is ItemRecipeResult -> {
                        // Recipe and recipe-combination results share the recipe tag query, while
                        // ingredients use their own query.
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

        val id = printOptions.first?.id
        val sec = printOptions.second?.id
        val mapping = labellingRepository.getItemLabelTemplates(plu, kioskId, id)
            ?.let { kotlin.collections.u_2.o0(it) }
            ?.filter { !it.isDual }?.filterNot { it.id == sec }
        mapping?.forEach { item ->

            val key = item.labelTemplateKey
            val templates = labellingRepository.getLabelTemplateById2(key)
            // A template without JSON, or one that fails to parse, is skipped, so the result can
            // be shorter than the mapping.
            val json = templates?.json ?: return@forEach
            val parsed = Utilities.parseLabelTemplate(json) ?: return@forEach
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
        // Each nesting level is one deeper than its parent. The recursion stops only at recipes
        // without combinations, which go through addRecipeNode.
        val depth = index + 1
        val combinations = labellingRepository
        // maxCombinations falls back to 1 when there is no current item.
        val combos = combinations.getRecipeRecipes(
            currentItem?.maxCombinations ?: 1,
            recipe?.id
        )

        // A recipe with combinations becomes its own node holding its ingredients, and each
        // combination is then built beneath that node.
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
                // A missing display order becomes 0.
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

    private fun hasMultipleVariants(
        item: NomeItem?
    ): Boolean {
        val repository = labellingRepository
        val variants = repository
            .getVariants2(item?.variantParentId)
        if ((variants ?: ArrayList()).size > 1) return true
        val recipes = repository
            .getItemRecipeCount2(item?.variantParentId) ?: ArrayList()
        val hasCombos =
            hasAvailableCombinations(recipes)
        // More than one variant, more than one recipe, or any available combination counts. Null
        // lists count as empty.
        return recipes.size > 1 || hasCombos
    }

    class SelectionPair {
        var first: LabelTemplateData? = null
        var second: LabelTemplateData? = null
        var isFlipped: Boolean = false

        /**
         * Second is selected by default, and flipping swaps which of the two is selected.
         */
        val selected: LabelTemplateData?
            get() = if (isFlipped) first else second

        val unselected: LabelTemplateData?
            get() = if (isFlipped) second else first
    }

    private class MainHandler : Handler(Looper.getMainLooper()) {

        fun postAction(action: ActionCallback) {
            post(RepeatingTask(this, action))
        }

        fun clearPending() {
            HandlerUtils.clearPending(this)
        }

        // Runs the action, then posts a new task to run it again after delayMillis
        private class RepeatingTask(
            private val handler: MainHandler,
            private val action: ActionCallback
        ) : Runnable {

            private val delayMillis: Long = 50L
            /**
             * Each run posts a fresh task 50 ms later, so the action repeats on the main thread
             * until clearPending removes it. Calling postAction twice starts two independent
             * chains.
             */
            override fun run() {
                action.invoke()
                handler.postDelayed(
                    RepeatingTask(handler, action),
                    delayMillis
                )
            }
        }
    }
}
