/*
 * Room queries for label size dows rows: lookup by id, the label size foreign keys used by menu
 * items, and selection by removed flag, downloaded flag and download tries.
 */
package com.bridabex.goops.database.kiosk.dao

import androidx.room.Dao
import androidx.room.Query
import com.bridabex.goops.database.interfaces.BaseDao
import com.bridabex.goops.database.kiosk.NomeLabelSizeDows

@Dao
abstract class NomeLabelSizeDowsDao : BaseDao<NomeLabelSizeDows> {
    /**
     * Returns one entry per menu item row, so the same label size key can appear many times.
     */
    @Query("SELECT $KIOSK_LABEL_SIZE_FK FROM $KIOSK_TABLE_NOME_MENU_ITEM")
    abstract fun findLabelSizeForeignKey(): List<String>

    @Query("SELECT * FROM $KIOSK_TABLE_NOME_LABEL_SIZES_DOWS WHERE $KIOSK_GLOBAL_ID = :labelSizeId")
    abstract fun getLabelSizeDowsById(labelSizeId: String):NomeLabelSizeDows?

    @Query("SELECT * FROM $KIOSK_TABLE_NOME_LABEL_SIZES_DOWS")
    abstract fun findAll(): List<NomeLabelSizeDows>

    /**
     * Rows that are neither removed nor downloaded yet.
     */
    @Query("SELECT * FROM $KIOSK_TABLE_NOME_LABEL_SIZES_DOWS WHERE $KIOSK_IS_REMOVED = 0 AND $KIOSK_IS_DOWNLOADED = 0")
    abstract fun getAllLabelSizesDowsNotDownloaded(): List<NomeLabelSizeDows>

    /**
     * Rows that are removed and downloaded and have 5 or more download tries.
     */
    @Query("SELECT * FROM $KIOSK_TABLE_NOME_LABEL_SIZES_DOWS WHERE $KIOSK_IS_REMOVED = 1 AND $KIOSK_IS_DOWNLOADED = 1 AND $KIOSK_DOWNLOAD_TRIES >= 5")
    abstract fun getAllRemovedAndDownloadedDows(): List<NomeLabelSizeDows>
}
