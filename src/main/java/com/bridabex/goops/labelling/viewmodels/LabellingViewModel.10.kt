package com.bridabex.goops.labelling.viewmodels

import android.app.Application
import android.os.Looper
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import com.bridabex.goops.StringResources2
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.kiosk.NomeExtra
import com.bridabex.goops.database.kiosk.NomeGroupTag
import com.bridabex.goops.database.kiosk.NomeItem
import com.bridabex.goops.database.kiosk.NomeItemRecipeSizeAssoc
import com.bridabex.goops.database.kiosk.NutritionalFactItem
import com.bridabex.goops.database.kiosk.NutritionalFactItemType
import com.bridabex.goops.database.kiosk.result.ItemRecipeResult
import com.bridabex.goops.database.kiosk.result.PriceResult
import com.bridabex.goops.database.kiosk.result.RecipeNode
import com.bridabex.goops.database.kiosk.result.RecipeRoll
import com.bridabex.goops.database.kiosk.result.RecipeSizeResult
import com.bridabex.goops.database.kiosk.result.ScaleValues
import com.bridabex.goops.entity.customlabel.LabelCustomData
import com.bridabex.goops.entity.nutritionInfo.NutritionalFacts
import com.bridabex.goops.entity.nutritionInfo.RaccData
import com.bridabex.goops.helpers.NutritionalFactsHelper
import com.bridabex.goops.manager.AppSettings2
import com.bridabex.goops.printer.OpsPrinterDevice
import com.bridabex.goops.printer.PrintableBox
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.utilities.TerminalPreferences
import com.bridabex.goops.utilities.Utilities
import com.bridabex.zylabeling.portal.model.HtmlTagValue
import com.bridabex.goops.entity.customlabel.LabelTemplateModel
import html.HtmlParser
import repository.ItemRepository
import repository.MenuItemRepository
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Date
import java.util.UUID

class LabellingViewModel : ViewModel() {
  private var itemRecipeResult: ItemRecipeResult? = null
  private var recipeSizeResult: RecipeSizeResult? = null
  private var titleText: String? = null
  private var subtitleText: String? = null
  private var groupTagMap: HashMap<String, List<NomeGroupTag>>? = null
  private var nomeItem: NomeItem? = null
  private var selectedMenuId: String? = null
  private var priceResult: PriceResult? = null
  private var netWeightFactor: Float? = null
  private lateinit var app: Application
  private lateinit var menuRepository: MenuItemRepository
  private lateinit var itemRepository: ItemRepository
  private var extraItems: ArrayList<Any> = ArrayList()
  private var rolls: SnapshotStateList<RecipeRoll> = mutableStateListOf()
  private var selectedSizes: SnapshotStateList<String> = mutableStateListOf()
  private val pendingItems: ArrayList<Any> = ArrayList()
  private val selectedIndexState: MutableIntState = mutableIntStateOf(0)
  private val visibleState: MutableState<Boolean> = mutableStateOf(false)
  private var labelItems: ArrayList<Any> = ArrayList()
  private val counterState: MutableIntState = mutableIntStateOf(0)
  private val contentState: MutableState<Any?> = mutableStateOf(null)
  private val selectedNodeState: MutableState<RecipeNode?> = mutableStateOf(null)
  private val mainHandler: MainHandler = MainHandler(Looper.getMainLooper())

