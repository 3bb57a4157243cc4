package com.bridabex.goops.labelling.viewmodels

import android.app.Application
import androidx.compose.runtime.w0_2
import androidx.lifecycle.G_2
import androidx.lifecycle.b_2
import androidx.lifecycle.viewModelScope
import app.data.KioskRepository
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.kiosk.NomeExtra
import com.bridabex.goops.database.kiosk.NomeGroupTag
import com.bridabex.goops.database.kiosk.NomeItem
import com.bridabex.goops.database.kiosk.NomeRecipe
import com.bridabex.goops.database.kiosk.result.ItemRecipeResult
import com.bridabex.goops.database.kiosk.result.RecipeIngredientResult
import com.bridabex.goops.database.kiosk.result.RecipeItem
import com.bridabex.goops.database.kiosk.result.RecipeModel
import com.bridabex.goops.database.kiosk.result.RecipeNode
import com.bridabex.goops.database.kiosk.result.RecipeRecipeResult
import com.bridabex.goops.database.kiosk.result.RecipeRoll
import com.bridabex.goops.database.kiosk.result.ScaleContainerResult
import com.bridabex.goops.database.kiosk.result.sortByNameAndOrder
import java.util.UUID
import kotlin.collections.u_2
import kotlinx.coroutines.launch

class LabellingViewModel : b_2() {

    private lateinit var application: Application
    
    private val priceLiveData: G_2

    private lateinit var errorState2: G_2

    private lateinit var titleState: w0_2

    private val allowWeightState: w0_2

    private val errorState3: w0_2

    private var pendingItems: ArrayList<Any>? = null

    // ─── State ────────────────────────────────────────────────────────────
    private var initialized: Boolean = false

    private var allergensByPanel: LinkedHashMap<String, MutableList<String>>? = null

    private val copyLimit: Int
    private var currentItem2: NomeItem? = null
    private var itemRecipeResult: ItemRecipeResult? = null
    private var compositionEnabled: Boolean? = null
    private var isPrimaryLang: Boolean = false
    private val rootPath: String

    private lateinit var itemRepository: KioskRepository

    private var recipeSelections: ArrayList<Any>? = null

    private fun collectGroupTags(ingredient: NomeExtra, db: AppDatabase, langCode: String): MutableList<NomeGroupTag> {
        val result = mutableListOf<NomeGroupTag>()
        // A null isIngredient is treated as a recipe, and a null DAO result counts as no tags.
        if (ingredient.isIngredient == true)
            result.addAll(db.nomeGroupTagDao().getIngredientGroupTag(ingredient.itemId, langCode) ?: mutableListOf())
        else
            result.addAll(db.nomeGroupTagDao().getRecipeGroupTag(ingredient.itemId, langCode) ?: mutableListOf())

        return result
    }

