/*
 * Room DAO over the table that links ingredients to group tags. It returns whole rows, or one
 * column at a time with one entry per row, and repeated values are kept.
 */
package com.bridabex.goops.database.kiosk.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.bridabex.goops.database.interfaces.BaseDao
import com.bridabex.goops.database.kiosk.NomeIngredientGroupTagAssoc

@Dao
abstract class NomeIngredientGroupTagAssocDao: BaseDao<NomeIngredientGroupTagAssoc> {

    @Query("SELECT * FROM nome_ingredient_group_tag_assoc")
    abstract fun findAll(): List<NomeIngredientGroupTagAssoc>

    @Transaction
    @Query("select ingredient from nome_ingredient_group_tag_assoc")
    abstract fun findIngredientForeignKey(): List<String>

    @Transaction
    @Query("select groupTag from nome_ingredient_group_tag_assoc")
    abstract fun findGroupTagForeignKey(): List<String>
}
