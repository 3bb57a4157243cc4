/*
 * Lays out the tablet pricing screen in Compose: a spinner while either optional loading flow
 * reports true, and otherwise a row with a product pane on the left and a settings pane on the
 * right. PricingTabletUI collects the workflow state from PricingWorkflowViewModel and hands it to
 * the right panel, while the left panel collects the same flow itself. Right-panel rows read
 * values from PricingViewModel and from that UiState. Their clicks go out through
 * PrinterStatusListener callbacks or are posted back to the workflow view model as flags,
 * quantities and action names. The left panel sends typed, cleared or searched barcodes to
 * PricingViewModel and shows the product through HomeTabletCards.
 */
package com.bridabex.goops.pricing.layout.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bridabex.goops.R
import com.bridabex.goops.composeUI.components.SearchBar
import com.bridabex.goops.manager.ConfigManager
import com.bridabex.goops.pricing.viewmodel.PricingViewModel
import com.bridabex.goops.printer.DeviceIdHelper
import com.bridabex.goops.printflow.viewmodel.PrinterSettingsViewModel
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.utilities.formatDateWithAtLocale
import com.bridabex.pricing.lanveTiaWorkflowEngine.viewmodel.LanveTiaWorkflowsListViewModel
import com.bridabex.pricing.lanveTiaWorkflowEngine.viewmodel.PricingWorkflowViewModel
import design.R as DesignR
import kotlinx.coroutines.flow.StateFlow
import app.printers.PrinterStatusListener
import app.pricing2.PricingMode
import app.printing.ui.UiState
import app.pricing.PricingStrings
import app.solravik.WorkflowRegistry

/**
 * Placeholder subtitle shown when the template name or print summary is null, so those rows never
 * render an empty subtitle.
 */
const val CONST_EMPTY_PRICING_FIELD = "-"

/**
 * Builds two row lists from the view model and the workflow state, then renders them with the
 * optional date-scheme and manual-input rows in one vertically scrolling column. With a null
 * uiState, only the formats row, the print-mode row and the manual-input row (when enabled) can
 * appear.
 */
