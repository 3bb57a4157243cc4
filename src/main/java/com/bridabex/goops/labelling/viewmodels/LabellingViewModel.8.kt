package com.bridabex.goops.labelling.viewmodels

import android.app.Application
import android.util.Log
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.bridabex.goops.R
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.kiosk.NomeExtra
import com.bridabex.goops.database.kiosk.NomeItem
import com.bridabex.goops.database.kiosk.NutritionalFactItem
import com.bridabex.goops.database.kiosk.NutritionalFactItemType
import com.bridabex.goops.database.kiosk.PriceValue
import com.bridabex.goops.database.kiosk.result.ItemRecipeResult
import com.bridabex.goops.database.kiosk.result.RecipeItem
import com.bridabex.goops.database.kiosk.result.RecipeNode
import com.bridabex.goops.database.kiosk.result.RecipeRoll
import com.bridabex.goops.database.kiosk.result.RecipeSelection
import com.bridabex.goops.database.kiosk.result.RecipeSizeResult
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.utilities.formatDecimal
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import app.data.KioskRepository
import java.util.Currency

class LabellingViewModel(application: Application) : AndroidViewModel(application) {

    private var priceValue: PriceValue? = null
    private var itemRecipeResult: ItemRecipeResult? = null
    private var itemCount = 0
    private var fallbackNetWeight: String? = null
    private var cachedNetWeight: Float? = null
    private var baseNetWeight = 0f
    private var netWeightUom: String? = null
    private var itemLabel: String? = null
    private var labelItems = ArrayList<Any?>()
    private var pendingItems = ArrayList<Any?>()
    private var selectedItem: NomeItem? = null
    private var app: Application = application
    private var menuRepository: KioskRepository = KioskRepository(application)
    private var labelState: LabelState? = null
    private var groupingDisabled: Boolean? = null
    private var compositionEnabled: Boolean? = null
    private var deleteNomeExtras = ArrayList<Any?>()
    private var rolls = mutableStateListOf<RecipeRoll>()
    private var nodeStateList = mutableStateListOf<Any>()
    private var recipeSelections = ArrayList<RecipeSelection?>()
    private val baseNutritionFacts = ArrayList<NutritionalFactItem>()
    private val checkboxCheckedState = mutableStateOf(false)
    private var extraList: ArrayList<NomeExtra>? = null
    private val editContentState = mutableStateOf<String?>(null)
    private val selectedSizeIdState = mutableStateOf<String?>(null)
    private val searchTextState = mutableStateOf("")
    private val mergeCheckboxsState = mutableStateOf(false)
    private val renderingState = mutableStateOf(false)
    private var protectSelections = false
    private var addOnCount = 0
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() }

    fun removeExtra(recipeItem: RecipeItem, extra: NomeExtra, removeCompletely: Boolean) {
        // selection is truncated by toInt(), so a selection of 1.5 counts as 1 and falls through
        // to full removal.
        if (!removeCompletely && recipeItem.selection.toInt() >= 2) {
            extra.nbCopies = extra.nbCopies - 1
            extraList?.remove(extra)
            recipeItem.selection = recipeItem.selection - 1
        } else {
            extra.nbCopies = 0
            // remove() drops only the first equal entry; removeAll then clears any remaining
            // duplicates of the same extra.
            extraList?.remove(extra)
            extraList?.removeAll(setOf(extra))
            recipeItem.selection = 0f
        }
    }

    fun setNumberOfCopies(count: Int) {
        setLabelCopies(count)
        refreshPrintOutput()
        // Logs only unusually large quantities, above 100.
        if (getPrintQuantity() > 100) AppLogger.logMessage("LabellingVM setNumberOfCopies: ${getPrintQuantity()}")
    }

    fun decrementCopies() {
        // The copy count never drops below 1 through this call.
        if (getPrintQuantity() > 1) setLabelCopies(getPrintQuantity() - 1)
    }

    fun getItemById(itemId: String?): NomeItem? =
        AppDatabase.getAppDatabase(app).nomeItemDao().getItemById(itemId, selectedItem?.variantParentId)

    fun setItemCount(count: Int) {
        itemCount = count
    }

    fun getMenuItemPrice(selectedMenuId: String?, itemId: String?, variantParentId: String?) {
        viewModelScope.launch(exceptionHandler) {
            try {
                val assoc = menuRepository.getMenuItemAssoc(selectedMenuId, itemId, variantParentId)
                // A price is stored only when both price and unitPrice are present; otherwise the
                // displayed price is cleared to null.
                if (assoc?.price != null && assoc.unitPrice != null) {
                    setPriceValue(PriceValue(assoc.price, assoc.unitPrice))
                    setDisplayPrice(getPriceValue()?.displayPrice ?: "")
                } else {
                    setDisplayPrice(null)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Rethrown so the exception reaches exceptionHandler, which prints it again.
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
        if (recipeResult is ItemRecipeResult) {
            this.itemRecipeResult = recipeResult

            // All size nodes are hidden first, so only the matching one can be shown again below.
            roll.allNodes.filter { it.isSizeNode }.forEach { it.setHidden(true) }

            val sizeNode = roll.allNodes.find {
                it.isSizeNode && recipeResult.itemAssignedRecipeId == it.getItemAssignedRecipeId()
            }

            sizeNode?.items?.let { items ->
                itemCount = items.size

                // With several sizes the user picks one; a single size is selected automatically
                // with selection 1.
                if (itemCount > 1) {
                    sizeNode.setHidden(false)
                } else {
                    val firstItem = items[0].recipeItem
                    if (firstItem is RecipeSizeResult) {
                        firstItem.selection = 1f
                        sizeNode.getSelectedRecipeIds().add(firstItem.size.id)
                    }

                    // Loads a price only while nodeStateList is empty and the recipe itself is
                    // selected.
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

        buildRecipeNodeList(roll, recipeResult, selectedNode).forEach { node ->
            if (!node.isSizeNode) {
                applyVisibility(roll.allNodes, node)
            }
        }

        refreshRoll(roll, true, false, extras)
    }

    fun setCheckboxChecked(checked: Boolean) {
        checkboxCheckedState.value = checked
    }

    fun refreshNodeNutrition(roll: RecipeRoll?, changedNode: RecipeNode?, item: RecipeItem?) {
        refreshPrintOutput()
        updateSizeFactor(
            roll, item,
            changedNode?.getItemAssignedRecipeId(), changedNode?.parentRecipe?.servingSize, changedNode?.parentRecipe?.netWeight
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

        rolls.forEach { roll ->
            val selectedRecipe = roll.allNodes.firstOrNull()?.items
                ?.map { it.recipeItem }
                ?.find { it?.selection != null && it.selection > 0f }
            if (selectedRecipe is ItemRecipeResult) {
                val selections = ArrayList<RecipeSelection?>()
                // Keeps only the selections that belong to this roll.
                selections.addAll(recipeSelections.toList().filter { it?.rollUUId == roll.id })
                val sizeFactor = selectedRecipe.sizeFactor ?: 1f
                collectNutritionalFacts(result, sizeFactor, selections)
            }
        }

        val baseFacts = baseNutritionFacts.map { it.copy() }
        result.addAll(ArrayList(baseFacts))

        // Extras get their own fact items only when groupingDisabled is exactly false; null
        // follows the grouped path.
        if (groupingDisabled == false) {
            extras?.forEach { extra ->
                val item = createExtraFactItem(extra, NutritionalFactItemType.EXTRA)
                item?.let { result.add(it) }
            }
        } else if (isRecipeManagementEnabled() && extras != null) {
            extras.forEach { extra ->
                extra.calculatedFactValues = getNutritionalFacts(extra)
            }
        }

        netWeightUom = null
        var addonWeight = 0.0f
        val nodeWeightValues = ArrayList<String>()
        var baseWeight = 0.0f

        result.forEach { item ->
            val factor = item.factor ?: 1f
            val itemWeight = item.netWeight

            // A numeric weight is scaled by the factor, for example 50 with factor 2 adds 100. The
            // text value below is added without the factor.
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

            // The unit comes from the first item in result order that has one.
            if (netWeightUom == null) {
                netWeightUom = item.netWeightUom
            }
        }

        // baseNetWeight is used only when no text fallback has been captured yet.
        if (baseWeight == 0.0f && fallbackNetWeight == null) {
            baseWeight = baseNetWeight
        }

        // With no numeric weight at all, the first text weight is kept as fallback and
        // cachedNetWeight keeps its previous value.
        if (baseWeight == 0.0f && addonWeight == 0.0f) {
            fallbackNetWeight = nodeWeightValues.firstOrNull()
        } else {
            // Add-on weight counts only when groupingDisabled is false. For example, base 200 and
            // add-ons 30 give 230; when grouped, the result is 200.
            cachedNetWeight = baseWeight + if (groupingDisabled == false) addonWeight else 0f
        }

        Log.i("nutritionFactItems", "nutritionFactItems:${result.size}")
        return result
    }

    fun setMergeCheckboxs(isMerged: Boolean) {
        mergeCheckboxsState.value = isMerged
    }

    fun sumSelectedWeights(recipeNode: RecipeNode): Float {
        var total = 0.0f
        // Sums the selection values of the node's items and skips items without a recipe item; an
        // empty node gives 0.
        for (model in recipeNode.items) {
            val recipeItem = model.recipeItem
            if (recipeItem != null) {
                total += recipeItem.selection
            }
        }
        return total
    }

    fun setSelectedSizeId(selectedSizeId: String?) {
        selectedSizeIdState.value = selectedSizeId
    }

    // True when the first roll has a node whose parent recipe is of type 2
    fun hasRecipeTypeTwo(): Boolean =
        rolls[0].allNodes.any { node ->
            node.parentRecipe?.typeId != null && node.parentRecipe?.typeId == 2
        }

    fun setEditContent(content: String?) {
        editContentState.value = content
    }

    fun getCopyCount(): Int = getPrintQuantity()

    fun setSearchText(searchText: String) {
        searchTextState.value = searchText
    }

    fun buildAddOnsLabel(): String {
        // The heading line and the "<br/>" break are left out on tablets; the break means the text
        // is shown as HTML.
        val prefix = if (SubWayApplication.isTablet) "" else app.getString(R.string.add_ons) + "<br/>"
        val adds = app.getString(R.string.use_adds_on, addOnCount)
        val servingTip = app.getString(R.string.use_adds_on_serving)
        return "$prefix$adds $servingTip"
    }

    fun isRendering(): Boolean = renderingState.value

    fun hasMultipleVariants(): Boolean {
        val variants = menuRepository.getVariantItems(selectedItem?.variantParentId)
        // A null variant list counts as zero variants.
        return (variants ?: ArrayList<Any>()).size > 1
    }

    fun setItemLabel(label: String?) {
        itemLabel = label
    }

    fun getLabelItems(): ArrayList<Any?> = labelItems

    fun loadPriceForSize(itemRecipeSizeAssocId: String?) {
        viewModelScope.launch(exceptionHandler) {
            try {
                // A config id selects the menu-specific price for the size; without one the plain
                // size price is used.
                val result = if (getConfigId() != null) {
                    menuRepository.getMenuPriceForSize(itemRecipeSizeAssocId, getConfigId())
                } else {
                    menuRepository.getPriceForSize(itemRecipeSizeAssocId)
                }
                // With no size-specific price, fall back to the menu item association price for
                // the current item.
                if (result == null) {
                    getMenuItemPrice(getConfigId(), getCurrentItem()?.id, getCurrentItem()?.variantParentId)
                } else {
                    setPriceResult(result)
                    setPriceValue(PriceValue(getPriceResult()?.price, getPriceResult()?.currency))
                    var priceText: String? = result.price?.formatDecimal()
                    val currency = result.currency ?: ""
                    if (priceText != null && currency.isNotEmpty()) {
                        // Currency.getInstance throws IllegalArgumentException for a code that is
                        // not ISO 4217; the catch below rethrows it to exceptionHandler. For "USD"
                        // and "4.50" this gives "$4.50" in a US locale, because the symbol follows
                        // the default locale.
                        val symbolText = StringBuilder(Currency.getInstance(currency).symbol + priceText).toString()
                        if (symbolText.isNotEmpty()) {
                            priceText = symbolText
                        }
                    }
                    setDisplayPrice(priceText)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                throw e
            }
        }
    }
}
