package com.bridabex.goops.labelling.viewmodels

import android.app.Application
import androidx.compose.runtime.snapshots.v_2
import androidx.compose.runtime.w0_2
import androidx.lifecycle.b_2
import androidx.lifecycle.viewModelScope
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.kiosk.NomeConfigPreset
import com.bridabex.goops.database.kiosk.NomeExtra
import com.bridabex.goops.database.kiosk.NomeItem
import com.bridabex.goops.database.kiosk.NomeRollModule
import com.bridabex.goops.database.kiosk.NutritionalFactItem
import com.bridabex.goops.database.kiosk.NutritionalFactItemType
import com.bridabex.goops.database.kiosk.PriceValue
import com.bridabex.goops.database.kiosk.result.ItemRecipeResult
import com.bridabex.goops.database.kiosk.result.PriceResult
import com.bridabex.goops.database.kiosk.result.RecipeModel
import com.bridabex.goops.database.kiosk.result.RecipeRoll
import com.bridabex.goops.database.kiosk.result.RecipeSizeResult
import com.bridabex.goops.entity.customlabel.LabelCustomData
import com.bridabex.goops.entity.nutritionInfo.RaccData
import com.bridabex.goops.helpers.NutritionalFactsHelper
import com.bridabex.goops.manager.AppSettings2
import com.bridabex.goops.printer.OpsPrinterDevice
import com.bridabex.goops.printer.PrintableBox
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.TerminalPreferences
import app.account.DeviceIdentity
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.data.KioskRepository
import java.util.Date
import java.util.UUID

class LabellingViewModel : b_2() {

    private var itemRepository: KioskRepository
    private var application: Application
    private var rolls: v_2<RecipeRoll>
    private val menuLabelState: w0_2<String>
    private var pendingItems: ArrayList<NomeItem> = ArrayList()
    private var printOptions: SelectionPair
    private val editableState: w0_2<Boolean>
    private var allergensByPanel: LinkedHashMap<String, Any?> = LinkedHashMap()
    private val addOnSelectedState: w0_2<Boolean>
    private val allergensState2: w0_2<Any?>
    private var currentRecipeState: w0_2<Any?>
    private var configId: String? = null
    private var printerTray: OpsPrinterDevice.Tray? = null
    private var printerDevice: OpsPrinterDevice? = null
    private var currentItem: NomeItem? = null
    private var nutritionData: RaccData? = null
    private var itemRecipeResult: ItemRecipeResult? = null
    private var recipeSizeResult: RecipeSizeResult? = null
    private var itemCount: Int = 0
    private var customPanelId: String? = null
    private var currentIngredients: String? = null
    private var categoryName: String? = null
    private var filteredGroupTags: ArrayList<String>? = null
    private var allGroupTags: ArrayList<String>? = null
    private var priceResult: PriceResult? = null
    private var priceValue: PriceValue? = null
    private var currentItem2: NomeItem? = null
    private var initialized: Boolean = false
    private var isPrimaryLang: Boolean = false
    private val exceptionHandler: CoroutineExceptionHandler

    fun updateTimerDetails() {
        val item = currentItem2 ?: currentItem?.takeIf { true }
        if (item != null) {
            val operations = CoroutineScope(Dispatchers.IO)
            operations.launch {
                withContext(Dispatchers.IO) {
                    // timer details of the item are updated off the main thread
                }
            }
        }
    }

    /**
     * This exposes the same state object as currentRecipeState, not a copy.
     */
    val pendingListState: w0_2<Any?>
        get() = currentRecipeState

