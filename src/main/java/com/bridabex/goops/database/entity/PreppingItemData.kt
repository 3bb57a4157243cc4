/*
 * Builds the prepping or thawing view of one product from a ProductItem, driven by whether the
 * activity text contains "Thawing" or "Prepping". The init block does all the derivation in order:
 * product fields and the inventory key, pack figures from the distribution-centre item, the
 * preparation image and documents for the activity, source and target measures, the localized
 * label strings and their parsed time steps, and finally the shelf life. Property initializers run
 * before the init block, so every field starts at its default and is then overwritten. The public
 * methods only read these fields: calculateFieldForPercentage scales targetMeasureCount,
 * getTotalLooseAndCase uses the pack figures, and numberOfContainers uses the measure counts and
 * disableBottlesContainers.
 */
package com.bridabex.goops.database.entity

import android.content.Context
import com.bridabex.goops.R
import com.bridabex.goops.database.entity.sync.PreppingProductsConfiguration
import com.bridabex.goops.database.entity.sync.PreppingThawingItem
import com.bridabex.goops.locale.LocaleManager
import com.bridabex.goops.manager.PreppingProductsManager
import com.bridabex.goops.manager.PreppingThawingManager
import com.bridabex.goops.manager.PriceCalculator
import com.bridabex.goops.subventory.manager.ProductStockHelper
import com.bridabex.goops.utilities.ImagePaths
import app.config.AppConstants.OperationType
import app.config.AppConstants.TransferRole
import com.bridabex.goops.subventory.manager.ProductManager
import com.bridabex.goops.subventory.realm.pojos.Product
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale

