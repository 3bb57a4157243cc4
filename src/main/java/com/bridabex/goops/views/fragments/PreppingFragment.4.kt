package com.bridabex.goops.views.fragments

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.bridabex.goops.adapters.FilterAdapter2
import com.bridabex.goops.adapters.PreppingCategoryScheduleAdapter
import com.bridabex.goops.adapters.PreppingSchedulerAdapter
import com.bridabex.goops.database.entity.PreppingItemData
import com.bridabex.goops.database.entity.PreppingItemsGroup
import com.bridabex.goops.database.entity.sync.PreppingProductsConfiguration
import com.bridabex.goops.database.entity.sync.PreppingThawingItem
import com.bridabex.goops.entity.FilterItem
import com.bridabex.goops.entity.PreppingPrintableData
import com.bridabex.goops.entity.PreppingThawingPrintItem
import com.bridabex.goops.entity.PrintItem
import com.bridabex.goops.entity.customlabel.LabelCustomData
import com.bridabex.goops.manager.AppSettings2
import com.bridabex.goops.manager.PreppingProductsManager
import com.bridabex.goops.manager.PreppingThawingManager
import com.bridabex.goops.manager.TenantProvider
import com.bridabex.goops.printer.OpsPrinterDevice
import com.bridabex.goops.printer.PrintableBox
import com.bridabex.goops.printflow.activity.PrintActivity
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.utilities.Utilities
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import app.print.PrintCallback
import app.print.model.PrintAction
import app.print.model.PrintAction2
import app.print.model.PrintRequest
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.UUID

