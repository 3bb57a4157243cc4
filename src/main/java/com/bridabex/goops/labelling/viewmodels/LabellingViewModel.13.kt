package com.bridabex.goops.labelling.viewmodels

import android.app.Application
import androidx.compose.runtime.snapshots.v_2
import androidx.compose.runtime.w0_2
import androidx.lifecycle.G_2
import androidx.lifecycle.b_2
import androidx.lifecycle.viewModelScope
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.kiosk.NomeExtra
import com.bridabex.goops.database.kiosk.NomeItem
import com.bridabex.goops.database.kiosk.NomeRollModule
import com.bridabex.goops.database.kiosk.PriceValue
import com.bridabex.goops.database.kiosk.result.ItemRecipeResult
import com.bridabex.goops.database.kiosk.result.NomeExtraResult
import com.bridabex.goops.database.kiosk.result.RecipeItem
import com.bridabex.goops.database.kiosk.result.RecipeRoll
import com.bridabex.goops.database.kiosk.result.RecipeSizeResult
import com.bridabex.goops.entity.nutritionInfo.RaccData
import com.bridabex.goops.printer.OpsPrinterDevice
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.entity.customlabel.LabelTemplateModel
import app.data.KioskRepository
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class LabellingViewModel : b_2() {

    private var application: Application
    private var itemRepository: KioskRepository

    private var loadingState: G_2<LoadState>? = null
    private var nodeStateList: v_2<RecipeRoll>? = null
    private var labelTemplates: LabelTemplatePair
    private var pendingItems: ArrayList<RecipeItem>? = null
    private var allContainers: List<NomeRollModule>? = null


    private var printerDevice: OpsPrinterDevice? = null

    private val lastSelectedRecipeState: w0_2<RecipeItem?>


    private val addOnSelectedState: w0_2<ArrayList<RecipeItem>>

    private var raccData: RaccData? = null

    private var lastNetWeight: Float? = null
    private var cachedNetWeight: Float? = null


    private val loading: w0_2<Boolean>
    private val labelsState: w0_2<List<LabelTemplateModel>>
    private val errorState: w0_2<String>
    private val dualLabelState: w0_2<Boolean>
    private val commissionRfidState: w0_2<Boolean>
    var compositionEnabled: Boolean? = null
    private var groupingDisabled: Boolean? = null

    private val nameFilterState: w0_2<String?>

    private val isRollSelected: w0_2<Boolean>
    private val dialogState: w0_2<String?>


    private val allowWeightState: w0_2<Boolean>


    private val exceptionHandler: CoroutineExceptionHandler

    /**
     * LOADING is set when a preset starts loading, LOADED after the last container, and ERROR when
     * the container list is empty.
     */
    enum class LoadState {
        LOADING, LOADED, ERROR
    }


    fun loadLabelTemplate(
        itemId: String?,
        variantParentId: String?,
        totalNetWeight: Float?,
        racc: Int?,
        minRaccPercentage: Int?,
        maxRaccPercentage: Int?
    ): LabelTemplateModel? {
        // A null totalNetWeight falls back to cachedNetWeight, so the RACC data can still be built
        // from an earlier weight.
        raccData = createRaccData(
            totalNetWeight ?: cachedNetWeight, itemId, variantParentId, racc, minRaccPercentage, maxRaccPercentage
        )
        // The first template is looked up only while none is held. A LabelTemplateData is stored
        // even when the lookup returns null (with null fields), so later calls do not query again.
        if (labelTemplates.getFirst() == null) {
            val labels = itemRepository.getItemLabelTemplate2(itemId, variantParentId)

            labelTemplates.setFirst(
                LabelTemplateData(
                    labels?.id,
                    Utilities.parseJson(labels?.json),
                    labels?.commissionRFID,
                    labels?.rfidSettings
                )
            )
        }

        // The second template needs both ids, and only the first entry marked isDual is used. If
        // there is no dual entry or no template for its key, nothing is stored, so the lookup runs
        // again on the next call.
        if (labelTemplates.getSecond() == null && itemId != null && variantParentId != null) {
            val dualEntry = itemRepository.getItemLabelTemplates(itemId, variantParentId)?.filterNotNull()
                .orEmpty().find { it.isDual }
            if (dualEntry != null) {
                val secondLabel = itemRepository.getLabelTemplateById2(
                    dualEntry.labelTemplateKey
                )
                if (secondLabel != null) {
                    labelTemplates.setSecond(
                        LabelTemplateData(
                            secondLabel.id,
                            Utilities.parseJson(secondLabel.json),
                            secondLabel.commissionRFID,
                            secondLabel.rfidSettings
                        )
                    )
                }
            }
        }

        // Flip only for dual data that has a second template; non-dual data always unflips
        if (raccData?.isDual == true) {
            if (labelTemplates.getSecond() != null) {
                labelTemplates.setFlipped(true)
            }
        } else {
            labelTemplates.setFlipped(false)
        }
        // The grouping and composition flags come from the same template that is returned below. A
        // missing template leaves groupingDisabled null and compositionEnabled false.
        val selected = labelTemplates.getUnselected()

        groupingDisabled = selected?.labelTemplate?.groupingDisabled
        compositionEnabled = selected?.labelTemplate?.compositionEnabled == true

        return labelTemplates.getUnselected()?.labelTemplate
    }

    val isDualLabel: Boolean
        get() = dualLabelState.value

    val isCommissionRfid: Boolean
        get() = commissionRfidState.value


    fun setConfigPreset(
        nomeItem: NomeItem?, configPresetId: String?, extras: ArrayList<NomeExtra>?
    ) {
        // Any exception in this coroutine goes to exceptionHandler.
        viewModelScope.launch(exceptionHandler) {
            getLoadingState().n(LoadState.LOADING)
            val database = AppDatabase.getAppDatabase(getApp())
            val rolls = database.nomeRollModuleDao().getRolls(configPresetId)
            // Rolls are ordered by ascending position; a null result is passed on as null.
            setRollRecipes(rolls?.sortedBy { it.position })

            val containers = getContainerList()
            if (containers != null) {
                if (containers.isNotEmpty()) {
                    val configPreset = getConfigPreset(configPresetId)

                    // The price is looked up only when the preset names one. Both the price value
                    // and the stored price are updated only when a row is found.
                    if (configPreset?.price != null) {
                        val priceResult = database.nomeMenuItemPriceDao().getPriceById(
                            nomeItem?.variantParentId, configPreset.price, getConfigId()
                        )
                        if (priceResult != null) {
                            setPriceValue(PriceValue(priceResult.price, priceResult.currency))
                            updatePrice(priceResult)
                        }
                    }

                    // rollIndex counts every container, including ones with no roll model. LOADED
                    // is therefore published only when the last container yields a model.
                    var rollIndex = 0
                    for (rollEntity in containers) {
                        val selections =
                            database.nomeSelectionModuleDao().getSelections(rollEntity.id)
                        // Selections are cached per roll id, even when they are null.
                        getCache()[rollEntity.id] = selections

                        addRollForItem(
                            nomeItem,
                            rollEntity.id,
                            false,
                            extras
                        )

                        // The roll model exists only after addRollForItem has run above, so this
                        // lookup must stay after it.
                        val rollModel = getRollItems().firstOrNull { it.rollId == rollEntity.id }
                        if (rollModel != null && selections != null) {
                            for (selection in selections) {
                                rollModel.allNodes.filter { it.path == selection.path }
                                    .filter {
                                        it.parentRecipe?.id == selection.parentId
                                    }.forEach { node ->
                                        node.items.forEach { recipeModel ->

                                            val matched =
                                                getItemId2(recipeModel.recipeItem, true)
                                            // A selection matches a recipe model through any one
                                            // of its recipe, ingredient or size id.
                                            if (matched == selection.recipeId || matched == selection.ingredientId || matched == selection.sizeId) {
                                                // A null quantity counts as 0. The model still gets
                                                // the selection id and a zero selection, but no ids
                                                // are added to the node.
                                                val count = selection.quantity ?: 0

                                                recipeModel.selectionId = selection.id

                                                recipeModel.recipeItem?.selection = count.toFloat()

                                                if (count > 0) {

                                                    val recipeItem = recipeModel.recipeItem
                                                    if (recipeItem is RecipeSizeResult) {
                                                        applyRollItem(
                                                            rollModel,
                                                            recipeItem,
                                                            node.itemAssignedRecipeId,
                                                            node.parentRecipe?.servingSize,
                                                            node.parentRecipe?.netWeight
                                                        )

                                                        setItemCount(node.items.size)
                                                        // The size price is loaded only while nothing has
                                                        // been selected yet, so an earlier selection keeps
                                                        // its price.
                                                        if (getSelectedIds().isEmpty()) {
                                                            loadPriceForSize(recipeItem.size.id)
                                                        }

                                                        // The matching size node is hidden when it offers a single choice
                                                        val hideNode = rollModel.allNodes.find { tempNode ->
                                                                tempNode.isSizeNode && node.itemAssignedRecipeId == tempNode.itemAssignedRecipeId
                                                            }
                                                        hideNode?.items?.size?.let {
                                                            // A size node with zero or one item is hidden; a
                                                            // size node with two or more stays visible.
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

                                            // Child nodes are built for every recipe model,
                                            // matched or not, and size nodes are skipped when
                                            // resolving them.
                                            buildRecipeNodes(
                                                rollModel,
                                                recipeModel.recipeItem,
                                                node
                                            ).forEach { child ->
                                                if (!child.isSizeNode) findRecipeNode(
                                                    rollModel.allNodes, child
                                                )
                                            }
                                        }

                                    }
                            }
                        }
                        if (rollModel != null) {
                            // The roll must have at least one node here. An empty list throws, and
                            // the error reaches exceptionHandler.
                            val firstNode = rollModel.allNodes[0]
                            // A single-item first node is hidden when the current item can be
                            // selected or has multiple variants; otherwise it is shown. A first
                            // node with several items is always shown.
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

                            val resultModel =
                                firstNode.items.firstOrNull { (it.recipeItem?.selection ?: 0f) > 0f }
                            val resultItem = resultModel?.recipeItem
                            if (resultItem is ItemRecipeResult) {
                                setRecipeResult(resultItem)
                                resultItem.itemAssignedRecipeId?.let {
                                    // This check keeps the same recipe id from being added twice.
                                    if (!firstNode.selectedRecipeIds.contains(it)) {
                                        firstNode.selectedRecipeIds.add(it)
                                    }
                                }
                            }

                            // The roll is processed only after the first node's selection and
                            // visibility are settled.
                            processRoll(rollModel, true, false, extras)


                            if (rollIndex == containers.size - 1) {
                                getLoadingState().n(
                                    LoadState.LOADED
                                )
                            }
                        }
                        rollIndex++
                    }
                } else {
                    // An empty container list publishes ERROR and adds a single roll with flag
                    // set. A null list skips both branches.
                    getLoadingState().n(LoadState.ERROR)
                    addRollForItem(
                        nomeItem,
                        flag = true,
                        extras = extras
                    )
                }
            }

            // This runs after every roll is handled, and also when the container list is null.
            setCurrentItem(findItemById(getRecipeResult()?.recipe?.id))
        }
    }

    fun deselectAll() {
        // Extras on the root node are deselected first, then the items. The add-ons are cleared
        // last, in a coroutine without exceptionHandler that finishes after this method returns.
        getRootNode()?.items?.forEach {
            val extraResult = it.recipeItem as? NomeExtraResult
            if (extraResult != null) {
                adjustExtraSelection(extraResult, extraResult.extra, true)
            }
        }
        deselectItems()
        viewModelScope.launch { clearAddOnItems(getAddOnItems()) }
    }

    val isWeightAllowed: Boolean
        get() = allowWeightState.value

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
                // These are the same values loadLabelTemplate already set, taken from the template
                // it returned.
                groupingDisabled = model?.groupingDisabled
                compositionEnabled = model != null && model.compositionEnabled
                // A null template publishes an empty LabelTemplateModel, so observers always
                // receive a value.
                getLabelTemplateLiveData().n(model ?: LabelTemplateModel())
            } catch (e: Exception) {
                // Publish an empty template before passing the error on to the handler
                getLabelTemplateLiveData().n(LabelTemplateModel())
                e.printStackTrace()
                throw e
            }
        }
    }
}