@Composable
fun FormatsAndPrintModesRightPanel(
    pricingViewModel: PricingViewModel,
    sharedPricingViewModel: PricingWorkflowViewModel,
    pricingClickListener: PrinterStatusListener,
    uiState: State<UiState?>?
) {
    // Preview item → arrow item with icon
    val items = listOf(
        ListItem.ArrowItemWithIcon(
            title = stringResource(R.string.formats),
            subtitle = pricingViewModel.templateName ?: CONST_EMPTY_PRICING_FIELD,
            icon = R.drawable.ic_print_preview,
            contentDescription = stringResource(R.string.preview_label),
            enabled = (uiState?.value?.productInfo != null),
            onIconClick = {
                uiState?.value?.productInfo?.let { productInfo ->
                    pricingViewModel.onPrintRequested(
                        true,
                        1,
                        WorkflowRegistry.getLocalDeviceId()
                    )
                }
            },
            onClick = {
                AppLogger.logMessage("NB - Arrow Item clicked")
                pricingClickListener.onFinish()
            })
    )

    // Mutable because the switch, quantity and action rows are appended below depending on the
    // UiState configs. The print-mode row always comes first.
    val printmodes = mutableListOf<ListItem>(
        ListItem.ArrowItem(
            title = stringResource(R.string.print_mode),
            subtitle = pricingViewModel.printSummary ?: CONST_EMPTY_PRICING_FIELD,
            onClick = {
                pricingClickListener.onConnect()
            })
    )

    // The switch shows the view model's current print-after-scan state. A toggle stores the new
    // value first, then posts the stored value.
    uiState?.value?.printAfterScanConfig?.let { config ->
        if (config.showComponent) {
            // The initial checked value is read from the view model. Posting after
            // updatePrintAfterScan sends whatever value the view model keeps, rather than the raw
            // toggle argument.
            printmodes.add(
                ListItem.SwitchItem(
                    title = stringResource(R.string.print_after_scan),
                    checked = pricingViewModel.printAfterScan,
                    onCheckedChange = { checked ->
                        AppLogger.logMessage("NB - Print after scan toggled to $checked")
                        pricingViewModel.updatePrintAfterScan(checked)
                        sharedPricingViewModel.postFlag(pricingViewModel.printAfterScan)
                    }
                )
            )
        } else {
            // With the switch hidden, the flag is posted as true. This call runs during
            // composition, so it repeats each time the panel recomposes with that config.
            sharedPricingViewModel.postFlag(true)
        }

    }

    // Same pattern as the switch: a visible stepper posts each new count, starting from
    // quantityConfig.quantity.
    uiState?.value?.printQuantityConfig?.let { quantityConfig ->
        if (quantityConfig.showComponent) {
            printmodes.add(
                ListItem.QuantityItem(
                    title = stringResource(R.string.quantity),
                    count = quantityConfig.quantity,
                    onCountChange = { quantity ->
                        sharedPricingViewModel.postQuantity(quantity)
                    },
                    onLongPress = {}
                )
            )
        } else {
            // With the stepper hidden, a quantity of 1 is posted, again on every composition that
            // reaches this branch.
            sharedPricingViewModel.postQuantity(1)
        }

    }

    // Adds one text row per UiAction, in list order. Only the two known labels get a localized
    // title; any other label produces a row with an empty title that still posts its actionName.
    uiState?.value?.uiActions?.forEach { uiAction ->
        val title = when (uiAction.label) {
            "Reset for a New Scan" -> stringResource(R.string.reset_for_a_new_scan)
            "Print" -> stringResource(R.string.print)
            else -> ""
        }
        // Read on each composition, so a change to the flag only shows after the panel recomposes.
        val showWebBrowserPrinting = ConfigManager.featureFlags().showWebBrowserPrinting()
        // Read as a snapshot value, not collected. A count of 2 makes this true, while 0 or 1
        // leave it false.
        val isActiveCheckoutIntent = sharedPricingViewModel.pendingCountFlow.value > 1
        // The print action is disabled while web browser printing has more than one pending item
        val isActionEnabled = uiAction.isEnabled
                && uiState.value?.errorMessage.isNullOrBlank()
                && (uiAction.label != "Print" || !showWebBrowserPrinting || !isActiveCheckoutIntent)
        // The enabled state goes into the row, and the click also checks it. For example, any
        // non-blank errorMessage disables every action row, not just Print.
        printmodes.add(
            ListItem.TextItem(
                title = title,
                onClick = {
                    if (isActionEnabled) {
                        // Only the action name reaches the workflow view model. The label is used
                        // for the title and the Print check alone.
                        sharedPricingViewModel.postAction(uiAction.actionName)
                    }
                },
                enabled = isActionEnabled
            )
        )
    }



    // The scroll state is remembered here, so the scroll position survives recomposition of this
    // panel.
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The plain let runs its block even when the config is null. That keeps the spacers, sync
        // time and lists always rendered, and the null case is handled by config?.let further
        // down.
        uiState?.value?.pricingDateSchemeConfig.let { config ->
            Spacer(modifier = Modifier.height(10.dp))

            // lastSyncTime is treated as epoch milliseconds. A value of 0 or less hides the label,
            // while a positive value is formatted through formatDateWithAtLocale and aligned to
            // the end edge.
            if (pricingViewModel.lastSyncTime > 0) {
                Text(
                    text = stringResource(
                        R.string.last_updated,
                        java.util.Date(pricingViewModel.lastSyncTime).formatDateWithAtLocale()
                    ),
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(
                            start = 18.dp,
                            end = 18.dp
                        )
                        .align(Alignment.End),
                    color = colorResource(R.color.pricing_label_grey),
                    fontSize = 10.sp
                )
            }

            // Fixed gap between the sync label area and the formats list.
            Spacer(
                modifier = Modifier.height(10.dp)
            )

            //Preview
            SettingsList(
                settings = items,
                dividerColor = MaterialTheme.colorScheme.outlineVariant
            )

            // Separates the formats block from the print-mode block.
            Spacer(
                modifier = Modifier.height(16.dp)
            )


            //print Mode
            SettingsList(
                settings = printmodes,
                dividerColor = MaterialTheme.colorScheme.outlineVariant
            )

            // The date-scheme row appears only when a config exists and asks to be shown. Its
            // stored value is mapped through PricingMode to a string resource.
            config?.let {
                // The subtitle maps config.value to a PricingMode and then to a string resource
                // id. Tapping the row calls onUpdate on the listener.
                if (it.showComponent) {
                    // Wrapped in a one-item list because SettingsList takes a list of rows.
                    val pricingDateInitItem = listOf(
                        ListItem.ArrowItem(
                            title = stringResource(R.string.pricing_date_scheme),
                            subtitle = stringResource(PricingStrings.getPricingResId(pricingDateScheme = PricingMode.fromValue(config.value))),
                            onClick = {
                                pricingClickListener.onUpdate()
                            })
                    )
                    // Gives the date-scheme block the same 16dp spacing as the other blocks.
                    Spacer(
                        modifier = Modifier.height(16.dp)
                    )
                    // Drawn in its own SettingsList, so it forms a group separate from the print
                    // modes.
                    SettingsList(
                        settings = pricingDateInitItem,
                        dividerColor = MaterialTheme.colorScheme.outlineVariant
                    )
                }
            }

            // Manual input
            if (pricingViewModel.isFeatureEnabled) {
                // Spacing before the manual-input block, matching the other groups.
                Spacer(
                    modifier = Modifier.height(16.dp)
                )
                // Always enabled when shown. A tap calls reloadState on the view model and nothing
                // else.
                SettingsList(
                    settings = listOf(
                        ListItem.TextItem(
                            title = stringResource(R.string.manual_input),
                            onClick = {
                                pricingViewModel.reloadState()
                            },
                            enabled = true
                        )
                    ),
                    dividerColor = MaterialTheme.colorScheme.outlineVariant
                )
            }

            // Bottom padding so the last group is not flush with the end of the scroll area.
            Spacer(
                modifier = Modifier.height(18.dp)
            )

        }
    }
}

