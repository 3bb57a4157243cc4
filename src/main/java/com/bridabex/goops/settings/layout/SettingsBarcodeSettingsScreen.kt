/*
 * Shows a scrollable settings list of six barcode symbology entries, each of which hands a route
 * string to the caller's navigation callback. The public composable first pushes a localized title
 * and a false scanning flag into the optional viewModel, then hands layout to a private mobile
 * variant. Navigation itself stays with the caller: this code only builds route strings through
 * SettingsRoutes and passes them up.
 */
package com.bridabex.goops.settings.layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.bridabex.goops.StringResources2
import app.resources.ColorIds
import zenralia.PrinterInfo2
import zenralia.ZenraLia

/**
 * Entry point; it resolves the title string here so the viewModel receives the localized text
 * rather than a resource id.
 */
@Composable
fun SettingsBarcodeSettingsScreen(
    modifier: Modifier = Modifier,
    viewModel: ZenraLia?,
    settingsScannerConfigConnectedPrintersViewModel: PrinterInfo2,
    onNavigationRequest: (String) -> Unit
) {
    // Both calls sit directly in the composable body, so they run on first composition and again
    // on every recomposition; when viewModel is null, the safe calls skip them and the screen
    // still renders.
    viewModel?.setDeviceName(stringResource(StringResources2.scanner_settings_barcode_settings_title))
    viewModel?.setScanning(false)

    // The route lambda only forwards to the caller's callback, so the caller decides what a route
    // string leads to.
    SettingsBarcodeSettingsScreenMobile(
        modifier = modifier,
        onRefresh = {
            settingsScannerConfigConnectedPrintersViewModel.refresh()
        },
        onNavigationRequest = { route -> onNavigationRequest(route) }
    )
}

/**
 * Builds the list itself; every entry is enabled and reports clicks only through
 * onNavigationRequest.
 */
@Composable
private fun SettingsBarcodeSettingsScreenMobile(
    modifier: Modifier,
    onRefresh: () -> Unit,
    onNavigationRequest: (String) -> Unit
) {
    // The Surface spans the full width and tints the background behind the list with the
    // translucent gray color resource.
    Surface(
        modifier = modifier.fillMaxWidth(),
        color = colorResource(id = ColorIds.light_gray1_opacity40)
    ) {
        // rememberScrollState keeps the scroll position across recompositions, and verticalScroll
        // lets the list scroll when it is taller than the screen.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            SettingsHeader(placeholder = "")

            // Each entry follows one pattern: a DeviceSettingsOption labelled with a localized
            // title, and a click that passes that symbology's route string up.
            SettingsDetails(
                item = SettingsOption.DeviceSettingsOption(stringResource(StringResources2.scanner_settings_barcode_gs1_title)),
                enabled = true,
                onClick = {
                    onNavigationRequest(SettingsRoutes.BarcodeGs1Route.route())
                }
            )

            // Separators go only between entries, so the six entries get five separators and none
            // follows the last one.
            ItemsSeparator()

            SettingsDetails(
                item = SettingsOption.DeviceSettingsOption(stringResource(StringResources2.scanner_settings_barcode_code128_title)),
                enabled = true,
                onClick = {
                    onNavigationRequest(SettingsRoutes.BarcodeCode128Route.route())
                }
            )

            ItemsSeparator()

            SettingsDetails(
                item = SettingsOption.DeviceSettingsOption(stringResource(StringResources2.scanner_settings_barcode_code39_title)),
                enabled = true,
                onClick = {
                    onNavigationRequest(SettingsRoutes.BarcodeCode39Route.route())
                }
            )

            ItemsSeparator()

            SettingsDetails(
                item = SettingsOption.DeviceSettingsOption(stringResource(StringResources2.scanner_settings_barcode_Interleaved2Of5_title)),
                enabled = true,
                onClick = {
                    onNavigationRequest(SettingsRoutes.BarcodeInterleaved2of5Route.route())
                }
            )

            ItemsSeparator()

            SettingsDetails(
                item = SettingsOption.DeviceSettingsOption(stringResource(StringResources2.scanner_settings_barcode_upcean_title)),
                enabled = true,
                onClick = {
                    onNavigationRequest(SettingsRoutes.BarcodeUpcEanRoute.route())
                }
            )

            ItemsSeparator()

            // Last entry, for QR codes; adding a symbology means appending another separator and
            // entry pair in the same pattern.
            SettingsDetails(
                item = SettingsOption.DeviceSettingsOption(stringResource(StringResources2.scanner_settings_barcode_qrcode_title)),
                enabled = true,
                onClick = {
                    onNavigationRequest(SettingsRoutes.BarcodeQrCodeRoute.route())
                }
            )
        }
    }
}
