/*
 * Draws the scanner settings screen as a scrollable column. The column holds a properties header,
 * a divider, a second section whose one entry asks to open barcode settings, and a reset row.
 * Reset increments a remembered counter that keys the upper section, so Compose disposes of that
 * section and rebuilds it with fresh remembered state. Each composition also sets the device name
 * and scanning flag on the view model when one is given. Navigation goes back to the caller
 * through onNavigationRequest, which receives a route name.
 */
package com.bridabex.goops.settings.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources.ColorIds
import com.bridabex.goops.StringResources2
import zenralia.PrinterInfo
import zenralia.ZenraLia

@Composable
fun SettingsScannerSettingsScreen(
    viewModel: ZenraLia?,
    printerInfo: PrinterInfo,
    onNavigationRequest: (String) -> Unit,
) {
    val itemClickHandler = ScannerItemClickHandler(printerInfo)

    // The counter survives recomposition through remember, and its value only serves as a key: it
    // is 0 at first and 1 after one reset tap, and each change forces the section to be rebuilt.
    var count by remember { mutableIntStateOf(0) }

    // These calls run during composition, so they repeat on every recomposition, including the one
    // each reset causes. A null view model skips both.
    viewModel?.setDeviceName(stringResource(StringResources2.scanner_settings))
    viewModel?.setScanning(true)

    Surface(
        modifier = Modifier.fillMaxSize(),
        color = colorResource(ColorIds.light_gray1),
    ) {
        Column(
            modifier = Modifier
                .verticalScroll(
                    rememberScrollState(),
                )
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A new key recreates this section, dropping its remembered state on reset
            key(count) {
                SettingsHeader(stringResource(StringResources2.scanner_settings_scanner_properties_section))

                Divider(
                    modifier = Modifier
                        .height(0.5.dp)
                        .fillMaxWidth()
                        .background(colorResource(ColorIds.common_line_separator)),
                )

                SettingsHeader(stringResource(StringResources2.scanner_settings_more_section))

                // On click, the row passes the route's public name, SettingsBarcodeSettings, to
                // the caller instead of navigating by itself.
                SettingsDetails(
                    SettingsOption.DeviceSettingsOption(
                        stringResource(StringResources2.scanner_settings_barcode_settings_title),
                        null,
                    ),
                    showArrow = true,
                    onClick = {
                        onNavigationRequest(SettingsRoutes.BarcodeSettingsRoute.name)
                    },
                )
            }

            // The separator and reset row sit outside the keyed block, so a reset does not rebuild
            // them.
            ItemsSeparator()

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.Transparent)
                    .padding(vertical = 11.dp)
                    .clickable {
                        // The tap only changes the key. Nothing is written to printerInfo or the
                        // view model here.
                        count++
                    },
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = stringResource(StringResources2.reset),
                    color = colorResource(ColorIds.colorPrimary),
                    style =
                        TextStyle(
                            fontSize = 13.sp,
                            letterSpacing = 0.1.sp,
                        ),
                )
            }

            // This closing divider under the reset row uses the same height, width and colour as
            // the divider inside the keyed section.
            Divider(
                modifier = Modifier
                    .height(0.5.dp)
                    .fillMaxWidth()
                    .background(colorResource(ColorIds.common_line_separator)),
            )
        }
    }
}
