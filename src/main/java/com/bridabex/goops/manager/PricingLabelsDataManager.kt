package com.bridabex.goops.manager

import android.content.Context
import com.bridabex.goops.pricing.utilities.PreviewImageUtils
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.utilities.Utilities
import com.bridabex.pricing.database.entities.labeling.PricingLabelTemplate
import app.label4.JsonDownloadInfo
import app.labels.PricingLabelsRepo

class PricingLabelsDataManager(
    context: Context,
    repo: PricingLabelsRepo,
    isManual: Boolean
) : AbstractLabelsDataManager(context, isManual) {

    private var repository: PricingLabelsRepo = repo

    /**
     * Manual runs take every label not yet downloaded. Automatic runs use
     * getAllLabelsNotDownloadedFiveTimes instead.
     */
    override fun getManualLabels(): List<PricingLabelTemplate> = repository.getAllLabelsNotDownloaded()

    override fun getAutomaticLabels(): List<PricingLabelTemplate> = repository.getAllLabelsNotDownloadedFiveTimes()

    override fun getProgressPair(): Pair<Int, Int>? = Utilities.getLabelProgress(repository)

    override fun updateLabel(nomeLabel: JsonDownloadInfo) {
        // Only pricing label templates are written back; other download infos are ignored.
        if (nomeLabel is PricingLabelTemplate) {
            repository.insertLabelTemplate(nomeLabel)
        }
    }

    suspend fun getLabelPreviews() {
        AppLogger.logMessage("getLabelPreviews in PricingLabelsDataManager")
        repository.getAllLabels()
            .map { it.imageUrl }
            .forEach { if (it != null) PreviewImageUtils.getLabelPreviewImage(context, it) }
    }
}
