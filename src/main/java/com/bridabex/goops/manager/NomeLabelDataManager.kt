/*
 * Connects the label download flow in AbstractLabelsDataManager to the label template table:
 * manual and automatic runs each read their own query of templates that have not been downloaded,
 * progress comes from Utilities, and updated templates are written back through the DAO.
 */
package com.bridabex.goops.manager

import android.content.Context
import app.label4.JsonDownloadInfo
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.kiosk.NomeLabelTemplate
import com.bridabex.goops.database.kiosk.dao.NomeLabelTemplateDao
import com.bridabex.goops.utilities.Utilities

class NomeLabelDataManager(context: Context, appDatabase: AppDatabase, isManual: Boolean) :
    AbstractLabelsDataManager(context, isManual) {

    private val labelDao: NomeLabelTemplateDao? = appDatabase.nomeLabelTemplateDao()

    override fun getManualLabels(): List<NomeLabelTemplate>? = labelDao?.getAllLabelsNotDownloaded()

    override fun getAutomaticLabels(): List<NomeLabelTemplate>? = labelDao?.getAllLabelsNotDownloadedFiveTimes()

    /**
     * Returns null instead of a pair when the database supplies no DAO.
     */
    override fun getProgressPair(): Pair<Int, Int>? = labelDao?.let { dao ->
            Utilities.getLabelsDownloadProgress(dao)
        }

    /**
     * Only NomeLabelTemplate instances are saved; any other JsonDownloadInfo is ignored.
     */
    override fun updateLabel(labelDownloadInfo: JsonDownloadInfo) {
        if (labelDownloadInfo is NomeLabelTemplate) {
            labelDao?.insert(labelDownloadInfo)
        }
    }
}
