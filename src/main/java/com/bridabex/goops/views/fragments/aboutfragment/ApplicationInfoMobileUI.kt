/*
 * Builds the mobile About screen in Jetpack Compose. MobileUI stacks a fixed header, an optional
 * invisible tap area and a LazyColumn of section composables, and fills each section with strings
 * read from AboutViewModel while composing. Every section draws its lines through AboutText, which
 * centers the text and colors it by whether an AboutItem is bound to the row. Taps go back up
 * through the one onRowClicked callback that MobileUI passes down, and a row reports a tap only
 * when it has both an item and a callback.
 */
package com.bridabex.goops.views.fragments.aboutfragment

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bridabex.goops.R
import com.bridabex.goops.subventory.SubWayApplication

/**
 * Shared row renderer for every section. A null fontSize falls back to 16sp. Each row is clickable
 * with no ripple (indication is null), but a row without an item runs a callback that does
 * nothing, so plain info lines take taps silently. Setting includeFontPadding to false removes
 * Android's extra font padding, so stacked rows sit tightly.
 */
@Composable
private fun AboutText (text: String,
                       item: AboutViewModel.AboutItem? = null,
                       fontSize: TextUnit? = null,
                       onRowClicked: ((AboutViewModel.AboutItem) -> Unit)? = null
                       ) {
    val fontSizeSp = fontSize ?: 16.sp
    // Rows bound to an item are shown in the clickable color
    val fontColor = colorResource(
        id = if (item == null) R.color.about_info_non_clickable_text else R.color.about_info_clickable_text
    )
    val interactionSource = remember { MutableInteractionSource() }
    // Keyed on item and onRowClicked, so recomposing with the same pair reuses one lambda and a
    // change to either builds a new one. Even with an item, a null onRowClicked makes the tap a
    // no-op.
    val clickCallback = remember(item, onRowClicked) {
        {
            if (item != null) {
                onRowClicked?.invoke(item)
            }
        }
    }
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = clickCallback
            ),
        color = fontColor,
        fontSize = fontSizeSp,
        textAlign = TextAlign.Center,
        style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
    )
}

/**
 * Holds one printer-related line. MobileUI uses it for both the allowed-printers text and the SDK
 * version text. It is the only section with bottom padding (5dp), and its Column does not set
 * fillMaxWidth.
 */
@Composable
fun AllowedPrintersOrPrintersServiceSectionMobile(printersMessage: String) {
    Column(
        modifier = Modifier
            .padding(start = 10.dp, top = 40.dp, end = 10.dp, bottom = 5.dp)
    ) {
        AboutText(printersMessage, null)
    }
}

@Composable
fun AppAndPatentInfoSectionMobile(appVersionNumber: String) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 10.dp, top = 40.dp, end = 10.dp)
    ) {
        AboutText(appVersionNumber, null)
    }
}

/**
 * Both rows get onRowClicked but no item, so AboutText colors them as non-clickable and tapping
 * them reports nothing. MobileUI also leaves onRowClicked at its null default here.
 */
@Composable
fun AppLastStartedSignedDateTimeSectionMobile(appLastStartedOnDate: String,
                                              appLastSignInDate: String,
                                              onRowClicked: ((AboutViewModel.AboutItem) -> Unit)? = null) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 10.dp, top = 40.dp, end = 10.dp)
    ) {
        AboutText(appLastStartedOnDate, onRowClicked = onRowClicked)
        AboutText(appLastSignInDate, onRowClicked = onRowClicked)
    }
}

@Composable
fun DeviceIDSectionMobile(deviceId: String) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 10.dp, top = 40.dp, end = 10.dp)
    ) {
        AboutText(deviceId, null)
    }
}

/**
 * Draws an empty, transparent Box that fills the available space. The padding comes before
 * clickable, so the tap area starts 100dp below the top of the Box. A tap reports easterEgg only
 * when both it and onRowClicked are non-null.
 */
@Composable
fun EasterEggSectionMobile(easterEgg: AboutViewModel.AboutItem? = null,
                           onRowClicked: ((AboutViewModel.AboutItem) -> Unit)? = null
) {
    val interactionSource = remember { MutableInteractionSource() }
    val clickCallback = remember(easterEgg, onRowClicked) {
        {
            if (easterEgg != null) {
                onRowClicked?.invoke(easterEgg)
            }
        }
    }
    // Invisible clickable area below the header
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(Color.Transparent)
            .padding(top = 100.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = clickCallback
            )
    ) {
    }
}

/**
 * Each null line is skipped. If all three are null, the section is an empty Column that still
 * takes its 40dp top padding.
 */
@Composable
fun LocationAndAccountSectionMobile(locationName: String?, customerLine: String?, accountLine: String?) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 10.dp, top = 40.dp, end = 10.dp)
    ) {
        if (locationName != null) {
            AboutText(locationName, null)
        }
        if (customerLine != null) {
            AboutText(customerLine, null)
        }
        if (accountLine != null) {
            AboutText(accountLine, null)
        }
    }
}

/**
 * Children of the outer Box are drawn in order, so the header comes first, then the optional tap
 * area, then the list on top. The list's 45dp top padding starts it below the header text.
 */
