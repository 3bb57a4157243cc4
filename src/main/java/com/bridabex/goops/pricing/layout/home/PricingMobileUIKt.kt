/*
 * Builds the mobile pricing screen in Jetpack Compose. PricingMobileUI collects the workflow
 * UiState from the shared workflow view model, along with two optional loading flags. While either
 * flag is loading it shows only a spinner; otherwise it splits the measured height between
 * TopSettingsSection above and ProductDetailsSection below. TopSettingsSection hosts the barcode
 * search row, the printer header and a pull-to-refresh scroll of settings lists, the first built
 * by FormatsAndPrintModes from the view model and UiState configs. User input either goes to
 * PricingViewModel methods or is posted to PricingWorkflowViewModel, and navigation-style taps go
 * to the PrinterStatusListener.
 */
package com.bridabex.goops.pricing.layout.home

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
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
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bridabex.goops.R
import com.bridabex.goops.composeUI.components.MobileSearchLayout
import com.bridabex.goops.composeUI.components.TitleToolbarText
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.pricing.utilities.PricingComposeUtils
import com.bridabex.goops.pricing.viewmodel.PricingViewModel
import com.bridabex.goops.pricing.viewmodel.PricingViewModelBase
import com.bridabex.goops.printer.DeviceIdHelper
import com.bridabex.goops.printflow.viewmodel.PrinterSettingsViewModel
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.utilities.formatDateWithAtLocale
import com.bridabex.goops.manager.ConfigManager
import com.bridabex.pricing.lanveTiaWorkflowEngine.viewmodel.PricingWorkflowViewModel
import com.bridabex.pricing.lanveTiaWorkflowEngine.viewmodel.LanveTiaWorkflowsListViewModel
import common.R as CommonR
import app.pricing2.PricingMode
import app.printers.PrinterStatusListener
import app.solravik.WorkflowRegistry
import app.pricing.PricingStrings
import app.printing.ui.UiState

/**
 * Rebuilds its row lists on every recomposition. The hidden-component branches call postFlag and
 * postQuantity during composition, so those posts repeat each time this function recomposes while
 * a component stays hidden.
 */
