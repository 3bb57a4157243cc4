package com.bridabex.goops.labelling.viewmodels

import android.app.Application
import androidx.compose.runtime.w0_2
import androidx.lifecycle.b_2
import app.data.KioskRepository
import app.data.MediaCategoryRepository
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.kiosk.NomeExtra
import com.bridabex.goops.database.kiosk.NomeGroupTag
import com.bridabex.goops.database.kiosk.NomeItem
import com.bridabex.goops.database.kiosk.NutritionalFactItem
import com.bridabex.goops.database.kiosk.NutritionalFactItemType
import com.bridabex.goops.database.kiosk.result.ItemRecipeResult
import com.bridabex.goops.database.kiosk.result.NomeExtraResult
import com.bridabex.goops.database.kiosk.result.PriceResult
import com.bridabex.goops.database.kiosk.result.RecipeIngredientResult
import com.bridabex.goops.database.kiosk.result.RecipeItem
import com.bridabex.goops.database.kiosk.result.RecipeNode
import com.bridabex.goops.database.kiosk.result.RecipeRecipeResult
import com.bridabex.goops.database.kiosk.result.RecipeRoll
import com.bridabex.goops.database.kiosk.result.RecipeSelection
import com.bridabex.goops.database.kiosk.result.RecipeSizeResult
import com.bridabex.goops.manager.SettingsRepository

class LabellingViewModel : b_2() {

    private lateinit var application: Application
    private lateinit var itemRepository: KioskRepository
    private lateinit var priceRepository: MediaCategoryRepository

    var configId: String? = null
    private var currentItem: NomeItem? = null
    private var pendingItems = ArrayList<NomeItem>()
    private var priceResult: PriceResult? = null

    var recipeNodes: List<RecipeNode> = ArrayList()
    var allContainers: List<RecipeNode> = ArrayList()

    private lateinit var rootPath: String
    private lateinit var ingredientsState: w0_2
    private lateinit var menuLabelState: w0_2

    private var extraList: ArrayList<NomeExtra> = ArrayList()
    private var groupTagMap: HashMap<String, List<NomeGroupTag>> = HashMap()
    private var filteredGroupTags: ArrayList<NomeGroupTag> = ArrayList()
    private var allGroupTags: ArrayList<NomeGroupTag> = ArrayList()
    private var nutritionalItems = ArrayList<NutritionalFactItem>()
    private var categoryName: String? = null

    private fun prepareFirstNode(
        item: NomeItem,
        roll: RecipeRoll,
        preserve: Boolean,
        selections: ArrayList<RecipeSelection>
    ) {
        // With no nodes there is nothing to prepare.
        if (roll.allNodes.isNotEmpty()) {
            val items = roll.allNodes[0].items
            // A single-item first node is either auto-selected or hidden. A node with several
            // items is always shown for a choice.
            if (items.size == 1) {
                if (shouldAutoSelect(item)) {
                    val recipeItem = items[0].recipeItem
                    if (recipeItem != null) {
                        if (recipeItem is ItemRecipeResult) {
                            // Only item recipes get selection 1 and a recorded id; other single
                            // items are selected without them.
                            items[0].recipeItem?.selection = 1f
                            val itemId = getItemId2(recipeItem, true)
                            if (itemId != null) {
                                roll.allNodes[0].selectedRecipeIds.add(itemId)
                            }
                        }
                        selectRecipeItem(roll, recipeItem, roll.allNodes[0], selections)
                    }
                } else {
                    roll.allNodes[0].isHidden = true
                    refreshRecipeRoll(roll, true, preserve, selections)
                }
            } else {
                roll.allNodes[0].isHidden = false
                refreshRecipeRoll(roll, true, preserve, selections)
            }
        }
    }

    private fun isRecipeManagementEnabled(): Boolean {
        // Any casing of "true" enables recipe management; every other value disables it.
        return SettingsRepository.getSetting("hasRecipeManagement").equals("true", ignoreCase = true)
    }

