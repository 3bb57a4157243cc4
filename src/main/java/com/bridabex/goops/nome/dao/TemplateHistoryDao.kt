/*
 * Records the label templates used by print reports, keyed by printReportId and entityId;
 * getLabelTemplate returns null when nothing matches and the first row when several do, and
 * deleteAll clears the whole history.
 */
package com.bridabex.goops.nome.dao

import androidx.room.Dao
import androidx.room.Query

import com.bridabex.goops.nome.models.NomeTemplateHistory

@Dao
abstract class TemplateHistoryDao : BohaBaseDao<NomeTemplateHistory> {

    @Query("SELECT * FROM NomeTemplateHistory")
    abstract fun geAll(): List<NomeTemplateHistory>?

    @Query("SELECT * FROM NomeTemplateHistory WHERE printReportId=:reportId")
    abstract fun getLabelTemplates(reportId: String?): List<NomeTemplateHistory>?

    @Query("SELECT * FROM NomeTemplateHistory WHERE printReportId=:reportId AND entityId=:entityId")
    abstract fun getLabelTemplate(reportId: String?, entityId: String?): NomeTemplateHistory?


    @Query("DELETE FROM NomeTemplateHistory")
    abstract fun deleteAll()


}