class PreppingItemData(
    item: ProductItem,
    val activity: String,
    context: Context
) : Comparable<PreppingItemData> {
    var product: Product? = item.product

    var itemName: String? = null
    var imageName: String? = null
    var labelType: String? = null
    var preppingMenuItemName: String? = null
    var preppingCategoryName: String? = null
    var inventoryItemKey: String? = null

    var hasPrepping = false
    var preparationImageUrl: String? = null
    var preparationImage: String? = null
    var isFrozen = false;

    var preparationVideoUrl: String? = null

    var sourceMeasureName: String? = null
    var targetMeasureName: String? = null
    /**
     * Both counts stay 0.0 when init finds no measure; numberOfContainers then returns 0 at once.
     */
    var sourceMeasureCount: Double? = 0.0
    var targetMeasureCount: Double? = 0.0
    /**
     * Target count divided by source count. For example, a source of 1 and a target of 4 give 4.0.
     * It is 1.0 when no dynamic measure was found.
     */
    var factor: Double? = 0.0
    /**
     * True when no dynamic measure info has both names. Then the counts are a 1:1 loose or inner
     * measure, getTotalLooseAndCase skips the per-pack conversion, and numberOfContainers returns
     * 0.
     */
    var disableBottlesContainers = false

    var printingLabel: String? = null
    var printBarcode: String? = null
    var printCount: Int = -1

    var endOfDay = false
    var shelfLifeInHours: Double? = null
    var prepDocuments:ArrayList<String> = arrayListOf()

    /**
     * The working step lists start empty. Init fills only the default lists below from the label
     * strings.
     */
    var preppingTimeData: ArrayList<Pair<String, Double>>? = arrayListOf()
    var thawingTimeData: ArrayList<Pair<String, Double>>? = arrayListOf()

    var defaultPreppingTimeData: ArrayList<Pair<String, Double>>? = arrayListOf()
    var defaultThawingTimeData: ArrayList<Pair<String, Double>>? = arrayListOf()

    /**
     * These are copied from the distribution-centre item and stay ZERO without one.
     * getTotalLooseAndCase uses 1 in place of any zero divisor or factor.
     */
    var packPerCase:BigDecimal = BigDecimal.ZERO
    var otherPerPack:BigDecimal = BigDecimal.ZERO
    var packSize:BigDecimal = BigDecimal.ZERO


    companion object {
        /**
         * Parses "name,key,value,key,value,..." into ordered (key, value) steps. The first field
         * is dropped, so at least one key and one value are needed after it. For example,
         * "X,Thaw,2,Discard,EOD" gives [(Thaw,2.0),(Discard,0.0)] with endOfDay true.
         */
        fun getTimeArray(fromString: String?): TimeData? {
            if (fromString == null)
                return null

            val timeComponents = fromString.split(",")
            val timeList = ArrayList(timeComponents)

            if (timeList.size < 3)
                return null

            timeList.removeAt(0)

            val timeData: ArrayList<Pair<String, Double>> = arrayListOf()
            // Stays null unless some value fails to parse as a number. Each such value overwrites
            // it, so the last non-numeric value decides.
            var eod: Boolean? = null

            var i = 0
            for (key in timeList) {
                i++
                if (key != "printCount" && (i - 1) % 2 == 0 && i - 1 < timeList.size - 1) {
                    // i has already been incremented, so it points at the value that follows this
                    // key.
                    val value = timeList[i]
                    val eodable = value.trim()
                    val doubleValue = eodable.toDoubleOrNull()
                    if (doubleValue != null) {
                        timeData.add(
                            Pair(key.trim(), doubleValue)
                        )
                    } else {
                        // A non-numeric value other than "EOD" drops the step and sets eod to
                        // false.
                        eod = eodable.uppercase() == "EOD"
                        if (eod == true)
                            timeData.add(
                                Pair(key.trim(), 0.0)
                            )
                    }
                }
            }
            return TimeData(timeData, eod)
        }

        /**
         * Uses the same pairing as getTimeArray but returns a map. Non-numeric values such as
         * "EOD" are skipped, and a repeated key keeps its last value.
         */
        fun getTimeMap(fromString: String?): Map<String, Double>? {
            if (fromString == null)
                return null

            val timeComponents = fromString.split(",").toMutableList()

            if (timeComponents.size < 3)
                return null

            timeComponents.removeAt(0)

            val timeData: MutableMap<String, Double> = mutableMapOf()

            var i = 0
            for (key in timeComponents) {
                i++
                if (key != "printCount" && (i - 1) % 2 == 0 && i - 1 < timeComponents.size - 1) {
                    val value = timeComponents[i]
                    val doubleValue = value.trim().toDoubleOrNull()
                    if (doubleValue != null) {
                        timeData[key.trim()] = doubleValue
                    }
                }
            }
            return timeData
        }
    }

    /**
     * endOfDay is null when every value in the string was numeric.
     */
    data class TimeData(
        val dates: ArrayList<Pair<String, Double>>?,
        val endOfDay: Boolean? = null
    )

    /** The target count raised or lowered by a fraction (0.25 for +25%), as text in the current locale. */
    fun calculateFieldForPercentage(percentage: Double): String {
        /**
         * A null target counts as 0.0. For example, a target of 4.0 with 0.25 gives 5.
         */
        val value = (targetMeasureCount ?: 0.0) * (1 + percentage)
        return NumberFormat.getInstance(LocaleManager.getCurrentLocale()).format(value)
    }

    /**
     * Returns (loose quantity, cases) as US-formatted text with up to nine decimals. For example,
     * with otherPerPack 2, packSize 6, packPerCase 4 and quantity 3: 3/2*6 = 9 loose and 9/(4*6) =
     * 0.375 cases.
     */
    fun getTotalLooseAndCase(quantity: Double): Pair<String, String> {
        val calculateQuantity: Double
        val formatter = NumberFormat.getInstance(Locale.US)
        formatter.minimumIntegerDigits = 1
        formatter.minimumFractionDigits = 0
        formatter.maximumFractionDigits = 9

        // When containers are enabled, quantity is in the other measure. It is first converted to
        // packs and then to pack units.
        calculateQuantity = if (!this.disableBottlesContainers) {
            val otherPerPackDen = if (otherPerPack.toDouble() == 0.0) 1.0 else otherPerPack.toDouble()

            (quantity / otherPerPackDen) * packSize.toDouble()
        } else {
            quantity
        }

        val packPerCaseDen = if (packPerCase.toDouble() == 0.0) 1.0 else packPerCase.toDouble()
        val packSizeMul = if (packSize.toDouble() != 0.0) packSize.toDouble() else 1.0
        val calculateCases = calculateQuantity / (packPerCaseDen * packSizeMul)

        val calculateQuantityWithoutZero = formatter.format(calculateQuantity.toBigDecimal()) ?: "0.0"
        val calculateCasesWithoutZero = formatter.format(calculateCases.toBigDecimal()) ?: "0.0"
        return Pair(calculateQuantityWithoutZero, calculateCasesWithoutZero)
    }

    /**
     * Returns how many whole containers exceed the counted value. The user-entered container value
     * wins unless it is the -1.0 sentinel. Any remainder below one container is truncated by
     * toInt.
     */
    fun numberOfContainers(item: PreppingThawingItem, latestPreppingProductsConfiguration: PreppingProductsConfiguration? = null): Int {
        // If they don't exist--do not run the flow
        if (this.sourceMeasureCount == null || this.targetMeasureCount == null)
            return 0
        if (sourceMeasureCount == 0.0 && targetMeasureCount == 0.0)
            return 0
        // Items with disabled bottle containers have no containers to count
        if (this.disableBottlesContainers == true)
            return 0

        // The partial-allowed flag depends on the activity and on this item, and is passed into
        // every calculateTotal call below.
        val shouldUsePartiallyAllowed = PreppingProductsManager.isPartialAllowed(this.activity, this,latestPreppingProductsConfiguration)

        val countValue = item.countValue
        var extraContainers = 0

        // For thawing, container values are first converted to the target measure. The surplus is
        // taken there and then converted back through the SOURCE role.
        if (this.activity.contains("Thawing")) {
            val safeSourceCount = this.sourceMeasureCount
            val safeTargetCount = this.targetMeasureCount

            // The -1.0 sentinel survives unless the user entered a value and the conversion runs.
            // In that case the auto-entered count is used instead.
            var userEnteredCount: Double? = -1.0
            if (item.userContainersValue != -1.0) {
                if (safeSourceCount != null && safeTargetCount != null) {
                    if (safeSourceCount != safeTargetCount || (this.sourceMeasureCount == this.targetMeasureCount && this.sourceMeasureCount != 0.0))
                        userEnteredCount = PreppingThawingManager.calculateTotal(
                            item.userContainersValue?.toDouble() ?: 0.0,
                            this.sourceMeasureCount,
                            this.targetMeasureCount,
                            OperationType.UPDATE,
                            TransferRole.TARGET,
                            shouldUsePartiallyAllowed
                        ).first
                }
            }

            var autoEnteredCount: Double? = null
            if (safeSourceCount != null && safeTargetCount != null) {
                if (safeSourceCount != safeTargetCount || (this.sourceMeasureCount == this.targetMeasureCount && this.sourceMeasureCount != 0.0))
                    autoEnteredCount = PreppingThawingManager.calculateTotal(
                        item.containersValue?.toDouble() ?: 0.0,
                        this.sourceMeasureCount,
                        this.targetMeasureCount,
                        OperationType.UPDATE,
                        TransferRole.TARGET,
                        shouldUsePartiallyAllowed
                    ).first
            }

            // containerCount stays null only if the conversion did not run, and then no surplus is
            // recorded.
            var containerCount = autoEnteredCount
            if (userEnteredCount != -1.0)
                containerCount = userEnteredCount

            containerCount?.let {
                if (it > 0 && it - (item.countValue?.toDouble() ?: 0.0) > 0.0)
                    extraContainers = (it - (item.countValue?.toDouble() ?: 0.0)).toInt()
            }

            val safeSourceCount2 = this.sourceMeasureCount
            val safeTargetCount2 = this.targetMeasureCount
            if (safeSourceCount2 != null && safeTargetCount2 != null) {
                if (safeSourceCount2 != safeTargetCount2 || (this.sourceMeasureCount == this.targetMeasureCount && this.sourceMeasureCount != 0.0))
                    // Takes the second element of the result for the SOURCE role, where the user
                    // and auto conversions above take the first element for the TARGET role.
                    extraContainers = PreppingThawingManager.calculateTotal(extraContainers.toDouble(),
                        this.sourceMeasureCount,
                        this.targetMeasureCount,
                        OperationType.UPDATE,
                        TransferRole.SOURCE,
                        shouldUsePartiallyAllowed
                    ).second.toInt()
            }

            return extraContainers
        }

        val safeUserContainersValue = item.userContainersValue
        // Without thawing, the raw container values are used unconverted. For example, 5.7
        // containers against a count of 3 gives 2.
        val containerCount = if(safeUserContainersValue != -1.0) safeUserContainersValue else item.containersValue

        if (containerCount != null && containerCount > 0 && containerCount - (countValue?.toDouble() ?: 0.0) > 0.0)
            extraContainers = (containerCount - (countValue?.toDouble() ?: 0.0)).toInt()

        return extraContainers
    }

    /**
     * Gives "<inventoryItemKey>-<storeNumber>", for example "A12-0042". A null key leaves just
     * "-0042".
     */
    fun printingTupleProductKey(storeNumber: String): String {
        val sb = StringBuilder()
        inventoryItemKey?.let { sb.append(it) }
        sb.append("-$storeNumber")
        return sb.toString()
    }

    init {
        itemName = product?.name
        imageName = product?.imageName
        labelType = product?.labelType
        preppingMenuItemName = product?.preppingMenuItemName
        preppingCategoryName = product?.preppingCategoryName
        // The inventory key is the text before the first "@" of the product key, or the whole key
        // if it has no "@".
        val keyParts = product?.key?.split("@".toRegex())
        if (!keyParts.isNullOrEmpty())
            inventoryItemKey = keyParts[0]

        // Source OtherMeasure
        val otherMeasure = item.otherMeasure

        // This is null when the product or its location names are missing, and then isFrozen stays
        // false. The freezer name comes from resources, so it matches the localized string.
        val freezerCheck = product?.subExStockLocationNames?.contains(context.resources.getString(R.string.location_freezer))

        // Frozen defaults to false
        isFrozen = false

        product?.let { p ->
            val mygoods = p.distCenterItem
            mygoods?.let { m ->
                item.otherMeasure?.let { o ->
                    val unitsPerPack = m.packSize
                    // otherPerPack is packSize divided by the other measure's conversion factor.
                    // It is left at ZERO when that factor is zero or missing.
                    o.unitOfMeasure?.convFactor?.let { quantity ->
                        if (quantity != 0.0)
                            otherPerPack = (unitsPerPack / quantity).toBigDecimal()
                    }
                }
                packSize = m.packSize.toBigDecimal()
                packPerCase = m.packPerCase.toBigDecimal()
            }
        }

        // Set frozen state
        val fc = freezerCheck
        if (fc != null && fc) {
            isFrozen = true
        }

        // hasPrepping stays true even when the branches below clear the image because none matches
        // the activity.
        val prepEntry = product?.subopsPreppingImage
        if (prepEntry != null) {
            hasPrepping = true
            preparationImageUrl = ImagePaths.resolve(context, prepEntry)
            preparationImage = prepEntry
            // A comma-separated entry holds at least two images, and only the first two are
            // examined. The first is preferred when both match the activity word.
            if (prepEntry.contains(",")) {
                val prepList: List<String> = prepEntry.split(",")
                val freshPrep = prepList[0]
                val thawPrep = prepList[1]
                if (activity.contains("Thawing")) {
                    if (freshPrep.contains("Thawing")) {
                        preparationImageUrl = ImagePaths.resolve(context, freshPrep)
                        preparationImage = freshPrep
                    } else {
                        if (thawPrep.contains("Thawing")) {
                            preparationImageUrl = ImagePaths.resolve(context, thawPrep)
                            preparationImage = thawPrep
                        } else {
                            preparationImageUrl = null
                            preparationImage = null
                        }
                    }
                } else if (freshPrep.contains("Prepping")) {
                    preparationImageUrl = ImagePaths.resolve(context, freshPrep)
                    preparationImage = freshPrep
                } else if (thawPrep.contains("Prepping")) {
                    preparationImageUrl = ImagePaths.resolve(context, thawPrep)
                    preparationImage = thawPrep
                } else {
                    preparationImageUrl = null
                    preparationImage = null
                }
            } else {
                // A single entry is tested on its resolved URL, and it is kept only if that URL
                // names the activity.
                preparationImageUrl?.let {
                    if (activity.contains("Thawing") && !it.contains("Thawing")) {
                        preparationImageUrl = null
                        preparationImage = null
                    }
                    if (activity.contains("Prepping") && !it.contains("Prepping")) {
                        preparationImageUrl = null
                        preparationImage = null
                    }
                }
            }
        }

        product?.subopsPreppingDocument?.let { docs ->
            val preppingDocuments = arrayListOf<String>()

            // Each document is tested on its resolved path but stored in its raw form. An activity
            // naming both words can add the same document twice.
            docs.split(",").forEach { doc ->
                val resolvedDoc = ImagePaths.resolve(context, doc)
                if (activity.contains("Prepping") && resolvedDoc.contains("Prepping")) {
                    preppingDocuments.add(doc)
                }
                if (activity.contains("Thawing") && resolvedDoc.contains("Thawing")) {
                    preppingDocuments.add(doc)
                }
            }

            prepDocuments = preppingDocuments
        }

        preparationVideoUrl = product?.subopsPreppingVideo

        // A custom dynamic measure takes precedence over the standard one.
        var sample = otherMeasure?.customDynamicMeasureInfo
        if (sample == null)
            sample = otherMeasure?.dynamicMeasureInfo

        var measureFromGS1 = sample?.sourceMeasureName
        // Measures are taken from the dynamic info only when both the source and target names
        // exist. Otherwise containers are disabled.
        if (sample != null && measureFromGS1 != null && sample.targetMeasureName != null) {
            val safeWeight = sample.sourceMeasureCount
            val safeRatio = sample.targetMeasureCount

            // The source name is a localized measure description with any empty "()" removed.
            sourceMeasureName =
                ProductManager.measureDescriptionForProduct(
                    context,
                    product,
                    measureFromGS1,
                    null,
                    true,
                    true
                ).replace("()", "")
            sourceMeasureCount = sample.sourceMeasureCount

            targetMeasureName = sample.targetMeasureName
            targetMeasureCount = sample.targetMeasureCount

            factor = sample.targetMeasureCount / sample.sourceMeasureCount
        } else {
            disableBottlesContainers = true
            factor = 1.0
        }

        // Without dynamic info, a loose measure that allows entry is used as a 1:1 measure, and
        // the inner measure is the fallback. With neither, the names stay null and the counts stay
        // 0.0.
        if (disableBottlesContainers) {
            val looseMeasure = product?.let { ProductManager.productMeasureForProduct(it, "loose") }
            if (looseMeasure != null && looseMeasure.isEntryAllowed) {
                looseMeasure.name?.let { m ->
                    sourceMeasureName =
                        ProductManager.measureDescriptionForProduct(
                            context,
                            product,
                            m,
                            null,
                            true,
                            true
                        ).replace(
                            "()",
                            ""
                        )
                    sourceMeasureCount = 1.0
                    targetMeasureName = sourceMeasureName
                    targetMeasureCount = 1.0
                }
            } else {
                product?.let { ProductManager.productMeasureForProduct(it, "inner") }?.let { measure ->
                    measure.name?.let { m ->
                        sourceMeasureName =
                            ProductManager.measureDescriptionForProduct(context, product, m, null, true, true)
                                .replace("()", "")
                        sourceMeasureCount = 1.0
                        targetMeasureName = sourceMeasureName
                        targetMeasureCount = 1.0
                    }
                }
            }
        }

        var timeString: String? = product?.subopsPrintLabelPrepping
        var thawTimeString: String? = product?.subopsPrintLabelThawing

        // Replace the first value of both time strings with the locale-specific value
        if (LocaleManager(context).isFrench()) {
            product?.subOpsLabelPrintNameFR?.takeIf { it.isNotBlank() }?.let {
                timeString = timeString?.takeIf { string -> string.isNotBlank() }?.split(",")
                    ?.toMutableList()?.apply {
                    this[0] = it
                }?.joinToString(",") ?: timeString
                thawTimeString = thawTimeString?.takeIf { string -> string.isNotBlank() }
                    ?.split(",")?.toMutableList()?.apply {
                    this[0] = it
                }?.joinToString(",") ?: thawTimeString
            }
        }

        if (LocaleManager(context).isSpanish()) {
            product?.subOpsLabelPrintNameES?.takeIf { it.isNotBlank() }?.let {
                timeString = timeString?.takeIf { string -> string.isNotBlank() }?.split(",")
                    ?.toMutableList()?.apply {
                        this[0] = it
                    }?.joinToString(",") ?: timeString
                thawTimeString = thawTimeString?.takeIf { string -> string.isNotBlank() }
                    ?.split(",")?.toMutableList()?.apply {
                        this[0] = it
                    }?.joinToString(",") ?: thawTimeString
            }
        }

        // The raw label string for the current activity is kept for printing. Its first field may
        // be localized.
        printingLabel = if (activity.contains("Thawing")) thawTimeString else timeString

        product?.let {
            // The last argument is true for every activity except thawing.
            printBarcode = PreppingThawingManager.buildBarcode(
                it,
                true, !activity.contains("Thawing")
            )
        }

        // Both strings are parsed whatever the activity. A non-null endOfDay from the thawing
        // string overrides the one from the prepping string.
        val defaultPreppingTime = getTimeArray(timeString)
        defaultPreppingTime?.let {
            defaultPreppingTimeData = it.dates
            if (it.endOfDay != null) {
                endOfDay = it.endOfDay
            }
        }

        val defaultThawingTime = getTimeArray(thawTimeString)
        defaultThawingTime?.let {
            defaultThawingTimeData = it.dates
            if (it.endOfDay != null) {
                endOfDay = it.endOfDay
            }
        }

        if (preppingTimeData == null) {
            preppingTimeData = defaultPreppingTimeData
        }
        if (thawingTimeData == null) {
            thawingTimeData = defaultThawingTimeData
        }

        // Shelf life is the sum of the time steps up to and including "Discard"
        var shelfLife: Double? = null
        // Shelf life adds the step hours up to and including the first "Discard" step. For
        // example, [(Thaw,2),(Use,24),(Discard,0),(Hold,5)] gives 26. It stays null for other
        // activities or when the string did not parse.
        if (activity.contains("Thawing")) {
            defaultThawingTimeData?.let { data ->
                var total = 0.0
                for (time in data) {
                    total += time.second
                    if (time.first == "Discard")
                        break
                }
                shelfLife = total
            }
        } else if (activity.contains("Prepping")) {
            defaultPreppingTimeData?.let { data ->
                var total = 0.0
                for (time in data) {
                    total += time.second
                    if (time.first == "Discard")
                        break
                }
                shelfLife = total
            }
        }
        shelfLifeInHours = shelfLife
    }

    /**
     * Sorts by name. For a null name against "Apple", the result is 0 - 1 = -1, so the null name
     * comes first.
     */
    override fun compareTo(other: PreppingItemData): Int {
        // Names are compared ignoring case. A null name sorts before any other name, and two null
        // names compare equal.
        return if (itemName == null || other.itemName == null)
            (if (other.itemName == null) 1 else 0) - (if (itemName == null) 1 else 0)
        else
            itemName!!.compareTo(other.itemName!!, ignoreCase = true)
    }
}
