/*
 * Stores per-label print counts as strings under short Gson keys, one for prepping and two for
 * thawing, and parses them to integers when read. The thawing setters keep at most one of the
 * containers and quantity counts non-null by clearing the other.
 */
package com.bridabex.goops.entity.PreppingProductsConfiguration

import com.google.gson.annotations.SerializedName

class PrintCountData {
    @SerializedName("c")
    var printCountPerLabel: String? = null

    @SerializedName("tc")
    var printCountThawingContainersPerLabel: String? = null


    @SerializedName("tq")
    var printCountThawingQuantityPerLabel: String? = null

    /**
     * Copies each field into a new instance, so later setter calls on the copy leave this instance
     * unchanged.
     */
    fun copy(): PrintCountData {
        val printCountData = PrintCountData()
        printCountData.printCountPerLabel = this.printCountPerLabel
        printCountData.printCountThawingContainersPerLabel = this.printCountThawingContainersPerLabel
        printCountData.printCountThawingQuantityPerLabel = this.printCountThawingQuantityPerLabel
        return printCountData
    }

    fun getPreppingPrintCountContainers() : Int {
        // Null or non-numeric text such as "2x" gives 1, but "0" still gives 0.
        return printCountPerLabel?.toIntOrNull() ?: 1
    }

    fun getThawingPrintCountContainers() : Int {
        return printCountThawingContainersPerLabel?.toIntOrNull() ?: 1
    }

    fun getPrintCountQuantity() : Int {
        return printCountThawingQuantityPerLabel?.toIntOrNull() ?: 1
    }

    fun setContainersPrepping(value: String)
    {
        printCountPerLabel = value

    }

    fun setQuantityThawing(value: String)
    {
        printCountThawingContainersPerLabel = null
        printCountThawingQuantityPerLabel = value

    }

    fun setContainersThawing(value: String)
    {
        printCountThawingContainersPerLabel = value
        printCountThawingQuantityPerLabel = null
    }
}
