package com.bridabex.goops.nome.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query

import com.bridabex.checklistapp.database.dao.BaseDao
import com.bridabex.goops.nome.models.NomeBatchEntity

@Dao
abstract class BatchEntityDao : BaseDao<NomeBatchEntity> {
    /**
     * Only live batches of one menu are returned. A null menuId matches no rows, since SQL = NULL
     * is never true.
     */
    @Query("SELECT * FROM NomeBatch WHERE isRemoved = 0 AND menuId = :menuId")
    abstract fun getAllNomeBatch(menuId: String?): List<NomeBatchEntity>?

    /** The same live batches of one menu, re-read whenever the NomeBatch table changes. */
    @Query("SELECT * FROM NomeBatch WHERE isRemoved = 0 AND menuId = :menuId")
    abstract fun getBatchLiveData(menuId: String?): LiveData<List<NomeBatchEntity>?>

    /** Menu ids of batches that have no NomeMenu row. */
    @Query("SELECT nomeBatch.menuId FROM NomeBatch nomeBatch WHERE nomeBatch.menuId IS NOT NULL AND NOT EXISTS ( SELECT 1 FROM NomeMenu nomeMenu WHERE nomeMenu.id = nomeBatch.menuId)")
    abstract fun findMenuForeignKey(): List<String>
}
