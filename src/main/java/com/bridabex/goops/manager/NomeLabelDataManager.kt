package com.bridabex.goops.manager

import android.content.Context
import app.label4.JsonDownloadInfo
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.kiosk.NomeLabelTemplate
import com.bridabex.goops.database.kiosk.dao.NomeLabelTemplateDao
import com.bridabex.goops.utilities.Utilities

/**
 * Lists are queried from the DAO on every access; a null DAO yields null.
 */
class NomeLabelDataManager(context: Context, appDatabase: AppDatabase, isManual: Boolean) :
    AbstractLabelsDataManager(context, isManual) {

    private val labelDao: NomeLabelTemplateDao? = appDatabase.nomeLabelTemplateDao()

    override val manualLabels: MutableList<NomeLabelTemplate>?
        get() = labelDao?.getAllLabelsNotDownloaded()

    override val automaticLabels: MutableList<NomeLabelTemplate>?
        get() = labelDao?.getAllLabelsNotDownloadedFiveTimes()

    /**
     * Null when there is no DAO, not a zero pair.
     */
    override val progressPair: Pair<Int, Int>?
        get() = labelDao?.let { dao ->
            Utilities.progressPair(dao)
        }

    override fun updateLabel(nomeLabel: JsonDownloadInfo) {
        // Only `NomeLabelTemplate` instances are stored; other `JsonDownloadInfo` types are
        // ignored.
        if (nomeLabel is NomeLabelTemplate) {
            labelDao?.insert(nomeLabel)
        }
    }
}
