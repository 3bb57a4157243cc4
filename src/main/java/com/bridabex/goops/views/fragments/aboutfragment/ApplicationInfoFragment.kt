/*
 * Builds the About screen as a Compose view and routes taps on its rows to actions: the app-rating
 * flow, external web pages, the license agreement screen or a hidden password dialog. onCreate
 * creates the view models before onCreateView's composition reads them. When the user is signed
 * on, onCreate also loads weather from a saved location or the demo store's coordinates and copies
 * the resulting label into aboutViewModel.weatherText. The license action opens a URL cached in
 * shared preferences and fetches one from the license repository only when that cache is empty.
 * Each resume re-subscribes the toolbar badge to the support chat unread count.
 */
package com.bridabex.goops.views.fragments.aboutfragment

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.core.net.toUri
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.factory.BasicViewModelFactory
import app.viewmodel.factory.PortalSettingsViewModelFactory
import app.viewmodel2.AboutViewModelFactory
import app.weather.WeatherServiceInfo
import com.bridabex.goops.R
import com.bridabex.goops.composeUI.mainTheme
import com.bridabex.goops.manager.DemoModeManager
import com.bridabex.goops.manager.SupportChatManager
import com.bridabex.goops.repository.LicenseRepository
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.services.SubventoryService
import com.bridabex.goops.subventory.signinviews.LicenseAgreementActivity
import com.bridabex.goops.subventory.utilities.RequestType
import com.bridabex.goops.subventory.utilities.Utilities
import com.bridabex.goops.toolbar.AppToolbar
import com.bridabex.goops.utilities.Result
import com.bridabex.goops.utilities.md5
import com.bridabex.goops.utilities.Utilities as AppUtilities
import com.bridabex.goops.viewmodel.PortalSettingsViewModel
import com.bridabex.goops.viewmodel.LicenseViewModel
import com.bridabex.goops.subventory.main.BaseFragment
import com.bridabex.goops.weather.viewmodel.WeatherViewModel
import com.bridabex.goops.weather.viewmodel.WeatherViewModelFactory
import com.bridabex.sharedcomponents.locationtracker.LocationTracker
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences

class ApplicationInfoFragment : BaseFragment() {
    private var appToolbar: AppToolbar? = null
    private var appSharedPreferences: AppSharedPreferences? = null
    /**
     * Read once when the fragment is constructed; it picks TabletUI or MobileUI when the view is
     * composed.
     */
    private val isTablet = SubWayApplication.isTablet
    /**
     * Initialized only in showLicenseAgreement's empty-URL branch, so nothing else may read it
     * before that branch has run.
     */
    private lateinit var licenseAgreementViewModel: LicenseViewModel

