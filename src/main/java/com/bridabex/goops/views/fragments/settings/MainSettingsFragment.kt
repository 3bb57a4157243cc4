/*
 * Builds one settings page from a preference XML picked by a fragment argument, then wires
 * listeners on whichever of the known preferences that XML contains. Clicking the configuration
 * preference fetches the brand configuration from the server and saves it to a local JSON file.
 * Clicking the LiveIQ preference either shows a sign-in dialog or starts the LiveIQ parsing
 * screen, depending on a flag the auto-import switch sets. Every findPreference result is
 * null-checked, so pages without a given key simply skip that wiring.
 */
package com.bridabex.goops.views.fragments.settings

import android.annotation.TargetApi
import android.app.AlertDialog
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.preference.Preference
import android.preference.PreferenceFragment
import android.preference.SwitchPreference
import android.view.LayoutInflater
import android.widget.Toast

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bridabex.goops.R
import com.bridabex.goops.configuration.ConfigurationModel
import com.bridabex.goops.configuration.ConfigurationModelWrapper
import com.bridabex.goops.entity.TenantGoOps
import com.bridabex.goops.manager.TenantManagerGoOps
import com.bridabex.goops.server.ApiUtils
import com.bridabex.checklist.service.interfaces.CommonHeaderIdentifier
import com.bridabex.goops.subventory.utilities.TokenCredentials
import com.bridabex.goops.subventory.utilities.UserDefaultsHelper
import com.bridabex.goops.utilities.JsonFileManager
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.views.fragments.LiveIQReportParsingFragment

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MainSettingsFragment : PreferenceFragment(), SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Starts false on each creation and changes only through the auto-import switch listener
     * below, not from the stored preference value, so the login dialog appears only after the
     * switch is turned on in this fragment instance.
     */
    private var isAutoLiveIQImport = false

    @TargetApi(Build.VERSION_CODES.M)
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        val setting = arguments.getString(getString(R.string.settings))

        // The argument stored under the R.string.settings key picks the XML; a missing or
        // unmatched value falls back to the general page.
        addPreferencesFromResource(
                when (setting) {

                    getString(R.string.settings_general) -> openPrefGeneral()
                    getString(R.string.settings_configuration) -> openPrefConfiguration()
                    getString(R.string.settings_printers) -> openPrefPrinters()
                    getString(R.string.settings_bread) -> openBreadSettingsPage()
                    getString(R.string.settings_user_sessions) -> openPrefUserSession()
                    getString(R.string.settings_prepping) -> openPreppingSettingsPage()

                    else -> openPrefGeneral()
                }
        )


        val liveIQImportWebsitePreference = findPreference("openLiveIQWebsite")

        liveIQImportWebsitePreference?.onPreferenceClickListener = object : Preference.OnPreferenceClickListener {


            override fun onPreferenceClick(preference: Preference?): Boolean {


                if (isAutoLiveIQImport) {

                    openLoginDialog()

                } else {
                    val i = Intent(activity, LiveIQReportParsingFragment::class.java)
                    startActivity(i)
                }
                return true
            }
        }


        val retrieveConfigurationPreference = findPreference(getString(R.string.prefs_retreive_Configuration))

        retrieveConfigurationPreference?.onPreferenceClickListener = object : Preference.OnPreferenceClickListener {


            override fun onPreferenceClick(preference: Preference?): Boolean {
                // The request and its callbacks need the activity for headers and toasts, so
                // nothing happens when the fragment is detached, though the click is still
                // reported as handled.
                activity?.let { activity ->

                    val soService = ApiUtils(activity, CommonHeaderIdentifier.HeaderType.COMMON).soService

                    val header = TokenCredentials.tokenCredentials(activity).token()

                    val deviceId = UserDefaultsHelper.getInstance(activity).appInstanceId(activity)

                    val tenantManager: TenantGoOps? = TenantManagerGoOps.currentTenant(activity)
                    val tenantKey = tenantManager?.key

                    // Sends the app version code, auth token, app instance id, and the tenant key
                    // with its tenant version; the call is null when no service was built, and
                    // then nothing is sent.
                    val call = soService?.getConfigurationJson(Utilities.getVersionCode(activity),
                            header,
                            deviceId,
                            Utilities.getTenantVersion(tenantKey),
                            tenantKey)

                    // Runs asynchronously; a response without a body, result or brand string saves
                    // nothing and shows no toast.
                    call?.enqueue(object : Callback<ConfigurationModelWrapper> {
                        override fun onResponse(call: Call<ConfigurationModelWrapper>?, response: Response<ConfigurationModelWrapper>?) {
                            response?.body()?.let { body ->
                                body.result?.let { result ->
                                    result.brand?.let { brandString ->
                                        try {
                                            val gson = Gson()
                                            // The brand field is itself a JSON string, so it is
                                            // parsed into a ConfigurationModel and serialised
                                            // again before saving; malformed JSON lands in the
                                            // catch block and shows the error toast instead of
                                            // success.
                                            val brandConfiguration = gson.fromJson<ConfigurationModel>(brandString, object : TypeToken<ConfigurationModel>() {

                                            }.type)
                                            val brandConfigurationString = gson.toJson(brandConfiguration)
                                            // Write the configuration file
                                            JsonFileManager.saveConfiguration(brandConfigurationString, activity)
                                            Toast.makeText(activity, activity.getString(R.string.success), Toast.LENGTH_SHORT).show()
                                        } catch (e: Exception) {
                                            Toast.makeText(activity, activity.getString(R.string.error_updating_configuration), Toast.LENGTH_SHORT).show()
                                        }
                                    }

                                }
                            }

                        }

                        // Network or request failures only show a generic failure toast, and no
                        // retry is made.
                        override fun onFailure(call: Call<ConfigurationModelWrapper>?, t: Throwable?) {
                            Toast.makeText(activity, activity.getString(R.string.failure), Toast.LENGTH_SHORT).show()
                        }

                    })
                }

                return true

            }
        }

        val autoImportPreference = findPreference("autoImportSwitchPref")

        autoImportPreference?.onPreferenceChangeListener = object : Preference.OnPreferenceChangeListener {
            override fun onPreferenceChange(preference: Preference?, newValue: Any?): Boolean {
                // newValue arrives as Any?, so only a Boolean true sets the flag; returning true
                // lets the switch store its new value.
                isAutoLiveIQImport = newValue == true
                return true
            }
        }

        activity?.let { activity ->

            val prefVersion = findPreference("version")

            // Shows the numeric version code as the version preference summary.
            prefVersion?.let { prefVersion ->
                prefVersion.summary = Utilities.getVersionCode(activity).toString()
            }
        }
    }

    /**
     * Shows a sign-in form from R.layout.login_dialog; setCancelable(false) means back or a tap
     * outside won't dismiss it, leaving the two buttons as the way out.
     */
    private fun openLoginDialog() {
        // Get the layout inflater
        val factory = LayoutInflater.from(activity)
        val logInDialog = factory.inflate(R.layout.login_dialog, null)

        val alertDialog = AlertDialog.Builder(activity)
        alertDialog.setView(logInDialog)
        alertDialog.setTitle(getString(R.string.please_sign_in))

        alertDialog.setPositiveButton(getString(android.R.string.ok)) { dialog, whichButton ->
        }

        alertDialog.setNegativeButton(getString(android.R.string.cancel)) { dialog, whichButton ->


        }

        alertDialog.setCancelable(false)
        alertDialog.show()
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
    }

    /**
     * These helpers only return a preference XML id for the when block in onCreate; adding a page
     * means a new helper, a new argument string and a new branch there.
     */
    private fun openBreadSettingsPage(): Int {

        return R.xml.pref_bread_settings
    }

    private fun openPrefConfiguration(): Int {

        return R.xml.pref_configuration
    }

    private fun openPrefGeneral(): Int {

        return R.xml.pref_general
    }


    private fun openPrefPrinters(): Int {

        return R.xml.pref_printers_settings
    }

    private fun openPrefUserSession(): Int {

        return R.xml.pref_user_sessions
    }

    private fun openPreppingSettingsPage(): Int {

        return R.xml.pref_prepping_settings
    }

    companion object {

        const val pageName = "Settings Screen"
    }

}
