package com.bridabex.goops.labelling.viewmodels

import android.app.Application
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.AndroidViewModel
import com.bridabex.goops.StringResources2
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.kiosk.IngredientsAllergensWithFactor
import com.bridabex.goops.database.kiosk.NomeItem
import com.bridabex.goops.database.kiosk.NomeRecipe
import com.bridabex.goops.database.kiosk.result.ItemRecipeResult
import com.bridabex.goops.database.kiosk.result.PriceResult
import com.bridabex.goops.database.kiosk.result.RecipeItem
import com.bridabex.goops.database.kiosk.result.RecipeNode
import com.bridabex.goops.database.kiosk.result.RecipeRecipeResult
import com.bridabex.goops.database.kiosk.result.RecipeRoll
import com.bridabex.goops.database.kiosk.result.RecipeSelection
import com.bridabex.goops.database.kiosk.result.RecipeWrapper
import com.bridabex.goops.entity.customlabel.LabelCustomData
import com.bridabex.goops.printer.OpsPrinterDevice
import com.bridabex.goops.printer.PrintableBox
import com.bridabex.zylabeling.portal.model.HtmlTagValue
import java.util.Date
import java.util.UUID

class LabellingViewModel(application: Application) : AndroidViewModel(application) {

    private var app: Application = application

    private var recipeComposition: ArrayList<String?>? = null
    private var selectedItem: NomeItem? = null
    private var substituteItem: NomeItem? = null
    private var labelNote: String? = null
    private var selectedPrice: PriceResult? = null
    private var multiLabelEnabled: Boolean? = null

    /**
     * These must be assigned before any validation or selection method runs, or access throws.
     */
    private lateinit var rolls: SnapshotStateList<RecipeRoll>
    private lateinit var prices: SnapshotStateList<PriceResult>
    private lateinit var recipeSelections: ArrayList<RecipeSelection?>

