/*
 * Adds the recipe dialog's header rows to a lazy grid, each as an item that fills its whole line.
 * A printer row always comes first. After it comes either a scale row, when the scale view model
 * reports variable weight, or a price row, when there are pending changes and no variable weight,
 * but never both. Clicks are passed on to the label event handler.
 */
package com.bridabex.goops.composeUI.components.recipe.mobile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource

import com.bridabex.goops.R
import com.bridabex.goops.composeUI.components.recipe.components.RecipeMobileScaleView
import com.bridabex.goops.composeUI.components.recipe.components.RecipePriceView
import com.bridabex.goops.composeUI.components.recipe.components.RecipePrinterView
import com.bridabex.goops.labelling.LabelEventHandler
import com.bridabex.goops.labelling.viewmodels.LabellingViewModel

import scale.ScaleViewModel

import listeners.ScaleChangeListener

/**
 * This must be called inside a lazy grid's content block. Rows appear in the order the items are
 * added, so anything the caller adds later sits below them. The scale listener, which may be null,
 * is passed only to the scale row.
 */
fun LazyGridScope.RecipeMobileHeaderView(
    labellingViewModel: LabellingViewModel,
    scaleViewModel: ScaleViewModel,
    recipeClickListener: LabelEventHandler,
    scaleChangeListener: ScaleChangeListener?
) {
    // maxCurrentLineSpan is all the span left on the current line, so the header fills a whole row
    // whatever the column count.
    item(span = { GridItemSpan(this.maxCurrentLineSpan) }) {
        Box(
            modifier = Modifier
                .background(colorResource(R.color.dialog_background))
                .fillMaxWidth()
        ) {
            // Select-all in the printer row goes straight to the event handler's onSelectAll.
            RecipePrinterView(
                name = labellingViewModel.getHeaderName(),
                menuItems = labellingViewModel.getMenuItems(),
                printerMessage = labellingViewModel.getPrinterMessage(),
                menuWidget = labellingViewModel.getMenuLabel(),
                onSelectAll = {
                    recipeClickListener.onSelectAll()
                },
            )
        }
    }

    // Only a result equal to true adds the scale row; false, or null if the getter can return it,
    // skips it.
    if (scaleViewModel.getVariableWeight() == true) {
        item(span = { GridItemSpan(this.maxCurrentLineSpan) }) {
            RecipeMobileScaleView(
                weightValues = scaleViewModel.getWeightValues(),
                isConnected = scaleViewModel.isConnected(),
                hasTare = scaleViewModel.getHasTare(),
                needsVerification = scaleViewModel.getNeedsVerification(),
                tareValue = scaleViewModel.getTareText(),
                tareUomValue = scaleViewModel.getUomText(),
                weightValue = scaleViewModel.getWeightText(),
                weightUomValue = scaleViewModel.getWeightUomText(),
                unitPriceValue = scaleViewModel.getUnitPriceText(),
                priceValue = scaleViewModel.getPriceText(),
                priceValueValue = scaleViewModel.getPriceValueText(),
                errorValue = scaleViewModel.getErrorText(),
                divisionValue = scaleViewModel.getDivisionText(),
                scaleChangeListener = scaleChangeListener
            )
        }
    }

    // The != true check is the exact opposite of the scale condition above, so the price row can
    // appear only when the scale row does not.
    if (labellingViewModel.hasPendingChanges() && scaleViewModel.getVariableWeight() != true) {
        item(span = { GridItemSpan(this.maxCurrentLineSpan) }) {
            // Clicking the price row calls onCloseClicked. isPricingList is true only with more
            // than one price entry: two entries give true, one gives false.
            RecipePriceView(
                modifier = Modifier.wrapContentHeight(),
                priceLabel = labellingViewModel.getIngredientsText(),
                isPricingList = labellingViewModel.getPriceList().size > 1,
                priceBackground = colorResource(R.color.recipe_dialog_price_background),
                onClick = {
                    recipeClickListener.onCloseClicked()
                }
            )
        }
    }
}