@Composable
private fun FormatsAndPrintModes(
    model: PricingViewModel,
    sharedPricingViewModel: PricingWorkflowViewModel,
    pricingClickListener: PrinterStatusListener,
    uiState: State<UiState>?,
    isSmallScreen: Boolean
) {
    // The first card holds only the formats row; a null template name shows "-".
    val formatsAndPrintModeSettings1 = listOf(
        ListItem.ArrowItem(
            title = stringResource(R.string.formats),
            subtitle = model.templateName ?: "-",
            onClick = {
                pricingClickListener.onFinish()
            }
        )
    )

    // Mutable because the print-after-scan switch, quantity row and action rows are appended to it
    // conditionally, in that order.
    val formatsAndPrintModeSettings2 = mutableListOf<ListItem>(
        ListItem.ArrowItem(
            title = stringResource(R.string.print_mode),
            subtitle = model.printSummary ?: "-",
            onClick = {
                pricingClickListener.onConnect()
            }
        )
    )

    // If uiState or its config is null, no row is added and nothing is posted.
    val kScannerSettings = uiState?.value?.printAfterScanConfig
    kScannerSettings?.let { settings ->
        if (settings.showComponent) {
            // After updatePrintAfterScan, the posted flag is read back from the model, so the
            // shared view model receives whatever value the model stored rather than the raw
            // checked argument.
            formatsAndPrintModeSettings2.add(
                ListItem.SwitchItem(
                    title = stringResource(R.string.print_after_scan),
                    checked = model.printAfterScan,
                    onCheckedChange = { checked ->
                        AppLogger.logMessage("NB - Print after scan toggled to $checked")
                        model.updatePrintAfterScan(checked)
                        sharedPricingViewModel.postFlag(model.printAfterScan)
                    }
                )
            )
        } else {
            // Not user-editable: printing after a scan is always on
            sharedPricingViewModel.postFlag(true)
        }
    }

    // Same show-or-default pattern as print-after-scan: show an editable row, or post a fixed
    // value.
    val kResinSettings = uiState?.value?.printQuantityConfig
    kResinSettings?.let { resin ->
        if (resin.showComponent) {
            if (uiState?.value?.productInfo != null && uiState?.value?.errorMessage == null) {
                uiState?.value?.errorMessage
            }

            // The count shown comes from the config's quantity, and changes are posted to the
            // shared view model rather than held here, so the row updates only when a new UiState
            // arrives. The trailing lambda is a no-op.
            formatsAndPrintModeSettings2.add(
                ListItem.QuantityItem(
                    title = stringResource(R.string.quantity),
                    count = resin.quantity,
                    onCountChange = { q -> sharedPricingViewModel.postQuantity(q) }
                ) { _ -> }
            )
        } else {
            // When the quantity row is hidden, a quantity of 1 is posted.
            sharedPricingViewModel.postQuantity(1)
        }
    }

    // Adds one text row per action, in list order. Labels other than the two known ones still add
    // a row, but with an empty title.
    uiState?.value?.uiActions?.forEach { kAction ->
        val str2: String = when (kAction.label) {
            "Reset for a New Scan" -> {
                stringResource(R.string.reset_for_a_new_scan)
            }

            "Print" -> {
                stringResource(R.string.print)
            }

            else -> {
                ""
            }
        }

        // Both values are read on each composition, once per action, and are not observed as state
        // here.
        val valueDirectPrint = ConfigManager.featureFlags().showWebBrowserPrinting()
        val valPreviewPrint = sharedPricingViewModel.pendingCountFlow.value > 1

        // Actions stay disabled while a status message is shown; "Print" also when direct print is on with more than one item
        val enabled = kAction.isEnabled && run {
            // For example, with direct printing on, two pending items and no error message,
            // "Print" is disabled; with one pending item it is enabled. A non-blank errorMessage
            // disables every action.
            val currentNotes = uiState?.value?.errorMessage
            currentNotes.isNullOrBlank() &&
                    (kAction.label != "Print" || !valueDirectPrint || !valPreviewPrint)
        }

        formatsAndPrintModeSettings2.add(
            ListItem.TextItem(
                title = str2,
                onClick = {
                    if (enabled) {
                        // The enabled check is repeated here, using the value captured at
                        // composition, so a tap on a disabled row posts nothing.
                        sharedPricingViewModel.postAction(kAction.actionName)
                    }
                },
                enabled = enabled
            )
        )
    }
    Spacer(modifier = if (isSmallScreen) Modifier.height(4.dp) else Modifier.height(10.dp))
    // Vertical scrolling is turned off on this column; scrolling comes from the verticalScroll
    // column that contains it in TopSettingsSection.
    Column(
        modifier = Modifier
            .wrapContentSize()
            .scrollable(rememberScrollState(), Orientation.Vertical, enabled = false)
    ) {
        // A lastSyncTime of 0 or less hides the "last updated" line.
        if (model.lastSyncTime > 0L) {
            Text(
                modifier = Modifier
                    .wrapContentSize()
                    .padding(start = 18.dp, end = 18.dp)
                    .align(Alignment.End),
                text = stringResource(R.string.last_updated, java.util.Date(model.lastSyncTime).formatDateWithAtLocale()),
                color = colorResource(PricingComposeUtils.getLabelColorRes()),
                fontSize = 10.sp
            )
        }
        if (!isSmallScreen) {
            Spacer(modifier = Modifier.height(10.dp))
        } else {
            Spacer(modifier = Modifier.height(4.dp))
        }

        SettingsList(formatsAndPrintModeSettings1, MaterialTheme.shapes.medium)
        Spacer(modifier = if (isSmallScreen) Modifier.height(8.dp) else Modifier.height(14.dp))
        // The second card holds the print mode row followed by the optional switch, quantity and
        // action rows.
        SettingsList(formatsAndPrintModeSettings2, MaterialTheme.shapes.medium)
    }
}