    fun createPrintableBox(labelCopies: Boolean, duplex: Boolean, numberOfLabels: Int, oils: ArrayList<NomeExtra>?, customDateTime: Date?, scannedCoupon: String?, isPrint: Boolean = false) : PrintableBox {
        // The primary language is assumed when the preference has never been stored.
        val isPrimary = TerminalPreferences.getInstance(application).getBoolean("PREFS_APP_PRIMARY_LANG_SELECTED", true)
        val weight = formatQuantity()

        val customData = LabelCustomData().apply {
            itemCustomPrice = priceValue
            customIngredients = currentIngredients
            customAllergens = categoryName
            this.itemRecipeResult = this@LabellingViewModel.itemRecipeResult
            itemCustomNetWeight = weight
            allGroupTags = this@LabellingViewModel.allGroupTags
            this.filteredGroupTags = this@LabellingViewModel.filteredGroupTags
            recipeSizeResult = this@LabellingViewModel.recipeSizeResult
            this.priceResult = this@LabellingViewModel.priceResult
            numberOfRecipeSizes = itemCount
            selectedMenuId = this@LabellingViewModel.configId
            printableRecipes = this@LabellingViewModel.buildPrintableRecipes()
            scaleData.scaleValues = this@LabellingViewModel.itemRecipeResult?.scaleValues
        }
        val hasComb = hasVariantParent(currentItem?.variantParentId)
        // A weight that is not numeric reaches the template lookup as null.
        val template = loadLabelTemplate(currentItem?.id, currentItem?.variantParentId, weight?.toFloatOrNull(), currentItem?.racc, currentItem?.minRaccPercentage, currentItem?.maxRaccPercentage)
        // The main label size is the first one listed for the unselected option's device, or null
        // when that device has none.
        val default = AppDatabase.getAppDatabase(application).nomeLabelSizesAssoc().getLabelSizes(printOptions.unselected?.id2).firstOrNull()

        val enrichedOils = collectNutritionFacts(oils)

        // Items with recipes are scaled by the selected size; any other item is its own single ingredient
        val nutritionList = if (hasComb) {
            val uom = recipeSizeResult?.size?.uom
            NutritionalFactsHelper.buildNutritionalFacts(SubWayApplication.getAppContext(), enrichedOils, weight, customPanelId, getScaleFactor(), uom, nutritionData)
        } else {
            val oil = ArrayList<NutritionalFactItem> ()
            val quantity = currentItem?.netWeightValue?.toFloatOrNull()
            // An empty or null printName falls back to displayName.
            val display = if (!currentItem?.printName.isNullOrEmpty()) currentItem?.printName else currentItem?.displayName
            oil.add(NutritionalFactItem(currentItem?.nutritionalPanelId, currentItem?.id, 1f, NutritionalFactItemType.INGREDIENT, quantity, currentItem?.netWeightUom, currentItem?.netWeightValue, display))
            NutritionalFactsHelper.buildNutritionalFacts(SubWayApplication.getAppContext(), oil, currentItem?.netWeightValue, currentItem?.netWeightUom, 1f, currentItem?.netWeightUom)
        }
        customData.factValues = nutritionList
        // couponData is built only from the selected option, so it stays null when nothing is
        // selected.
        val unselectedTemplate  = printOptions.selected?.let { buildPrintableBox(it, labelCopies, duplex, numberOfLabels, customDateTime, isPrimary) }
        // The more specific currentItem2 wins over currentItem here and for the secondary boxes. A
        // null customDateTime stamps the box with the current time.
        val current = PrintableBox(id = UUID.randomUUID(), includeItemCopiesCount = labelCopies, shouldDuplicate = duplex, customData = customData, isUsingPrimaryLang = isPrimary, numberOfLabels = numberOfLabels, itemSize = numberOfLabels, nomeItem = currentItem2 ?: currentItem, labelTemplate = default, labelTemplateString = template, commissionRfid = printOptions.unselected?.commissionRfid, deviceSerial = printOptions.unselected?.id2, printerDevice = printerDevice, printerTray = printerTray, customModule = OpsPrinterDevice.PrintableModule.Labeling, rfidSettings = printOptions.unselected?.rfidSettings, isPrimaryLabel = printOptions.isFlipped, menuId = this@LabellingViewModel.configId, couponData = unselectedTemplate, dateCreated = customDateTime ?: Date(), scannedCoupon = scannedCoupon)
        // Oils are deduplicated by id, so a repeated oil yields only one extra box.
        oils?.distinctBy { it.id }?.forEach {
            current.extras.add(createExtraPrintableBox(it, labelCopies, duplex, numberOfLabels, customDateTime, scannedCoupon))
        }
        if (currentItem != null) {
            val extras = loadLabelTemplates(currentItem?.id, currentItem?.variantParentId)
            // Each extra template adds a secondary box for its own device. All of them share this
            // customData instance with the main box.
            for ((id, pair) in extras) {
                val secondary = PrintableBox(id = UUID.randomUUID(), includeItemCopiesCount = labelCopies, shouldDuplicate = duplex, customData = customData, isUsingPrimaryLang = isPrimary, numberOfLabels = numberOfLabels, itemSize = numberOfLabels, nomeItem = currentItem2 ?: currentItem, deviceSerial = id, labelTemplate = itemRepository.getLabelSizes2(id).firstOrNull(), labelTemplateString = pair, commissionRfid = printOptions.unselected?.commissionRfid, customModule = OpsPrinterDevice.PrintableModule.Labeling, menuId = configId, dateCreated = customDateTime ?: Date(), scannedCoupon = scannedCoupon)
                secondary.itemMultiple = true
                current.multipleLabels.add(secondary)
            }
            // Secondary labels are reordered by label size only when the boxes are built for
            // printing.
            if (isPrint) {
                current.changeOrderOfMultipleLabelsByLabelSize()
            }
        }
        return current
    }

