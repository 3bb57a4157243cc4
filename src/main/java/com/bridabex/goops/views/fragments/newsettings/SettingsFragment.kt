/*
 * Runs a two-pane settings screen: a main list fragment on one side and a details fragment on the
 * other, chosen by a string section key. Child fragments call back through the SettingsListener
 * methods to switch sections, open nested screens or dialogs through the host activity, and react
 * to switch changes. The portal path authenticates with a Retrofit call, builds a login URL from
 * the returned token and shows it in a WebView dialog, with one loading dialog shared across both
 * steps. The checklist filter dialog reads a stored filter string, keeps per-filter flags and a
 * running count in fields, and writes the chosen filters back to shared preferences.
 */
package com.bridabex.goops.views.fragments.newsettings

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.ImageView
import android.widget.Switch
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import com.bridabex.goops.BuildConfig
import com.bridabex.goops.R
import com.bridabex.goops.data.SettingsData
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.manager.PermissionsManager
import com.bridabex.goops.manager.SessionManager
import com.bridabex.goops.manager.TenantManagerGoOps
import com.bridabex.goops.nome.NomeUtils
import com.bridabex.goops.printer.PrinterDialogParentFragment
import com.bridabex.goops.service.AuthenticationRequest
import com.bridabex.goops.service.AuthenticationResponse
import com.bridabex.goops.service.ChecklistPortalService
import com.bridabex.checklist.service.interfaces.CommonHeaderIdentifier
import com.bridabex.goops.subventory.utilities.TokenCredentials
import com.bridabex.goops.subventory.utilities.UserDefaultsHelper
import com.bridabex.goops.subventory.widget.Loading.LoadingFragment
import com.bridabex.goops.switchingUsers.ChangeUserPinDialog
import com.bridabex.goops.utilities.AppSharedPreferences_Clone
import com.bridabex.goops.views.activities.SettingsNestedActivity
import com.bridabex.goops.views.activities.SubOpsMainActivity
import com.bridabex.goops.views.fragments.MvvmFragment

import java.net.URLEncoder

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link SettingsFragment#newInstance} factory method to
 * create an instance of this fragment.
 *
 */
class SettingsFragment : LoadingFragment(), SettingsListener {

    /**
     * Set in onAttach, so every toolbar and navigation call below depends on the fragment already
     * being attached to a host that implements MvvmFragmentListener.
     */
    private lateinit var parentListener: MvvmFragment.MvvmFragmentListener
    private val ProductionChecklistPortalUrl = "https://portal.example/"
    private var dialog: Dialog? = null
    /**
     * These seven flags mirror the switches of the filter dialog while it is open; they are set
     * from the stored string, changed by addFilter and removeFilter, and reset when Done is
     * pressed.
     */
    private var checklist = false
    private var time = false
    private var type = false
    private var severity = false
    private var complexity = false
    private var location = false
    private var status = false
    /**
     * Number of filter flags currently on; addFilter refuses a seventh and removeFilter refuses to
     * drop the last one, so the dialog keeps between one and six filters once a filter is on.
     */
    private var activeFilters = 0
    /**
     * Last string read from preferences when the filter dialog opened; it is null if there was no
     * context.
     */
    private var filterOptions: String? = ""

    /**
     * Shared by openConfigureDialog, openPortal and the WebView callbacks, which show and dismiss
     * it; the portal close button sets it to null, after which those null-safe calls do nothing.
     */
    var loadingAlertDialog: AlertDialog? = null
    // The section shown last.
    private var currentKey: String? = null
    /**
     * Takes no arguments; the fragment builds all its state from the host activity and stored
     * settings.
     */
    companion object {
        fun newInstance(): SettingsFragment =
                SettingsFragment()
    }

