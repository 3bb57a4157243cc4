/*
 * Builds the printer properties screen: it sets a title and a scanning flag on the view model,
 * reads the selected device from its flow and looks that device up by address. A found device
 * shows the printer controls and anything else shows an empty screen. The controls are a scrolling
 * column with a top gap, one white box per list entry and a reset row. The entries are keyed on a
 * counter that the reset row bumps after running its callback, so each reset rebuilds them from
 * scratch.
 */
package com.bridabex.goops.settings.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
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
import com.bridabex.goops.composeUI.mainTheme
import com.bridabex.goops.printer.OpsPrinterDevice
import com.bridabex.goops.printer.settings.manager.PathfinderSettingsManager
import zenralia.ZenraLia
import zenralia.UpcBarcodeState

@Composable
fun SettingsPrinterPropertiesScreen(
    viewModel: ZenraLia?,
    state: UpcBarcodeState?
) {
    // Both setters sit in the composable body rather than an effect, so they run again on every
    // recomposition.
    viewModel?.setDeviceName(stringResource(StringResources2.printer_properties))
    viewModel?.setScanning(true)

    val deviceSelectedFlow = viewModel?.selectedDeviceFlow
    // With a null view model the state, the device and the lookup all come out null, so the else
    // branch shows the empty screen.
    val selectedDeviceState = deviceSelectedFlow?.collectAsState()
    val selectedDevice = selectedDeviceState?.value

    // Only look the device up when the selected one has an address
    val bluetoothDevice = selectedDevice?.deviceAddress?.let { viewModel?.getDeviceByAddress(it) }

    mainTheme {
        // A non-null lookup result means the address chain succeeded, so the selected device is
        // non-null whenever this branch runs.
        if (bluetoothDevice != null) {
            // The list is empty and the callback does nothing, so this renders only the gap, the
            // reset row and the divider, and a tap only bumps the reset counter.
            ADPrinterControlsMobile(
                list = emptyList(),
                device = selectedDevice,
                callback = {}
            )
        } else {
            EmptyScreenMobile()
        }
    }
}

@Composable
private fun ADPrinterControlsMobile(
    modifier: Modifier = Modifier,
    list: List<PathfinderPrinterSettingsUiState>,
    device: OpsPrinterDevice?,
    callback: () -> Unit
) {
    var resetCounter by remember { mutableIntStateOf(0) }
    var refreshCounter by remember { mutableIntStateOf(0) }

    val portalPrinterPropertiesUiState = remember {
        mutableStateOf(PathfinderSettingsManager.getPortalPrinterPropertiesUiState())
    }

    Surface(
        modifier = Modifier.fillMaxSize(),
        color = colorResource(ColorIds.common_line_separator)
    ) {
        Column(
            modifier = modifier
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(37.dp))

            // Recompose the entries whenever the properties are reset
            key(resetCounter) {
                list.forEach { _ ->
                    Box(modifier = Modifier.background(Color.White))
                }
            }

            // Keyed on the callback, the lambda is rebuilt only when a different callback arrives.
            // The callback runs before the increment, and the increment triggers the keyed
            // rebuild.
            val onClick = remember(callback) {
                {
                    callback()
                    resetCounter += 1
                }
            }

            // Background comes before padding and so fills the full row, while clickable comes
            // after padding and so covers only the area inside the 11 dp vertical inset.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .padding(horizontal = 0.dp, vertical = 11.dp)
                    .clickable(onClick = onClick),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(StringResources2.reset),
                    color = colorResource(ColorIds.colorPrimary),
                    style = TextStyle(
                        fontSize = 13.sp,
                        letterSpacing = 0.1.sp
                    )
                )
            }

            Divider(
                modifier = Modifier
                    .height(0.5.dp)
                    .fillMaxWidth()
                    .background(colorResource(ColorIds.light_gray1))
            )
        }
    }
}
