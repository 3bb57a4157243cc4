/*
 * Holds one recipe node's items and works out whether the node is hidden from whether an item in a
 * list of nodes, matched to this node's parentRecipe by id, is selected. showHide also rewrites
 * this node's item selections and selectedRecipeIds, while showHideSelectedNodes changes
 * visibility alone.
 */
package com.bridabex.goops.database.kiosk.result

import androidx.compose.runtime.mutableStateOf
import com.bridabex.goops.database.kiosk.NomeRecipe
import com.bridabex.goops.labelling.viewmodels.LabellingViewModel
import java.util.UUID

class RecipeNode {
    var id: UUID? = null
    var message = mutableStateOf("")
    var items = ArrayList<RecipeModel>()
    var isExpanded: Boolean = true
    var isHidden: Boolean = true
    var parentRecipe: NomeRecipe? = null
    var parentNodeId: UUID? = null
    var selectedRecipeIds = ArrayList<String>()
    var isSizeNode = false
    var isScaleItem = false
    var loadMore = false
    var itemAssignedRecipeId : String? = null
    var displayOrder : Int = 0
    var calculatedOrder : Float  = 0.0f
    var index : Int = 0
    var path : String = ""
     
    companion object {
        /**
         * Name-based UUID built from fixed bytes, so it has the same value on every run.
         */
        val AddOnId: UUID = UUID.nameUUIDFromBytes("AddOnId".toByteArray())
    }

    private fun isStaticRecipe(typeId: Int?): Boolean {
        return typeId == 1 || typeId == 3
    }
    fun isDynamicRecipe(typeId: Int?): Boolean {
        return typeId == 2
    }
    fun showHide(nodes: List<RecipeNode>){

        // Returns early without a parent recipe. A match is any node's item whose getItemId2 id
        // (with false) equals the parent recipe id and whose selection is above zero; without a
        // match, isHidden keeps its value.
        val childRecipe = this.parentRecipe ?: return

        var allItems = nodes.flatMap { it.items }
        val itemChosenExists = allItems.firstOrNull {
            LabellingViewModel.getItemId2(it.recipeItem, false) ==
                    childRecipe.id && (it.recipeItem?.selection ?: 0.0f) > 0
        }

        // Type 2 shows the node and clears its items' selections; every other type, including
        // static types 1 and 3, hides it and selects all of its items.
        if((itemChosenExists?.recipeItem?.selection ?: 0.0f) > 0){
            // check the parent for the item ad confirm that the item exists and it is selected
            if(isDynamicRecipe(childRecipe.typeId)){
                this.isHidden = false
                //unselected all dynamic items
                items.forEach { it.recipeItem?.selection = 0f; selectedRecipeIds.clear()}
            }else{
                this.isHidden = true
                //select all static items
                items.forEach { item->
                    item.recipeItem?.selection = 1f
                    val recipeId = LabellingViewModel.getItemId2(
                        item.recipeItem,
                        true
                    )
                    // Ids come from getItemId2 with true, and each is added once, so repeated
                    // calls leave no duplicates.
                    if (recipeId != null && !selectedRecipeIds.contains(recipeId)) selectedRecipeIds.add(
                        recipeId
                    )
                }
            }
        }
    }

    fun showHideSelectedNodes(nodes: List<RecipeNode>){
        // make sure assigned nodes have been selected
       val childRecipe = this.parentRecipe ?: return

        // Only nodes that already recorded selected ids are searched, and unlike showHide no
        // selection is changed here.
        var allItems = nodes.filter {
            it.selectedRecipeIds.isNotEmpty()
        }.flatMap { it.items }
        val itemChosenExists = allItems.filter {
            (it.recipeItem?.selection ?: 0.0f) > 0
        }.firstOrNull {
            LabellingViewModel.getItemId2(it.recipeItem, false) ==
                    childRecipe.id && (it.recipeItem?.selection ?: 0.0f) > 0
        }

        if((itemChosenExists?.recipeItem?.selection ?: 0.0f) > 0 ){
            this.isHidden = if(isDynamicRecipe(childRecipe.typeId)) false else true
        }
    }


    /**
     * Identity is the id alone, so two nodes with null ids are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other is RecipeNode) {
            return id == other.id
        }
        return false
    }
    override fun hashCode(): Int {
        return id?.hashCode() ?: 0
    }


    /**
     * Reads the argument's items, not this node's: A at 1, B at 0 and C at 0.5 give "A,C", and
     * none selected gives an empty string.
     */
    fun getSelectedRecipeMessage(recipeNode: RecipeNode, primaryLanguageSelected: Boolean): String{
        var selRecipeName = ""

        var tmpList : ArrayList<RecipeModel> =  recipeNode.items.filter {
            (it.recipeItem?.selection ?: 0.0f) > 0
        } as ArrayList<RecipeModel>
        tmpList.forEach {
            if(selRecipeName.isNotEmpty()) selRecipeName+=","
            selRecipeName+= it.getDisplayName(primaryLanguageSelected)
        }

    return  selRecipeName
    }
}
