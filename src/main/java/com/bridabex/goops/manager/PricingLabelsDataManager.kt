package com.bridabex.goops.manager

import android.content.Context
import com.bridabex.goops.pricing.PricingGate
import com.bridabex.goops.pricing.utilities.PreviewImageUtils
import com.bridabex.goops.utilities.AppStorage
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

/**
 * Downloads the option images of the pricing image custom fields (type 8) into the pricing folder,
 * each under the hash of its link, where AppStorage.findFilePath finds it when a label prints.
 */
class PricingImageDownloader(private val context: Context) {

    // Without a pricing session nothing is fetched; links already on disk are skipped.
    suspend fun downloadPricingImages() {
        val repository = PricingGate.getPricingSession()?.scanJobRepository ?: return
        repository.findRemovedCustomFields()
            .filter { it.typeId == 8 }
            .flatMap { it.metadata?.options.orEmpty() }
            .mapNotNull { it.imageLink }
            .distinct()
            .filter { AppStorage.findFilePath(context, it) == null }
            .forEach { PreviewImageUtils.getLabelPreviewImage(context, it) }
    }
}
