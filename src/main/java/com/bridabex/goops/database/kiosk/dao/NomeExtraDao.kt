/*
 * Room DAO over nome_extras. It lists extras together with their display name taken from the name
 * custom field, and it collects the ids, image URLs and referenced keys stored on extra rows.
 */
package com.bridabex.goops.database.kiosk.dao

import androidx.room.Dao
import androidx.room.Query
import com.bridabex.goops.database.interfaces.BaseDao
import com.bridabex.goops.database.kiosk.NomeExtra
import com.bridabex.goops.database.kiosk.result.ImageResult
import com.bridabex.goops.database.kiosk.result.NomeExtraResult

@Dao
abstract class NomeExtraDao : BaseDao<NomeExtra> {
    @Query("SELECT * FROM nome_extras")
    abstract fun findAll(): List<NomeExtra>

    @Query("SELECT nutritionalPanelId from nome_extras")
    abstract fun findNutritionalPanelForeignKey(): List<String>

    /**
     * Rows whose labelTemplateId is empty or NULL are both left out.
     */
    @Query("SELECT labelTemplateId from nome_extras where labelTemplateId != ''")
    abstract fun findLabelTemplateForeignKey(): List<String>

    /**
     * The join adds the name field's value as nameValue and drops extras whose name field has been
     * removed. The argument is compared with storeNumber, so passing null returns an empty list.
     */
    @Query(
        "SELECT nf.*, cf.value as nameValue " +
                "FROM nome_extras nf " +
                "JOIN nome_custom_fields cf ON nf.nameCustomField = cf.id " +
                "WHERE nf.storeNumber = :variantParentId AND cf.removedDateTime IS NULL " +
                "ORDER BY displayOrder"
    )
    abstract fun getExtras(variantParentId: String?): List<NomeExtraResult>

    /**
     * Looks up by id alone, with no removal check.
     */
    @Query("SELECT * FROM nome_extras WHERE id = :extraId")
    abstract fun getExtra(extraId: String?): NomeExtra

    @Query("SELECT distinct imageURL FROM nome_extras")
    abstract fun getImages(): List<ImageResult>

    /**
     * Returns ids of extras that were soft-removed, meaning removedDateTime is set.
     */
    @Query("SELECT DISTINCT id FROM nome_extras WHERE removedDateTime IS NOT NULL")
    abstract fun getRemovedItems(): List<String>
}
