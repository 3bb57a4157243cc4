package com.bridabex.goops.entity.PreppingProductsConfiguration

/**
 * One product's entry of the prepping products configuration: its custom shelf-life labels, whether partial packs
 * are allowed and its print counts. A null value is not written.
 */
class ProductConfigData {
    var allowPartial: Boolean? = null
    var printLabelPrepping: String? = null
    var printLabelThawing: String? = null
    var printCountData: PrintCountData? = null

    var printCountPerLabel: String?
        get() = printCountData?.printCountPerLabel
        set(value) {
            val data = printCountData ?: PrintCountData().also { printCountData = it }
            data.printCountPerLabel = value
        }

    /** The print counts under the keys the configuration JSON holds them ("c", "tc", "tq"). */
    val jsonItemsToBeAdded: List<Pair<String, String>>
        get() = listOfNotNull(
            printCountData?.printCountPerLabel?.let { "c" to it },
            printCountData?.printCountThawingContainersPerLabel?.let { "tc" to it },
            printCountData?.printCountThawingQuantityPerLabel?.let { "tq" to it },
        )

    fun modifyFromPrintCountData(data: PrintCountData) {
        printCountData = data.copy()
    }

    /** Takes the other entry's values for the fields this one has not set. */
    fun update(other: ProductConfigData) {
        allowPartial = allowPartial ?: other.allowPartial
        printLabelPrepping = printLabelPrepping ?: other.printLabelPrepping
        printLabelThawing = printLabelThawing ?: other.printLabelThawing
        printCountData = printCountData ?: other.printCountData?.copy()
    }
}