    /**
     * Checking the host here makes a wrong host fail at attach time rather than at the first
     * toolbar call.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A null activity raises TypeCastException, a subclass of ClassCastException, so both
            // a missing host and a host without the interface end up in the catch below.
            parentListener = (activity ?: throw TypeCastException("null cannot be cast to non-null type com.bridabex.goops.views.fragments.MvvmFragment.MvvmFragmentListener")) as MvvmFragment.MvvmFragmentListener
        } catch (e: ClassCastException) {
            // Rethrown with the host's name so the crash shows which activity lacks the interface.
            throw ClassCastException("$activity must implement MvvmFragmentListener")
        }
    }

    /**
     * The toolbar is set up on every resume so it comes back to the settings icon, title and
     * hidden buttons even after another screen has changed it.
     */
    override fun onResume() {
        super.onResume()
        context?.let { parentListener.changeToolbarIcon(ContextCompat.getDrawable(it, R.drawable.ic_settings_black)) }
        parentListener.hideLeftToolbarButton()
        parentListener.hideRightToolbarButton()
        parentListener.hideToolbarHomeButton()
        parentListener.renameToolbar(resources.getString(R.string.settings));
    }

    /**
     * The inflated layout provides the containerMainList and container views used by the fragment
     * transactions below.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_settings, container, false)
    }

    /**
     * The main list goes into its container and section "0" is opened right away, so the details
     * pane starts on general settings instead of empty.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (activity != null) {
            val transaction = childFragmentManager.beginTransaction()
            transaction.replace(R.id.containerMainList, SettingsMainListFragment.newInstance(this))
            // Allowing state loss lets this first commit run even if the activity has already
            // saved its state.
            transaction.commitAllowingStateLoss()

            itemSelected("0", false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Resize mode makes the window shrink above the keyboard, so text fields in the settings
        // stay visible.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    }

    /**
     * Shows the toolbar once the view exists, and only while a host activity is present.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (activity != null) {
            parentListener.onShowToolbar()
        }
    }

    // SETTINGS LISTENER
    override fun itemSelected(key: String, addToBackStack: Boolean) {
        // Does nothing without an activity, because the section builders need a context and the
        // transaction needs an attached fragment manager.
        if (activity != null) {
            // Stored before the switch so reopenUserSessionSettings can tell which section is on
            // screen.
            currentKey = key
            val transaction = childFragmentManager.beginTransaction()
            val fragment: SettingsDetailsFragment

            // Each key maps to one SettingsData section, and any key not listed falls back to
            // general settings. For example, "13" builds the user sessions section and "42" builds
            // general settings; "11" and "14" also pass the store-settings permission so their
            // rows can depend on it.
            fragment = when (key) {
                "0" -> SettingsDetailsFragment.newInstance(SettingsData.getGeneralSettings(context), this)
                "1" -> SettingsDetailsFragment.newInstance(SettingsData.getConnectionsSettings(context), this)
                "2" -> SettingsDetailsFragment.newInstance(SettingsData.getKioskSettings(context), this)
                "3" -> SettingsDetailsFragment.newInstance(SettingsData.getPreppingSettings(context), this)
                "4" -> SettingsDetailsFragment.newInstance(SettingsData.getBreadSettings(context), this)
                "5" -> SettingsDetailsFragment.newInstance(SettingsData.getSyncSettings(context), this)
                "6" -> SettingsDetailsFragment.newInstance(SettingsData.getSalesReportSettings(context), this)
                "7" -> SettingsDetailsFragment.newInstance(SettingsData.getHelpSettings(context), this)
                "8" -> SettingsDetailsFragment.newInstance(SettingsData.getAppSettings(context), this)
                "9" -> {
                    // Developer options
                    SettingsDetailsFragment.newInstance(SettingsData.getGeneralSettings(context), this)
                }
                "10" -> SettingsDetailsFragment.newInstance(SettingsData.getMediaSettings(context), this)
                "11" ->
                    SettingsDetailsFragment.newInstance(SettingsData.getChecklistSettings(PermissionsManager.canChangeStoreSettings(), context), this)
                "12" ->
                    SettingsDetailsFragment.newInstance(SettingsData.getTimerSettings(context), this)
                "13" -> SettingsDetailsFragment.newInstance(SettingsData.getUserSessionsSettings(context), this)
                "14" ->
                    SettingsDetailsFragment.newInstance(SettingsData.getStorageManagementSettings(context, PermissionsManager.canChangeStoreSettings()), this)
                else -> SettingsDetailsFragment.newInstance(SettingsData.getGeneralSettings(context), this)
            }

            // Replacing the container swaps out the previous details fragment; the addToBackStack
            // argument is never used, so section changes never add back stack entries.
            transaction.replace(R.id.container, fragment)
            transaction.commit()
        }
    }

    // A new session can change the user session section, so it is shown again when open.
    fun reopenUserSessionSettings() {
        // Only rebuilds the section when section "13" is the one shown; in every other case the
        // call does nothing.
        if (currentKey == "13") {
            itemSelected("13", false)
        }
    }

    /**
     * Keys the host can handle itself open dialogs or screens in place, and every other key
     * becomes a separate SettingsNestedActivity.
     */
    override fun openNestedScreen(key: String) {
        val activity = activity
        // Every branch relies on SubOpsMainActivity methods, so with any other host or no host the
        // call returns without doing anything.
        if (activity == null || activity !is SubOpsMainActivity) {
            return
        }

        when(key)
        {
            "SETTINGS_OPEN_PRINTER_CONNECTION_ID" ->
            {
                activity.showPrinterSettings(PrinterDialogParentFragment.Mode.SETUP)
            }
            // The server row opens the server chooser; the sign-out row runs the side menu's sign-out; manage users opens the
            // users dialog in its user management mode; change my PIN code opens the PIN dialog for the signed-in user.
            "SERIAL_NUMBER_SETTINGS" -> SerialNumberDialog().showSerialDialog(activity)
            "LOGOUT" -> activity.handleMenuAction(15, false)
            "SETTINGS_CONFIGURE_USERS" -> activity.openUserManagement()
            "SETTINGS_CHANGE_MY_PIN_CODE " -> ChangeUserPinDialog.newInstance(AppDatabase.getAppDatabase(activity).nomeUsersDao().findById(SessionManager(activity).getUserId()))
                .show(activity.supportFragmentManager, ChangeUserPinDialog::class.simpleName)
            else ->
            {
                // The key is passed unchanged as the "EXTRA_NESTED_SETTING" extra, so the nested
                // activity decides what to show from it.
                val detailsIntent = Intent(activity, SettingsNestedActivity::class.java)
                detailsIntent.putExtra("EXTRA_NESTED_SETTING", key)
                activity.startActivity(detailsIntent)
            }
        }
    }