    private fun refreshRoll(wr: RecipeRoll, applyCurrentMessage: Boolean, applyDefaults: Boolean, extras: ArrayList<NomeExtra>) {

        wr.visibleNodes.clear()
        val vis = wr.visibleNodes
        val all = wr.allTheNodes
        val filteredNodes = mutableListOf<RecipeNode>()
        for (node in all)
            if (!node.isHidden)
                filteredNodes.add(node)

        vis.addAll(filteredNodes)

        // Nodes with a display order get "index.displayOrder" as their calculated order; the others use the display order alone.
        (wr.visibleNodes as MutableList<RecipeNode?>).forEach { mi ->
            if (mi!!.displayOrder > 0) {
                // For example, index 2 and displayOrder 5 give 2.5; a displayOrder of zero or less
                // keeps the plain value, so those nodes sort ahead of dotted ones.
                mi.calculatedOrder = "${mi.index}.${mi.displayOrder}".toFloat()
            } else {
                mi.calculatedOrder = mi.displayOrder.toFloat()
            }
        }

        sortByNameAndOrder(wr.visibleNodes, isPrimaryLang)

        // If every visible node is a scale item, add a node from the full node list.
        var selectFirstScaleItem = false
        // all() is true on an empty list, so when every node is hidden and allNodes is not empty,
        // a node from allNodes is still added.
        val scalesAreNext = (wr.visibleNodes.all { mn -> mn.isScaleItem == true } && wr.allNodes.isNotEmpty())
        if (scalesAreNext) {
            wr.visibleNodes.add(u_2.r0(wr.allNodes))
            selectFirstScaleItem = true
        }

        // Only runs when no scale node was appended above, so at most one extra node is added per
        // refresh.
        if (!selectFirstScaleItem) {
            // If no visible node differs from the root node, put a node from the full node list first.
            val showFirstScaleItem = (wr.visibleNodes.any { mn -> mn.id != findRootNode()?.id } == false && wr.allNodes.isNotEmpty())
            if (showFirstScaleItem)
                wr.visibleNodes.add(0, u_2.r0(wr.allNodes))
        }

        // Setup titleState
        if (applyCurrentMessage && wr.visibleNodes.size > 1) {
            val ri1 = u_2.t0(wr.visibleNodes[0].items.map { ri -> ri.recipeItem })
            if (ri1 is ItemRecipeResult) {
                val nodesAfterRoot = wr.visibleNodes.subList(1, wr.visibleNodes.size).toMutableList()
                if (nodesAfterRoot.size > 1)
                    nodesAfterRoot.sortWith(SizeNodeFirstComparator())
            }
            else if (ri1 is ScaleContainerResult) {
                // Scale containers are left unsorted.
            }
            else {
                val initialSized = wr.visibleNodes.subList(0, wr.visibleNodes.size).toMutableList()
                if (initialSized.size > 1)
                    initialSized.sortWith(SizeNodeLastComparator())
            }
        }
        else
            titleState.setValue(null)

        refreshPrintOutput()

        // Apply defaults
        if (applyDefaults) {
            val dr = findAutoSelectItem(wr)
            if (dr != null) {

                if (dr is ItemRecipeResult) {
                    itemRecipeResult = dr
                    currentItem2 = findItemById(dr.recipe?.id)
                    val assignedRecipeId = dr.itemAssignedRecipeId
                    // Assumes allNodes is not empty whenever a default is found; an empty list
                    // throws here.
                    val rootNode = wr.allNodes[0]
                    if (assignedRecipeId != null) {
                        // The assigned recipe id is added once, so repeated refreshes never
                        // duplicate it in selectedRecipeIds.
                        if (!rootNode.selectedRecipeIds.contains(assignedRecipeId))
                            rootNode.selectedRecipeIds.add(assignedRecipeId)
                    }
                }

                applyRecipeSelection(wr, dr, wr.allNodes[0], extras)
            }
            else
                priceLiveData.n(wr)
        }
        else
            priceLiveData.n(wr)

        // saveExtras runs after this method returns and is cancelled if the ViewModel is cleared
        // first.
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
        val itemsToAdd = mutableListOf<RecipeNode>()
        for (thisNode in allNodes) {
            // A call with null ids matches top-level nodes; each group of siblings is added before
            // any of their descendants.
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
        extras: List<NomeExtra>,
        node: RecipeNode,
    ): RecipeNode {

        // showHide changes the node in place; the same instance is returned.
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

        val node = RecipeNode()

        // Each call makes a fresh random id, so rebuilt nodes never reuse old ids; children point
        // back through parentNodeId.
        node.id = (UUID.randomUUID())
        // For example, parent path "/a" and recipe id "b" give "/a/b"; a null recipe adds the
        // literal segment "null".
        node.path = "${parent.path}/${recipe?.id}"
        node.parentNodeId = parent.id
        // A missing position becomes 0, which sends the node down the undotted branch when
        // calculatedOrder is set.
        node.displayOrder = (position ?: 0)
        node.index = index
        node.message.setValue(getSelectionMessage(recipe))
        // Items of any other result type are skipped, and null items leave the node empty.
        items?.forEach { each ->
            if (each is RecipeRecipeResult)
                node.items.add(RecipeModel(
                    recipeItem = each,
                    order = each.recipeDisplayOrder
                ))
            else if (each is RecipeIngredientResult)
                node.items.add(RecipeModel(
                    recipeItem = each,
                    order = each.ingredientAssocOrder
                ))
        }

        return node
    }

    companion object

}
