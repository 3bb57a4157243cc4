/*
 * Fills a lazy grid with one KioskItem cell for each entry that is an ItemResult or a
 * NomeConfigPresetResult. For each entry, colors fall back from the entry to the category and then
 * to white or the kiosk text color resource. Style flags default to false, and the title, image
 * url and spacing come from the KioskViewModel. Clicks and long clicks hand the entry back through
 * onItemClick and onItemLongClick, and validityA and validityB go unchanged to every cell as
 * imageState and textState.
 */
package com.bridabex.goops.composeUI.components

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import com.bridabex.goops.R
import com.bridabex.goops.database.kiosk.NomeConfigPresetResult
import com.bridabex.goops.database.kiosk.result.CategoryResult
import com.bridabex.goops.database.kiosk.result.ItemResult
import com.bridabex.goops.labelling.viewmodels.KioskViewModel
import com.bridabex.goops.utilities.getColorFromString
import p0.y_2

/** Grid cells for kiosk items and config presets; other entries are left empty. */
class KioskGridItemContent(
    private val items: List<Any>,
    private val category: CategoryResult?,
    private val model: KioskViewModel,
    private val validityA: y_2?,
    private val validityB: y_2?,
    private val onItemClick: (Any) -> Unit,
    private val onItemLongClick: (Any) -> Unit
) {

    /**
     * A member extension, so it can only be called where both this object and a LazyGridScope
     * receiver are in scope, for example with(content) { renderItems() } inside the grid's content
     * block.
     */
    fun LazyGridScope.renderItems() {
        items(items) { item ->
            when (item) {
                is ItemResult -> {

                    // The entry's color wins over the category's, and white is used only when both
                    // are null. For example, if item.bgColor is null and category.bgColor is set,
                    // the category string goes to getColorFromString. A null category behaves like
                    // a category with no colors.
                    val itemBgColor = (item.bgColor ?: category?.bgColor)
                        ?.let { getColorFromString(LocalContext.current, it) }
                        ?: Color.White

                    // Same fallback chain as the background, ending at R.color.kiosk_text_color.
                    val itemTxtColor = (item.txtColor ?: category?.txtColor)
                        ?.let { getColorFromString(LocalContext.current, it) }
                        ?: colorResource(R.color.kiosk_text_color)

                    // A null flag means off; unlike the colors, the style flags never fall back to
                    // the category.
                    val isBold = item.isBold ?: false
                    val isItalic = item.isItalic ?: false
                    val isUnderline = item.isUnderline ?: false

                    // A null title becomes an empty string so KioskItem always gets text; the
                    // image url is passed on as returned.
                    val title = model.getDisplayTitle(item) ?: ""
                    val imageUrl = model.getDisplayImageUrl(item)
                    val spacing = model.spacing

                    // The lambdas capture this entry, so the callbacks receive the same object
                    // that is in items.
                    KioskItem(
                        title = title,
                        imageUrl = imageUrl,
                        onClick = { onItemClick(item) },
                        onLongClick = { onItemLongClick(item) },
                        bgColor = itemBgColor,
                        txtColor = itemTxtColor,
                        isBold = isBold,
                        isItalic = isItalic,
                        isUnderline = isUnderline,
                        spacing = spacing,
                        imageState = validityA,
                        textState = validityB
                    )
                }

                is NomeConfigPresetResult -> {
                    // Repeats the ItemResult steps, here reading the fields of
                    // NomeConfigPresetResult after the smart cast.
                    val itemBgColor = (item.bgColor ?: category?.bgColor)
                        ?.let { getColorFromString(LocalContext.current, it) }
                        ?: Color.White

                    val itemTxtColor = (item.txtColor ?: category?.txtColor)
                        ?.let { getColorFromString(LocalContext.current, it) }
                        ?: colorResource(R.color.kiosk_text_color)

                    val isBold = item.isBold ?: false
                    val isItalic = item.isItalic ?: false
                    val isUnderline = item.isUnderline ?: false

                    val title = model.getDisplayTitle(item) ?: ""
                    val imageUrl = model.getDisplayImageUrl(item)
                    val spacing = model.spacing

                    KioskItem(
                        title = title,
                        imageUrl = imageUrl,
                        onClick = { onItemClick(item) },
                        onLongClick = { onItemLongClick(item) },
                        bgColor = itemBgColor,
                        txtColor = itemTxtColor,
                        isBold = isBold,
                        isItalic = isItalic,
                        isUnderline = isUnderline,
                        spacing = spacing,
                        imageState = validityA,
                        textState = validityB
                    )
                }
            }
        }
    }
}
