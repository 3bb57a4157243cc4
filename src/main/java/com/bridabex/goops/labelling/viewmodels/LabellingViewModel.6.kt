package com.bridabex.goops.labelling.viewmodels

import android.app.Application
import android.widget.Toast
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.G_2
import androidx.lifecycle.b_2
import app.data.KioskRepository
import com.bridabex.goops.R
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.kiosk.NomeExtra
import com.bridabex.goops.database.kiosk.NomeGroupTag
import com.bridabex.goops.database.kiosk.NomeItem
import com.bridabex.goops.database.kiosk.NomeSelectionModule
import com.bridabex.goops.database.kiosk.ScaleContainer
import com.bridabex.goops.database.kiosk.result.ItemRecipeResult
import com.bridabex.goops.database.kiosk.result.RecipeIngredientResult
import com.bridabex.goops.database.kiosk.result.RecipeItem
import com.bridabex.goops.database.kiosk.result.RecipeModel
import com.bridabex.goops.database.kiosk.result.RecipeNode
import com.bridabex.goops.database.kiosk.result.RecipeRecipeResult
import com.bridabex.goops.database.kiosk.result.RecipeRoll
import com.bridabex.goops.database.kiosk.result.RecipeSelection
import com.bridabex.goops.database.kiosk.result.RecipeSizeResult
import com.bridabex.goops.database.kiosk.result.ScaleContainerResult
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.Utilities
import java.util.UUID

class LabellingViewModel : b_2() {

    private lateinit var application: Application
    private lateinit var itemRepository: KioskRepository
    private lateinit var errorState2: G_2<List<RecipeRoll>>
    private lateinit var rolls: SnapshotStateList<RecipeRoll>
    private lateinit var extras: ArrayList<NomeExtra>

    private var currentItem: NomeItem? = null
    private lateinit var allGroupTags: ArrayList<String>
    private lateinit var filteredGroupTags: ArrayList<String>

    // Scale container state
    private lateinit var assignedContainers: List<ScaleContainer>
    private lateinit var allContainers: List<ScaleContainer>

    // Index and paths of the recipe and scale container root nodes.
    private val startIndex: Int
    private val rootPath: String
    private val rootPath2: String

    private fun applyNodeVisibility(selectedNodes: List<RecipeItem>, root: RecipeNode): RecipeNode {
        // The node is changed in place, and the same instance is returned.
        root.showHideSelectedNodes(selectedNodes)
        return root
    }

    private fun addRoll(parentRecipe: NomeItem?, roll: RecipeRoll) {
        // A maxCombinations of 0 means no limit. Otherwise the limit is maxCombinations, or 1 when
        // the recipe or its value is null. For example, with maxCombinations 3 and three rolls,
        // the fourth is refused with a toast.
        if (parentRecipe?.maxCombinations != null && parentRecipe.maxCombinations == 0) {
            // Unlimited rolls allowed
        } else if (rolls.size >= (parentRecipe?.maxCombinations ?: 1)) {
            Toast.makeText(
                application, application.getString(
                    R.string.error_roll_create,
                    parentRecipe?.maxCombinations
                ), Toast.LENGTH_LONG
            ).show()
            return
        }

        // An equal roll is not added twice, and errorState2 is only updated when the list actually
        // grows.
        if (!rolls.contains(roll)) {
            rolls.add(roll)
            errorState2.n(rolls)
        }
    }

    private fun buildExtraItemsMap(
        extraIdsNoServings: ArrayList<NomeExtra>?,
        db: AppDatabase,
        itemId: String,
    ):  HashMap<String, List<NomeGroupTag>> {
        // LinkedHashMap keeps the extras in the order they first appear. A null input list yields
        // an empty map.
        val extraItems = LinkedHashMap<String, List<NomeGroupTag>>()

        // Remove duplicate extras by id
        val uniqueList: ArrayList<NomeExtra>? = extraIdsNoServings
            ?.let { list ->
                val seen = HashSet<String>()
                val distinct = ArrayList<NomeExtra>()
                for (extra in list) {
                    // HashSet.add returns false for an id already seen, so the first extra with
                    // each id is kept.
                    if (seen.add(extra.id)) {
                        distinct.add(extra)
                    }
                }
                distinct
            }

        // Look up the entries for each distinct extra and store them under its id.
        uniqueList?.forEach { extra ->
            val groupTag2 = collectExtraGroupTags(extra, db, itemId)
            // The tags of the extra are looked up and stored under its id.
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
            // toInt truncates the selection, so 2.7 gives 2. The value is null when the item has
            // no recipeItem.
            val position = item.recipeItem?.selection?.toInt()

            // Recipe ID of the node's parent recipe
            val recipeId = node.parentRecipe?.id
            val nodePath = node.path

            // This is null for ingredient and size results, which fill ingredientId or sizeId
            // instead.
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
            // Each call inserts new rows with fresh UUIDs rather than updating existing ones.
            AppDatabase.getAppDatabase(application).nomeSelectionModuleDao().insert(module)
        }
    }

    private fun removeSelectionsForRecipe(
        selections: ArrayList<RecipeSelection?>,
        recipeId: String?,
    ) {
        // Remove the selections that belong to this recipe.
        val selectionsToRemove = selections.filter { selection ->
            val pid = selection?.parentRecipe?.id
            pid == recipeId
        }

        for (selection in selectionsToRemove) {
            selections.remove(selection)

            //Remove nested recipes if they exist
            selection?.items?.forEach { item ->
                removeSelectionsForRecipe(selections, getItemId2(item.recipeItem, false))
            }
        }
    }