    /**
     * Drops the dialog references so they are not kept after the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        loadingAlertDialog = null
        dialog = null
    }

    /**
     * Shows a non-cancelable loader, authenticates against the checklist portal with the store
     * number and the saved token, and on success opens the portal inside a WebView dialog through
     * openPortal.
     */
    override fun openConfigureDialog() {
        val inflater = this.layoutInflater
        val loadingDialog = AlertDialog.Builder(requireActivity()).setCancelable(false)
        var authenticationCall: Call<AuthenticationResponse>? = null
        val dialogView = inflater.inflate(R.layout.loading_portal_layout, null)
        val bussinesNumber = UserDefaultsHelper.getInstance(context).storeNumber()
        // The token, tenant key and app instance id are all passed to
        // ChecklistPortalService.create, which sets them up before the request is sent.
        val token: String? = TokenCredentials.tokenCredentials(context)?.token() ?: run {
            null
        }
        // Null when there is no context or no current tenant.
        val tenantkey = context?.let { TenantManagerGoOps.currentTenant(it)?.key }
        val appinstanceId = UserDefaultsHelper.getInstance(context).appInstanceId(context)
        loadingDialog.setView(dialogView)
        loadingAlertDialog = loadingDialog.create()
        loadingAlertDialog?.show()
        // The header type comes from the build flavor name. For example, a flavor containing
        // "subops" gives SUBOPS, one containing "accuops" gives ACCUOPS, and any other gives
        // BOHAOPS; "subops" is checked first.
        val type = when {
            BuildConfig.FLAVOR.contains("subops") -> CommonHeaderIdentifier.HeaderType.SUBOPS
            BuildConfig.FLAVOR.contains("accuops") -> CommonHeaderIdentifier.HeaderType.ACCUOPS
            else -> CommonHeaderIdentifier.HeaderType.BOHAOPS
        }
        // Without a context no service is created, so no authentication call is made or enqueued.
        val authService = context?.let { ChecklistPortalService.create(it,  token,tenantkey,appinstanceId,type ) }
        if (authService != null) {
        // The request body carries the store number and the token from TokenCredentials, read
        // again at this point.
        authenticationCall = authService.authenticate(AuthenticationRequest(bussinesNumber, TokenCredentials.tokenCredentials(context).token()))
        }
        authenticationCall?.enqueue(
                object : Callback<AuthenticationResponse> {
                    // Network failures dismiss the loader and show the same portal error toast as
                    // a rejected response.
                    override fun onFailure(call: Call<AuthenticationResponse>, t: Throwable) {
                        // Callbacks can come back after the fragment has left its activity, and
                        // getString would then fail, so they stop early.
                        if (!isAdded) return
                        Toast.makeText(context, getString(R.string.error_portal), Toast.LENGTH_SHORT).show()
                        loadingAlertDialog?.dismiss()
                    }

                    override fun onResponse(call: Call<AuthenticationResponse>, response: Response<AuthenticationResponse>) {
                        if (!isAdded) return
                        // Both 200 and 304 with a token count as success. Anything else dismisses the loader
                        // and shows the portal error.
                        if ((response.code() == 304 || response.code() == 200) && response.body()?.results?.st != null) {
                            // The token is read again from the body; the check above guarantees it
                            // is not null here.
                            val st = response.body()?.results?.st  //token from service response
                            // Encoding keeps characters such as "+" or "&" from breaking the query
                            // string; for example, a token "a+b" becomes "a%2Bb".
                            val encodedSt = URLEncoder.encode(st , "UTF-8")  //encode token
                            // The login URL is the portal base URL, then "Checklist/login?st=",
                            // then the encoded token.
                            val stURL = "$ProductionChecklistPortalUrl" + "Checklist/login?st=" + encodedSt //compose url
                            // The loader is dismissed here, but openPortal shows it again right
                            // away and keeps it up until the first page finishes.
                            loadingAlertDialog?.dismiss()
                            openPortal(stURL) //open composite url
                        } else{
                            loadingAlertDialog?.dismiss()
                            Toast.makeText(context, getString(R.string.error_portal), Toast.LENGTH_SHORT).show()
                        }
                    }
                }
        )
    }

