/*
 * Renders the printer settings screen for the device that the view model reports as selected, or
 * an empty screen when there is no printer config to act on. The public entry point reads the
 * selected device from a StateFlow, converts it to a PrinterConfig, and passes both to a private
 * layout that lists one row per printer command. Each command row builds a new SDK object from
 * PrinterSDKFactory when clicked and passes it the config captured at the last recomposition. Rows
 * that apply only to some printer models are shown after checking the device type, and the
 * properties row leaves the screen through the navigation callback.
 */
package com.bridabex.goops.settings.layout

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources.ColorIds
import app.printer2.PrinterModelChecks
import app.label7.PrinterConfig
import com.bridabex.goops.settings.layout.PrinterPropertiesRoute
import com.bridabex.goops.StringResources2
import com.bridabex.goops.printer.OpsPrinterDevice
import com.bridabex.goops.printer.toPrinterConfig
import com.bridabex.goops.printer.ad.PrinterSDKFactory
import com.bridabex.goops.settings.layout.SettingsOption.DeviceSettingsOption
import kotlinx.coroutines.flow.StateFlow
import zenralia.ZenraLia

/**
 * Shows the settings only when a PrinterConfig can be built; a null view model, a null flow or no
 * selected device all lead to EmptyScreenMobile.
 */
@Composable
fun SettingsPrinterSettingsScreen(
    modifier: Modifier = Modifier,
    viewModel: ZenraLia?,
    onNavigationRequest: (String) -> Unit
) {
    // Both setters are called during composition, so they run again on every recomposition rather
    // than once when the screen opens.
    viewModel?.setDeviceName(stringResource(StringResources2.printer_settings))
    viewModel?.setScanning(false)
    val selectedDeviceFlow: StateFlow<OpsPrinterDevice?>? = viewModel?.selectedDeviceFlow
    // collectAsState subscribes this composable to the flow, so each newly selected device causes
    // a recomposition that rebuilds the config below.
    val selectedDevice: OpsPrinterDevice? =
        selectedDeviceFlow?.collectAsState()?.value
    // config is null whenever selectedDevice is null, because of the safe call, and that case
    // picks the empty screen.
    val config = selectedDevice?.toPrinterConfig()
    if (config != null) {
        SettingsPrinterSettingsScreenMobile(modifier,
            config,
            selectedDevice,
            onNavigate = { route -> onNavigationRequest(route) })
    } else
        EmptyScreenMobile()
}

/**
 * config is non-null here, but device is still nullable, so the model checks below receive
 * device?.type and treat a missing device however PrinterModelChecks handles null.
 */