    private lateinit var aboutViewModel: AboutViewModel
    private lateinit var portalSettingsViewModel: PortalSettingsViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(
        layoutInflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View? {
        // A fragment that is not attached to a context gets no view.
        val context = context ?: return null
        val composeView = ComposeView(context)
        // The composition reads aboutViewModel, a lateinit set in onCreate, which the fragment
        // lifecycle runs before onCreateView.
        composeView.setContent {
            mainTheme {
                Surface(modifier = Modifier.fillMaxSize(), color = Color.White) {
                    if(isTablet) {
                        TabletUI(aboutViewModel, onRowClicked = { item -> handleAboutItem(item) })
                    } else {
                        MobileUI(aboutViewModel, onRowClicked = { item -> handleAboutItem(item) })
                    }

                }
            }
        }
        return composeView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The toolbar comes from the host activity and may be null; refreshSupportBadge reaches it
        // only through a safe call.
        appToolbar = activity?.findViewById(R.id.myToolbarView)
        appSharedPreferences = context?.let { AppSharedPreferences.get(it) }
        val factory = AboutViewModelFactory()
        // Scoped to this fragment, so the same AboutViewModel instance survives configuration
        // changes.
        aboutViewModel = ViewModelProvider(this, factory)[AboutViewModel::class.java]
        val repository = SubWayApplication.getPortalSettingsRepository()
        portalSettingsViewModel = ViewModelProvider(this, PortalSettingsViewModelFactory(repository))[PortalSettingsViewModel::class.java]

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (SubWayApplication.isTablet) {
                val rootView = activity?.window?.decorView
            }
        }

        // Signed-on state is read from the application-context preferences, not from the field set
        // just above.
        val isSignedOn = AppSharedPreferences.get(SubWayApplication.getAppContext()).isSignedOn
        if (isSignedOn) {
            val application = SubWayApplication.subWayApplication
            val weatherRepository = SubWayApplication.getWeatherRepository()

            // weatherViewModel is assigned only on this signed-on path.
            weatherViewModel = ViewModelProvider(this, WeatherViewModelFactory(application, weatherRepository))[WeatherViewModel::class.java]

            val savedLocation = LocationTracker.getInstance().getSavedLocation()
            val latitude: Double?
            val longitude: Double?
            var city: String = ""
            var state: String = ""
            // A saved location is used only if it exists and has not expired, and then city and
            // state stay empty. Otherwise the demo store supplies the coordinates, its city, and
            // its country, which is stored as state.
            if (savedLocation != null && !savedLocation.isExpired) {
                latitude = savedLocation.latitude
                longitude = savedLocation.longitude
            } else {
                val ops = DemoModeManager.getStoreGoOps(context)
                latitude = ops?.latitude
                longitude = ops?.longitude
                city = ops?.city ?: ""
                state = ops?.country ?: ""
            }
            // If the demo store lookup yields no coordinates, no weather is loaded and no
            // observers are attached.
            if (latitude != null && longitude != null) {
                weatherViewModel.loadWeather(latitude, longitude, false, city, state, true)
                activity?.let { act ->
                    weatherViewModel.errors.observe(this) { error ->
                        aboutViewModel.weatherText = ""
                    }
                    // The label is taken from aboutViewModel rather than from the emitted item,
                    // and a null label leaves the previous text in place. An error emission clears
                    // the text instead.
                    weatherViewModel.weatherLiveData.observe(this) { weatherItem ->
                        context?.let {
                            val label = aboutViewModel.getWeatherLabel(it)
                            if(label != null)
                                aboutViewModel.weatherText = label
                        }

                    }
                }
            }
        }
    }

    /**
     * Any item not listed here falls through to the empty else branch and does nothing.
     */
    private fun handleAboutItem(item: AboutViewModel.AboutItem) {
        when (item) {
            AboutViewModel.AboutItem.RateApp -> rateApp()
            AboutViewModel.AboutItem.SiteLink -> openSiteLink()
            AboutViewModel.AboutItem.LicenseAgreementLabel -> showLicenseAgreement()
            AboutViewModel.AboutItem.WeatherLabel -> openWeatherSite()
            AboutViewModel.AboutItem.PrivacyPolicy -> openPrivacyPolicy()
            AboutViewModel.AboutItem.EasterEgg -> showEasterEggDialog()
            else -> {}
        }
    }

    private fun showLicenseAgreement() {
        val context = this.context ?: return
        val appSharedPreferences = AppSharedPreferences.get(context)
        // The stored license version travels with the cached URL when the cached path is taken.
        val wasWebUrl = appSharedPreferences.getLicenseVersion()
        val licenseURL = appSharedPreferences.getLicenseUrl()

        // An empty cached URL is the only case that triggers a license fetch. A non-empty one is
        // opened straight away.
        if (licenseURL.isEmpty()) {
            val service = SubventoryService.createDefault(context, RequestType.LICENSE)
            val repository = LicenseRepository(context, service)
            licenseAgreementViewModel = ViewModelProvider(
                this,
                BasicViewModelFactory(repository)
            )[LicenseViewModel::class.java]

            // The observer is tied to viewLifecycleOwner, so it is dropped when the view is
            // destroyed. If getLicense returns null, nothing is observed and no screen opens.
            licenseAgreementViewModel.getLicense()?.observe(
                viewLifecycleOwner
            ) { result ->
                handleLicenseResult(context, result)
            }
        } else {
            openLicenseAgreement(licenseURL, wasWebUrl)
        }
    }

