/*
 * Stores label templates, routing kiosk ones to labelTemplateDao and pricing ones to
 * pricingLabelsRepo. Before each insert, it looks up a stored template with the same id. Stored
 * templates are loaded only from the stores the input touches. If the match has the same URL and
 * was marked downloaded, its JSON is carried over.
 */
package com.bridabex.goops.manager

import com.bridabex.goops.database.kiosk.NomeLabelTemplate
import com.bridabex.pricing.database.entities.labeling.PricingLabelTemplate
import app.label4.JsonDownloadInfo

suspend fun PortalDataManager.saveLabelTemplatesAsync(labelTemplates: ArrayList<JsonDownloadInfo>) {
    val entities = ArrayList<JsonDownloadInfo>()

    val containsKioskLabelTemplate = labelTemplates.any { it is NomeLabelTemplate }
    val containsPricingLabelTemplate = labelTemplates.any { it is PricingLabelTemplate }

    if (containsKioskLabelTemplate) {
        entities.addAll(labelTemplateDao.findAll() ?: emptyList())
    }

    if (containsPricingLabelTemplate) {
        val labels = pricingLabelsRepo?.getAllLabels()
            ?: throw Exception("Unable to get Pricing Labels")

        entities.addAll(labels)
    }

    for (labelTemplate in labelTemplates) {
        // Records from both stores sit in one list, so the first match wins if a kiosk and a
        // pricing template share an id.
        val existing = entities.firstOrNull { it._getId() == labelTemplate._getId() }

        // Keep the already downloaded JSON when the template's URL has not changed
        if (
            existing != null &&
            existing._getJsonUrl() == labelTemplate._getJsonUrl() &&
            existing._getIsLabelDownloaded() == true
        ) {
            labelTemplate._setJson(existing._getJson())
            labelTemplate._setIsLabelDownloaded(true)
        }

        when (labelTemplate) {
            is NomeLabelTemplate -> labelTemplateDao.insert(labelTemplate)

            is PricingLabelTemplate -> {
                val repo = pricingLabelsRepo
                    ?: throw Exception("Unable to save Pricing Labels")

                repo.insertLabelTemplate(labelTemplate)
            }
        }
    }
}