  fun getRaccData(
    totalAmount: Float?,
    itemId: String?,
    recipeId: String?,
    referenceAmount: Int?,
    minPercent: Int?,
    maxPercent: Int?
  ): RaccData? {
    // RaccData is built only when a reference amount, both ids, a dual template and a total amount
    // are all present. Otherwise the result is null.
    if (referenceAmount != null) {
      val templates = if (itemId != null && recipeId != null) {
        AppDatabase.getAppDatabase(SubWayApplication.getAppContext())
          .nomeItemLabelTemplateDao().getNomeItemLabelTemplate(itemId, recipeId)
          ?.filterNotNull() ?: emptyList()
      } else {
        null
      }
      val dualTemplate = templates?.firstOrNull { it.isDual }
      if (dualTemplate != null && totalAmount != null) {
        val uom = recipeSizeResult?.size?.uom
        // Servings-based sizes divide by the scale factor. Other sizes use the net weight factor,
        // or 1 when it is unset.
        val divisor = if (isServingsKey(uom)) {
          getScaleFactor()
        } else {
          netWeightFactor ?: 1.0f
        }
        val servingAmount = totalAmount / divisor
        val minPct = minPercent ?: 200
        val maxPct = maxPercent ?: 300
        val reference = referenceAmount.toFloat()
        val minFactor = minPct / 100.0f
        var minAmount = reference * minFactor
        // With the defaults and reference 50, the minimum is 100 and the maximum is 150.
        val maxAmount = referenceAmount * (maxPct / 100.0f)
        val ratio = servingAmount / referenceAmount
        // Candidate serving counts around the ratio to the reference amount
        var lowerCount = (if (ratio < 2.0f) 2.0f else ratio).toInt()
        var upperCount = lowerCount + 1
        val exceedsMax: Boolean
        if (servingAmount >= maxAmount) {
          // Above the maximum the floor of 2 is dropped and the candidates come straight from the
          // truncated ratio.
          lowerCount = (servingAmount / referenceAmount).toInt()
          upperCount = lowerCount + 1
          minAmount = referenceAmount * minFactor
          exceedsMax = true
        } else {
          exceedsMax = false
        }
        // The float goes through toString so BigDecimal rounds the printed decimal, not its binary
        // expansion. The larger serving size rounds up and the smaller rounds down, so both
        // candidates are compared in whole units.
        val roundedUp = BigDecimal((servingAmount / lowerCount).toString()).setScale(0, RoundingMode.CEILING)
        val roundedDown = BigDecimal((servingAmount / upperCount).toString()).setScale(0, RoundingMode.FLOOR)
        // Pick the count whose serving size is closest to the reference amount
        val closestCount = if (!(Math.abs(roundedUp.toDouble() - referenceAmount)
              < Math.abs(roundedDown.toDouble() - referenceAmount))) upperCount else lowerCount
        val belowMin = minAmount > servingAmount
        // A serving below the minimum counts as a single serving, whichever candidate was closer.
        val servings = if (servingAmount < minAmount) 1 else closestCount
        val servingName = AppDatabase.getAppDatabase(SubWayApplication.getAppContext())
          .nomeItemRecipeAssocDao().getItemRecipe(recipeId)?.servingDisplayName
        return RaccData(
          Companion.getRaccDisplayValue(servingAmount, referenceAmount, minPercent, maxPercent),
          servings, servingName, exceedsMax, belowMin,
          Companion.getRaccMinimumValue(servingAmount, referenceAmount, minPercent)
        )
      }
    }
    return null
  }

  fun setVisible(visible: Boolean) {
    visibleState.value = visible
  }

  fun getExtraNutritionalFacts(extra: NomeExtra): NutritionalFacts? {
    val factItem = createExtraFactItem(extra, NutritionalFactItemType.EXTRA)
    val factItems = ArrayList<NutritionalFactItem>()
    // Without a fact item, facts are built from an empty list with null weight and unit.
    if (factItem != null) {
      factItems.add(factItem)
    }
    return NutritionalFactsHelper.buildNutritionalFacts(
      app, factItems, factItem?.netWeight?.toString(), factItem?.netWeightUom, 1.0f,
      factItem?.netWeightUom
    )
  }

  fun getRollTitle(index: Int): String {
    return app.getString(StringResources2.Roll, index + 1)
  }

  fun onMinusLongClicked() {
    // The change is posted to the main looper's handler rather than applied in the calling frame.
    mainHandler.postAction { decrementCopies() }
  }

  fun selectSize(sizeAssoc: NomeItemRecipeSizeAssoc?) {
    val allNodes = rolls.firstOrNull()?.allNodes
    if (allNodes != null && allNodes.isNotEmpty()) {
      val node = allNodes[0]
      // The first item with a positive selection loses it, so at most one recipe in this node
      // stays selected.
      val selectedItem = node.items.map { it.recipeItem }
        .firstOrNull { it != null && it.selection > 0.0f }
      selectedItem?.selection = 0.0f
      val matchingItem = node.items.map { it.recipeItem }
        .firstOrNull { Companion.getItemKey(it, true) == sizeAssoc?.itemAssignedRecipeId }
      if (matchingItem is ItemRecipeResult) {
        matchingItem.selection = 1.0f
        matchingItem.sizeFactor = computeSelectionFactor(
          sizeAssoc?.uom, sizeAssoc?.value,
          matchingItem.recipe?.servingSize, matchingItem.recipe?.netWeight
        )
        node.selectedRecipeIds.clear()
        node.selectedRecipeIds.add(Companion.getItemKey(matchingItem, true)!!)
      }
      // This runs even when no item matched, so the roll is recomputed with a null recipe.
      applyRecipeSelection(rolls.first(), matchingItem, node, null)
      for (sizeNode in allNodes.filter { it.isSizeNode }) {
        val keys = sizeNode.items.map { Companion.getItemKey(it.recipeItem, false) }
        // Size nodes match on the size id, while the recipe node above matches on the assigned
        // recipe id.
        if (keys.contains(sizeAssoc?.id)) {
          val recipeItem = sizeNode.items
            .firstOrNull { Companion.getItemKey(it.recipeItem, false) == sizeAssoc?.id }
            ?.recipeItem
          // The price follows the size only while no sizes have been explicitly selected.
          if (selectedSizes.isEmpty() && recipeItem is RecipeSizeResult) {
            loadPriceForSize(recipeItem.size.id)
          }
          refreshNodeNutrition(rolls.firstOrNull(), sizeNode, recipeItem)
        }
      }
    }
  }

