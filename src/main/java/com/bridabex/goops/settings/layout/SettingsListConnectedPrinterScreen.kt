/*
 * Renders the connected device's settings list: a header, device info and printer settings rows,
 * and a scanner settings row when the selected device's type passes
 * PrinterModelChecks.isPathfinder. Each row hands its SettingsOption back through onClick, so the
 * caller decides what a tap does.
 */
package com.bridabex.goops.settings.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.printer2.PrinterModelChecks
import app.resources.ColorIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.printer.OpsPrinterDevice
import zenralia.ZenraLia

// Composable function for the connected device settings list screen
@Composable
fun SettingsListConnectedDeviceScreen(title: String, viewModel: ZenraLia?, onClick: (SettingsOption) -> Unit) {

    // These calls sit in the composable body, so they run again on every recomposition, not just
    // once.
    viewModel?.setDeviceName(title)
    viewModel?.setScanning(false)

    // collectAsState subscribes to the flow and recomposes this screen on each emission; with no
    // view model or flow, value is null.
    val value: OpsPrinterDevice? = viewModel?.selectedDeviceFlow?.collectAsState()?.value

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(ColorIds.common_line_separator))
    ) {
        SettingsHeader(
            title = stringResource(StringResources2.device_settings),
        )
        // Each row forwards the clicked option unchanged, so the caller tells rows apart by its
        // subclass.
        SettingsDetails(
            option = SettingsOption.DeviceInfoOption(stringResource(StringResources2.device_info), null),
            isClickable = true,
            onClick = {
                onClick.invoke(it)
            }
        )
        ItemsSeparator()
        SettingsDetails(
            option = SettingsOption.PrinterSettingsOption(stringResource(StringResources2.printer_settings), null),
            isClickable = true,
            onClick = {
                onClick.invoke(it)
            }
        )

        // Scanner settings are only offered for devices that support them
        if (PrinterModelChecks.isPathfinder(value?.type)) {
            // The separator is inside the check so no stray line is drawn when the scanner row is
            // hidden.
            ItemsSeparator()
            SettingsDetails(
                option = SettingsOption.ScannerSettingsOption(stringResource(StringResources2.scanner_settings), null),
                isClickable = true,
                onClick = {
                    onClick.invoke(it)
                }
            )
        }

        // A thin divider closes the list after whichever row comes last.
        Divider(
            modifier = Modifier
                .height(0.5.dp)
                .fillMaxWidth()
                .background(colorResource(ColorIds.common_line_separator))
        )
    }
}