    private fun createExtraFactItem(
        extra: NomeExtra,
        type: NutritionalFactItemType
    ): NutritionalFactItem {
        val factor = computeSelectionFactor(
            extra.uom,
            extra.value,
            extra.servingSize,
            extra.netWeight
        )
        return NutritionalFactItem(
            nutritionalPanelId = extra.nutritionalPanelId,
            recipeId = extra.id,
            factor = factor,
            type = type,
            netWeight = extra.netWeight,
            netWeightUom = extra.uom,
            netWeightValue = extra.netWeightValue,
            printItemName = if (extra.printName.isNullOrEmpty()) {
                extra.displayName
            } else {
                extra.printName
            }
        )
    }

    /**
     * Keys are kept even when no printable tags remain, so callers may get empty lists.
     */
    private fun filterPrintableGroupTags(tagMap: HashMap<String, List<NomeGroupTag>>): HashMap<String?, List<NomeGroupTag>?> {
        val result = HashMap<String?, List<NomeGroupTag>?>()
        for ((key, list) in tagMap) {
            // Duplicate ids keep their first occurrence. A null isPrintable counts as not
            // printable.
            val unique = list.distinctBy { it.id }
            result[key] = unique.filter { it.isPrintable == true }
        }
        return result
    }

    /**
     * A null list gives false. The check stops at the first recipe with combinations, and
     * maxCombinations defaults to 1 when there is no current item.
     */
    private fun hasAvailableCombinations(recipeItems: List<ItemRecipeResult>?): Boolean {
        return recipeItems?.any { recipeItem ->
            itemRepository.getRecipeRecipes(currentItem?.maxCombinations ?: 1, recipeItem.recipe?.id).isNotEmpty()
        } ?: false
    }

    private fun hasPrice(roll: RecipeRoll?): Boolean {
        val menuAssoc = itemRepository.getMenuItemAssoc(configId, currentItem?.id, currentItem?.variantParentId)
        // A menu association price takes precedence over any size prices.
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
        // A null roll, or one with no priced size, yields false unless the menu association had a
        // price.
        return hasSizePrice
    }