@Composable
fun MobileUI(aboutViewModel: AboutViewModel, onRowClicked: (AboutViewModel.AboutItem) -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
    ) {
        val context = LocalContext.current

        Column(
            modifier = Modifier.align(Alignment.TopCenter)
        ) {
            Text(
                text = stringResource(id = R.string.about),
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(id = R.color.sub_toolbar_color))
                    .padding(10.dp),
                color = colorResource(id = R.color.settings_top_label_text_color),
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )
        }

        // The tap area is composed only when the view model reports it should be shown. It is
        // always bound to the EasterEgg item.
        if (aboutViewModel.isEasterEggShown()) {
            EasterEggSectionMobile(AboutViewModel.AboutItem.EasterEgg, onRowClicked)
        }

        Box(modifier = Modifier.fillMaxSize()) {
            LazyColumn(modifier = Modifier.padding(top = 45.dp)) {
                item {
                    // Build info is read with the application context from SubWayApplication,
                    // while every other getter here uses the composition's LocalContext.
                    AppAndPatentInfoSectionMobile(aboutViewModel.getBuildInfoText(SubWayApplication.getAppContext()))
                }
                // A store session takes priority. The setup texts are shown only when there is no
                // session and setup is needed, and with neither, no location section appears. In
                // the setup branch, store name, account name and store number fill locationName,
                // customerLine and accountLine by position.
                if (aboutViewModel.hasStoreSession(context)) {
                    item {
                        LocationAndAccountSectionMobile(
                            locationName = aboutViewModel.getLocationText(context),
                            customerLine = aboutViewModel.getAccountText(context),
                            accountLine = aboutViewModel.getLocationPhoneText(context)
                        )
                    }
                } else if (aboutViewModel.needsStoreSetup(context)) {
                    item {
                        LocationAndAccountSectionMobile(
                            aboutViewModel.getStoreNameText(context),
                            aboutViewModel.getAccountNameText(context),
                            aboutViewModel.getStoreNumberText(context)
                        )
                    }
                }
                item {
                    DeviceIDSectionMobile(aboutViewModel.getDeviceIdText(context))
                }
                item {
                    RateLicensePrivacySectionMobile(
                        rateApp = aboutViewModel.getRateAppLabel(context),
                        siteLink = aboutViewModel.getSiteLinkLabel(context),
                        licenseAgreement = aboutViewModel.getLicenseAgreementLabel(context),
                        privacyPolicy = aboutViewModel.getPrivacyPolicyLabel(context),
                        showLicenseAgreement = aboutViewModel.isLicenseAgreementShown(context),
                        onRowClicked = onRowClicked
                    )
                }
                item {
                    // No onRowClicked is passed, so these two rows stay inert.
                    AppLastStartedSignedDateTimeSectionMobile(
                        appLastStartedOnDate = aboutViewModel.getLastStartedText(context),
                        appLastSignInDate = aboutViewModel.getLastSignInText(context),
                    )
                }
                // The weather row is bound to WeatherLabel, so it shows in the clickable color and
                // reports taps.
                item {
                    OpenWeatherSectionMobile(
                        openWeather = aboutViewModel.weatherText,
                        item = AboutViewModel.AboutItem.WeatherLabel,
                        onRowClicked = onRowClicked
                    )
                }
                // The allowed-printers check and the printers-service check are independent. Both
                // rows can appear, each as its own list item in this order.
                if (aboutViewModel.isAllowedPrintersShown()) {
                    item {
                        AllowedPrintersOrPrintersServiceSectionMobile(aboutViewModel.getAllowedPrintersText(context))
                    }
                }
                if (aboutViewModel.isPrintersServiceShown()) {
                    item {
                        AllowedPrintersOrPrintersServiceSectionMobile(aboutViewModel.getSdkVersionText(context))
                    }
                }
            }
        }
    }
}

/**
 * Wraps a single row. Passing an item makes the row clickable-colored and lets it report taps;
 * leaving it null shows plain text.
 */
@Composable
fun OpenWeatherSectionMobile(openWeather: String,
                             item: AboutViewModel.AboutItem? = null,
                             onRowClicked: ((AboutViewModel.AboutItem) -> Unit)? = null) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 10.dp, top = 40.dp, end = 10.dp)
    ) {
        AboutText(openWeather, item, onRowClicked = onRowClicked)
    }
}

/**
 * Rows appear as rate app, license agreement (only when showLicenseAgreement is true), privacy
 * policy and then site link. The site link comes last on screen even though its parameter is
 * second. Each row is bound to its own AboutItem, so all of them report taps when onRowClicked is
 * given.
 */
@Composable
fun RateLicensePrivacySectionMobile(rateApp: String,
                                    siteLink: String,
                                    licenseAgreement: String,
                                    privacyPolicy: String,
                                    showLicenseAgreement: Boolean = true,
                                    onRowClicked: ((AboutViewModel.AboutItem) -> Unit)? = null) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 10.dp, top = 40.dp, end = 10.dp)
    ) {
        AboutText(rateApp, AboutViewModel.AboutItem.RateApp, onRowClicked = onRowClicked)
        if (showLicenseAgreement) {
            AboutText(licenseAgreement, AboutViewModel.AboutItem.LicenseAgreementLabel, onRowClicked = onRowClicked)
        }
        AboutText(privacyPolicy, AboutViewModel.AboutItem.PrivacyPolicy, onRowClicked = onRowClicked)
        AboutText(siteLink, AboutViewModel.AboutItem.SiteLink, onRowClicked = onRowClicked)
    }
}
