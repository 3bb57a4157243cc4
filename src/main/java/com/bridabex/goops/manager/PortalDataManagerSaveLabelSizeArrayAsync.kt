/*
 * Splits label sizes by type, inserts kiosk sizes through labelSizesDao and pricing sizes through
 * pricingLabelsRepo, then calls notifyLabelSizesSaved.
 */
package com.bridabex.goops.manager

import com.bridabex.goops.database.kiosk.NomeLabelSizes
import com.bridabex.pricing.database.entities.labeling.PricingLabelSize
import app.label4.LabelInfo

suspend fun PortalDataManager.saveLabelSizeArrayAsync(labelSizes: ArrayList<LabelInfo>) {
    val kioskSizes = labelSizes.filterIsInstance<NomeLabelSizes>()
    val pricingSizes = labelSizes.filterIsInstance<PricingLabelSize>()

    if (kioskSizes.isNotEmpty()) {
        labelSizesDao.insertAll(kioskSizes)
    }

    if (pricingSizes.isNotEmpty()) {
        // If this throws, the kiosk sizes are already inserted and notifyLabelSizesSaved is
        // skipped.
        val repo = pricingLabelsRepo
            ?: throw Exception("Unable to save Pricing Label Sizes")

        repo.insertLabelSizes(pricingSizes)
    }

    notifyLabelSizesSaved()
}