    /**
     * The portal page needs JavaScript, so the lint warning about enabling it is suppressed.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun openPortal(stURL: String) {
        layoutInflater
        // Builds a full-screen dialog that can only be closed with its close button; the same
        // WebView is looked up by id for every setting and button below.
        val dialogView = View.inflate(context, R.layout.checklist_portal_dialog, null)
        val alert = Dialog(requireActivity(), R.style.DialogTheme)
        alert.setContentView(dialogView)
        alert.setCancelable(false)
        alert.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        alert.show()
        // Shows the loader again to cover the first page load; onPageFinished dismisses it.
        loadingAlertDialog?.show()

        // JavaScript, content access, window opening and DOM storage are all switched on before
        // the first load.
        dialogView?.findViewById<WebView>(R.id.mainWebView)?.settings?.javaScriptEnabled = true
        dialogView?.findViewById<WebView>(R.id.mainWebView)?.settings?.allowContentAccess = true
        dialogView?.findViewById<WebView>(R.id.mainWebView)?.settings?.javaScriptCanOpenWindowsAutomatically = true
        dialogView?.findViewById<WebView>(R.id.mainWebView)?.settings?.domStorageEnabled = true
        dialogView?.findViewById<WebView>(R.id.mainWebView)?.webViewClient = object : WebViewClient() {
            // Each page start shows the loader and each page finish hides it, so in-portal
            // navigation also shows the spinner.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                loadingAlertDialog?.show()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                loadingAlertDialog?.dismiss()
            }

            // Loads every link in this same WebView and returns true, so navigation stays inside
            // the dialog instead of going to an outside browser.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                view?.loadUrl(request?.url.toString())
                return true
            }

            // Any certificate error cancels the load, so pages with SSL errors are not shown.
            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                handler.cancel()
            }
        }
        // The refresh, forward and back buttons drive the WebView's own history.
        dialogView?.findViewById<ImageView>(R.id.refresh)?.setOnClickListener {
            dialogView?.findViewById<WebView>(R.id.mainWebView)?.reload()
        }
        dialogView?.findViewById<ImageView>(R.id.forwardNavigation)?.setOnClickListener {
            dialogView?.findViewById<WebView>(R.id.mainWebView)?.goForward()
        }

        dialogView?.findViewById<ImageView>(R.id.backNavigation)?.setOnClickListener {
            dialogView?.findViewById<WebView>(R.id.mainWebView)?.goBack()
        }

        // Closing also dismisses the loader and clears the reference to it, so later page
        // callbacks find null and do nothing.
        dialogView?.findViewById<ImageView>(R.id.closeButton)?.setOnClickListener {
            alert.dismiss()
            loadingAlertDialog?.dismiss()
            loadingAlertDialog = null
        }
        // The first load starts only after the client is in place, so onPageStarted and
        // onPageFinished also run for this page.
        dialogView?.findViewById<WebView>(R.id.mainWebView)?.loadUrl(stURL)
    }

    /**
     * Opens a non-cancelable dialog of seven filter switches, sets them from the stored setting,
     * enforces the limits through addFilter and removeFilter, and saves the chosen set when Done
     * is pressed.
     */
    override fun openFilterSwitchDialog() {
        val inflater = this.layoutInflater
        val alertLayout = inflater.inflate(R.layout.checklist_filter_switch_dialog, null)
        val alert = context?.let { AlertDialog.Builder(it) }
                ?.setView(alertLayout)?.setCancelable(false)

        dialog = alert?.create()
        dialog?.show()
         // The stored string is matched case-insensitively below, so the uppercase names written
         // by the Done handler, such as "CHECKLIST|TIME", switch on their matching switches.
         filterOptions = getChecklistFilterSetting()
        if (filterOptions?.contains("checklist", ignoreCase = true) == true) {
            // The switches are checked here, before their listeners are set further down, so
            // opening the dialog does not call addFilter and count each filter twice.
            alertLayout.findViewById<Switch>(R.id.checklistSwitch)?.isChecked = true
            checklist = true
            activeFilters++
        }
        if (filterOptions?.contains("status", ignoreCase = true) == true) {
            alertLayout.findViewById<Switch>(R.id.statusSwitch)?.isChecked = true
            status = true
            activeFilters++
        }
        if (filterOptions?.contains("time", ignoreCase = true) == true) {
            alertLayout.findViewById<Switch>(R.id.timeSwitch)?.isChecked = true
            time = true
            activeFilters++
        }
        if (filterOptions?.contains("type", ignoreCase = true) == true) {
            alertLayout.findViewById<Switch>(R.id.typeSwitch)?.isChecked = true
            type = true
            activeFilters++
        }
        if (filterOptions?.contains("location", ignoreCase = true) == true) {
            alertLayout.findViewById<Switch>(R.id.locationSwitch)?.isChecked = true
            location = true
            activeFilters++
        }
        if (filterOptions?.contains("severity", ignoreCase = true) == true) {
            alertLayout.findViewById<Switch>(R.id.severitySwitch)?.isChecked = true
            severity = true
            activeFilters++
        }
        if (filterOptions?.contains("complexity", ignoreCase = true) == true) {
            alertLayout.findViewById<Switch>(R.id.complexitySwitch)?.isChecked = true
            complexity = true
            activeFilters++
        }

        // Done is the only way to close this dialog, so the flags and count are always reset here
        // before the next opening.
        alertLayout.findViewById<Button>(R.id.doneButton)?.setOnClickListener {
            dialog?.dismiss()
            // The output order is fixed whatever order the switches were used in. For example,
            // with time and checklist on, the string becomes "CHECKLIST|TIME|" and then
            // "CHECKLIST|TIME" after the trailing bar is removed.
            var filtersSelected = ""
            if (checklist) {
                filtersSelected = "".plus("CHECKLIST|")
            }
            if (time) {
                filtersSelected = filtersSelected.plus("TIME|")

            }
            if (type) {
                filtersSelected = filtersSelected.plus("TYPE|")

            }
            if (severity) {
                filtersSelected = filtersSelected.plus("SEVERITY|")

            }
            if (complexity) {
                filtersSelected = filtersSelected.plus("COMPLEXITY|")

            }
            if (location) {
                filtersSelected = filtersSelected.plus("LOCATION|")
            }
            if (status) {
                filtersSelected = filtersSelected.plus("STATUS|")
            }
            // The count and flags are cleared because the next opening rebuilds them from the
            // stored string.
            activeFilters = 0
            this.complexity = false
            this.time = false
            this.type = false
            this.severity = false
            this.location = false
            this.checklist = false
            this.status = false

            // Check if the filtersSelected string ends with a "|" character
            if (filtersSelected.endsWith("|")) {
                // Remove the last character (the "|") and assign the result back to filtersSelected
                filtersSelected = filtersSelected.substring(0, filtersSelected.length - 1)
            }
            // An empty selection saves an empty string, because only a null value is skipped.
            setChecklistFilterSetting(filtersSelected)

        }


        // If the change breaks a limit, the switch is set back to its old state and a warning
        // toast is shown.
        alertLayout.findViewById<Switch>(R.id.checklistSwitch)?.setOnCheckedChangeListener { buttonCheck, isChecked ->
            if (isChecked && !addFilter("CHECKLIST") || (!isChecked && !removeFilter("CHECKLIST"))) {
                alertLayout.findViewById<Switch>(R.id.checklistSwitch)?.isChecked = !isChecked
                Toast.makeText(context, getString(R.string.filter_warning_checklist), Toast.LENGTH_SHORT).show()
            }
        }
        alertLayout.findViewById<Switch>(R.id.statusSwitch)?.setOnCheckedChangeListener { buttonCheck, isChecked ->
            if (isChecked && !addFilter("STATUS") || (!isChecked && !removeFilter("STATUS"))) {
                alertLayout.findViewById<Switch>(R.id.statusSwitch)?.isChecked = !isChecked
                Toast.makeText(context, getString(R.string.filter_warning_checklist), Toast.LENGTH_SHORT).show()
            }
        }
        alertLayout.findViewById<Switch>(R.id.timeSwitch)?.setOnCheckedChangeListener { buttonCheck, isChecked ->
            if (isChecked && !addFilter("TIME") || (!isChecked && !removeFilter("TIME"))) {
                alertLayout.findViewById<Switch>(R.id.timeSwitch)?.isChecked = !isChecked
                Toast.makeText(context, getString(R.string.filter_warning_checklist), Toast.LENGTH_SHORT).show()
            }
        }
        alertLayout.findViewById<Switch>(R.id.typeSwitch)?.setOnCheckedChangeListener { buttonCheck, isChecked ->
            if (isChecked && !addFilter("TYPE") || (!isChecked && !removeFilter("TYPE"))) {
                alertLayout.findViewById<Switch>(R.id.typeSwitch)?.isChecked = !isChecked
                Toast.makeText(context, getString(R.string.filter_warning_checklist), Toast.LENGTH_SHORT).show()
            }
        }
        alertLayout.findViewById<Switch>(R.id.locationSwitch)?.setOnCheckedChangeListener { buttonCheck, isChecked ->
            if (isChecked && !addFilter("LOCATION") || (!isChecked && !removeFilter("LOCATION"))) {
                alertLayout.findViewById<Switch>(R.id.locationSwitch)?.isChecked = !isChecked
                Toast.makeText(context, getString(R.string.filter_warning_checklist), Toast.LENGTH_SHORT).show()
            }
        }
        alertLayout.findViewById<Switch>(R.id.severitySwitch)?.setOnCheckedChangeListener { buttonCheck, isChecked ->
            if (isChecked && !addFilter("SEVERITY") || (!isChecked && !removeFilter("SEVERITY"))) {
                alertLayout.findViewById<Switch>(R.id.severitySwitch)?.isChecked = !isChecked
                Toast.makeText(context, getString(R.string.filter_warning_checklist), Toast.LENGTH_SHORT).show()
            }
        }
        alertLayout.findViewById<Switch>(R.id.complexitySwitch)?.setOnCheckedChangeListener { buttonCheck, isChecked ->
            if (isChecked && !addFilter("COMPLEXITY") || (!isChecked && !removeFilter("COMPLEXITY"))) {
                alertLayout.findViewById<Switch>(R.id.complexitySwitch)?.isChecked = !isChecked
                Toast.makeText(context, getString(R.string.filter_warning_checklist), Toast.LENGTH_SHORT).show()

            }
        }
    }

