/*
 * Builds a full-width light-gray header that passes the pricing view model's printers, error
 * message, workflow flag and device errors to MultiplePrinterView. Tapping the printers calls
 * openPrinterConnections on the view model. A thin divider follows only when
 * DeviceIdHelper.is6059Plus() returns true.
 */
package com.bridabex.goops.pricing.layout.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.resources.ColorIds as AppResourceIds
import com.bridabex.goops.ColorResourceIds
import com.bridabex.goops.pricing.viewmodel.PricingViewModel
import com.bridabex.goops.printer.DeviceIdHelper

@Composable
fun PricingPrinterHeaderView(
    pricingViewModel: PricingViewModel,
    compact: Boolean = false
) {
    Column(
        modifier = Modifier.background(colorResource(AppResourceIds.light_gray1)).fillMaxWidth()
    ) {
        val printers = pricingViewModel.printersList
        val errors = pricingViewModel.errorMessage

        // Color resource ids, resolved by MultiplePrinterView
        val contentColor = AppResourceIds.dark_gray1
        val primaryColor = AppResourceIds.colorPrimary

        val subtitleColor = ColorResourceIds.grey_header_subtitle
        // Compact mode gives MultiplePrinterView a height of 42 rather than 52.
        val height = if (compact) 42 else 52

        // MultiplePrinterView receives true here whenever the view model reports available
        // workflows.
        val isInfoMessage = pricingViewModel.hasAvailableWorkflows()
        val deviceErrors = pricingViewModel.deviceErrors

        // The green and yellow slots both get the primary color, so those two states look the
        // same.
        MultiplePrinterView(
            printers = printers,
            errors = errors,
            color = contentColor,
            color_green = primaryColor,
            color_yellow = primaryColor,
            color_subtitle = subtitleColor,
            height = height,
            isInfoMessage = isInfoMessage,
            deviceErrors = deviceErrors,
            onPrintersClick = { pricingViewModel.openPrinterConnections() }
        )

        // When this check is false, the header has no bottom divider.
        if (DeviceIdHelper.is6059Plus()) {
            Divider(
                modifier = Modifier.height(0.7.dp).fillMaxWidth()
                    .background(colorResource(AppResourceIds.light_gray2))
            )
        }
    }
}
