/*
 * Room access to the link rows between report images and template-history associations.
 * getReportImagesToDelete finds images reached only through one templateHistoryId, and
 * deleteByTemplateHistoryId removes that history's link rows. Call them in that order, since after
 * the delete the first query no longer reaches those images.
 */
package com.bridabex.goops.database.kiosk.dao

import androidx.room.Dao
import androidx.room.Query
import com.bridabex.goops.database.interfaces.BaseDao
import com.bridabex.goops.database.kiosk.ReportImageEntities.ReportImageEntity
import com.bridabex.goops.database.kiosk.ReportImageEntities.ReportImageTemplateHistoryAssoc

@Dao
abstract class ReportImageTemplateHistoryDao : BaseDao<ReportImageTemplateHistoryAssoc> {

    /**
     * There is no DISTINCT, so an image linked through two association rows of the same history is
     * returned twice.
     */
    @Query("""
        SELECT ri.* FROM report_image ri
        INNER JOIN report_image_template_history_assoc riTh ON ri._id = riTh.reportImageId 
        INNER JOIN report_image_template_assoc riT ON riTh.reportImageTemplateAssocId = riT._id
        WHERE riT.templateHistoryId = :templateHistoryId
        AND ri._id NOT IN (
            SELECT riTh2.reportImageId FROM report_image_template_history_assoc riTh2
            INNER JOIN report_image_template_assoc riT2 ON riTh2.reportImageTemplateAssocId = riT2._id
            WHERE riT2.templateHistoryId != :templateHistoryId)""")
    abstract fun getReportImagesToDelete(templateHistoryId: Int) : List<ReportImageEntity>?

    @Query("DELETE FROM report_image_template_history_assoc WHERE reportImageTemplateAssocId IN (SELECT _id FROM report_image_template_assoc WHERE templateHistoryId = :templateHistoryId)")
    abstract fun deleteByTemplateHistoryId(templateHistoryId: Int)
}
