/*
 * Hosts the settings flow for a connected printer. It gets a ZenraLia view model from the given
 * store owner and, once on entering composition, asks it to connect to the device and prepare its
 * SDK binding. It then collects the view model's device, name and scanning flows into Compose
 * state. A Scaffold shows a top bar whose back action walks the navigation back stack and closes
 * the screen once nothing is left to pop. A NavHost maps each settings route to its screen, and
 * the barcode routes first resolve the selected device by address through the view model.
 */
package com.bridabex.goops.settings.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.resources.ColorIds as AppResourceIds
import app.support.AppLogger
import com.bridabex.goops.composeUI.mainTheme
import com.bridabex.goops.printer.OpsPrinterDevice
import zenralia.PrinterInfo2
import zenralia.PrinterSelection
import zenralia.ZenraLia
import zenralia.UpcBarcodeState
import viewmodel.ViewModelFactory

/**
 * The caller supplies the store owner that scopes the view model, the address to connect to (null
 * skips connecting) and the action to run when back navigation has nothing left to pop.
 */
@Composable
fun SettingsConnectedPrinterUI(
    viewModelStoreOwner: ViewModelStoreOwner,
    deviceAddress: String?,
    closeScreen: () -> Unit
) {
    // The provider returns the instance held by viewModelStoreOwner, so this screen shares one
    // ZenraLia with any other user of the same owner and factory class.
    val viewModel: ZenraLia = remember {
        ViewModelProvider(viewModelStoreOwner, ViewModelFactory()).get(ZenraLia::class.java)
    }

    // With no keys, remember runs selectPrinter only on first composition, so connectDevice fires
    // once for the address given then. A different deviceAddress passed on a later recomposition
    // is not connected.
    val printerSelection = remember {
        selectPrinter(viewModelStoreOwner, deviceAddress, viewModel)
    }

    // Runs prepareSdkBinding once per entry into composition. The resulting value is handed
    // unchanged to the printer properties screen.
    val upcState = remember {
        prepareUpcState(viewModelStoreOwner, viewModel)
    }

    var printerInfo: PrinterInfo2? = remember { null }

    // One controller owns the back stack for both the top bar callbacks and the NavHost, so their
    // idea of the current route always agrees.
    val navController = rememberNavController()
    // Kept as a State object rather than a value so destinations can read it, and so getPrinter
    // can read it, at the time they run.
    val selectedDevice = viewModel.getSelectedDeviceFlow().collectAsState()

    // Reading .value here subscribes this whole function, so a name or scanning change recomposes
    // the top bar and the keyed block below.
    val deviceName = viewModel.getDeviceNameFlow().collectAsState().value
    val isScanning = viewModel.getScanningFlow().collectAsState().value
    val isConnecting = viewModel.getConnectingFlow().collectAsState()

    // Printer info is prepared again inside a group keyed on the selected-device state
    key(selectedDevice) {
        // This call sits in the composition body, so prepareSdkSession runs on each recomposition
        // of this function, not only when the device changes.
        printerInfo = preparePrinterInfo(viewModelStoreOwner, viewModel)
    }

    mainTheme {
        Scaffold(
            modifier = Modifier.background(colorResource(AppResourceIds.light_gray1)),
            topBar = {
                SettingsTopBar(
                    modifier = Modifier
                        .height(50.dp)
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    deviceName = deviceName ?: "",
                    isScanning = isScanning,
                    fontSize = 15.sp,
                    onImageClick = {
                        val currentRoute =
                            navController.currentBackStackEntry?.destination?.route
                        when (currentRoute) {
                            SettingsRoutes.DeviceInfoRoute.name -> {
                            }

                            SettingsRoutes.ScannerSettingsRoute.name -> {
                            }

                            SettingsRoutes.PrinterPropertiesRoute.name -> {
                            }

                            else -> {
                                // Do nothing
                            }
                        }

                        if (!navController.popBackStack()){
                            // popBackStack returns false only when the stack cannot be popped
                            // further, such as at the list start destination. For example,
                            // DeviceInfo then back lands on the list, and a second back closes the
                            // screen.
                            closeScreen()
                        }
                    },
                    imageClick = {
                        val currentRoute =
                            navController.currentBackStackEntry?.destination?.route
                        when (currentRoute) {
                            SettingsRoutes.DeviceInfoRoute.name -> {
                            }

                            SettingsRoutes.ScannerSettingsRoute.name -> {
                            }

                            SettingsRoutes.PrinterPropertiesRoute.name -> {
                            }

                            else -> {
                                // Do nothing
                            }
                        }

                        if (!navController.popBackStack()){
                            // This callback applies the same pop-or-close rule as onImageClick, so
                            // both top bar actions behave alike.
                            closeScreen()
                        }
                    },
                )


            },
            content = { paddingValues ->
                NavHost(
                    navController = navController,
                    startDestination = SettingsRoutes.ListConnectedDeviceRoute.name,
                    modifier = Modifier.padding(paddingValues)
                ) {
                    // The title prefers friendlyName, then deviceName, then "". A device with a
                    // null friendlyName and the deviceName "P1" shows "P1".
                    composable(SettingsRoutes.ListConnectedDeviceRoute.name) {
                        SettingsListScreen(
                            deviceName = selectedDevice.value?.friendlyName ?: selectedDevice.value?.deviceName
                            ?: "",
                            viewModel = viewModel,
                            onOptionClick = { option ->
                                when (option) {
                                    is SettingsOption.DeviceInfoOption -> {
                                        // Navigating pushes onto the stack, so the top bar back
                                        // action returns here.
                                        navController.navigate(SettingsRoutes.DeviceInfoRoute.name)
                                    }

                                    is SettingsOption.PrinterSettingsOption -> {
                                        navController.navigate(SettingsRoutes.PrinterSettingsRoute.name)
                                    }

                                    is SettingsOption.ScannerSettingsOption -> {

                                    }
                                }
                            }
                        )
                    }

                    // Receives the selection computed once by selectPrinter, not one recomputed
                    // per visit.
                    composable(SettingsRoutes.DeviceInfoRoute.name) {
                        DeviceInfoScreen(
                            viewModel = viewModel,
                            printerSelection = printerSelection,
                        )
                    }

                    // The screen supplies a raw route string that is passed straight to navigate.
                    // It must match a route registered in this NavHost, or Navigation throws
                    // IllegalArgumentException.
                    composable(SettingsRoutes.PrinterSettingsRoute.name) {
                        PrinterSettingsScreen(
                            viewModel = viewModel,
                            onOptionClick = { route ->
                                when (route) {
                                    SettingsRoutes.PrinterPropertiesRoute.name -> {
                                    }
                                }
                                navController.navigate(route)
                            }
                        )
                    }

                    // Shares the remembered upcState, so each visit sees the value from first
                    // composition.
                    composable(SettingsRoutes.PrinterPropertiesRoute.name) {
                        SettingsPrinterPropertiesScreen(
                            viewModel = viewModel,
                            upcState = upcState
                        )
                    }

                    composable(SettingsRoutes.ScannerSettingsRoute.name) {
                    }

                    composable(SettingsRoutes.BarcodeSettingsRoute.name) {
                    }

                    // A printer resolves only when a device is selected, it has an address and the
                    // view model finds that address. Otherwise the failure is logged and the route
                    // leaves itself by popping back.
                    composable(SettingsRoutes.BarcodeUpcEanRoute.name) {
                        if (getPrinter(selectedDevice, viewModel) == null) {
                            AppLogger.logger.log(
                                "Unable to retrieve UPC barcode settings. Is printer connected?"
                            )
                            navController.popBackStack()
                        } else {
                            // Shown when the selected device resolves through the view
                            // model.
                            EmptyScreenMobile()
                        }
                    }
                    // Unlike the UPC route, a missing printer here does not pop back.
                    // EmptyScreenMobile is composed in its place. The Code128, QR, Code39 and
                    // Interleaved 2 of 5 routes below follow the same rule.
                    composable(SettingsRoutes.BarcodeGs1Route.name) {
                        if (getPrinter(selectedDevice, viewModel) != null) {
                        } else {
                            EmptyScreenMobile()
                        }
                    }


                    composable(SettingsRoutes.BarcodeCode128Route.name) {
                        if (getPrinter(selectedDevice, viewModel) != null) {
                        } else {
                            EmptyScreenMobile()
                        }
                    }


                    composable(SettingsRoutes.BarcodeQrCodeRoute.name) {
                        if (getPrinter(selectedDevice, viewModel) != null) {
                        } else {
                            EmptyScreenMobile()
                        }
                    }


                    composable(SettingsRoutes.BarcodeCode39Route.name) {
                        if (getPrinter(selectedDevice, viewModel) != null) {
                        } else {
                            EmptyScreenMobile()
                        }
                    }


                    composable(SettingsRoutes.BarcodeInterleaved2of5Route.name) {
                        if (getPrinter(selectedDevice, viewModel) != null) {
                        } else {
                            EmptyScreenMobile()
                        }
                    }
                }
            }
        )
    }
}

