package com.bridabex.goops.labelling.viewmodels

import android.app.Application
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.G_2
import androidx.lifecycle.b_2
import androidx.lifecycle.viewModelScope
import com.bridabex.goops.R
import com.bridabex.goops.manager.AppSettings2 as AppSettings
import com.bridabex.goops.database.kiosk.NomeExtra
import com.bridabex.goops.database.kiosk.NomeItem
import com.bridabex.goops.database.kiosk.NutritionalFactItem
import com.bridabex.goops.database.kiosk.NutritionalFactItemType
import com.bridabex.goops.database.kiosk.PriceValue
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
import com.bridabex.goops.database.media.NomeMedia
import java.util.Collections
import java.util.UUID
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import app.data.KioskRepository
import app.data.MediaCategoryRepository

class LabellingViewModel : b_2() {

    lateinit var app: Application
    private var priceValue: PriceValue? = null
    private var cachedWeightText: String? = null
    var cachedWeight: Float? = null
        private set
    private var categoryName: String? = null
    private var priceStatus: String? = null
    private var quantity: String? = null
    private var allGroupTags: ArrayList<String>? = null
    private var groupFilter: ArrayList<String>? = null
    private var groupTagMap: HashMap<String, SnapshotStateList<String>>? = null
    private var nutritionalItems: ArrayList<NutritionalFactItem>? = null
    private var extraList: ArrayList<NomeExtra>? = null
    private var currentItem: NomeItem? = null
    private var priceResult: PriceResult? = null
    private lateinit var itemRepository: KioskRepository
    private lateinit var mediaCategoryRepository: MediaCategoryRepository
    val medias: SnapshotStateList<NomeMedia>
    val stateLiveData: G_2<*>
    private var labelState: LabelState? = null
    private var hasLabellingException: Boolean? = null
    private var extraItems: ArrayList<NomeExtra>? = null
    private lateinit var rolls: SnapshotStateList<RecipeRoll>
    private lateinit var pricedRolls: SnapshotStateList<RecipeRoll>
    private lateinit var selectedItems: ArrayList<RecipeSelection?>
    private val nodeStateList: ArrayList<RecipeNode>
    private var baseNutritionFacts: List<NutritionalFactItem>? = null
    val baseWidth: Float
    val baseHeight: Float
    private val depthState: MutableIntState
    private val addOnsVisible: MutableState<Boolean>
    private val editableState: MutableState<Boolean>
    private val loading: MutableState<Boolean>
    private var selectedExtras: ArrayList<NomeExtra>? = null
    private val copiesState: MutableIntState
    val maxCap: Int
    private val priceLabelState: MutableState<String?>
    private val searchTextState: MutableState<String>
    private val allowWeightState: MutableState<Boolean>
    private val ingredientsState: MutableState<String?>
    private val labelsState: MutableState<Boolean>
    private var ignoreSecondaryVariant = false
    var maxExtraCopies = 0
        private set
    private val exceptionHandler: CoroutineExceptionHandler

    // Takes one selection away from the other selected recipe of the node.
    private fun decrementOtherSelection(roll: RecipeRoll, node: RecipeNode, item: RecipeItem): RecipeItem? {
        // The key is taken the same way the node's selected ids are stored, so it can be compared
        // with them directly.
        val itemKey = getItemId(item, true)
        // This is the first selected recipe that is not the given item. When the node holds no
        // other selection, the lookup below finds nothing and null is returned.
        val otherId = node.selectedRecipeIds.firstOrNull { it != itemKey }
        val recipeItem = node.items.firstOrNull { getItemId(it.recipeItem, true) == otherId }?.recipeItem
        // A recipe already at zero is left as it is, and null tells the caller that nothing
        // changed.
        if (recipeItem != null && recipeItem.selection > 0.0f) {
            // The focus state must stay the same while the selection changes
            val hasFocus: Boolean = recipeItem.hasUIFocus.value
            recipeItem.selection = recipeItem.selection - 1
            recipeItem.hasUIFocus.value = hasFocus
            // At zero the recipe leaves the node's selected ids and is reset, so those ids only
            // hold recipes with a positive selection.
            if (recipeItem.selection == 0.0f) {
                node.selectedRecipeIds.remove(otherId)
                resetAndUpdate(roll, node, recipeItem, null)
            }
            return recipeItem
        }
        return null
    }

    private fun updateSelectionFactors() {
        // The loop runs over a copy, so changes to selectedItems during the loop cannot break the
        // iteration.
        for (selection in selectedItems.toList()) {
            selection?.items?.forEach { model ->
                when (val recipeItem = model.recipeItem) {
                    is RecipeRecipeResult -> {
                        // Recipes of type 2 or 3 are never scaled; their factor is fixed at 1.
                        if (recipeItem.recipe?.typeId == 2 || recipeItem.recipe?.typeId == 3) {
                            recipeItem.recipeBasicFactor = 1.0f
                        } else {
                            recipeItem.recipeBasicFactor = computeSelectionFactor(
                                recipeItem.recipeAssocFactorUom,
                                recipeItem.recipeAssocFactor,
                                recipeItem.recipe?.servingSize,
                                recipeItem.recipe?.netWeight
                            )
                        }
                    }
                    is RecipeIngredientResult -> {
                        // For ingredients, the ingredient quantity fills both the serving size and
                        // the net weight arguments.
                        recipeItem.ingredientBasicFactor = computeSelectionFactor(
                            recipeItem.ingredientAssocUom,
                            recipeItem.ingredientAssocQuantity,
                            recipeItem.ingredient?.quantity,
                            recipeItem.ingredient?.quantity
                        )
                    }
                }
            }
        }
    }

