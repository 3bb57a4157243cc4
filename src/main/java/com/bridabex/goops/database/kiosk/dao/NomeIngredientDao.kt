/*
 * Room DAO over nome_ingredients that lists ingredient rows, their nutritional panel keys and
 * their soft-removed ids, plus image URLs for download.
 */
package com.bridabex.goops.database.kiosk.dao

import androidx.room.Dao
import androidx.room.Query
import com.bridabex.goops.database.interfaces.BaseDao
import com.bridabex.goops.database.kiosk.NomeIngredient
import com.bridabex.goops.database.kiosk.result.ImageResult

@Dao
abstract class NomeIngredientDao : BaseDao<NomeIngredient> {

    @Query("SELECT * FROM nome_ingredients")
    abstract fun findAll(): List<NomeIngredient>

    @Query("SELECT nutritionalPanelId from nome_ingredients")
    abstract fun findNutritionalPanelForeignKey(): List<String>

    /**
     * The URLs come from the image custom fields of non-removed rows in nome_items. They are
     * aliased as image for ImageResult. IS NOT '' is SQLite's null-safe inequality, so together
     * with IS NOT NULL it drops both missing and empty URLs.
     */
    @Query(
        "SELECT DISTINCT cf.imageUrl AS image FROM nome_items ni JOIN nome_custom_fields cf ON ni.imageCustomField = cf.id " +
                "WHERE cf.imageUrl IS NOT NULL AND cf.imageUrl IS NOT '' AND ni.removedDateTime is NULL"
    )
    abstract fun getImages(): List<ImageResult>

    @Query("SELECT DISTINCT id FROM nome_ingredients WHERE removedDateTime IS NOT NULL")
    abstract fun getRemovedItems(): List<String>
}
