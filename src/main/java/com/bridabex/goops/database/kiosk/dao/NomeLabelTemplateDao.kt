/*
 * Reads label templates by id, name or relation, and tracks which templates still need their file
 * fetched from url. The download-status queries use different tests. getAllLabelsNotDownloaded and
 * getNumberOfLabelsNotDownloaded share one condition, getAllLabelsNotDownloadedFiveTimes also
 * applies a failure counter, and getIdAndUrlForAll and getTotalNumberOfLabelsToDownload cover
 * every template with a url.
 */
package com.bridabex.goops.database.kiosk.dao

import androidx.room.Dao
import androidx.room.Query
import com.bridabex.goops.database.interfaces.BaseDao
import com.bridabex.goops.database.kiosk.NomeLabelTemplate

@Dao
abstract class NomeLabelTemplateDao : BaseDao<NomeLabelTemplate> {

    @Query("SELECT * FROM nome_labeltemplate")
    abstract fun findAll(): List<NomeLabelTemplate>

    /**
     * Exact id match; returns null when no template has that id.
     */
    @Query("SELECT * FROM nome_labeltemplate WHERE id == :labelTemplateId LIMIT 1")
    abstract fun getLabelTemplateById(labelTemplateId: String): NomeLabelTemplate?

    @Query("SELECT * FROM nome_labeltemplate WHERE id IN (:labelTemplateIds)")
    abstract fun getLabelTemplatesByIds(labelTemplateIds: List<String>): List<NomeLabelTemplate>

    /**
     * Name match is exact and case-sensitive; if names repeat, only one row comes back.
     */
    @Query("SELECT * FROM nome_labeltemplate WHERE name == :labelName LIMIT 1")
    abstract fun getLabelTemplateByName(labelName: String): NomeLabelTemplate?

    @Query("SELECT id, url FROM nome_labeltemplate WHERE url IS NOT NULL AND brand IS NULL AND local_url IS NULL")
    abstract fun getAllLabelsNotDownloaded(): List<NomeLabelTemplate>

    /**
     * Treats both a null and an empty local_url as not downloaded and skips templates whose
     * download_failed count has reached 5, so a template that failed 4 times is still listed. Only
     * id and url are selected, so other fields stay unfilled.
     */
    @Query("SELECT id, url FROM nome_labeltemplate WHERE url IS NOT NULL AND (local_url IS NULL OR local_url = '') AND download_failed < 5")
    abstract fun getAllLabelsNotDownloadedFiveTimes(): List<NomeLabelTemplate>

    @Query("SELECT id, url FROM nome_labeltemplate WHERE url IS NOT NULL")
    abstract fun getIdAndUrlForAll(): List<NomeLabelTemplate>

    /**
     * Counts under the same condition as getAllLabelsNotDownloaded, so the count matches that
     * list's size; here an empty local_url counts as downloaded.
     */
    @Query("SELECT COUNT(id) FROM nome_labeltemplate WHERE url IS NOT NULL AND brand IS NULL AND local_url IS NULL")
    abstract fun getNumberOfLabelsNotDownloaded(): Int

    @Query("SELECT COUNT(id) FROM nome_labeltemplate WHERE url IS NOT NULL")
    abstract fun getTotalNumberOfLabelsToDownload(): Int

    /**
     * Picks templates linked to a group size that some timer uses as its barcode_group_size_id,
     * skipping timers whose value is empty; DISTINCT keeps a template linked to several such sizes
     * from repeating.
     */
    @Query("SELECT DISTINCT(l.id), l.* FROM nome_labeltemplate l JOIN nome_labelsizesassoc a ON a.label_template_id = l.id WHERE a.group_size_id IN (SELECT DISTINCT barcode_group_size_id FROM nome_timers WHERE barcode_group_size_id != '')")
    abstract fun getAllLabelsAssignedToTimers(): List<NomeLabelTemplate>

    /**
     * Finds the template through the label_template_id of the given extra; returns null when the
     * extra is missing or names no existing template.
     */
    @Query("SELECT l.* FROM nome_labeltemplate l JOIN nome_extra e ON l.id = e.label_template_id WHERE e.id == :extraId")
    abstract fun getExtraLabelTemplate(extraId: String): NomeLabelTemplate?

    @Query("SELECT * FROM nome_labeltemplate WHERE id IN (SELECT `label_template_id` FROM nome_recipe_label_assoc INNER JOIN nome_item_recipe_assoc ON nome_item_recipe_assoc.`recipe_id` == nome_recipe_label_assoc.`recipe_id` WHERE nome_item_recipe_assoc.`variant_parent_id` == :variantParentId  AND nome_recipe_label_assoc.index_value = 0) ")
    abstract fun getItemLabelTemplate(itemId: String?, variantParentId: String?): NomeLabelTemplate?
}
