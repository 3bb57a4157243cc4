package com.bridabex.goops.manager

import android.content.Context
import app.label4.FontFamilyInfo
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.kiosk.NomeFonts
import com.bridabex.goops.database.kiosk.dao.NomeFontsDao
import com.bridabex.goops.utilities.Utilities

/**
 * Every list and bound is read from the DAO on each access; a null DAO yields null lists.
 */
class NomeFontDataManager(context: Context, appDatabase: AppDatabase, useAltFonts: Boolean) : AbstractFontDataManager(context, useAltFonts){
    private val fontsDao: NomeFontsDao? = appDatabase.nomeFontsDao()

    override val primaryFonts: MutableList<NomeFonts>?
        get() = fontsDao?.getAllFontsNotDownloaded()

    override val fallbackFonts: MutableList<NomeFonts>?
        get() = fontsDao?.getAllFontsNotDownloadedFiveTimes()

    override val fontList: MutableList<NomeFonts>?
        get() = fontsDao?.getAllRemovedFonts()

    override val progressBounds: Pair<Int, Int>
        get() = Utilities.progressBounds(fontsDao)

    override fun persistFont(font: FontFamilyInfo) {
        // Only `NomeFonts` instances are stored; other `FontFamilyInfo` types are ignored.
        if (font is NomeFonts) {
            fontsDao?.insert(font)
        }
    }
}
