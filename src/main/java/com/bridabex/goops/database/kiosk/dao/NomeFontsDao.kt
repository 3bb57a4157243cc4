/*
 * Room access to the fonts table, with queries that split fonts by their removed flag, downloaded
 * flag and download tries, plus an insert that keeps rows already present.
 */
package com.bridabex.goops.database.kiosk.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.bridabex.goops.database.interfaces.BaseDao
import com.bridabex.goops.database.kiosk.NomeFonts

@Dao
abstract class NomeFontsDao : BaseDao<NomeFonts> {
    @Query("SELECT * FROM $KIOSK_TABLE_NOME_FONTS WHERE $KIOSK_IS_REMOVED = 0")
    abstract fun getAllNomeFonts(): List<NomeFonts>

    /**
     * Fonts that are neither removed nor downloaded yet.
     */
    @Query("SELECT * FROM $KIOSK_TABLE_NOME_FONTS WHERE $KIOSK_IS_REMOVED = 0 AND $KIOSK_IS_DOWNLOADED = 0")
    abstract fun getAllFontsNotDownloaded(): List<NomeFonts>

    /**
     * Matches fonts that are removed and downloaded and have at least 5 download tries.
     */
    @Query("SELECT * FROM $KIOSK_TABLE_NOME_FONTS WHERE $KIOSK_IS_REMOVED = 1 AND $KIOSK_IS_DOWNLOADED = 1 AND $KIOSK_DOWNLOAD_TRIES >= 5")
    abstract fun getAllFontsNotDownloadedFiveTimes(): List<NomeFonts>

    @Query("SELECT * FROM $KIOSK_TABLE_NOME_FONTS WHERE $KIOSK_IS_REMOVED = 1")
    abstract fun getAllRemovedFonts(): List<NomeFonts>

    /**
     * IGNORE skips any font whose primary key already exists rather than overwriting it, so the
     * stored downloaded flag and tries survive a repeat insert.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertIfNotPresent(fontsArray: ArrayList<NomeFonts>)

    @Query("SELECT * FROM $KIOSK_TABLE_NOME_FONTS WHERE $KIOSK_FONT_NAME = :fontName")
    abstract fun getFontByName(fontName: String): NomeFonts?
}