class PreppingFragment : BaseFragment(), View.OnClickListener,
    PreppingSchedulerAdapter.PreppingRowListener,
    PreppingCategoryScheduleAdapter.ItemActionListener {
  private var activeItems = ArrayList<PreppingItemData>()
  private var itemGroups: List<PreppingItemsGroup> = ArrayList()
  private var allItems = ArrayList<PreppingItemData>()
  private var categoryItems = ArrayList<PreppingItemsGroup>()
  private var mode: String? = null
  private var searchQuery: String? = null
  private var filtersAdapter: FilterAdapter2? = null
  private var categoryAdapter: PreppingCategoryScheduleAdapter? = null
  private var itemCountMap: HashMap<String, PrintItem>? = null
  private var adapter: PreppingSchedulerAdapter? = null
  private var printStatusMap: HashMap<String, PreppingThawingItem> = HashMap()
  private var configurationsByKey: Map<String, PreppingProductsConfiguration>? = null
  private var productsConfiguration: PreppingProductsConfiguration? = null
  private var currentPrintCount: Int = 0
  /**
   * When set, filterBySearch keeps completed thawing items regardless of the search.
   */
  private var cancelled = false
  /**
   * Reading this before it is assigned throws UninitializedPropertyAccessException;
   * cacheConfiguration writes to it.
   */
  private lateinit var configurationCache: MutableMap<String, Any>
  /**
   * applyFilters iterates this, so it must be assigned before filtering.
   */
  private lateinit var filterItems: List<FilterItem>
  private var filterIcon: ImageView? = null
  private fun filterBySearch() {
    AppLogger.logScreenEvent("Filtering based on search", "Prepping page", "")
    activeItems.clear()
    activeItems.addAll(allItems)

    for (item in allItems) {
      // Items without a name are never removed, so they stay visible under any search.
      val itemName = item.itemName ?: continue

      if (!cancelled) {
        if (!TextUtils.isEmpty(searchQuery)) {
          if (!itemName.lowercase(Locale.ROOT)
                .contains(searchQuery.orEmpty().lowercase(Locale.ROOT))
          ) {
            activeItems.remove(item)
          }
        }
      } else {
        val thawingItem = findThawingItem(item.inventoryItemKey)
        // While cancelled, items whose thawing record has a completion time are skipped, so they
        // stay in activeItems even when they do not match the search.
        if (thawingItem?.completedTimeLong != null && thawingItem.completedTimeLong!! > 0) {
          continue
        }
        if (!TextUtils.isEmpty(searchQuery)) {
          if (!itemName.lowercase(Locale.ROOT)
                .contains(searchQuery.orEmpty().lowercase(Locale.ROOT))
          ) {
            activeItems.remove(item)
          }
        }
      }
    }
    val activeInventoryKeys = ArrayList(activeItems.map { it.inventoryItemKey })
    // Groups are copied so that reassigning items below leaves the lists held by itemGroups in
    // place.
    val filteredGroups = ArrayList(itemGroups.map { it.copy() })

    for (group in filteredGroups) {
      // Membership is a linear scan of the key list for each item.
      val filteredItems = group.items.filter { it.inventoryItemKey in activeInventoryKeys }
      group.items = ArrayList(filteredItems)
    }
    categoryItems.clear()
    categoryItems.addAll(ArrayList(filteredGroups))

    // Refresh adapters
    categoryAdapter?.notifyDataSetChanged()
    adapter?.items?.sort()
    adapter?.notifyDataSetChanged()
  }

  private fun cacheConfiguration(preppingItem: PreppingItemData) {
    val inventoryKey = preppingItem.inventoryItemKey.orEmpty()
    val thawingItem = findThawingItem(inventoryKey)
    val configKey = thawingItem?.configKey
    // Falls back to productsConfiguration when the record has no key or the key is unknown.
    val configuration = resolveConfigurationByKey(configKey)
    val printLabelTimeMap = configuration?.let {
      PreppingProductsManager.getPrintLabelTimeMap(
        preppingItem, it
      )
    }
    // Nothing is cached when no configuration resolves, so an earlier entry for the key stays.
    if (printLabelTimeMap != null) {
      configurationCache[inventoryKey] = printLabelTimeMap
    }
  }

  private fun notifyAdapters() {
    categoryAdapter?.notifyDataSetChanged()
    adapter?.notifyDataSetChanged()
  }

  private fun printPreppingItem(
    item: PreppingItemData,
    preppingThawingItem: PreppingThawingItem?,
    printCount: Int? = null,
    rePrint: Boolean,
    preppingProductConfiguration: PreppingProductsConfiguration? = null,
    isPreview: Boolean,
    printCallback: PrintCallback? = null
  ) {
    val context = context ?: return

    val userKey: String
    val completedTimeLong: Long
    if (rePrint) {
      // A reprint keeps the first print's operator and completion time so the label matches the
      // original; the current operator and time are used only when the record lacks them.
      userKey = preppingThawingItem?.userKey
        ?: AppSharedPreferences.getInstance(context).getOperatorName()
      completedTimeLong = preppingThawingItem?.completedTimeLong ?: System.currentTimeMillis()
    } else {
      userKey = AppSharedPreferences.getInstance(context).getOperatorName()
      completedTimeLong = System.currentTimeMillis()
    }

    val product = item.product
    val productLabel = product?.let { productItem ->
      if (item.activity.contains("Thawing")) {
        PreppingThawingManager.buildProductLabel(
          productItem = productItem,
          withPrefix = true,
          isPrepping = false
        )
      } else {
        PreppingThawingManager.buildProductLabel(
          productItem = productItem,
          withPrefix = true,
          isPrepping = true
        )
      }
    }
    val maxCharacters = AppSettings2.titleCharacters
    val isCapitalized = AppSettings2.isCapitalizeTitle

    val subtitle = item.inventoryItemKey?.let { itemCountMap?.get(it)?.subtitle }
    var itemNameSuffix = subtitle
    var itemName: String? = item.inventoryItemKey?.let { itemCountMap?.get(it)?.itemName }

    // With a subtitle from itemCountMap, the title is the item's own name, not the mapped name.
    if (!subtitle.isNullOrEmpty()) {
      itemName = item.itemName
    } else {
      // Without a subtitle the name is split: the first word (or first two, if they fit
      // the title width) stays as the title, the remaining words become the subtitle.
      var words = itemName?.split(" ")
      if (words != null) {
        if (words.size > 1) {
          val firstPart = words[0].length
          val secondPart = words[1].length
          // Example: "Sliced Red Onion Rings" has lengths 6 and 3 plus a separator of (4 - 1) /
          // 2.0 = 1.5, giving 10.5; with a title width of 12 the title becomes "Sliced Red" and
          // the subtitle "Onion Rings".
          val separator = (words.size - 1) / 2.0

          if (firstPart + secondPart + separator <= maxCharacters) {
            itemName = "${words[0]} ${words[1]}"
            // Dropping one word here lets the drop(1) below remove both title words, so only the
            // rest becomes the subtitle.
            words = words.drop(1)
          } else {
            itemName = words[0]
          }
        } else {
          itemName = words[0]
        }
        val remainingWords = words.drop(1)
        if (remainingWords.isNotEmpty()) {
          itemNameSuffix = remainingWords.joinToString(" ")
        }
      } else {
        // With no mapped name, the item's own name is used whole and the subtitle is left as it
        // was.
        itemName = item.itemName
      }
    }
    // Capitalizing happens after the split, so the width check above counts the original
    // characters.
    if (isCapitalized) {
      itemName = itemName?.uppercase(Locale.getDefault())
    }
    val sendingLotNumber = itemName
    val inMeasure = item.sourceMeasureCount
    val outMeasure = item.targetMeasureCount
    val secondItem =
      if (item.activity.equals("Prepping", ignoreCase = true)) {
        item.defaultPreppingTimeData
      } else {
        item.defaultThawingTimeData
      }
    val printingLabel = item.printingLabel
    var thawingPrintItem = PreppingThawingPrintItem(
      itemName = sendingLotNumber,
      subTitle = itemNameSuffix,
      lableType = mode,
      userKey = userKey,
      completedTimeLong = completedTimeLong,
      discardDate = Utilities.getDiscardTime(
        item, mode, preppingProductConfiguration
      ),
      productLabel = productLabel,
      inMeasureCount = inMeasure,
      outMeasureCount = outMeasure,
      secondItemData = secondItem,
      printingLabel = printingLabel,
      isEndOfDay = item.endOfDay,
      printableModule = item
    )
    // A non-null item label type replaces the label type built from mode above.
    item.labelType?.let {
      thawingPrintItem.labelType = it
    }
    val id = UUID.randomUUID()
    val additionalData = LabelCustomData()

    val box = PrintableBox(
      id = id,
      autoPrint = false,
      isPreview = isPreview,
      isKeepConnection = true,
      thawingPrintItem = thawingPrintItem,
      totalPrint = printCount ?: 1,
      currentPrint = printCount ?: 1,
      additionalData = additionalData,
      printableModule = OpsPrinterDevice.PrintableModule.Prepping,
      printTime = Date(completedTimeLong)
    )
    // Launched with the application context; the fragment's context is only needed for preferences
    // and for returning early when detached.
    PrintActivity.launch(
      SubWayApplication.getAppContext(),
      PrintRequest(
        action = PrintAction(),
        printableBox = box,
        requestOrigin = PrintRequest.RequestOrigin.Prepping,
        printAction2 = PrintAction2.Print
      ),
      printCallback
    )
  }

  private fun reprintItem(
    preppingItem: PreppingItemData,
    preppingThawingItem: PreppingThawingItem?,
    printCount: Int?
  ) {
    printLabel(preppingItem, preppingThawingItem, printCount, true)
  }

  private fun printThawingItem(
    item: PreppingItemData,
    preppingThawingItem: PreppingThawingItem?,
    printCount: Int? = null,
    rePrint: Boolean,
    preppingProductConfiguration: PreppingProductsConfiguration? = null,
    isPreview: Boolean,
    printCallback: PrintCallback? = null
  ) {
    val context = context ?: return

    var userKey = AppSharedPreferences.getInstance(context).getOperatorName()
    val completedTimeLong: Long
    if (rePrint) {
      preppingThawingItem?.userKey?.let { userKey = it }
      completedTimeLong = preppingThawingItem?.completedTimeLong ?: System.currentTimeMillis()
    } else {
      completedTimeLong = System.currentTimeMillis()
    }

    val product = item.product
    val productLabel = product?.let { productItem ->
      if (item.activity.contains("Thawing")) {
        PreppingThawingManager.buildProductLabel(
          productItem = productItem,
          withPrefix = true,
          isPrepping = false
        )
      } else {
        PreppingThawingManager.buildProductLabel(
          productItem = productItem,
          withPrefix = true,
          isPrepping = true
        )
      }
    }
    val nutrition = PreppingThawingManager.parsePrintingLabel(item, preppingProductConfiguration)
    val lotNumber = nutrition.itemName
    val inMeasure = item.sourceMeasureCount
    val outMeasure = item.targetMeasureCount
    val secondItem =
      if (item.activity.equals("Prepping", ignoreCase = true)) {
        item.defaultPreppingTimeData
      } else {
        item.defaultThawingTimeData
      }
    val printingLabel = item.printingLabel
    // Unlike prepping labels, thawing labels have no subtitle, and their label type and discard
    // time come from the item's activity, not from mode.
    val thawingPrintItem = PreppingThawingPrintItem(
      itemName = lotNumber,
      subTitle = null,
      lableType = item.activity,
      userKey = userKey,
      completedTimeLong = completedTimeLong,
      discardDate = Utilities.getDiscardTime(
        item, item.activity, preppingProductConfiguration
      ),
      productLabel = productLabel,
      inMeasureCount = inMeasure,
      outMeasureCount = outMeasure,
      secondItemData = secondItem,
      printingLabel = printingLabel,
      details = nutrition,
      preppingMenuItemName = item.preppingMenuItemName,
      preppingCategoryName = item.preppingCategoryName,
      isEndOfDay = item.endOfDay,
      printableModule = item
    )

    when {
      // The version check wins over the tenant check; when neither holds, the label type stays as
      // built.
      Utilities.isVersion11To12() -> {
        // 1x1 portal
        thawingPrintItem.labelType = "1x1_PORTAL"
      }

      TenantProvider.isTenantAllowed() -> {
        // AM/PM portal
        thawingPrintItem.labelType = "LABEL_AM_PM_PORTAL"
      }
    }

    val dateTime = thawingPrintItem.dateTime
    // A missing date falls back to the current time.
    val exactTime = dateTime ?: Date().time
    thawingPrintItem.userDateInput = Date(exactTime)
    val id = UUID.randomUUID()
    val additionalData = LabelCustomData()
    val box = PrintableBox(
      id = id,
      autoPrint = false,
      isPreview = isPreview,
      isKeepConnection = true,
      thawingPrintItem = thawingPrintItem,
      totalPrint = printCount ?: 1,
      currentPrint = printCount ?: 1,
      additionalData = additionalData,
      printableModule = OpsPrinterDevice.PrintableModule.Prepping,
      printTime = Date(dateTime ?: Date().time)
    )
    // Attaches the source item and its thawing record to the box alongside the label data.
    box.preppingData=PreppingPrintableData(item,preppingThawingItem)
    val printRequest = PrintRequest(
      action = PrintAction(),
      printableBox = box,
      requestOrigin = PrintRequest.RequestOrigin.Prepping,
      printAction2 = PrintAction2.Print
    )
    PrintActivity.launch(
      SubWayApplication.getAppContext(),
      printRequest,
      printCallback
    )
  }

  private fun applyFilters() {
    val allItemGroups = ArrayList(itemGroups.map { it.copy() })
    // Each filter narrows the result of the previous one, so all filters must pass; starting from
    // copies of itemGroups drops any earlier filtering.
    for (filter in filterItems) {
      for (group in allItemGroups) {
        val filteredMatches = ArrayList<PreppingItemData>()
        for (item in group.items) {
          val filterList = filter.items

          // Check if item passes the filter criteria
          if (filter.filterCriteria(item, filterList)) {
            filteredMatches.add(item)
          }
        }
        group.items = filteredMatches
      }
    }
    categoryItems.clear()
    // Throws if any group has a null name.
    val nonEmptyCategories = ArrayList(allItemGroups.sortedWith { firstGroup, secondGroup ->
      firstGroup.itemName!!.compareTo(secondGroup.itemName!!, ignoreCase = true)
    })
    // Empty groups are removed after sorting, so only categories with matches are shown.
    nonEmptyCategories.removeAll { it.items.isEmpty() }
    categoryItems.addAll(nonEmptyCategories)
    // allItems is rebuilt from the filtered categories, so later searches only see items that
    // passed the filters.
    allItems.clear()
    val filteredItemsList = ArrayList<PreppingItemData>()
    for (category in categoryItems) {
      filteredItemsList.addAll(category.items)
    }
    // Throws if any item has a null name.
    filteredItemsList.sortWith { firstItem, secondItem ->
      firstItem.itemName!!.compareTo(secondItem.itemName!!, ignoreCase = true)
    }
    allItems.addAll(ArrayList(filteredItemsList))
    // Resetting activeItems discards any search applied before.
    activeItems.clear()
    activeItems.addAll(allItems)
    categoryAdapter?.notifyDataSetChanged()
    adapter?.notifyDataSetChanged()


  }

  private fun resolveConfiguration(preppingThawingItem: PreppingThawingItem?): PreppingProductsConfiguration? {
    val configKey = preppingThawingItem?.configKey
    // A null or unknown key falls back to productsConfiguration.
    return if (configKey != null) configurationsByKey?.get(configKey)
        ?: productsConfiguration else productsConfiguration
  }

  private fun resolveConfigurationByKey(key: String?): PreppingProductsConfiguration? {
    return if (key != null) configurationsByKey?.get(key)
        ?: productsConfiguration else productsConfiguration
  }

  interface PreppingListener {
    fun onCountChanged(count: Int)

    fun onDismiss3()

    fun onLoadingChanged(isLoading: Boolean)

  }
}