    private val printQuantity: MutableIntState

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
        // A substitute item takes precedence over the selected one.
        val item = substituteItem ?: selectedItem
        val labelSizeName = labelSize.labelSizeName
        val data = LabelCustomData()
        val note = labelNote
        val template = labelSize.template
        val module = OpsPrinterDevice.PrintableModule.Labeling
        // Without a date the label uses the current time.
        val printDate = date ?: Date()
        return PrintableBox(
            id = uuid,
            isPrintable = isPrintable,
            isPrinted = isPrinted,
            isExtra = isExtra,
            item = item,
            quantity = quantity,
            labelCopies = quantity,
            labelSizeName = labelSizeName,
            labelCustomData = data,
            labelSize = result,
            labelTemplate = template,
            note = note,
            module = module,
            date = printDate,
        )
    }

    private fun getRecipeFactor(item: RecipeItem): Float {
        // Anything other than a recipe result, or a recipe without a basic factor, scales by 1.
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
            // The id is added only once, so repeated taps never duplicate it in selectedRecipeIds.
            if (recipeId != null && !node.selectedRecipeIds.contains(recipeId)) {
                node.selectedRecipeIds.add(recipeId)
            }
        } else {
            // Past the maximum the selection wraps to zero and every id of the node is cleared,
            // not only this recipe's.
            item.selection = 0.0f
            node.selectedRecipeIds.clear()
            refreshRoll(roll, node, item, null)
        }
    }

    private fun updateRecipeComposition() {
        // Reset first so an empty result leaves null instead of a stale list.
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
            list.sortWith(RecipeDisplayOrderComparator())
            // distinct keeps the first occurrence in display order, so a print name shared by two
            // recipes appears once, at its earliest position.
            recipeComposition = ArrayList(list.map { it.recipe.printName }.distinct())
        }
    }

    private fun hasMultipleCombinations(): Boolean {
        // Without a selected item, combinations count as 1, so this is false.
        return (selectedItem?.maxCombinations ?: 1) > 1
    }

    private fun getPrintQuantity(): Int {
        return printQuantity.intValue
    }

    private fun getSelectedPriceId(): String? {
        // With no prices loaded no id is returned, even if a price was selected earlier.
        return if (prices.isEmpty()) null else selectedPrice?.id
    }

    private fun isServings(unit: String?): Boolean {
        // The match is exact and case-sensitive.
        return unit == "Servings"
    }

    private fun getRecipePrintName(recipe: NomeRecipe?, item: RecipeItem?): String? {
        // The recipe's print name wins, then the item's own names, then the recipe's display name.
        // Other item types get an empty string.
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
        rolls.forEachIndexed { index, roll ->
            val firstNode = roll.allNodes[0]
            val selectedItems = firstNode.items.mapNotNull { it.recipeItem }.filter { it.selection >= 1.0f }
            if (selectedItems.isEmpty()) {
                return if (rolls.size > 1) {
                    ValidationError(getRollLabel(index) + ": " + firstNode.message.value)
                } else {
                    ValidationError(firstNode.message.value)
                }
            }
            val sizeNode = roll.allNodes.firstOrNull { it.isSizeNode && !it.isHidden }
            if (sizeNode != null) {
                // A size node counts as answered at any selection above zero, unlike the root
                // node's threshold of 1.
                val selectedSizes = sizeNode.items.mapNotNull { it.recipeItem }.filter { it.selection > 0.0f }
                if (selectedSizes.isEmpty()) {
                    return if (rolls.size > 1) {
                        ValidationError(getRollLabel(index) + ": " + sizeNode.message.value)
                    } else {
                        ValidationError(sizeNode.message.value)
                    }
                }
            }
            // Indexing is safe here because an empty selectedItems already returned above.
            val nodes = buildRecipeNodeList(roll, selectedItems[0], roll.allNodes[0]).filter { !it.isHidden }
            for (node in nodes) {
                val minSelection = node.parentRecipe?.minSelection ?: 0
                if (minSelection > 0 && Companion.getTotalSelection(node) < minSelection) {
                    return if (rolls.size > 1) {
                        ValidationError(getRollLabel(index) + ": " + node.message.value)
                    } else {
                        ValidationError(node.message.value)
                    }
                }
            }
        }
        // Per-roll errors are reported before roll count, price and quantity, so the user fixes
        // the roll first. A missing item means at least one roll is required.
        val minCombinations = selectedItem?.minCombinations ?: 1
        if (rolls.size < minCombinations) {
            return ValidationError(app.getString(StringResources2.error_minimum_roll, minCombinations))
        }
        if (prices.isNotEmpty() && selectedPrice == null) {
            return ValidationError(app.getString(StringResources2.please_set_the_price))
        }
        // A quantity of -1 means it has not been set yet.
        if (getPrintQuantity() == -1) {
            return ValidationError(app.getString(StringResources2.please_set_the_print_label_quantity))
        }
        return null
    }

    private fun joinTagValues(list: List<HtmlTagValue>): String {
        var result = ""
        list.forEachIndexed { index, tag ->
            val value = tag.value
            // No separator follows a newline value or the last value, so ["a", "\n", "b"] becomes
            // "a, \nb".
            val separator = if (value != "\n" && index != list.lastIndex) ", " else ""
            result = result + value + separator
        }
        return result
    }

    // Preselects the first item of the first visible node that has nothing selected but requires a selection.
    private fun selectDefaultItem(roll: RecipeRoll): RecipeItem? {
        for (node in roll.visibleNodes) {
            // Only nodes whose items sum to zero are considered; a node with any selection is left
            // as the user set it.
            if (node.items.map { it.recipeItem?.selection ?: 0.0f }.sum() == 0.0f) {
                // A node without a parent recipe requires one selection.
                val minSelection = if (node.parentRecipe == null) 1 else (node.parentRecipe?.minSelection ?: 0)
                // Scale nodes are never preselected.
                val required = if (node.isScaleItem) 0 else minSelection
                if (required > 0) {
                    val item = node.items.sortedWith(RecipeNameComparator()).firstOrNull()?.recipeItem
                    if (item != null) {
                        item.selection = 1.0f
                        val recipeId = Companion.getItemId2(item, true)
                        if (recipeId != null) {
                            node.selectedRecipeIds.add(recipeId)
                            return item
                        }
                    }
                    // The search stops at the first required empty node, even when it has no item
                    // to select.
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
        // The first entry for an id wins, and blank names are skipped.
        if (id != null && trimmed.isNotEmpty() && !map.containsKey(id)) {
            // Only one trailing period is dropped: "Salt." becomes "Salt" and "Salt.." becomes
            // "Salt.".
            if (trimmed.last().toString() == ".") {
                trimmed = trimmed.substring(0, trimmed.length - 1)
            }
            map[id] = IngredientsAllergensWithFactor(trimmed, factor)
        }
    }

    private fun getSelectionMessage(recipe: NomeRecipe?): String {
        if (recipe == null) {
            return app.getString(StringResources2.select_one_recipe)
        }
        val minSelection = recipe.minSelection
        val maxSelection = recipe.maxSelection
        // Equal bounds ask for an exact count, a nonzero minimum asks for a range, and otherwise
        // only the maximum is shown.
        return if (minSelection == maxSelection) {
            app.getString(StringResources2.select_number_recipe, minSelection, recipe.displayName)
        } else if (minSelection != 0) {
            app.getString(StringResources2.select_at_least_recipe, minSelection, maxSelection, recipe.displayName)
        } else {
            app.getString(StringResources2.select_up_to_recipe, maxSelection, recipe.displayName)
        }
    }

    private fun refreshRoll(roll: RecipeRoll, node: RecipeNode, item: RecipeItem, list: ArrayList<RecipeItem>?) {
        clearUiFocus(roll)
        updateRecipeRoll(roll, node, item, list)
    }

    private fun addChildNode(list: MutableList<RecipeNode>, recipe: NomeRecipe?, selectionCount: Int?, index: Int, node: RecipeNode) {
        val childNode = createChildNode(getRecipeIngredients(recipe?.id), recipe, selectionCount, index, node)
        // validateRolls reads parentRecipe.minSelection, so it must be set on every child node.
        childNode.parentRecipe = recipe
        childNode.index = index
        list.add(childNode)
    }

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
            // With the parent shown, parent "Sauce" and name "Tomato" give "Sauce (Tomato)".
            map[id] = IngredientsAllergensWithFactor(
                if (showParentName == true && !parentName.isNullOrEmpty()) "$parentName ($trimmed)" else trimmed,
                factor
            )
        }
    }

    // True when multiple labels are enabled and the given lists add up to more than one label.
    private fun hasMultipleLabels(recipes: List<*>, addOns: List<*>, extras: List<*>): Boolean {
        if (multiLabelEnabled == true) {
            // && binds tighter than ||. One recipe with one add-on gives true, one extra with one
            // add-on gives true, and a single recipe alone gives false.
            if (recipes.size >= 2 || recipes.size == 1 && addOns.isNotEmpty()
                || recipes.size == 1 && extras.isNotEmpty()
                || extras.size == 1 && addOns.isNotEmpty() || extras.size >= 2
            ) {
                return true
            }
        }
        return false
    }
}
