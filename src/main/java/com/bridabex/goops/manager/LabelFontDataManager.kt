package com.bridabex.goops.manager

import android.content.Context
import app.label4.FontFamilyInfo
import app.labels.PricingLabelsRepo
import com.bridabex.pricing.database.entities.labeling.PricingLabelFont

/**
 * The pricing labels' fonts, downloaded as NomeFontDataManager downloads the kiosk fonts: the lists
 * and the stored state come from the pricing labels repository.
 */
class LabelFontDataManager(
    context: Context,
    repo: PricingLabelsRepo,
    useAltFonts: Boolean
) : AbstractFontDataManager(context, useAltFonts) {

    private var repository: PricingLabelsRepo = repo

    override fun getAltFontList(): List<PricingLabelFont> = repository.getAllFontsNotDownloaded()

    override fun getFontList(): List<PricingLabelFont> = repository.getAllFontsNotDownloadedFiveTimes()

    // The pricing repository keeps no removed fonts, so no temporary font file is deleted first.
    override fun getStoredFontList(): List<PricingLabelFont>? = null

    /** Downloaded and total styles, a style counting when its name and URL are set. */
    override fun getProgressBounds(): Pair<Int, Int> {
        val styles = repository.getAllFonts().flatMap {
            listOf(
                Triple(it._getRegularFontName(), it._getRegularFontURL(), it._getIsRegularDownloaded()),
                Triple(it._getBoldFontName(), it._getBoldFontURL(), it._getIsBoldDownloaded()),
                Triple(it._getItalicFontName(), it._getItalicFontURL(), it._getIsItalicDownloaded()),
                Triple(it._getBoldItalicFontName(), it._getBoldItalicFontURL(), it._getIsBoldItalicDownloaded())
            )
        }.filter { !it.first.isNullOrEmpty() && !it.second.isNullOrEmpty() }
        return Pair(styles.count { it.third == true }, styles.size)
    }

    override fun updateFontFamilyInfo(fontFamily: FontFamilyInfo) {
        // Only pricing label fonts are written back; other font infos are ignored.
        if (fontFamily is PricingLabelFont) {
            repository.insertLabelFont(fontFamily)
        }
    }
}
