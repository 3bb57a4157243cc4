/*
 * Room DAO over the table that links extras to group tags. It returns whole rows, or one column at
 * a time, with one entry per row, so repeated ids are kept.
 */
package com.bridabex.goops.database.kiosk.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.bridabex.goops.database.interfaces.BaseDao
import com.bridabex.goops.database.kiosk.NomeExtraGroupTagAssoc

@Dao
abstract class NomeExtraGroupTagAssocDao : BaseDao<NomeExtraGroupTagAssoc> {

    @Query("SELECT * FROM nome_extra_group_tag_assoc")
    abstract fun findAll(): List<NomeExtraGroupTagAssoc>

    @Transaction
    @Query("select extra from nome_extra_group_tag_assoc")
    abstract fun findExtraForeignKey(): List<String>

    @Transaction
    @Query("select groupTag from nome_extra_group_tag_assoc")
    abstract fun findGroupTagForeignKey(): List<String>
}