    private fun handleLicenseResult(
        context: Context,
        result: Result<*>
    ) {
        when (result) {
            is Result.Success -> {
                // Assumes a successful result carries LicenseData; any other payload type makes
                // this cast throw.
                val licenseData = result.data as LicenseRepository.LicenseData

                // Check if license is already approved
                if (!AppUtilities.isLicenseAgreementApproved(context, licenseData.version)) {
                    // The URL and version are cached only while that version is unapproved, so
                    // later taps reuse them without another fetch.
                    AppSharedPreferences.get(context).setLicenseUrl(licenseData.url);
                    AppSharedPreferences.get(context).setLicenseVersion(licenseData.version);
                }

                // The agreement opens after every successful fetch, whether or not it was already
                // approved. A Failure result opens nothing.
                openLicenseAgreement(licenseData.url, licenseData.version)
            }

            is Result.Failure -> {
            }
        }
    }

    private fun openPrivacyPolicy() {
        val i = Intent(Intent.ACTION_VIEW)
        i.data = "https://www.company.example/privacy-policy".toUri()
        startActivity(i)
    }

    private fun openWeatherSite() {
        context?.let {
            val i = Intent(Intent.ACTION_VIEW)
            val weatherServiceName = AppSharedPreferences.get(it).getWeatherServiceName()
            // The URL comes from the weather service name stored in preferences.
            i.data = WeatherServiceInfo.serviceUrl(weatherServiceName).toUri()
            startActivity(i)
        }
    }

    /**
     * Declared here but set only in onCreate when the user is signed on.
     */
    private lateinit var weatherViewModel: WeatherViewModel

    private fun openSiteLink() {
        val i = Intent(Intent.ACTION_VIEW)
        i.data = AppUtilities.getBaseUrl().toUri()
        startActivity(i)
    }

    private fun rateApp() {
        // activity is passed through as is and may be null if the fragment is detached.
        Utilities.getInstance().rateTheApp(activity)
    }

    private fun showEasterEggDialog() {
        val alert: AlertDialog.Builder = AlertDialog.Builder(
            context
        )
        // Back and outside taps cannot dismiss the dialog; it closes only through its OK or Cancel
        // buttons.
        alert.setCancelable(false)

        val input = EditText(context)
        input.hint = "Enter password..."
        // Masks the typed text as a password.
        input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        alert.setView(input)

        alert.setPositiveButton(R.string.ok) { di, i ->
            val value = input.text.trim().toString()
            // In debug mode the entered text is ignored entirely.
            if(!SubWayApplication.isDebugMode) {
                // The trimmed input is MD5-hashed and its digest checked, ignoring case, for
                // containing the fixed digest. Each match flips the developer-options flag, so
                // entering the same word twice turns the options back off.
                if (value.md5()
                        .contains("826bcc43940a4bd9d191c22c4d62a3b9", true)
                ) {
                    val appPrefs = AppSharedPreferences.get(SubWayApplication.getAppContext())
                    appPrefs.setShouldShowDevOptions(!appPrefs.isShouldShowDevOptions())
                }
            }
        }
        alert.setNegativeButton(R.string.cancel) { di, i ->
            di.cancel()
        }
        val dialog = alert.show()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume so the badge reflects messages read while the fragment was away.
        refreshSupportBadge()
    }

    /**
     * Refresh the support chat unread badge.
     */
    fun refreshSupportBadge() {
        // Earlier observers from this fragment are removed first, so repeated resumes do not stack
        // duplicate badge updates.
        SupportChatManager.unreadCountLiveData.removeObservers(this)
        SupportChatManager.unreadCountLiveData.observe(this) { unreadCount ->
            appToolbar?.setMenuBadgeCount(unreadCount)
        }
        val context = SubWayApplication.getAppContext()
        // Only requests a recount; the new value arrives through the observer registered above.
        SupportChatManager.refreshUnreadChatMessageCount(context)
    }

    private fun openLicenseAgreement(licenseAgreementURL: String, licenseAgreementVersion: String) {
        // Opens LicenseAgreementActivity with the URL and version as extras and viewOnly set to
        // true. Request code 1002 tags the result.
        val i = Intent(context, LicenseAgreementActivity::class.java)
        i.putExtra("licenseAgreementVersion", licenseAgreementVersion)
        i.putExtra("licenseAgreementURL", licenseAgreementURL)
        i.putExtra("viewOnly", true)
        startActivityForResult(i, 1002)
    }

    companion object {
        /**
         * Fixed name identifying this screen.
         */
        const val pageName = "Application Info Screen"
    }
}