    private fun addSizeNodes(root: ArrayList<RecipeNode>, parentId: String?, root2: RecipeNode) {
        val recipeSizes = itemRepository.getRecipeSizes(parentId) ?: emptyList()
        // One size node is built for each itemAssignedRecipeId, holding all of that recipe's
        // sizes.
        val groupedBySizes = recipeSizes.groupBy { it.itemAssignedRecipeId }

        groupedBySizes.forEach { (sisezRecipeId, sizes) ->
            val sizeNode = RecipeNode()

            val sizeParentId = itemRepository.getRecipeById2(sizes.firstOrNull()?.recipeId)

            sizeNode.id = UUID.randomUUID()
            sizeNode.path = root2.path + "/" + sizeParentId?.id
            sizeNode.isSizeNode = true
            sizeNode.displayOrder = -1
            sizeNode.parentRecipe = sizeParentId
            sizeNode.parentNodeId = root2.id
            // Size nodes start hidden.
            sizeNode.hidden = true
            sizeNode.itemAssignedRecipeId = sisezRecipeId
            // When the node has no message holder, no prompt is set.
            sizeNode.message?.let { msg -> msg.value = application.getString(R.string.select_one_size) }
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
        extraIds: ArrayList<NomeGroupTag>,
    ) {
        // On failure both tag lists keep whatever they held before.
        try {
            val tagsFromDb: List<NomeGroupTag> = collectGroupTags(extraIds)

            //all distinct names
            allGroupTags = tagsFromDb
                .distinctBy { it.id }
                .map { it.name }
                .toCollection(ArrayList())

            //names of the printable tags
            filteredGroupTags =
                Utilities.dedupeGroupTagsByRanking(tagsFromDb.filter { it.isPrintable == true })
                    .map { it.name }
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
        selections: ArrayList<RecipeSelection?>,
    ) {
        for (childNode in roll.allNodes) {
            if (childNode.parentRecipe != null) {
                // Only nodes opened by this item under this parent node are reset. Their items are
                // cleared to 0 and reset depth-first in turn.
                if (childNode.parentRecipe?.id == getItemId2(item, false) &&
                    childNode.parentNodeId == parentNode?.id
                ) {
                    childNode.hidden = true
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
        val rootNode = RecipeNode()
        rootNode.id = UUID.randomUUID()
        rootNode.path = rootPath
        rootNode.index = startIndex
        val nodes = ArrayList<RecipeNode>()
        if (currentItem?.variableWeightProduct == true) {
            val database = AppDatabase.getAppDatabase(application)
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
            containerNode.hidden = false
            containerNode.index = startIndex
            // The container node takes -2 and the recipe root -1, so containers order before
            // recipes. With no containers, the root takes -2 itself.
            containerNode.displayOrder = -2
            containerNode.scaleItem = true
            containerNode.message.value = application.getString(R.string.select_one_container)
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
            // For example, 2 assigned containers out of 5 in total shows the 2 and sets loadMore.
            if (containers.size < allContainers.size) {
                containerNode.loadMore = true
            }
            nodes.add(containerNode)
            // The recipe root follows the container node. With startIndex 0, the container node
            // gets index 0 and the root gets index 1.
            rootNode.index = containerNode.index + 1
            rootNode.displayOrder = -1
        } else {
            rootNode.displayOrder = -2
        }
        // The list order is the container node if any, then the recipe root, recipe nodes, size
        // nodes and, off tablets, the add-on node.
        nodes.add(rootNode)
        rootNode.message.value = application.getString(R.string.select_one_recipe)
        itemRepository.getItemRecipes(currentItem?.variantParentId)?.forEach { result ->
            rootNode.items.add(RecipeModel(result, result.recipeDisplayOrder))
            buildRecipeNodes(nodes, result.recipe, 0, startIndex, rootNode)
        }
        addSizeNodes(nodes, currentItem?.variantParentId, rootNode)
        // The add-on node is created once, and only when there are extras.
        if (extras.isNotEmpty() && getRecipeNode() == null) {
            createAddOnNode()
        }
        // On tablets the add-on node is left out of this list.
        if (!SubWayApplication.isTablet) {
            getRecipeNode()?.let { nodes.add(it) }
        }
        return nodes
    }

    private fun removeRollsForItem(database: AppDatabase, itemId: String) {
        val rollModules = database.nomeRollModuleDao().getRolls(itemId)
        // The selections of each roll are marked removed before the rolls of the item themselves.
        rollModules?.forEach { module ->
            database.nomeSelectionModuleDao()
                .removeSelectionForRoll(module.id, System.currentTimeMillis(), 0)
        }
        database.nomeRollModuleDao().removeRolls(itemId, System.currentTimeMillis(), 0)
    }

    // Ratio of the amount to the servings or default base; 1 when it can't be computed.
    private fun calculateFactor(key: String?, amount: Float?, servingsBase: Float?, defaultBase: Float?): Float {
        // The key picks servingsBase or defaultBase as the divisor. For example, amount 150 over
        // base 100 gives 1.5.
        val divisor = if (isServingsKey(key)) servingsBase else defaultBase
        // A missing amount, a missing divisor or a zero divisor all give a neutral factor of 1.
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
            for (node in buildRecipeNodeList(roll, selectedItem, roll.allNodes[0])) {
                if (!node.isSizeNode) {
                    val selected = node.items.filter { it.recipeItem?.selection!! > 0.0f }
                    when (selectedItem) {
                        is ItemRecipeResult -> {}
                        is RecipeRecipeResult -> selectedItem.recipeBasicFactor
                        is RecipeIngredientResult -> selectedItem.ingredientBasicFactor
                        else -> {}
                    }
                    // Nodes with nothing selected add no selection entry.
                    if (selected.isNotEmpty()) {
                        selections.add(RecipeSelection(node.parentRecipe, selected, roll.id))
                    }
                }
            }
        }
    }
}