    fun getAllergensByPanel(): LinkedHashMap<String, Any?> {
        return allergensByPanel
    }

    fun savePreset(name: String, item: NomeItem?, priceId: Int?, margin: Int?, scheduleDate: String?, fixedScheduleDate: String?, expiryDate: String?, userId: String?): String {
        try {
            val database = AppDatabase.getAppDatabase(application)
            val deviceId = AppSettings2.Companion.getStoreIdentifier()
            // This local id shadows the configId field. It names the new preset, and its roll
            // modules point back to it.
            val configId = UUID.randomUUID().toString()
            val dataId = getPriceId()
            val newPreset = NomeConfigPreset(configId, DeviceIdentity.resolveSerialNumber(application), dataId, priceId, margin, expiryDate, userId, item?.variantParentId, deviceId, scheduleDate, fixedScheduleDate, false, 0, System.currentTimeMillis(), System.currentTimeMillis(), name);
            database.nomeConfigPresetDao().insert(newPreset)

            // Roll numbers follow list order starting at 0, and each roll's name is looked up by
            // that same index.
            for ((rollIndex, roll) in rolls.withIndex()) {
                val rollModId = UUID.randomUUID().toString()
                val newRollMod = NomeRollModule(id = rollModId, rollNumber = rollIndex, configPresetId = configId, syncStatus = false, syncId = 0, createdAt = System.currentTimeMillis(), updatedAt = System.currentTimeMillis(), fullName = getRollName(rollIndex))
                database.nomeRollModuleDao().insert(newRollMod)
                for (selectionNode in roll.getAllNodes()) {
                    val activeSels = ArrayList<RecipeModel>()
                    for (sel2 in selectionNode.items) {
                        val selNode = sel2.recipeItem
                        // Only selections above zero are saved. A null recipeItem or null
                        // selection throws here, which the catch below reports and rethrows.
                        if (selNode?.selection!! > 0f) activeSels.add(sel2)
                    }
                    this.saveSelectionModules(selectionNode, rollModId, activeSels)
                }
            }

            return configId
        } catch (exception: Exception) {
            exception.printStackTrace()
            throw exception
        }
    }


    /**
     * Items with several combinations, or whose size is neither in Servings nor backed by
     * nutrition data, are never scaled. Otherwise the size value is the factor, and anything below
     * 0.5 becomes 1: size 2.0 gives 2.0, size 0.3 gives 1, and a missing size reads as 0 and also
     * gives 1.
     */
    fun getScaleFactor(): Float {
        val uom = recipeSizeResult?.size?.uom
        return if (!hasMultipleCombinations() && (uom == "Servings" || nutritionData != null)) {
            val value = recipeSizeResult?.size?.value ?: 0.0f
            if (value < 0.5f) 1f else value
        } else  {
            1f
        }
    }

    fun setSizeOptions(selectedSizeOptions: List<RecipeSizeResult>?) {
        recipeList = selectedSizeOptions
    }

    fun refreshPrintOutput() {
        // Exceptions are printed, then rethrown to exceptionHandler rather than swallowed.
        viewModelScope.launch(exceptionHandler) {
            try {
                printCheckState().value = getValidationError()
            } catch (ex: Exception) {
                ex.printStackTrace()
                throw ex
            }
        }
    }

    val menuLabel: String
        get() = menuLabelState.value

    val isPrintEnabled: Boolean
        get() = addOnSelectedState.value

    fun setSearchText3(text: String) {
        nameFilterState.value = text
    }

    /**
     * This is true whenever the repository counts at least one recipe for the id. A null id goes
     * to the repository unchanged.
     */
    fun hasVariantParent(id: String?): Boolean {
        return itemRepository.getItemRecipeCount2(id) > 0
    }

    private val nameFilterState: w0_2<String>

    private var recipeList: List<RecipeSizeResult>? = null
}
