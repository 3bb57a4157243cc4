/*
 * Builds the device information settings screen for the device currently selected in the view
 * model. It reads selectedDeviceFlow as Compose state and passes that device's address to
 * getDeviceByAddress. If a record comes back, it shows a scrollable list of detail rows; otherwise
 * it shows EmptyScreenMobile. On every composition it also pushes the screen title, and a scanning
 * flag derived from whether the device is a Pathfinder 6140, into the view model. A local counter
 * keys the status block, and the reset button, shown only for the 6140, increments it so those
 * rows are discarded and rebuilt.
 */
package com.bridabex.goops.settings.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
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
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import app.resources.ColorIds
import app.printer2.PrinterModelChecks
import com.bridabex.goops.printer.OpsPrinterDevice
import com.bridabex.goops.StringResources2
import zenralia.PrinterSelection
import zenralia.ZenraLia

@Composable
fun SettingsDeviceInfoScreen(
    viewModel: ZenraLia?,
    selectedPrinterSelection: PrinterSelection?
) {
    // This runs on every recomposition, not once, so the view model receives the localized title
    // again each time the screen redraws. When viewModel is null, the whole safe-call chain is
    // skipped.
    viewModel?.setDeviceName(stringResource(StringResources2.device_info))
    
    // collectAsState subscribes to the flow, so each new selected device triggers a recomposition.
    // A null view model yields a null device here, and that null carries through to the empty
    // screen.
    val selectedDevice: OpsPrinterDevice? = viewModel?.selectedDeviceFlow?.collectAsState()?.value
    
    // The flag is recomputed from the device type on each recomposition, so it follows the
    // selected device whenever the flow emits.
    viewModel?.setScanning(PrinterModelChecks.isPathfinder6140(selectedDevice?.type))
    
    // mutableIntStateOf makes each write trigger a recomposition. remember keeps the value across
    // recompositions, but it starts again at 0 if this screen leaves the composition.
    var counter by remember { mutableIntStateOf(0) }
    
    // Look up the device by its address
    val deviceDetails = selectedDevice?.deviceAddress?.let { address ->
        viewModel?.getDeviceByAddress(address)
    }
    
    // deviceDetails is null when the view model, the selected device or its address is null, or
    // when the lookup finds nothing. Each of those cases falls through to EmptyScreenMobile.
    if(deviceDetails != null){
        // Main container
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(ColorIds.light_gray1))
        ) {
            // Scrollable column with the device details
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .fillMaxSize()
                    .background(colorResource(ColorIds.light_gray1)),
                verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
                horizontalAlignment = androidx.compose.ui.Alignment.Start
            ) {
                // About Section Header
                SettingsHeader(title = stringResource(StringResources2.about))
                
                // Device Model
                SettingsDetails(
                    option = SettingsOption.DeviceSettingsOption(
                        title = stringResource(StringResources2.device_model),
                        id = "-"
                    )
                )
                // The model row sits outside the keyed block, so a reset does not rebuild it.
                ItemsSeparator()
                
                // Re-created whenever the counter changes
                key(counter) {
                    // Status
                    SettingsDetails(
                        option = SettingsOption.DeviceSettingsOption(
                            title = stringResource(StringResources2.status),
                            id = "-"
                        )
                    )
                    // Everything from the status row down to the closing divider belongs to the
                    // counter-keyed group and is rebuilt together.
                    ItemsSeparator()
                    
                    // Battery Level (for Pathfinder devices)
                    if (PrinterModelChecks.isPathfinder(selectedDevice?.type)) {
                        // These two battery rows appear only for types that isPathfinder accepts.
                        // The check is evaluated again whenever the keyed block recomposes.
                        SettingsDetails(
                            option = SettingsOption.DeviceSettingsOption(
                                title = stringResource(StringResources2.battery_level),
                                id = "-"
                            )
                        )
                        // This separates battery level from battery voltage.
                        ItemsSeparator()
                        
                        // Battery Voltage
                        SettingsDetails(
                            option = SettingsOption.DeviceSettingsOption(
                                title = stringResource(StringResources2.battery_voltage),
                                id = "-"
                            )
                        )
                        // This closes the battery pair so the firmware row starts below its own
                        // separator.
                        ItemsSeparator()
                    }
                    
                    // Firmware Version
                    SettingsDetails(
                        option = SettingsOption.DeviceSettingsOption(
                            title = stringResource(StringResources2.firmware_version),
                            id = "-"
                        )
                    )
                    // The CDIL row is the last one in the block, so it is followed by a thin
                    // Divider rather than another ItemsSeparator.
                    ItemsSeparator()
                    
                    // CDIL Version
                    SettingsDetails(
                        option = SettingsOption.DeviceSettingsOption(
                            title = stringResource(StringResources2.cdil_version),
                            id = "-"
                        )
                    )
                    
                    // This 0.5dp line closes the keyed block and is drawn in the common separator
                    // colour.
                    Divider(
                        modifier = Modifier
                            .height(0.5.dp)
                            .fillMaxWidth()
                            .background(colorResource(ColorIds.common_line_separator))
                    )
                }
                
                // This uses the same isPathfinder6140 check that sets the scanning flag, so the
                // section's visibility and the flag always agree for the current device.
                if (PrinterModelChecks.isPathfinder6140(selectedDevice?.type)) {
                    // Volume and Modes Section Header
                    SettingsHeader(title = stringResource(StringResources2.volume_and_modes))
                    key(counter) {}
                    // The line under the volume and modes header separates it from the grey band
                    // below.
                    Divider(
                        modifier = Modifier
                            .height(0.5.dp)
                            .fillMaxWidth()
                            .background(colorResource(ColorIds.common_line_separator))
                    )
                    
                    // 40dp spacer
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(40.dp)
                            .background(colorResource(ColorIds.common_line_separator))
                    )
                    // Together with the divider above, this frames the 40dp band between two 0.5dp
                    // lines.
                    Divider(
                        modifier = Modifier
                            .height(0.5.dp)
                            .fillMaxWidth()
                            .background(colorResource(ColorIds.common_line_separator))
                    )
                    
                    // Reset All Parameters to Default button; bumping the counter re-creates the keyed content
                    androidx.compose.foundation.layout.Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(Color.Transparent)
                            .padding(vertical = 11.dp)
                            .clickable { counter += 1 },
                        contentAlignment = Alignment.Center
                    ) {
                        // The click is handled by the enclosing Box, so the whole padded row is
                        // tappable, not just the text. For example, the first tap moves the
                        // counter from 0 to 1, the key changes, and the status rows are disposed
                        // and created anew.
                        Text(
                            text = stringResource(StringResources2.reset_all_parameters_to_default),
                            color = colorResource(ColorIds.colorPrimary),
                            style = TextStyle(
                                fontSize = 15.sp,
                                letterSpacing = 0.1.em
                            )
                        )
                    }
                    
                    // This bottom line closes the reset row and ends the 6140-only section.
                    Divider(
                        modifier = Modifier
                            .height(0.5.dp)
                            .fillMaxWidth()
                            .background(colorResource(ColorIds.common_line_separator))
                    )
                }
            }
        }
    }else{
        // This is shown whenever any step of the device lookup yields null.
        EmptyScreenMobile()
    }
}