  fun createExtraPrintableBox(
    extra: NomeExtra,
    printImmediately: Boolean,
    reprint: Boolean,
    quantity: Int,
    date: Date?,
    title: String?,
    note: String?
  ): PrintableBox {
    val customData = LabelCustomData()
    customData.factValues = extra.calculatedFactValues
    customData.selectedMenuId = selectedMenuId
    val groupTags: List<NomeGroupTag> = groupTagMap?.get(extra.id) ?: ArrayList()
    val filteredTags = Utilities.filterGroupTags(groupTags)
    // All tags and the filtered subset are both kept on the label data.
    customData.allGroupTags = ArrayList(groupTags.map { it.name })
    customData.filteredGroupTags = ArrayList(filteredTags.map { it.name })
    // The primary language counts as selected when the preference was never written.
    val primaryLanguage = TerminalPreferences.getInstance(app)
      .getBoolean("PREFS_APP_PRIMARY_LANG_SELECTED", true)
    val labelTemplate = AppDatabase.getAppDatabase(app).nomeLabelTemplateDao()
      .getExtraLabelTemplate(extra.id)
    val templateModel: LabelTemplateModel? = labelTemplate?.json?.let { Utilities.parseLabelTemplate(it) }
    // Copies scale with the extra's own copy count, so quantity 2 with nbCopies 3 gives 6. The
    // same count is passed for both copy fields.
    val copies = quantity * extra.nbCopies
    val uuid = UUID.randomUUID()
    return PrintableBox(
      uuid, printImmediately, reprint, title, primaryLanguage, extra, copies, copies,
      extra.labelTemplateId, customData,
      labelTemplateModel = templateModel,
      note = note,
      module = OpsPrinterDevice.PrintableModule.Labeling,
      commissionRFID = labelTemplate?.commissionRFID,
      printDate = date ?: Date()
    )
  }

  fun getScaleValues(): ScaleValues? {
    val scaleValues = itemRecipeResult?.scaleValues
    // Scale values are filled in only for variable-weight products. Otherwise they are returned as
    // read.
    if (nomeItem?.variableWeightProduct == true) {
      if (scaleValues != null) {
        val currencyKey = scaleValues.scaleCurrencyKey
        scaleValues.scaleCurrency = if (currencyKey != null) {
          AppDatabase.getAppDatabase(app).nomeCurrencyDao().findAll()
            ?.firstOrNull { it.id == currencyKey }?.code
        } else {
          null
        }
      }
      val menuItemAssoc = menuRepository.findMenuItemAssoc(
        selectedMenuId, itemRecipeResult?.recipe?.id, nomeItem?.variantParentId
      )
      // Menu values override the currency resolved above. The currency code comes from unitPrice,
      // and its key is found by looking that code up.
      if (menuItemAssoc != null) {
        scaleValues?.scalePricePerUoM = menuItemAssoc.price?.toDouble()
        scaleValues?.scaleCurrency = menuItemAssoc.unitPrice
        if (scaleValues != null) {
          scaleValues.scaleCurrencyKey = AppDatabase.getAppDatabase(app).nomeCurrencyDao().findAll()
            ?.firstOrNull { it.code == menuItemAssoc.unitPrice }?.id
        }
        scaleValues?.scaleWeight = menuItemAssoc.weight
        scaleValues?.scaleUoM = menuItemAssoc.uoM
        scaleValues?.scaleBarcode = menuItemAssoc.barcode
      }
    }
    return scaleValues
  }

  fun onPlusLongClicked() {
    AppLogger.logMessage("LabellingVM onPlusLongClicked")
    mainHandler.postAction { incrementCopies() }
  }

  fun setSelectedIndex(index: Int) {
    selectedIndexState.intValue = index
  }

  fun getApp(): Application {
    return app
  }

  fun getSubtitleText(): String? {
    return subtitleText
  }

  fun parseHtmlText(htmlContent: String): String {
    val tagValues = HtmlParser.toTagValues(HtmlParser.parseHtml(htmlContent))
    val result = ArrayList<HtmlTagValue>()
    for (tagValue in tagValues) {
      if (tagValue.isTag) {
        // Repeated tags are kept once, in first-seen order, and empty text runs are dropped.
        if (!result.contains(tagValue)) {
          result.add(tagValue)
        }
        continue
      }
      if (tagValue.text.isNotEmpty()) {
        result.add(tagValue)
      }
    }
    return joinTexts(result)
  }

  fun getLabelItems(): ArrayList<Any> {
    // The backing list itself is returned, so changes by callers show up here.
    return labelItems
  }

  fun isSimpleItem(): Boolean {
    // An item is simple only with one variant, at most one selected size, no extras and no size
    // choice.
    return !hasMultipleVariants() && selectedSizes.size <= 1 && extraItems.isEmpty() && !hasSizeSelection()
  }

  fun isAppSettingEnabled(): Boolean {
    return AppSettings2.isEnabled()
  }

  fun getSelectedNode(): RecipeNode? {
    return selectedNodeState.value
  }

  fun getTitleText(): String? {
    return titleText
  }
}
