/*
 * Connects the font download flow in AbstractFontDataManager to the fonts table: each list the
 * flow asks for is a DAO query, progress comes from Utilities, and updated font records are
 * written back with insert. Every query returns null if the database supplies no DAO.
 */
package com.bridabex.goops.manager

import android.content.Context
import app.label4.FontFamilyInfo
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.kiosk.NomeFonts
import com.bridabex.goops.database.kiosk.dao.NomeFontsDao
import com.bridabex.goops.utilities.Utilities

class NomeFontDataManager(context: Context, appDatabase: AppDatabase, useAltFonts: Boolean) : AbstractFontDataManager(context, useAltFonts){
    private val fontsDao: NomeFontsDao? = appDatabase.nomeFontsDao()

    override fun getAltFontList(): List<NomeFonts>? = fontsDao?.getAllFontsNotDownloaded()

    override fun getFontList(): List<NomeFonts>? = fontsDao?.getAllFontsNotDownloadedFiveTimes()

    override fun getStoredFontList(): List<NomeFonts>? = fontsDao?.getAllRemovedFonts()

    override fun getProgressBounds(): Pair<Int, Int> = Utilities.getFontsDownloadProgress(fontsDao)

    /**
     * Only NomeFonts instances are persisted; any other FontFamilyInfo is silently ignored.
     */
    override fun updateFontFamilyInfo(font: FontFamilyInfo) {
        if (font is NomeFonts) {
            fontsDao?.insert(font)
        }
    }
}