    /**
     * Sets the named flag and counts it only while fewer than six filters are on. For example,
     * with activeFilters at 6, turning on a seventh switch returns false and changes nothing.
     */
    private fun addFilter(value: String): Boolean {
        if (activeFilters < 6) {
            activeFilters++
            when (value) {
                "CHECKLIST" -> {
                    checklist = true
                }
                "TIME" -> {
                    time = true
                }
                "TYPE" -> {
                    type = true
                }
                "SEVERITY" -> {
                    severity = true
                }
                "COMPLEXITY" -> {
                    complexity = true
                }
                "LOCATION" -> {
                    location = true
                }
                "STATUS" -> {
                    status = true
                }
            }
            return true
        } else {
            return false
        }
    }

    /**
     * Clears the named flag and lowers the count unless exactly one filter is on, so the last
     * remaining filter cannot be switched off.
     */
    private fun removeFilter(value: String): Boolean {
        if (activeFilters != 1) {
            activeFilters--
            when (value) {
                "CHECKLIST" -> {
                    checklist = false
                }
                "TIME" -> {
                    this.time = false
                }
                "TYPE" -> {
                    type = false
                }
                "SEVERITY" -> {
                    severity = false
                }
                "COMPLEXITY" -> {
                    complexity = false
                }
                "LOCATION" -> {
                    location = false
                }
                "STATUS" -> {
                    status = false
                }
            }
            return true
        } else {
            return false
        }

    }

    /**
     * Returns null when the fragment has no context; then no switch starts checked and the count
     * is unchanged.
     */
    private fun getChecklistFilterSetting(): String? {
        return context?.let { AppSharedPreferences_Clone.getInstance(it).checklistFilterSetting }
    }

    /**
     * Nothing is written when there is no context or the value is null.
     */
    private fun setChecklistFilterSetting(checklistFilterSetting: String?) {
        context?.let { ctx -> checklistFilterSetting?.let { AppSharedPreferences_Clone.getInstance(ctx).setChecklistFilterSetting(it) } }
    }

    /**
     * Only the manual sales data switch is handled: it rebuilds section "6" from SettingsData so
     * the section reflects the new value. Every other key is ignored.
     */
    override fun switchValueChanged(key: String) {
        when (key) {
            "USER_DEFAULTS_USE_MANUAL_SALES_DATA" -> {
                itemSelected("6", false)
            }
        }
    }

    /**
     * Drops the filter dialog reference once the fragment leaves its activity.
     */
    override fun onDetach() {
        super.onDetach()
        dialog =null

    }
}
