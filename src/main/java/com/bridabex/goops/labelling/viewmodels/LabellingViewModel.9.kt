package com.bridabex.goops.labelling.viewmodels

import android.app.Application
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.G_2
import androidx.lifecycle.b_2
import androidx.lifecycle.viewModelScope
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.kiosk.NomeConfigPreset
import com.bridabex.goops.database.kiosk.NomeItem
import com.bridabex.goops.database.kiosk.PriceValue
import com.bridabex.goops.database.kiosk.ScaleContainer
import com.bridabex.goops.database.kiosk.result.ItemRecipeResult
import com.bridabex.goops.database.kiosk.result.ItemResult
import com.bridabex.goops.database.kiosk.result.PriceResult
import com.bridabex.goops.database.kiosk.result.RecipeItem
import com.bridabex.goops.database.kiosk.result.RecipeModel
import com.bridabex.goops.database.kiosk.result.RecipeNode
import com.bridabex.goops.database.kiosk.result.RecipeRoll
import com.bridabex.goops.database.kiosk.result.ScaleContainerResult
import com.bridabex.goops.printer.OpsPrinterDevice
import com.bridabex.goops.subventory.utilities.AppLogger
import java.util.Locale
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.data.KioskRepository

class LabellingViewModel : b_2() {

	// State variables
	private var currentSelections: ArrayList<String>? = null
	var selectedOption: String? = null
	var addOnSelectedState: Boolean by mutableStateOf(false)
	lateinit var rolls: SnapshotStateList<RecipeRoll>
	private val exceptionHandler: CoroutineExceptionHandler
	private val baseWidth: Float
	private val baseHeight: Float
	var recipeList: List<RecipeRoll> = emptyList()
	var priceValue: PriceValue? = null
		private set
	var itemRecipeResult: ItemRecipeResult? = null
	private var nutritionalItems: ArrayList<String>? = null
	private var extraList: ArrayList<String>? = null
	lateinit var printOptions: SelectionPair
		private set
	var loading by mutableStateOf(false)
	var errorState by mutableStateOf(false)
	var dualLabelState by mutableStateOf(false)

	var configId: String? = null

	private var currentItem: NomeItem? = null

	var allergensState by mutableStateOf(false)
	var isReadyState by mutableStateOf(false)
	var allergensState2 by mutableStateOf<String?>(null)
	var emptyState by mutableStateOf<String?>(null)
	var nameFilterState by mutableStateOf<String?>(null)
	var dialogState by mutableStateOf<String?>(null)
	var titleState by mutableStateOf(false)
	var addOnsVisible by mutableStateOf(false)
	var allowWeightState by mutableStateOf(false)
	var isPrimaryLang: Boolean = false

	lateinit var priceResult: PriceResult
	var nodeStateList: SnapshotStateList<PriceResult> = mutableStateListOf()
		private set

	private var pendingItems: ArrayList<String>? = null
	var allContainers: List<ScaleContainer> = listOf()
	var printerDevice: OpsPrinterDevice? = null
	var printerTray: OpsPrinterDevice.Tray? = null
	lateinit var errorState2: G_2
		private set

	private lateinit var application: Application
	lateinit var priceLiveData: G_2
		private set
	private var itemRepository: KioskRepository? = null
	var currentItem2: NomeItem? = null
	var errorState3: MutableState<String?>? = null
		private set

	fun toggleRecipeSelection(
		recipeRoll: RecipeRoll, recipeNode: RecipeNode, nodeId: String?,
		maxWeight: Float, recipeItem: RecipeItem, isMultiLevel: Boolean = false
	) {
		// Multi-level nodes step the item down while the node's summed selection is above 1.
		// Otherwise the item is cleared only when no other selected item is found.
		if (isMultiLevel) {
			if (sumSelectedWeights(recipeNode) > 1.0f) {
				decrementSelection(recipeRoll, recipeNode, nodeId, recipeItem)
			} else {
				val head = nextSelectedItem(recipeRoll, recipeNode, recipeItem)
				if (head != null && head != recipeItem) {
					decrementSelection(recipeRoll, recipeNode, nodeId, recipeItem)
				} else {
					// Deselect and update
					recipeItem.selection = 0f
					// Only this node id is dropped. The single-level branch below clears every id
					// instead.
					recipeNode.selectedRecipeIds.remove(nodeId)
					resetAndUpdate(recipeRoll, recipeNode, recipeItem, null)
				}
			}
		} else {
			// Below maxWeight there is room left, so the selection cycles. At or above it, cycling
			// happens only if another item is selected.
			if (sumSelectedWeights(recipeNode) < maxWeight) {
				cycleSelection(recipeRoll, recipeNode, nodeId, recipeItem, maxWeight)
			} else {
				val head = nextSelectedItem(recipeRoll, recipeNode, recipeItem)
				if (head != null && head != recipeItem) {
					cycleSelection(recipeRoll, recipeNode, nodeId, recipeItem, maxWeight)
				} else {
					// Deselect and update
					recipeItem.selection = 0f
					resetAndUpdate(recipeRoll, recipeNode, recipeItem, null)
					// Single-level nodes keep at most one recorded id, so all of them are cleared.
					recipeNode.selectedRecipeIds.clear()
				}
			}
		}
	}


