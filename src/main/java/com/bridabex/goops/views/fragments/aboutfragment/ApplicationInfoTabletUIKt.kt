/*
 * Builds the tablet layout of the about screen as a white, scrolling LazyColumn of padded
 * sections, and each section draws its strings through the private AboutText row. TabletUI reads
 * every string and visibility flag from AboutViewModel during composition, mostly through the
 * composition's LocalContext, and decides which optional sections to add. Rows and the hidden tap
 * area that carry an AboutViewModel.AboutItem pass that item to the onRowClicked callback when
 * tapped, so the caller decides what each tap does.
 */
package com.bridabex.goops.views.fragments.aboutfragment

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bridabex.goops.R
import com.bridabex.goops.subventory.SubWayApplication

/**
 * Draws one centered, full-width line of text, and the whole row is the tap target. A tap forwards
 * item to onClick only when both are non-null, so passing only one of them gives a row that
 * reports nothing.
 */
@Composable
private fun AboutText(text: String, item: AboutViewModel.AboutItem? = null, fontSize: TextUnit? = null, onClick: ((AboutViewModel.AboutItem) -> Unit)? = null) {
    // A null fontSize falls back to 17.sp, and no caller here passes one, so every row uses 17.sp.
    val size = fontSize ?: 17.sp
    // Rows that carry an item are clickable and use the clickable color
    val color = colorResource(if (item == null) R.color.about_info_non_clickable_text else R.color.about_info_clickable_text)
    // Remembered so the same interaction source survives recomposition; with indication = null a
    // tap shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    val btnModifier = Modifier
            .fillMaxWidth()
            .clickable(interactionSource = interactionSource, indication = null) {
                item?.let {
                    onClick?.invoke(it)
                }
            }

    // TextAlign.Center over fillMaxWidth centers the text across the row even though the parent
    // columns align children to Start. Setting includeFontPadding to false drops the extra
    // platform font padding, so stacked rows sit closer.
    Text(
            text = text,
            modifier = btnModifier,
            color = color,
            fontSize = size,
            textAlign = TextAlign.Center,
            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false)),
    )
}

/**
 * Stacks up to three plain, non-clickable lines and skips each null argument, so three nulls leave
 * only the empty padded column.
 */
@Composable
fun LocationAndAccountSectionTablet(locationName: String?, accountName: String?, storeNumName: String?) {
    Column(
            modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 10.dp, top = 30.dp, end = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
    ) {
        if(locationName != null) {
            AboutText(locationName, null)
        }

        if(accountName != null) {
            AboutText(accountName, null)
        }

        if(storeNumName != null) {
            AboutText(storeNumName, null)
        }
    }
}

/**
 * Shows one plain line, with no fillMaxWidth on the column and an extra 5.dp bottom padding;
 * TabletUI uses it for both the allowed-printers text and the SDK version text.
 */