@Composable
fun PricingMobileUI(
    pricingViewModel: PricingViewModel,
    sharedPricingViewModel: PricingWorkflowViewModel,
    lanveTiaWorkflowsListViewModel: LanveTiaWorkflowsListViewModel?,
    printerSettingsViewModel: PrinterSettingsViewModel?,
    pricingClickListener: PrinterStatusListener,
    restrictScanning: Boolean
) {
    // Every UiState emission recomposes the whole screen, and the same State object is passed down
    // so children read its current value.
    val uiState = sharedPricingViewModel.workflowStateFlow.collectAsState()
    // A null view model falls back to a remembered false state, so a missing source never blocks
    // interaction.
    val workflowsLoading by lanveTiaWorkflowsListViewModel?.loading?.collectAsState()
        ?: remember { mutableStateOf(false) }
    val printerSettingsLoading by printerSettingsViewModel?.loadingState?.collectAsState()
        ?: remember { mutableStateOf(false) }
    // Keyed on both flags; true while either the workflows or the printer settings are loading.
    val blockInteraction by remember(workflowsLoading, printerSettingsLoading) {
        derivedStateOf { workflowsLoading || printerSettingsLoading }
    }
    // Called on every composition. Scanning is disabled only when restrictScanning is set and a
    // product is already shown; for example, restrictScanning true with non-null productInfo gives
    // false.
    pricingViewModel.setScanEnabled(!restrictScanning || uiState.value.productInfo == null)
    val scrollState = rememberScrollState()
    val listState = rememberLazyListState()

    BoxWithConstraints {
        // Remembered from the first measurement, so later changes to the constraints do not update
        // the height or the small-screen decision.
        val screenHeight = remember { maxHeight }
        // Screens under 550 dp tall use tighter spacing and hide the toolbar title.
        val isSmallScreen = remember { screenHeight < 550.dp }

        // Restarts this block whenever the collapsed flag changes, so anything remembered inside
        // it is recreated.
        key(pricingViewModel.isProductDetailsCollapsed) {
            // Height of the product details area; the settings above take the rest
            val productSectionHeight = if (pricingViewModel.isProductDetailsCollapsed) {
                // Collapsed, the product section is a fixed 100 dp. Expanded, it is a share of the
                // screen: an 800 dp screen gives 0.35 × 800 = 280 dp, leaving 520 dp for the
                // settings, while a 500 dp small screen gives 250 dp.
                100f
            } else {
                (if (isSmallScreen) 0.5f else 0.35f) * screenHeight.value
            }

            // While loading, the spinner replaces the whole screen instead of overlaying it.
            if (blockInteraction) {
                Box(Modifier.fillMaxWidth().fillMaxHeight(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(
                        modifier = Modifier.align(Alignment.Center),
                        color = colorResource(CommonR.color.colorPrimary),
                        strokeWidth = 2.dp
                    )
                }
            } else {
                Column(
                    Modifier
                        .background(colorResource(R.color.prepping_settings_background))
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .animateContentSize()
                ) {
                    // The settings section gets whatever height the product section leaves.
                    TopSettingsSection(
                        modifier = Modifier.height(screenHeight - productSectionHeight.dp),
                        pricingViewModel = pricingViewModel,
                        sharedPricingViewModel = sharedPricingViewModel,
                        pricingClickListener = pricingClickListener,
                        title = stringResource(R.string.pricing),
                        uiState = uiState,
                        scrollState = scrollState,
                        isSmallScreen = isSmallScreen
                    )
                    Divider(
                        modifier = Modifier
                            .height(0.7.dp)
                            .fillMaxWidth()
                            .background(colorResource(CommonR.color.light_gray2))
                    )

                    // The product section's height comes from the value computed above;
                    // animateContentSize smooths the change when it toggles.
                    ProductDetailsSection(
                        modifier = Modifier.height(productSectionHeight.dp).animateContentSize(),
                        uiState = uiState,
                        abstractPricingViewModel = pricingViewModel,
                        scrollState = listState
                    )
                }
            }
        }
    }
}

@Composable
fun ProductDetailsSection(
    modifier: Modifier = Modifier,
    uiState: State<UiState>?,
    abstractPricingViewModel: PricingViewModelBase,
    scrollState: LazyListState
) {
    val interactionSource = remember { MutableInteractionSource() }
    // The arrow image is flipped when the details are collapsed.
    val arrowRotation: Float = if (abstractPricingViewModel.isProductDetailsCollapsed) 180f else 0f
    val hasProduct: Boolean = uiState?.value?.productInfo != null
    // A non-null forceEnablePrintActionOnUi decides on its own. Only when it is null does printing
    // depend on productInfo having printable items; for example, null force with an empty list
    // gives false.
    val canPrint: Boolean = uiState?.value?.forceEnablePrintActionOnUi
        ?: !uiState?.value?.productInfo?.printableItems.isNullOrEmpty()

    Box(modifier = Modifier.fillMaxSize()) {
        // Tapping the handle at the top expands or collapses the product details
        Spacer(
            modifier = Modifier
                .height(45.dp)
                .fillMaxWidth(0.5f)
                .align(Alignment.TopCenter)
                .clickable(interactionSource = interactionSource, indication = null) {
                    // The invisible handle covers half the width across the top 45 dp and has no
                    // press indication.
                    abstractPricingViewModel.toggleProductDetails()
                }
        )
        // The preview button is enabled only while a product is present.
        IconButtonBox(
            Modifier.align(Alignment.TopStart).padding(start = 17.dp, top = 30.dp),
            R.drawable.ic_print_preview,
            hasProduct
        ) {
            // Product presence is checked again at click time, because the state may have changed
            // since this composition.
            if (uiState?.value?.productInfo != null) {
                abstractPricingViewModel.printWithFlags(true, 1, WorkflowRegistry.getLocalDeviceId())
            }
        }
        IconButtonBox(
            Modifier.align(Alignment.TopEnd).padding(top = 30.dp, end = 17.dp),
            R.drawable.ic_printing,
            canPrint
        ) {
            // Printing uses the extracted barcode; if it is null, the tap does nothing.
            uiState?.value?.extractedBarcode?.let { abstractPricingViewModel.processPrint(it, 1) }
        }
        // The caller's modifier, which carries the computed height, applies to this column, while
        // the surrounding Box fills all available space.
        Column(modifier = modifier.fillMaxWidth().fillMaxHeight()) {
            Spacer(modifier = Modifier.height(10.dp))
            Image(
                painterResource(R.drawable.ic_add_on_expand_collapse),
                null,
                Modifier
                    .rotate(arrowRotation)
                    .height(10.dp)
                    .width(32.dp)
                    .align(Alignment.CenterHorizontally),
                colorFilter = ColorFilter.tint(colorResource(CommonR.color.dark_gray1))
            )
            // Splits the title section into an optional badge, a title and a subtitle; when there
            // is a badge it is shown above the title, and the title is given a 4 dp argument.
            val (badge, title, subtitle) = processProductDetailsTitleSection(uiState)
            if (badge != null) {
                ErrorMessageSection(badge)
                TitleSubtitleSection(title, subtitle, 4.dp)
            } else {
                TitleSubtitleSection(title, subtitle)
            }
            // Receives the list state from PricingMobileUI, so the list keeps its scroll position
            // across recompositions of this section.
            MobileExpandableCardView(uiState?.value?.productInfo, abstractPricingViewModel, scrollState)
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TopSettingsSection(
    modifier: Modifier = Modifier,
    pricingViewModel: PricingViewModel,
    sharedPricingViewModel: PricingWorkflowViewModel,
    pricingClickListener: PrinterStatusListener,
    title: String,
    uiState: State<UiState>?,
    scrollState: ScrollState,
    isSmallScreen: Boolean
) {
    Column(modifier = modifier.fillMaxWidth().fillMaxHeight()) {
        // The flag is set back to false as soon as refresh() returns.
        var isRefreshing by remember { mutableStateOf(false) }
        val pullRefreshState = rememberPullRefreshState(
            refreshing = isRefreshing,
            onRefresh = {
                isRefreshing = true
                pricingViewModel.refresh()
                isRefreshing = false
            }
        )

        // The barcode search row appears only while printing is active.
        if (pricingViewModel.isPrintingActive()) {
            Row(
                modifier = Modifier.background(colorResource(R.color.media_module_search_layout_background)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(modifier = Modifier.weight(1f)) {
                    MobileSearchLayout(
                        pricingViewModel.scannedBarcode,
                        stringResource(R.string.scan_type_barcode),
                        CommonR.color.white,
                        colorResource(R.color.grey_search_background),
                        { query -> pricingViewModel.setScannedBarcode(query) },
                        {
                            // Clearing the search also posts a workflow reset to the shared view
                            // model.
                            pricingViewModel.setScannedBarcode("")
                            sharedPricingViewModel.postWorkflowReset()
                        },
                        true,
                        { query ->
                            AppLogger.logMessage("Manual Search Triggered for $query")
                            // Manual search first clears printables, then processes the query with
                            // an empty second argument and the local device id, and only then
                            // marks the search as manual.
                            pricingViewModel.clearPrintables2()
                            pricingViewModel.processScannedBarcode(query, "", WorkflowRegistry.getLocalDeviceId())
                            pricingViewModel.setManualSearch(true)
                        },
                        false,
                        KeyboardType.Text
                    )
                }
                // The camera scan button is not shown on these devices
                if (!DeviceIdHelper.is6059() && !DeviceIdHelper.is9418()) {
                    Box(contentAlignment = Alignment.Center) {
                        Image(
                            painterResource(R.drawable.scan_barcode),
                            null,
                            Modifier
                                .padding(end = 12.dp)
                                .size(24.dp)
                                .clickable { pricingClickListener.onInitialized() },
                            colorFilter = ColorFilter.tint(Color.White, BlendMode.SrcIn)
                        )
                    }
                }
            }
        }

        // On small screens the title is dropped to save height.
        if (!isSmallScreen) {
            TitleToolbarText(title, colorResource(R.color.sub_toolbar_color), 14.5.sp)
        }
        PricingPrinterHeaderView(pricingViewModel, isSmallScreen)

        // Pull-to-refresh is active only when AppSettings.isPullToSync is set; otherwise the
        // gesture is ignored.
        Box(modifier = Modifier.pullRefresh(pullRefreshState, AppSettings.isPullToSync)) {
            Column(modifier = Modifier.verticalScroll(scrollState)) {
                FormatsAndPrintModes(
                    pricingViewModel,
                    sharedPricingViewModel,
                    pricingClickListener,
                    uiState,
                    isSmallScreen
                )

                // The date-scheme row appears only when its config exists and has showComponent
                // set. Its subtitle is the string resource that PricingStrings maps from
                // PricingMode.fromValue(setting.value).
                val dateSchemeSetting = uiState?.value?.pricingDateSchemeConfig
                dateSchemeSetting?.let { setting ->
                    if (setting.showComponent) {
                        val pricingDateSchemeSettings = listOf(
                            ListItem.ArrowItem(
                                title = stringResource(R.string.pricing_date_scheme),
                                subtitle = stringResource(
                                    PricingStrings.getPricingResId(pricingDateScheme = PricingMode.fromValue(setting.value))
                                ),
                                onClick = { pricingClickListener.onUpdate() }
                            )
                        )
                        Spacer(modifier = Modifier.height(if (isSmallScreen) 8.dp else 14.dp))
                        SettingsList(pricingDateSchemeSettings, MaterialTheme.shapes.medium)
                    }
                }

                // The manual input row is always enabled and calls reloadState when tapped.
                if (pricingViewModel.isFeatureEnabled) {
                    Spacer(modifier = Modifier.height(if (isSmallScreen) 8.dp else 14.dp))
                    val manualInputItem = listOf(
                        ListItem.TextItem(
                            title = stringResource(R.string.manual_input),
                            onClick = { pricingViewModel.reloadState() },
                            enabled = true
                        )
                    )
                    SettingsList(manualInputItem, MaterialTheme.shapes.medium)
                }
                Spacer(modifier = Modifier.height(18.dp))
            }
            // Drawn after the column, so it overlays the top centre of the scrolling content.
            PullRefreshIndicator(
                isRefreshing,
                pullRefreshState,
                Modifier.align(Alignment.TopCenter),
                contentColor = colorResource(CommonR.color.colorPrimary),
                scale = true
            )
        }
    }
}
