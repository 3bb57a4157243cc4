/*
 * Saves a list of fonts and carries each style's download flag over from the stored copy when its
 * URL is unchanged. Stored fonts are loaded from the fonts DAO and the pricing-labels repository,
 * but only for the kinds present in the list. Each incoming font is then matched by id, updated in
 * place and inserted into the store for its type.
 */
package com.bridabex.goops.manager

import app.label4.FontFamilyInfo
import com.bridabex.goops.database.kiosk.NomeFonts
import com.bridabex.pricing.database.entities.labeling.PricingLabelFont

suspend fun saveFontsArray(fonts: ArrayList<FontFamilyInfo>, manager: PortalDataManager) {
    val local = ArrayList<FontFamilyInfo>()
    if (fonts.any { it is NomeFonts }) {
        local.addAll(manager.fontsDao.getAllNomeFonts() ?: emptyList())
    }
    // A missing pricing-labels repository aborts the whole save with an exception before any font
    // is inserted.
    if (fonts.any { it is PricingLabelFont }) {
        local.addAll(
            manager.pricingLabelsRepo?.getAllFonts() ?: throw Exception("Unable to get Pricing Fonts")
        )
    }
    // For each style, a stored font with the same URL that is already downloaded marks the new
    // font downloaded; otherwise its attempt counter resets to 0, so a changed bold URL restarts
    // the bold attempts.
    fonts.forEach { it ->
        local.find { it2 -> it2._getId() == it._getId() }?.let { localFont ->
            if (localFont._getRegularFontURL() == it._getRegularFontURL() && localFont._getIsRegularDownloaded() == true) it._setIsRegularDownloaded(
                true
            )
            else it._setRegularNumberOfAttempts(0)
            if (localFont._getItalicFontURL() == it._getItalicFontURL() && localFont._getIsItalicDownloaded() == true) it._setIsItalicDownloaded(
                true
            )
            else it._setItalicNumberOfAttempts(0)
            if (localFont._getBoldFontURL() == it._getBoldFontURL() && localFont._getIsBoldDownloaded() == true) it._setIsBoldDownloaded(
                true
            )
            else it._setBoldNumberOfAttempts(0)
            if (localFont._getBoldItalicFontURL() == it._getBoldItalicFontURL() && localFont._getIsBoldItalicDownloaded() == true) it._setIsBoldItalicDownloaded(
                true
            )
            else it._setBoldItalicNumberOfAttempts(0)
        }
        if (it is NomeFonts) {
            manager.fontsDao.insert(it)
        } else if (it is PricingLabelFont) {
            manager.pricingLabelsRepo
                ?.insertLabelFont(it) ?: throw Exception("Unable to save Pricing Label Fonts")
        }
    }
}