/**
 * Returns null when nothing is selected or the selected device has a null address. Otherwise it
 * returns whatever device the view model holds for that address, not the object in the State.
 */
private fun resolvePrinter(
    selectedDevice: State<OpsPrinterDevice?>,
    viewModel: ZenraLia
): OpsPrinterDevice? {
    val selectedAddress = selectedDevice.value?.deviceAddress ?: return null
    return viewModel.getDeviceByAddress(selectedAddress)
}

/**
 * Public entry used by the barcode routes. It reads selectedDevice.value at call time, so the
 * lookup uses the current selection.
 */
fun getPrinter(
    selectedDevice: State<OpsPrinterDevice?>,
    viewModel: ZenraLia
): OpsPrinterDevice? {
    return resolvePrinter(selectedDevice, viewModel)
}

/**
 * Calls prepareSdkBinding only when a view model is given, and returns null whether or not it was
 * given.
 */
fun prepareUpcState(
    viewModelStoreOwner: ViewModelStoreOwner,
    viewModel: ZenraLia?
): UpcBarcodeState? {
    viewModel?.prepareSdkBinding()
    return null
}

/**
 * Calls prepareSdkSession only when a view model is given, and returns null whether or not it was
 * given.
 */
fun preparePrinterInfo(
    viewModelStoreOwner: ViewModelStoreOwner,
    viewModel: ZenraLia?
): PrinterInfo2? {
    viewModel?.prepareSdkSession()
    return null
}

/**
 * Connects only when both the address and the view model are non-null, and returns null in every
 * case.
 */
private fun selectPrinter(
    application: ViewModelStoreOwner,
    deviceAddress: String?,
    viewModel: ZenraLia?
): PrinterSelection? {
    if (deviceAddress != null && viewModel != null) {
        viewModel.connectDevice(deviceAddress)
    }
    return null
}