@Composable
fun AllowedPrintersOrPrintersServiceSectionTablet(printersMessage: String) {
    Column(
            modifier = Modifier
                    .padding(start = 10.dp, top = 30.dp, end = 10.dp, bottom = 5.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
    ) {
        AboutText(printersMessage, null)
    }
}

@Composable
fun DeviceIDSectionTablet(deviceId: String) {
    Column(
            modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 10.dp, top = 30.dp, end = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
    ) {
        AboutText(deviceId, null)
    }
}

/**
 * Shows the last-started and last-sign-in texts as two rows under one 30.dp gap, and both rows
 * share the same onClick.
 */
@Composable
fun AppLastStartedSignedDateTimeSectionTablet(appLastStartedOnDate: String, appLastSignInDate: String, onClick: ((AboutViewModel.AboutItem) -> Unit)? = null) {
    Column(
            modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 10.dp, top = 30.dp, end = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
    ) {
        AboutText(text = appLastStartedOnDate, onClick = onClick)
        AboutText(text = appLastSignInDate, onClick = onClick)
    }
}

/**
 * Uses a 45.dp top gap instead of the 30.dp of the other sections, and it is the first item
 * TabletUI adds.
 */
@Composable
fun AppAndPatentInfoSectionTablet(appVersionNumber: String) {
    Column(
            modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 10.dp, top = 45.dp, end = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
    ) {
        AboutText(appVersionNumber, null)
    }
}

/**
 * Draws an empty, full-width box 100.dp high with no ripple. A tap sends item to onClick, and with
 * the default null item a tap does nothing.
 */
@Composable
fun EasterEggSectionTablet(item: AboutViewModel.AboutItem? = null, onClick: ((AboutViewModel.AboutItem) -> Unit)?) {
    val interactionSource = remember { MutableInteractionSource() }
    // Invisible tappable area
    Box(
            modifier = Modifier
                    .fillMaxWidth()
                    .height(100.dp)
                    .clickable(interactionSource = interactionSource, indication = null) {
                        item?.let {
                            onClick?.invoke(it)
                        }
                    }
    )
}

/**
 * The rows appear as rate app, optional license agreement, privacy policy, then site link, which
 * differs from the parameter order. Each row is bound to its own fixed AboutItem so onClick can
 * tell them apart, and with showLicense false the license row is left out.
 */
@Composable
fun RateLicensePrivacySectionTablet(
        rateApp: String,
        siteLink: String,
        licenseAgreement: String,
        privacyPolicy: String,
        showLicense: Boolean = true,
        onClick: ((AboutViewModel.AboutItem) -> Unit)? = null
) {
    Column(
            modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 10.dp, top = 30.dp, end = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
    ) {

        AboutText(text = rateApp, item = AboutViewModel.AboutItem.RateApp, onClick = onClick)

        if (showLicense) {
            AboutText(text = licenseAgreement, item = AboutViewModel.AboutItem.LicenseAgreementLabel, onClick = onClick)
        }

        AboutText(text = privacyPolicy, item = AboutViewModel.AboutItem.PrivacyPolicy, onClick = onClick)

        AboutText(text = siteLink, item = AboutViewModel.AboutItem.SiteLink, onClick = onClick)
    }
}

/**
 * Whether this row is clickable depends on item. TabletUI passes WeatherLabel, so the row gets the
 * clickable color and reports taps.
 */
@Composable
fun OpenWeatherSectionTablet(openWeather: String, item: AboutViewModel.AboutItem? = null, onClick: ((AboutViewModel.AboutItem) -> Unit)? = null) {
    Column(
            modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 10.dp, top = 30.dp, end = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
    ) {
        AboutText(text = openWeather, item = item, onClick = onClick)
    }
}

/**
 * Lays out the whole screen in a fixed order: version, store details, device ID, links, start and
 * sign-in times, weather, then the printer sections and the hidden tap area when their flags
 * allow.
 */
@Composable
fun TabletUI(aboutViewModel: AboutViewModel, onRowClicked: (AboutViewModel.AboutItem) -> Unit) {
    Box(
            modifier = Modifier
                    .fillMaxSize()
                    .background(Color.White)
    ) {
        val context = LocalContext.current
        LazyColumn(
                modifier = Modifier
                        .fillMaxSize()
        ) {
            item {
                // Takes its context from SubWayApplication.getAppContext() instead of the
                // LocalContext used by the other getters.
                AppAndPatentInfoSectionTablet(appVersionNumber = aboutViewModel.getBuildInfoText(SubWayApplication.getAppContext()))
            }
            // hasStoreSession is checked first, and when it and needsStoreSetup are both false no
            // location section is added. For example, a device with no session that needs setup
            // shows store name, account name and store number instead of location, account and
            // location phone.
            if (aboutViewModel.hasStoreSession(context)) {
                item {
                    LocationAndAccountSectionTablet(
                            locationName = aboutViewModel.getLocationText(context),
                            accountName = aboutViewModel.getAccountText(context),
                            storeNumName = aboutViewModel.getLocationPhoneText(context)
                    )
                }
            } else if(aboutViewModel.needsStoreSetup(context)) {
                item {
                    LocationAndAccountSectionTablet(
                            locationName = aboutViewModel.getStoreNameText(context),
                            accountName = aboutViewModel.getAccountNameText(context),
                            storeNumName = aboutViewModel.getStoreNumberText(context)
                    )
                }
            }
            item {
                DeviceIDSectionTablet(deviceId = aboutViewModel.getDeviceIdText(context))
            }
            item {
                RateLicensePrivacySectionTablet(
                        rateApp = aboutViewModel.getRateAppLabel(context),
                        siteLink = aboutViewModel.getSiteLinkLabel(context),
                        licenseAgreement = aboutViewModel.getLicenseAgreementLabel(context),
                        privacyPolicy = aboutViewModel.getPrivacyPolicyLabel(context),
                        showLicense = aboutViewModel.isLicenseAgreementShown(context),
                        onClick = onRowClicked
                )
            }
            // No onClick is passed here, so taps on these rows report nothing.
            item {
                AppLastStartedSignedDateTimeSectionTablet(
                        appLastStartedOnDate = aboutViewModel.getLastStartedText(context),
                        appLastSignInDate = aboutViewModel.getLastSignInText(context)
                )
            }
            item {
                OpenWeatherSectionTablet(openWeather = aboutViewModel.weatherText, item = AboutViewModel.AboutItem.WeatherLabel, onClick = onRowClicked)
            }
            // The two printer checks are independent, so both sections, one of them or neither may
            // appear, each with the same layout.
            if(aboutViewModel.isAllowedPrintersShown()) {
                item {
                    AllowedPrintersOrPrintersServiceSectionTablet(aboutViewModel.getAllowedPrintersText(context))
                }
            }
            if(aboutViewModel.isPrintersServiceShown()) {
                item {
                    AllowedPrintersOrPrintersServiceSectionTablet(aboutViewModel.getSdkVersionText(context))
                }
            }
            // The hidden tap area is added last, below all visible text, only when
            // isEasterEggShown returns true.
            if(aboutViewModel.isEasterEggShown()) {
                item {
                    EasterEggSectionTablet(AboutViewModel.AboutItem.EasterEgg, onRowClicked)
                }
            }
        }
    }
}