/**
 * Root of the tablet screen. It swaps the whole two-pane layout for a centered spinner whenever
 * either supplied loading flow is true.
 */
@Composable
fun PricingTabletUI(
    pricingViewModel: PricingViewModel,
    sharedPricingViewModel: PricingWorkflowViewModel,
    lanveTiaWorkflowsListViewModel: LanveTiaWorkflowsListViewModel?,
    printerSettingsViewModel: PrinterSettingsViewModel?,
    pricingClickListener: PrinterStatusListener
) {
    // Collected once here and passed down as State, so the right panel reads the current UiState
    // without collecting again.
    val uiState = sharedPricingViewModel.workflowStateFlow.collectAsState()


    // Both view models are optional, so either loading flow may be absent.
    val lanveTiaLoading: StateFlow<Boolean>? = lanveTiaWorkflowsListViewModel?.loading
    val printerLoading: StateFlow<Boolean>? = printerSettingsViewModel?.loadingState

    // A missing flow falls back to a remembered false state, so an absent view model never keeps
    // the screen loading.
    val lanveTiaState: Boolean by
        lanveTiaLoading?.collectAsState() ?: remember { mutableStateOf(false) }
    val printerState: Boolean by
        printerLoading?.collectAsState() ?: remember { mutableStateOf(false) }

    // Keyed on both booleans, so a new derived state is built whenever either one changes. For
    // example, false and true give true.
    val isLoading by remember(lanveTiaState, printerState) {
        derivedStateOf {
            lanveTiaState || printerState
        }
    }


    // While loading, neither panel is composed, so their collections and side effects stop until
    // loading ends.
    if (isLoading) {
        // Fills the available width and height so the spinner sits in the center of the whole
        // screen area.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(),
            contentAlignment = Alignment.Center
        ) {
            // Thin 2dp stroke in the design primary color.
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = colorResource(DesignR.color.colorPrimary),
                strokeWidth = 2.dp
            )
        }
    } else {
        // The left box takes 0.65 of the row weight and the right column 0.35. The 0.7dp divider
        // has a fixed width, so the weights share the remaining space.
        Row(
            modifier = Modifier
                .background(colorResource(DesignR.color.light_gray1_opacity40))
                .fillMaxSize(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // left panel
            Box(
                modifier = Modifier.weight(0.65f),
                contentAlignment = Alignment.TopStart
            ) {
                // Gets the non-null workflow view model, but still collects the workflow state
                // itself instead of using the State collected above.
                ProductDetailsLeftPanel(
                    pricingViewModel = pricingViewModel,
                    sharedPricingViewModel = sharedPricingViewModel,
                    modifier = Modifier.fillMaxSize(),
                    pricingClickListener = pricingClickListener
                )
            }

            // right panel
            VerticalDivider(
                modifier = Modifier
                    .width(0.7.dp)
                    .fillMaxHeight(),
                color = colorResource(DesignR.color.medium_gray)
            )

            // The right column stacks the printer header above the scrolling settings panel.
            Column(
                modifier = Modifier
                    .weight(0.35f)
                    .fillMaxHeight()
                    .fillMaxWidth()
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                //Pricing Printer header
                PricingPrinterHeaderView(
                    pricingViewModel = pricingViewModel
                )

                // Receives the State collected at the top of this function.
                FormatsAndPrintModesRightPanel(
                    pricingViewModel = pricingViewModel,
                    sharedPricingViewModel = sharedPricingViewModel,
                    uiState = uiState,
                    pricingClickListener = pricingClickListener
                )

            }
        }
    }

}

/**
 * Left pane with a barcode input row above the product card. A null workflow view model leaves
 * uiState null and makes the reset call a no-op.
 */