	fun applyRecipeSelection(
		recipeRoll: RecipeRoll, recipeNode: RecipeNode, nodeId: String?,
		item: RecipeItem, maxWeight: Float
	) {
		// An item that already has a nonzero selection but whose id is not recorded only gets its
		// id recorded. Every other case goes through the single-level toggle.
		if (!recipeNode.selectedRecipeIds.contains(nodeId) && item.selection != 0f) {
			if (nodeId != null && !recipeNode.selectedRecipeIds.contains(nodeId)) {
				recipeNode.selectedRecipeIds.add(nodeId)
			}
		} else {
			toggleRecipeSelection(recipeRoll, recipeNode, nodeId, maxWeight, item)
		}
	}


	fun incrementCopies() {
		// Copies are capped at 99999, so extra taps at the cap change nothing.
		if (printQuantity < 99999) {
			setLabelCopies(printQuantity + 1)
		}
		// This logs on every tap once the count is above 100, including taps at the cap.
		if (printQuantity > 100) {
			AppLogger.logMessage("LabellingVM incrementCopies: $printQuantity")
		}
	}


	fun joinedPrintNames(): String {
		val all = ArrayList<String>()
		all.addAll(nutritionalItems ?: arrayListOf())
		all.addAll(extraList ?: arrayListOf())
		// The sort ignores case but distinct() does not, so "Salt" and "salt" both stay. The sort
		// is stable, so they keep their input order.
		all.sortWith(compareBy<String> { it.lowercase() })
		return all.distinct().joinToString(", ")
	}

	fun selectItem(itemId: String?, nomeItem: NomeItem) {
		configId = itemId
		currentItem2 = nomeItem
		getCustomPrices(nomeItem.variantParentId)
		if (nodeStateList.size == 1) {
			priceResult = nodeStateList.first()
			priceValue = PriceValue(priceResult.price, priceResult.currency)
		}
	}

	fun findConfigPreset(configId: String?): NomeConfigPreset? {
		val db = AppDatabase.getAppDatabase(application)
		return db.nomeConfigPresetDao().getConfigPresetById(configId)
	}

	fun availablePrinters(): List<OpsPrinterDevice> {
		// A null from getAll becomes an empty list.
		return OpsPrinterDevice.getAll() ?: mutableListOf()
	}

	fun isNameAvailable(name: String, itemId: String?, configId: String?): Boolean {
		val db = AppDatabase.getAppDatabase(application)
		// The name is lowercased with the default locale. It is available only when the DAO finds
		// no preset.
		return db.nomeConfigPresetDao().getConfigPresetByName(
			name.lowercase(Locale.getDefault()), itemId, configId
		) == null
	}

	suspend fun setSelection(priceList: ArrayList<String>?) {
		Log.i("Selection", "setSelection called")
		// Clearing and refilling the selections run as one block, and the method waits for it
		// before reading them below.
		val deferred = viewModelScope.async {
			getSelections2().clear()
			applyRolls(getSelections2())
		}
		deferred.await()
		if (isRecipeManagementEnabled) {
			getSelectedIngredients(priceList)
			updateBasicFactors()
			loadTagNames(priceList)
			updatePrintNames()
		} else {
			// currentItem2 takes precedence. With neither item set, a null panel id is passed.
			val panelId = (currentItem2 ?: currentItem)?.nutritionalPanelId
			loadIngredientsAndAllergens(panelId)
		}
	}

	fun isNameUnique(
		name: String,
		itemResults: ArrayList<ItemResult>?
	): Boolean {
		val names = mutableListOf<String?>().apply {
			// Both the root and the secondary variant names count as taken. A null itemResults
			// leaves the list empty, so any name is unique.
			val rootNames = itemResults?.map { it.item?.variantParentName } ?: mutableListOf()
			addAll(ArrayList(rootNames))
			val secNames = itemResults?.map { it.item?.secVariantParentName } ?: mutableListOf()
			addAll(ArrayList(secNames))
		}
		names.distinct()
		for (entry in names) {
			// Only the stored name is trimmed, and null entries never match.
			if (name.equals(entry?.trim(), ignoreCase = true)) {
				return false
			}
		}
		return true
	}

	fun getCustomPrices(variantParentId: String?) {
		viewModelScope.launch(exceptionHandler) {
			try {
				val repo = getMenuRepository()
				val priceResults = repo.getPricesForItem(variantParentId, configId)
				setRollsState(priceResults.toMutableStateList())
				// A price is applied automatically only when exactly one result exists.
				if (nodeStateList.isEmpty() || nodeStateList.size != 1) return@launch
				updatePrice(nodeStateList.first())
			} catch (e: Exception) {
				e.printStackTrace()
				// Rethrowing passes the failure on to exceptionHandler after it is printed.
				throw e
			}
		}
	}

	fun loadMoreScaleContainers() {
		// Only the first roll that has a scale node is refilled, because the loop breaks after it.
		for (roll in rolls) {
			val scaleNode = roll.allTheNodes.find { it.isScaleItem }
			if (scaleNode != null) {
				scaleNode.items.clear()
				allContainers = allContainers.toList()
				// All known containers replace the node's items, and loadMore is turned off.
				scaleNode.items.addAll(allContainers.map { RecipeModel(ScaleContainerResult(it), null, null) })
				scaleNode.loadMore = false
				viewModelScope.launch(exceptionHandler) {
					try {
						processRoll(roll, false, false, null)
					} catch (e: Exception) {
						e.printStackTrace()
						throw e
					}
				}
				break
			}
		}
	}

	class SelectionPair {
		var first: LabelTemplateData? = null
		var second: LabelTemplateData? = null
		var flipped: Boolean = false

		/**
		 * When flipped, first is selected and second is unselected. Otherwise it is the reverse.
		 */
		val selected: LabelTemplateData?
			get() = if (flipped) first else second

		val unselected: LabelTemplateData?
			get() = if (flipped) second else first
	}
}
