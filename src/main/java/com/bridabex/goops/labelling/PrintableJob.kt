/*
 * Keeps the boxes of a print job in a map keyed by UUID string, so boxes can be removed one by one
 * while getCachedSize still reports the starting count. size, first and hasBoxes all read the map,
 * so they reflect removals.
 */
package com.bridabex.goops.labelling

import com.bridabex.goops.printer.PrintableBox

data class PrintableJob(private var arrayList: ArrayList<PrintableBox>) {


    /**
     * associateBy keeps the last box for each UUID, so duplicates count once: three boxes, two
     * sharing a UUID, give size 2.
     */
    private val boxesByUuid = arrayList.associateBy { it.uuid.toString() }.toMutableMap()

    // Number of boxes the job started with; only reset by clear()
    private var cachedSize: Int = boxesByUuid.size

    fun clear() {
        arrayList.clear()
        cachedSize = 0
        boxesByUuid.clear()
    }

    fun size(): Int {
        return boxesByUuid.size
    }

    fun first(): PrintableBox? {
        return boxesByUuid.values.firstOrNull()
    }

    fun getCachedSize(): Int {
        return cachedSize
    }

    fun hasBoxes(): Boolean {
        return boxesByUuid.values.firstOrNull() != null
    }

    fun remove(printableBox: PrintableBox) {
        boxesByUuid.remove(printableBox.uuid.toString())
    }

}