@Composable
fun ProductDetailsLeftPanel(
    pricingViewModel: PricingViewModel,
    sharedPricingViewModel: PricingWorkflowViewModel?,
    modifier: Modifier = Modifier,
    pricingClickListener: PrinterStatusListener
) {
    // Null only when no workflow view model is passed. Each later read goes through safe calls.
    val uiState: State<UiState?>? =
        sharedPricingViewModel?.workflowStateFlow?.collectAsState()
    // Uses the caller's modifier and adds full width and height.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .fillMaxHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // barcode input area
        Row(
            modifier = Modifier
                .height(45.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The camera icon is left out when either DeviceIdHelper.is6059() or is9418() returns
            // true. The search bar then takes the whole row.
            if (!DeviceIdHelper.is6059() && !DeviceIdHelper.is9418()) {
                // Centers the icon inside its box within the 45dp-high input row.
                Box(contentAlignment = Alignment.Center) {
                    // The icon is decorative for accessibility (null description) but still
                    // clickable.
                    Image(
                        painter = painterResource(R.drawable.scan_barcode),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(
                                start = 15.dp,
                                end = 6.dp
                            )
                            .size(24.dp)
                            .clickable {
                                // A tap on the icon only calls onInitialized on the listener.
                                pricingClickListener.onInitialized()
                            },
                        colorFilter = ColorFilter.tint(
                            colorResource(DesignR.color.pricing_tablet_camera)
                        )
                    )
                }
            }
            // Weight 1 lets the search bar take whatever width is left after the optional icon.
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                // Shows pricingViewModel.scannedBarcode. The three lambdas handle edits, clearing
                // and a submitted search, in that order.
                SearchBar(
                    pricingViewModel.scannedBarcode,
                    stringResource(R.string.scan_type_barcode),
                    DesignR.color.medium_gray,
                    {
                        // Each edit stores the text as the scanned barcode and starts no lookup.
                        pricingViewModel.setScannedBarcode(it)

                    },
                    {
                        // Clearing empties the barcode and then asks the workflow to reset.
                        pricingViewModel.setScannedBarcode("")
                        // Skipped when the workflow view model is null.
                        sharedPricingViewModel?.postWorkflowReset()
                    },
                    {
                        // Logs the submitted text before any state changes.
                        AppLogger.logMessage(
                            "Manual Search Triggered for $it"
                        )
                        // Printables are cleared before the new lookup starts.
                        pricingViewModel.clearPrintables2()
                        // Sends the submitted text with an empty second argument and the local
                        // device id.
                        pricingViewModel.processScannedBarcode(
                            it, "",
                            WorkflowRegistry.getLocalDeviceId()
                        )
                        // The manual-search flag is set only after the lookup call returns.
                        pricingViewModel.setManualSearch(true)
                    },
                    Modifier.padding(
                        start = 6.dp,
                        end = 15.dp
                    ),
                    1.0f,
                    0f,
                    Color.Gray,
                    DesignR.color.medium_gray,
                    colorResource(DesignR.color.light_gray1),
                    17,
                    null,
                    fontSize = 17.sp,
                    maxLength = 20,
                    textColor = Color.Black,
                    maxLines = KeyboardType.Text
                )
            }
        }

        // Kotlin destructuring binds by position (component1, 2, 3), so these names follow the
        // order of the returned value, not its property names.
        val (brandName, imageUrl, productName) = processProductDetailsTitleSection(uiState)
        // The three strings are passed positionally. productInfo may be null, and the card still
        // renders its title section then.
        HomeTabletCards.TabletCardView(
            imageUrl,
            productName,
            brandName,
            uiState?.value?.productInfo,
            pricingViewModel
        )
    }
}

/** The tablet's product card: the lookup error when there is one, the product's title lines and its fields. */
object HomeTabletCards {
    /**
     * Lays out a full-size column: an optional error section, then the title lines, then the
     * product content.
     */
    @Composable
    fun TabletCardView(
        title: String,
        subtitle: String,
        errorMessage: String?,
        product: com.bridabex.pricing.database.entities.products.PricingProduct?,
        pricingViewModel: PricingViewModel
    ) {
        // Fills the rest of the left pane below the barcode row.
        Column(modifier = Modifier.fillMaxSize()) {
            // Shown only when errorMessage is non-null. An empty string still produces the
            // section.
            errorMessage?.let { ErrorMessageSection(it) }
            // Always rendered, whether or not an error or product is present.
            TitleSubtitleSection(title, subtitle)
            // Gets the possibly null product together with the view model.
            Content(product, pricingViewModel)
        }
    }
}