@Composable
private fun SettingsPrinterSettingsScreenMobile(
    modifier: Modifier,
    config: PrinterConfig,
    device: OpsPrinterDevice?,
    onNavigate: (String) -> Unit,
) {
    // The gray surface fills the screen behind the content, and the inner column scrolls
    // vertically so every row can be reached on short screens.
    Surface(modifier = modifier.fillMaxSize(), color = colorResource(ColorIds.light_gray1)) {
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .fillMaxSize()
        ) {
            // Groups the device command rows on a white background, with the gray surface showing
            // around it before the "more" section.
            Column(
                modifier = Modifier
                    .background(colorResource(ColorIds.white)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                SettingsHeader("")
                // Every click creates a new factory and SDK instance, and nothing is shared
                // between rows; any result of resync is ignored here.
                SettingsDetails(
                    option = DeviceSettingsOption(stringResource(StringResources2.printer_settings_resync), null),
                    color = ColorIds.colorPrimary,
                    onClicked = {
                        PrinterSDKFactory().getADPrinterSDK().resync(config)
                    }
                )

                // The separator sits inside the check, so non-Pathfinder devices get no extra
                // divider between resync and feed.
                if (PrinterModelChecks.isPathfinder(device?.type)) {
                    ItemsSeparator()
                    SettingsDetails(
                        option = DeviceSettingsOption(stringResource(StringResources2.printer_settings_calibrate_blackmark), null),
                        color = ColorIds.colorPrimary,
                        onClicked = {
                            PrinterSDKFactory().getADPrinterSDK().calibrateLocationSensor(config)
                        }
                    )
                }

                // Runs when the screen opens, not on a click
                if (PrinterModelChecks.isPathfinder(device?.type)) {
                    // Because it sits in an effect keyed on config, this call runs once per
                    // config rather than on every recomposition of this block.
                    LaunchedEffect(config) {
                        PrinterSDKFactory().getADPrinterSDK().detectBlackMark(config)
                    }
                }

                // The remaining command rows all follow the same pattern: a separator, then a row
                // that sends one SDK command with the captured config.
                ItemsSeparator()
                SettingsDetails(
                    option = DeviceSettingsOption(stringResource(StringResources2.printer_settings_feed_one_label), null),
                    color = ColorIds.colorPrimary,
                    onClicked = {
                        PrinterSDKFactory().getADPrinterSDK().feedOneLabel(config)
                    }
                )

                ItemsSeparator()
                SettingsDetails(
                    option = DeviceSettingsOption(stringResource(StringResources2.printer_settings_clear_error), null),
                    color = ColorIds.colorPrimary,
                    onClicked = {
                        PrinterSDKFactory().getADPrinterSDK().clearErrorState(config)
                    }
                )

                ItemsSeparator()
                SettingsDetails(
                    option = DeviceSettingsOption(stringResource(StringResources2.printer_settings_abort_error), null),
                    color = ColorIds.colorPrimary,
                    onClicked = {
                        PrinterSDKFactory().getADPrinterSDK().abortError(config)
                    }
                )


                ItemsSeparator()
                SettingsDetails(
                    option = DeviceSettingsOption(stringResource(StringResources2.printer_settings_abort_all_jobs), null),
                    color = ColorIds.colorPrimary,
                    onClicked = {
                        PrinterSDKFactory().getADPrinterSDK().abortAllJobs(config)
                    }
                )

                ItemsSeparator()
                SettingsDetails(
                    option = DeviceSettingsOption(stringResource(StringResources2.printer_settings_print_sample), null),
                    color = ColorIds.colorPrimary,
                    onClicked = {
                        PrinterSDKFactory().getADPrinterSDK().printSample(config)
                    }
                )

                // The cutter row appears only for devices that pass isAveryBle, and its subtitle
                // warns that the change cannot be undone.
                if (PrinterModelChecks.isAveryBle(device?.type)) {
                    ItemsSeparator()
                    // The context is read here during composition because LocalContext.current
                    // cannot be read inside the click or response callbacks, which run outside
                    // composition.
                    val context = LocalContext.current
                    SettingsDetails(
                        option = DeviceSettingsOption(
                            stringResource(StringResources2.enable_cutter),
                            stringResource(StringResources2.enabling_the_cutter_cannot_be_reverted)
                        ),
                        color = ColorIds.colorPrimary,
                        onClicked = {
                            PrinterSDKFactory().getADPrinterSDK().enableCutter(config) { mResponse ->
                                val message = if ((mResponse.autoCut) == true)
                                    // Chosen only when autoCut is exactly true; a false or null
                                    // autoCut selects the not-enabled message below.
                                    context.getString(StringResources2.cutter_enabled)
                                else
                                    context.getString(StringResources2.cutter_was_not_enabled)
                                // Reports the outcome of enableCutter as a short toast, using the
                                // context captured during composition.
                                Toast.makeText(
                                    context,
                                    message,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    )
                }

                // This thin divider closes the white command group.
                Divider(
                    modifier = Modifier
                        .height(0.5.dp)
                        .fillMaxWidth()
                        .background(colorResource(ColorIds.light_gray1))
                )
            }

            // Starts the second section, which lies outside the white group and so sits directly
            // on the gray surface.
            SettingsHeader(title = stringResource(StringResources2.printer_settings_more_section))

            // This is the only row that leaves the screen, and it does so by passing the
            // properties route name up through onNavigate instead of calling the SDK.
            SettingsDetails(
                option = DeviceSettingsOption(stringResource(StringResources2.settings_properties_title), null),
                caret = true,
                onClicked = { onNavigate(PrinterPropertiesRoute.getName()) }
            )

            // A matching thin divider ends the properties row at the bottom of the scrolling
            // column.
            Divider(
                modifier = Modifier
                    .height(0.5.dp)
                    .fillMaxWidth()
                    .background(colorResource(ColorIds.light_gray1))
            )
        }
    }

}
