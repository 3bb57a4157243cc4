/*
 * Reads the links between label templates and group sizes, with each query joining nome_group_size
 * to turn a group_size_id into its value. The three lookups differ in scope: one template, a list
 * of templates, or the distinct set of group sizes used across templates.
 */
package com.bridabex.goops.database.kiosk.dao

import androidx.room.Dao
import androidx.room.Query
import com.bridabex.goops.database.interfaces.BaseDao
import com.bridabex.goops.database.kiosk.NomeLabelSizeAssoc
import com.bridabex.goops.database.kiosk.result.LabelSizeResult

@Dao
abstract class NomeLabelSizesAssocDao : BaseDao<NomeLabelSizeAssoc> {

    @Query("SELECT * FROM nome_label_size_assoc")
    abstract fun findAll(): List<NomeLabelSizeAssoc>

    /**
     * Rows are sorted by group size value with case ignored; a null template id matches nothing.
     */
    @Query("SELECT v.value AS group_size_value, a.group_size_id, a.id AS label_size_id, a.label_template_id, a.updated_date FROM nome_label_size_assoc a INNER JOIN nome_group_size v ON a.group_size_id == v.id WHERE label_template_id == :labelTemplateId ORDER BY v.value COLLATE NOCASE")
    abstract fun getLabelSizes(labelTemplateId: String?): List<LabelSizeResult>

    @Query("SELECT v.value AS group_size_value, a.group_size_id, a.id AS label_size_id, a.label_template_id, a.updated_date FROM nome_label_size_assoc a INNER JOIN nome_group_size v ON a.group_size_id == v.id WHERE a.label_template_id IN (:labelTemplateIds) ORDER BY v.value COLLATE NOCASE")
    abstract fun getLabelSizesByIds(labelTemplateIds: ArrayList<String>): List<LabelSizeResult>

    /**
     * DISTINCT over id and value lists a group size linked to several of the given templates only
     * once, and only those two columns are filled.
     */
    @Query("SELECT DISTINCT a.group_size_id, v.value AS group_size_value FROM nome_label_size_assoc a INNER JOIN nome_group_size v ON a.group_size_id == v.id WHERE a.label_template_id IN (:templateIds)")
    abstract fun getLabelSizesForTemplates(templateIds: List<String>): List<LabelSizeResult>
}