    private fun collectNutritionalFacts(
        nutritionItems: ArrayList<NutritionalFactItem>,
        basicFactor: Float,
        selections: ArrayList<RecipeSelection>,
    ) {
        // Each call consumes only the first selection and recurses on the same shared list, so
        // every removal below is seen by later calls. An empty list ends the walk.
        if (selections.isEmpty()) return
        val selection = selections[0]

        // Selection without a parent recipe: use its first selected item
        if (selection.parentRecipe == null) {
            // An item counts as chosen only when its selection is non-null and nonzero. If none is
            // chosen, the walk ends here and later selections are not visited.
            val recipeResult = selection.items?.find {
                it.recipeItem?.selection != null && it.recipeItem?.selection != 0f
            }?.recipeItem ?: return
            when (recipeResult) {
                is ItemRecipeResult -> {
                    if (recipeResult.recipe?.nutritionalPanelId != null) {
                        recipeResult.recipe?.nutritionalPanelId?.let { panelId ->
                            val panel = AppDatabase.getAppDatabase(application)
                                .nomeNutritionalPanelDao()
                                .getNutritionalPanel(panelId)
                            if (panel != null && !panel.isNullOrEmpty()) {
                                nutritionItems.add(
                                    NutritionalFactItem(
                                        nutritionalPanelId = panelId,
                                        recipeId = recipeResult.recipe?.id,
                                        factor = basicFactor,
                                        type = NutritionalFactItemType.RECIPE,
                                        netWeight = recipeResult.recipe?.netWeight,
                                        netWeightUom = recipeResult.recipe?.netWeightUom,
                                        netWeightValue = recipeResult.recipe?.netWeightValue,
                                        printItemName = getRecipeDisplayName(
                                            recipeResult.recipe,
                                            recipeResult as RecipeItem
                                        )
                                    )
                                )
                                // A top-level recipe with its own panel is taken as the whole
                                // result, so the remaining selections are left unprocessed.
                                return
                            }
                            // Without a usable panel, this selection is dropped and the next one
                            // is tried.
                            selections.remove(selection)
                            collectNutritionalFacts(nutritionItems, basicFactor, selections)
                        }
                    } else {
                        selections.remove(selection)
                        collectNutritionalFacts(nutritionItems, basicFactor, selections)
                    }
                }
                is NomeExtraResult -> {
                    // Extras add no facts here; they are skipped so the walk continues.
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

            if (selection.parentRecipe?.nutritionalPanelId != null && nutritionalPanel != null && !nutritionalPanel.isNullOrEmpty()) {
                nutritionItems.add(
                    NutritionalFactItem(
                        nutritionalPanelId = selection.parentRecipe?.nutritionalPanelId,
                        recipeId = selection.parentRecipe?.id,
                        factor = basicFactor,
                        type = NutritionalFactItemType.RECIPE,
                        netWeight = selection.parentRecipe?.netWeight,
                        netWeightUom = selection.parentRecipe?.netWeightUom,
                        netWeightValue = selection.parentRecipe?.netWeightValue,
                        printItemName = if (selection.parentRecipe?.printName.isNullOrEmpty()) {
                            selection.parentRecipe?.displayName
                        } else {
                            selection.parentRecipe?.printName
                        }
                    )
                )
                // The parent's panel already covers its children, so that recipe's selections are
                // removed before continuing to avoid counting them twice.
                removeSelectionsForRecipe(selections, selection.parentRecipe?.id)
                collectNutritionalFacts(nutritionItems, basicFactor, selections)
            } else {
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
                        // A missing ingredient factor counts as 1. For example, ingredient factor
                        // 0.5, basicFactor 1.0 and selection 2 give a factor of 1.0.
                        val factorQuantity = (ingredientRoll.ingredientBasicFactor ?: 1f) * basicFactor
                        val quantitySelection = ingredientRoll.selection

                        if (id != null) {
                            nutritionItems.add(
                                NutritionalFactItem(
                                    nutritionalPanelId = id,
                                    recipeId = ingredientRoll.ingredient?.id,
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

                // With no ingredient or recipe children there is nothing to add, so the walk moves
                // on to the next selection.
                if (ingredients.isEmpty() && recipes.isEmpty()) {
                    collectNutritionalFacts(nutritionItems, basicFactor, selections)
                } else {
                    val filteredRecipes = ArrayList<RecipeRecipeResult>()

                    recipes.forEach { recipeRoll ->
                        val id = recipeRoll.recipe?.nutritionalPanelId
                        val factorQuantity =
                            (recipeRoll.selection) * basicFactor * getRecipeFactor(recipeRoll)
                        var handled = false

                        if (id != null) {
                            val panel = AppDatabase.getAppDatabase(application)
                                .nomeNutritionalPanelDao()
                                .getNutritionalPanel(id)

                            if (panel != null && !panel.isNullOrEmpty()) {
                                nutritionItems.add(
                                    NutritionalFactItem(
                                        nutritionalPanelId = id,
                                        recipeId = recipeRoll.recipe?.id,
                                        factor = factorQuantity,
                                        type = NutritionalFactItemType.RECIPE,
                                        netWeight = recipeRoll.recipe?.netWeight,
                                        netWeightUom = recipeRoll.recipe?.netWeightUom,
                                        netWeightValue = recipeRoll.recipe?.netWeightValue,
                                        printItemName = getRecipeDisplayName(
                                            recipeRoll.recipe,
                                            recipeRoll
                                        )
                                    )
                                )
                                // The selections of a recipe that has its own panel are removed so
                                // its children are not added again.
                                removeSelectionsForRecipe(selections, recipeRoll.recipe?.id)
                                handled = true
                            }
                        }

                        if (!handled) {
                            filteredRecipes.add(recipeRoll)
                        }
                    }

                    // Sub-recipes without a panel recurse with their combined factor as the new
                    // basicFactor, so nested ingredients scale by the whole chain. For example,
                    // 0.5 × 2 then × 0.5 gives 0.5.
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
        parentItem: RecipeItem,
        node: RecipeNode
    ): List<RecipeNode> {
        val item2 = getItemId2(parentItem, false)

        val resultNodes = ArrayList<RecipeNode>()
        // Size nodes are left out of the child walk.
        collectChildNodes(
            rollRecipeNodes.allNodes.filter { !it.isSizeNode },
            resultNodes,
            item2,
            node
        )

        // Nodes without a parent recipe are inserted at the front, so they come before the
        // collected child nodes.
        resultNodes.addAll(
            0,
            rollRecipeNodes.allNodes.filter { it.parentRecipe == null })
        resultNodes.distinctBy { it.id }
        return resultNodes
    }

}
