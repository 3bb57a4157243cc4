package com.bridabex.goops.labelling.viewmodels

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.G_2
import androidx.lifecycle.b_2
import androidx.lifecycle.viewModelScope
import com.bridabex.goops.database.kiosk.NomeExtra
import com.bridabex.goops.database.kiosk.NomeIngredient
import com.bridabex.goops.database.kiosk.NomeItem
import com.bridabex.goops.database.kiosk.PriceValue
import com.bridabex.goops.database.kiosk.result.ItemRecipeResult
import com.bridabex.goops.database.kiosk.result.ItemResult
import com.bridabex.goops.database.kiosk.result.NomeExtraResult
import com.bridabex.goops.database.kiosk.result.PriceResult
import com.bridabex.goops.database.kiosk.result.RecipeIngredientResult
import com.bridabex.goops.database.kiosk.result.RecipeItem
import com.bridabex.goops.database.kiosk.result.RecipeNode
import com.bridabex.goops.database.kiosk.result.RecipeRecipeResult
import com.bridabex.goops.database.kiosk.result.RecipeRoll
import com.bridabex.goops.database.kiosk.result.RecipeSizeResult
import com.bridabex.goops.database.kiosk.result.ScaleContainerResult
import com.bridabex.goops.entity.RfidSettings
import com.bridabex.goops.repository.NomeItemTimerDetailsRepository
import com.bridabex.goops.entity.customlabel.LabelTemplateModel
import app.data.KioskRepository
import app.data.MediaCategoryRepository
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import math.HandlerUtils
import java.util.UUID

class LabellingViewModel : b_2() {