    private fun addExtraFactItems(extras: List<NomeExtraResult>, items: ArrayList<NutritionalFactItem>) {
        for (result in extras) {
            // Only an explicit true makes an extra a condiment; a null isRequired counts as an
            // optional extra.
            val type = if (result.isRequired == true) NutritionalFactItemType.CONDIMENT
            else NutritionalFactItemType.EXTRA
            val item = createExtraFactItem(result.extra, type)
            // Extras that yield no fact item are skipped.
            if (item != null) {
                items.add(item)
            }
        }
    }

    private fun setCopies(count: Int) {
        copiesState.intValue = count
    }

    private fun clearPriceIfEmpty() {
        if (pricedRolls.isEmpty()) {
            priceValue = null
            setPriceLabel(null)
        }
    }

    fun clearUIFocus(roll: RecipeRoll?) {
        (if (roll == null) rolls else listOf(roll))
            .flatMap { it.allNodes }
            .flatMap { it.items }
            .mapNotNull { it.recipeItem?.hasUIFocus }
            .filter { it.value }
            .forEach { it.value = false }
        getCurrentNode()?.items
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
        // The name is never null; it falls back to an empty string when no name is found.
        var name = ""
        // A preset takes precedence. Otherwise the secondary variant parent name wins, unless it
        // is empty or ignoreSecondaryVariant is set.
        if (presetId != null) {
            name = getConfigPreset(presetId)?.name ?: ""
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

    fun clearCachedValues() {
        cachedWeightText = null
        cachedWeight = null
        categoryName = null
        priceStatus = null
        quantity = null
        allGroupTags = null
        groupFilter = null
        groupTagMap = null
        nutritionalItems = null
        extraList = null
    }

    fun setPriceLabel(label: String?) {
        priceLabelState.value = label
    }

    fun getWeightText(): String? {
        if (isRecipeManagementEnabled()) {
            // The numeric weight is preferred over the cached text. Without recipe management
            // there is no weight text at all.
            return cachedWeight?.toString() ?: cachedWeightText
        }
        return null
    }

    fun loadVariants(item: NomeItem?, extras: ArrayList<NomeExtra>?) {
        // This is set before the coroutine starts, so readers see the new item at once, while the
        // variants are still loading.
        currentItem = item
        viewModelScope.launch(exceptionHandler) {
            try {
                val variants = itemRepository.getVariants(item?.variantParentId)
                val node = RecipeNode()
                node.id = UUID.randomUUID()
                node.path = getStoreKey()
                node.hidden = false
                node.message.value = app.getString(R.string.select_one_recipe)
                // The node offers every variant of the parent, and the first one is selected by
                // default.
                variants?.forEach { result ->
                    node.items.add(RecipeModel(result, result.position))
                }
                setSelectedItem((node.items.firstOrNull()?.recipeItem as ItemResult).item)
                getSelectedItem()?.id?.let { node.selectedRecipeIds.add(it) }

                val nodes = ArrayList<RecipeNode>()
                nodes.add(node)
                val roll = RecipeRoll(UUID.randomUUID(), null, nodes)
                // The roll is applied before it is processed.
                applyRoll(null, roll)
                processRoll(roll, false, true, extras)
            } catch (e: Exception) {
                // The exception is logged and then rethrown, so the coroutine's exception handler
                // still receives it.
                e.printStackTrace()
                throw e
            }
        }
    }

    fun setSearchText(text: String) {
        searchTextState.value = text
    }

    fun removeSelection(recipeRoll: RecipeRoll, recipeNode: RecipeNode, recipeId: String?, item: RecipeItem, amount: Float) {
        // Above one, a single amount is taken away through incrementSelection with its flag set.
        // At one or below, the selection is cleared completely and its id is removed, so the
        // node's ids stay in step.
        if (item.selection > 1.0f) {
            incrementSelection(recipeRoll, recipeNode, recipeId, amount, item, true)
        } else {
            item.selection = 0.0f
            recipeNode.selectedRecipeIds.remove(recipeId)
            resetAndUpdate(recipeRoll, recipeNode, item, null)
        }
    }

    // Adds one copy of the extra, or clears it once the maximum is reached.
    fun toggleExtraCopy(recipeItem: RecipeItem, extra: NomeExtra) {
        // Selection counts copies, truncated to an Int. With maxExtraCopies = 2, the steps run 0 →
        // 1 → 2 → 0.
        if (recipeItem.selection.toInt() < maxExtraCopies) {
            recipeItem.selection = recipeItem.selection + 1
            extra.nbCopies = extra.nbCopies + 1
            selectedExtras?.add(extra)
        } else {
            recipeItem.selection = 0.0f
            extra.nbCopies = 0
            // selectedExtras gets one entry per copy, so every occurrence of the extra is removed.
            // When selectedExtras is null, only the counters change.
            selectedExtras?.remove(extra)
            selectedExtras?.removeAll(Collections.singleton(extra))
        }
    }

    fun setAddOnsVisible(visible: Boolean) {
        addOnsVisible.value = visible
    }

    fun loadMedias(itemId: String?, variantParentId: String?) {
        viewModelScope.launch(exceptionHandler) {
            try {
                val language = AppSettings.getLanguage()
                val list = ArrayList<NomeMedia>()
                list.addAll(mediaCategoryRepository.getMedias(itemId, variantParentId, language))
                // Duplicates are dropped only within this batch. Entries already in medias are
                // kept, so repeated calls append rather than replace.
                medias.addAll(list.distinctBy { it.id })
            } catch (e: Exception) {
                e.printStackTrace()
                throw e
            }
        }
    }
}