    private var addonLiveData: G_2<String> = G_2()
    private var priceResult: PriceResult? = null
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() }

    private lateinit var itemRepository: KioskRepository
    private lateinit var itemTimerRepository: NomeItemTimerDetailsRepository
    private lateinit var priceRepository: MediaCategoryRepository
    private lateinit var application: Application
    private val errorState = mutableStateOf(false)
    private val mainHandler = MainHandler()
    private val lastSelectedRecipeNode = mutableStateOf<RecipeNode?>(null)
    private var priceValue : PriceValue? = null
    private val baseWidth = 2.8f
    private val baseNutritionFacts = arrayListOf<NomeIngredient>()
    private val isReadyState = mutableStateOf(false)

    private lateinit var errorState2: G_2<String>
    private val loadingState = G_2<Any?>()
    private val itemsState = mutableStateListOf<RecipeRoll>()
    private var nodeStateList = mutableStateListOf<RecipeRoll>()
    private var pendingItems: ArrayList<NomeItem>? = null
    private val isDirtyState = mutableStateOf(false)
    private var initialized = false
    private var allGroupTags : ArrayList<String>? = null
    private var groupTagMap : HashMap<String, String>? = null
    private var extraItems = ArrayList<NomeExtra>()

    /**
     * Bound to the main looper, so every posted action runs on the UI thread.
     */
    private class MainHandler : Handler(Looper.getMainLooper()) {

        fun postAction(action: () -> Unit) {
            // Each posted action repeats every 50 ms on the main thread until it is removed from
            // this handler; one call starts one endless chain.
            post(RepeatingTask(this, action))
        }

        fun clearPending() {
            HandlerUtils.removeAll(this)
        }

        // Runs the action and then posts a new task for it after delayMillis.
        private class RepeatingTask(
            private val handler: MainHandler,
            private val action: () -> Unit
        ) : Runnable {

            private val delayMillis = 50L

            override fun run() {
                action()
                // A fresh task is posted after each run, so the interval is measured from the end
                // of the action, not from a fixed clock.
                handler.postDelayed(
                    RepeatingTask(handler, action), delayMillis
                )
            }
        }
    }

    companion object {

        fun isWithinRange(typicalWeight: Float?, weight: Int?, minWeightPercentage: Int?, maxWeightPercentage: Int?): Boolean {
            val minPercentage = minWeightPercentage ?: 200  // Default to 200% if null
            val maxPercentage = maxWeightPercentage ?: 300  // Default to 300% if null

             // Both ends are inclusive and scaled from weight, not typicalWeight. For example,
             // weight 100 with null percentages gives 200..300, so a typicalWeight of 250 is true.
             // A min above the max gives an empty range and always false.
             return typicalWeight != null && weight != null && ((weight * (minPercentage / 100.0f))..
                 (weight * (maxPercentage / 100.0f)))
                 .contains(typicalWeight)
        }

        fun isAboveRange(typicalWeight: Float?, weight: Int?, maxWeightPercentage: Int?): Boolean {
            // The default here is 200, not the 300 that isWithinRange uses. With weight 100 and a
            // null max, anything over 200 counts as above.
            val maxPercentage = maxWeightPercentage ?: 200  // Default to 200% if null

            return typicalWeight != null &&
                    weight != null &&
                    typicalWeight > (weight * (maxPercentage / 100.0f))
        }

        fun getTotalSelection(node: RecipeNode) : Float {
            var total = 0f
            // A null recipeItem or null selection adds 0, so an empty node totals 0.
            node.items.forEach { total += it.recipeItem?.selection ?: 0f }
            return total
        }

        /**
         * isAssignedRecipe only affects ItemRecipeResult. Any unlisted RecipeItem type gives null.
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

    data class LabelTemplateData(
        var id: String?,
        var labelTemplate: LabelTemplateModel?,
        var commissionRFID: Boolean?,
        var rfidSettings: RfidSettings?
    )

    enum class LoadState {
        LOADING,
        LOADED,
        ERROR
    }

    class SelectionPair {
        var first: LabelTemplateData? = null
        var second: LabelTemplateData? = null
        var flipped = false

        /**
         * With flipped false, second is selected and first is unselected; toggling flipped swaps
         * the roles without moving data.
         */
        val selected: LabelTemplateData?
            get() = if (flipped) first else second

        val unselected: LabelTemplateData?
            get() = if (flipped) second else first
    }

    fun updatePrice(priceResult: PriceResult) {
        // With no rolls the price is dropped entirely, and neither priceResult nor priceValue is
        // updated.
        if (nodeStateList.isEmpty()) {
            return
        }
        this.priceResult = priceResult
        priceValue = PriceValue(priceResult.price, priceResult.currency)
        // Shows an empty status when there is no display price.
        setStatus(priceValue?.displayPrice ?: "")
        refreshPrintOutput()
    }

    fun deselectItems(recipeRoll:RecipeRoll, recipeNode: RecipeNode) {
        // Only items with a positive selection are reset; zero or null selections are left
        // untouched.
        val recipeItemList = recipeNode.items.map { it.recipeItem }.filter { it?.selection != null && it.selection!! > 0f }
        recipeItemList.stream().forEach {
            it?.selection = 0f
            it?.hasUIFocus?.value = false
            resetAndUpdate(recipeRoll, recipeNode, it, extraItems)
            if (it is NomeExtraResult) {
                clearAddOnSelection()
            }
        }
        // Cleared after every item is reset, so resetAndUpdate still sees the old ids.
        recipeNode.selectedRecipeIds.clear()
    }

    fun getMessageLiveData(): G_2<String> {
        return addonLiveData
    }

    fun getIsSelectedState() : Boolean { return errorState.value }

    fun setRollsState(rollsState:SnapshotStateList<RecipeRoll>) {
        // Replaces the reference, so later changes go to the caller's list rather than a copy.
        nodeStateList = rollsState
    }

    fun clearRoll(position: Int, extras: ArrayList<NomeExtra>?) {
        viewModelScope.launch(exceptionHandler) {
            try {

                // Removing and then inserting at the same index keeps every other roll in place;
                // the new roll gets a fresh UUID.
                rolls.removeAt(position)
                val item = recipeList
                val newItem = RecipeRoll(UUID.randomUUID(), null, item)
                rolls.add(position, newItem)
                applySelection(currentItem, newItem, false, extras)
            } catch (e: Exception) {
                e.printStackTrace()
                // Rethrown so the coroutine fails and exceptionHandler receives it as well.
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
