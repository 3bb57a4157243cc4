/*
 * onViewCreated binds the views and wires two buttons. Each button fills a SignInInfo, taking the
 * brand from selectedTenantIndex or the typed text, and passes it to attemptUserSignInWithStore.
 * On a portal success, either the authorized store becomes current and handleSignInResult runs, or
 * StoreActivity opens. On a failure, an error shows and the offline match is tried. Callback
 * objects such as InputTextWatcher, LoginOfflineCallback, LocationConfigCallback,
 * ConfigurationLoadCallback and LoginRetryAction get this fragment and call its public and
 * internal methods. State shared across steps is the tenants list with selectedTenantIndex into
 * it, accessCodeLookup and the single errorDialog.
 */
package com.bridabex.goops.views.fragments

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.account.DeviceRegistrar
import app.analytics.LoginManager
import app.model.Store2
import com.bridabex.goops.R
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.database.entity.Tenant
import com.bridabex.goops.manager.ConfigSyncManager
import com.bridabex.goops.nome.models.NomeLoginRequestBody
import com.bridabex.goops.nome.models.NomeUser
import com.bridabex.goops.printer.DeviceIdHelper
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.leftMenu.StoreActivity
import com.bridabex.goops.subventory.main.MainActivity
import com.bridabex.goops.subventory.manager.StoreManager2
import com.bridabex.goops.subventory.manager.TenantManager
import com.bridabex.goops.subventory.services.MultiResultCallback
import com.bridabex.goops.subventory.services.StoreSignInService
import com.bridabex.goops.subventory.signinviews.SignInInfo
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.subventory.utilities.AppPreferences
import com.bridabex.goops.subventory.utilities.ProgressDialogManager
import com.bridabex.goops.subventory.utilities.ServiceError
import com.bridabex.goops.utilities.TerminalPreferences
import customlabel.LocationCodeDialog
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import com.bridabex.goops.utilities.LoginManager as LoginHashManager

/**
 * The sign-in screen, the start of nav_graph_sign_in after PlaceholderFragment, in MainActivity.
 *
 * A brand with a store number and access code, or a store number with a partner id and password,
 * sign in through StoreSignInService at the portal. A signed-in device then checks its terminal,
 * loads the store's configuration (licences included) and syncs before the main screen opens. A
 * failed sign-in falls back to the last login of the same credentials, offline.
 */
class SISignInFragment : Fragment() {

    /**
     * Bound to the access-code form's store number field: the access-code button reads it as
     * storeNumber, and a scanned code is written into it.
     */
    var emailField: TextView? = null
    /**
     * The access code field; its clear button empties it, and updateAccessCodeLookup fills it.
     */
    var passwordField: TextView? = null
    var partnerStoreField: TextView? = null
    /**
     * Bound to the partner id field; its trimmed text becomes SignInInfo.userId, which makes the
     * sign-in a partner-id one.
     */
    var passwordEditText: TextView? = null
    var partnerPasswordField: TextView? = null
    var messageText: TextView? = null
    /**
     * The partner-id radio button: applyLoginStyle shows the partner form only when this is a
     * checked RadioButton.
     */
    var defaultRadio: View? = null
    var progressBar: View? = null
    var brandPanel: View? = null
    /**
     * The one error dialog on screen; each showErrorDialog dismisses it before building the next,
     * and a matching offline login dismisses it.
     */
    var errorDialog: AlertDialog? = null
    /**
     * Dismissed when a scanned code arrives in processScannedString.
     */
    var loginHelper: DialogFragment? = null
    var sessionHelper: TerminalPreferences? = null
    /**
     * Brands to pick from; setTenantList replaces its contents in place, and selectedTenantIndex
     * points into it.
     */
    val tenants = ArrayList<Tenant>()

    internal var clearAccountButton: View? = null
    internal var clearAccessCodeButton: View? = null
    private var tenantField: AutoCompleteTextView? = null
    private var accessCodeFields: View? = null
    private var partnerFields: View? = null
    /**
     * Index into tenants of the picked brand, or null; setSelectedTenantIndex never stores a
     * negative value, and readers use getOrNull in case the list has shrunk.
     */
    private var selectedTenantIndex: Int? = null
    /**
     * The portal's last result: kept by openStoreList and updateAccessCodeLookup, cleared when a
     * sign-in fails.
     */
    private var accessCodeLookup: StoreSignInService.SignInResult? = null

    /**
     * Null when the fragment is detached or hosted by another activity; the steps that need it
     * then return without doing anything.
     */
    val mainActivity: MainActivity?
        get() = activity as? MainActivity

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.signin_main_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppLogger.logScreenEvent("Sign in shown", SISignInFragment::class.java.simpleName, "")
        sessionHelper = TerminalPreferences(view.context)
        emailField = view.findViewById(R.id.accessCodeStoreTextField)
        passwordField = view.findViewById(R.id.accessCodeTextField)
        partnerStoreField = view.findViewById(R.id.partnerStoreTextField)
        passwordEditText = view.findViewById(R.id.partnerIdTextField)
        partnerPasswordField = view.findViewById(R.id.partnerPasswordTextField)
        messageText = view.findViewById(R.id.accountName)
        defaultRadio = view.findViewById(R.id.signInTypePartnerIdButton)
        progressBar = view.findViewById(R.id.tenantListLoadingProgressBar)
        brandPanel = view.findViewById(R.id.brandLinearLayout)
        tenantField = view.findViewById(R.id.tenantAutoCompleteTextView)
        clearAccountButton = view.findViewById(R.id.imgClear)
        clearAccessCodeButton = view.findViewById(R.id.clearTextImageView)
        accessCodeFields = view.findViewById(R.id.accessCodeLayoutFields)
        partnerFields = view.findViewById(R.id.partnerLoginFields)

        tenantField?.addTextChangedListener(InputTextWatcher(Ref.ObjectRef<CharSequence>().apply { element = "" }, this))
        tenantField?.setOnItemClickListener { parent, _, position, _ ->
            val name = parent.getItemAtPosition(position)
            // Looked up by name because a filtered adapter's positions don't match tenants; a name
            // not in tenants gives -1, which setSelectedTenantIndex turns into null.
            setSelectedTenantIndex(tenants.indexOfFirst { it.name == name })
        }
        clearAccountButton?.setOnClickListener { tenantField?.setText("") }
        clearAccessCodeButton?.setOnClickListener { passwordField?.text = "" }
        // Either radio button re-runs applyLoginStyle, which picks the form from the partner
        // button alone.
        defaultRadio?.setOnClickListener { applyLoginStyle(view.context) }
        view.findViewById<View>(R.id.signInTypeAccesCodeButton)?.setOnClickListener { applyLoginStyle(view.context) }
        // No userId is set here, so attemptUserSignInWithStore treats this as an access-code
        // sign-in.
        view.findViewById<View>(R.id.accessCodeSignInButton)?.setOnClickListener {
            attemptUserSignInWithStore(SignInInfo().apply {
                fillTenant(this)
                storeNumber = emailField?.text?.toString()?.trim()
                accessCode = passwordField?.text?.toString()?.trim()
            })
        }
        view.findViewById<View>(R.id.partnerSignInButton)?.setOnClickListener {
            attemptUserSignInWithStore(SignInInfo().apply {
                fillTenant(this)
                storeNumber = partnerStoreField?.text?.toString()?.trim()
                userId = passwordEditText?.text?.toString()?.trim()
                // The password is taken as typed, spaces included, while the other fields are
                // trimmed.
                password = partnerPasswordField?.text?.toString()
            })
        }
        // Shows the form that matches the radio state the view was created with.
        applyLoginStyle(view.context)
    }

    private fun fillTenant(info: SignInInfo) {
        // getOrNull yields null for an index past the end, so a stale index acts as no selection.
        val tenant = selectedTenantIndex?.let { tenants.getOrNull(it) }
        // With no brand picked, the typed text is the tenant id and also the name: typing "north"
        // with no pick gives tenantId and tenantName both "north".
        info.tenantId = tenant?.tenantId ?: tenantField?.text?.toString()?.trim()
        info.tenantName = tenant?.name ?: info.tenantId
    }

    /**
     * Signs in at the portal with the given credentials; the result decides the next step.
     */
    fun attemptUserSignInWithStore(info: SignInInfo) {
        // A detached fragment starts nothing.
        val context = context ?: return
        // A store number and at least one of access code or user id are needed: store "42" with
        // both empty shows the re-enter error and sends no request.
        if (info.storeNumber.isNullOrEmpty() || (info.accessCode.isNullOrEmpty() && info.userId.isNullOrEmpty())) {
            showErrorDialog(R.string.sign_in_failed_re_enter)
            return
        }
        // A user id wins: with both an access code and a user id, the type is partner id.
        val signInType = if (info.userId.isNullOrEmpty()) AppPreferences.SignInType.SIUserSignInTypeAccessCode
        else AppPreferences.SignInType.SIUserSignInTypePartnerId
        LoginManager.sharedInstance.applyLoginStep(LoginManager.LoginStep.LoginZY)
        ProgressDialogManager.getInstance().show(childFragmentManager, getString(R.string.loading_))
        StoreSignInService().signIn(context, info, object : MultiResultCallback() {
            override fun onResults(vararg params: Any?) {
                // The progress dialog is closed first, whatever the outcome.
                ProgressDialogManager.getInstance().dismiss()
                // params[0] is the portal's result and params[1] its error; only a missing error
                // counts as success.
                val error = params.getOrNull(1)
                if (error == null) {
                    // The portal's answer makes its store current only when it authorizes one.
                    val store = SubWayApplication.getCurrentStore(context).number
                        ?.let { StoreManager2.queryStoreByNumber(TenantManager.currentTenant(context), it) }
                    // If the current tenant has no matching store, the store list opens, carrying
                    // the portal result when it is a SignInResult.
                    if (store != null) becomeCurrentStore(store, info, signInType)
                    else openStoreList(params.getOrNull(0) as? StoreSignInService.SignInResult)
                } else {
                    AppLogger.logScreenEvent("Sign in failed", SISignInFragment::class.java.simpleName, error.toString())
                    // Dropped so that no earlier result reaches a later store list.
                    accessCodeLookup = null
                    showError((error as? ServiceError)?.description)
                    // Must follow showError: an offline match dismisses the dialog that showError
                    // just opened, so the reverse order would leave that dialog on screen.
                    handleSignInResult(false, info, signInType, true)
                }
            }
        }, null)
    }

    /**
     * The portal authorized several stores and made none current: the user picks one on the store
     * list, which goes on to the main screen.
     */
    fun openStoreList(result: StoreSignInService.SignInResult?) {
        // Kept here and also handed to StoreActivity under "AccessCodeLookup", with "fromSignIn"
        // set to true.
        accessCodeLookup = result
        startActivity(Intent(requireContext(), StoreActivity::class.java).putExtra("fromSignIn", true)
            .putExtra("AccessCodeLookup", result))
    }

    /**
     * The one store the portal authorized becomes the app's current store, as a store picked on the
     * store list does; the sign-in then goes on.
     */
    private fun becomeCurrentStore(store: Store2, info: SignInInfo, signInType: AppPreferences.SignInType) {
        // Outside MainActivity nothing happens, not even an error.
        val activity = mainActivity ?: return
        StoreManager2.becomeCurrentStoreWithView(activity, store, object : MultiResultCallback() {
            override fun onResults(vararg results: Any?) {
                // The callback's thread is not fixed here, so the result is moved to the UI thread
                // before any dialog or view is touched.
                activity.runOnUiThread {
                    // Only a Boolean true at results[0] counts; false, null or any other value
                    // shows the generic failure.
                    if (results.getOrNull(0) == true) handleSignInResult(true, info, signInType) else showErrorDialog(R.string.sign_in_failed)
                }
            }
        })
    }

    /**
     * A signed-in device goes on to its terminal check; a failed one, when asked to, tries the last
     * login of the same credentials and goes offline on a match.
     */
    fun handleSignInResult(success: Boolean, info: SignInInfo, signInType: AppPreferences.SignInType, tryOffline: Boolean = false) {
        if (success) {
            // false marks the online path; the offline fallbacks pass true.
            LoginOfflineCallback(this).invoke(false)
        } else if (tryOffline) {
            // Compares info.toString(), so the credentials match only when that string passes
            // LoginHashManager.matchesLastHash.
            if (LoginHashManager.matchesLastHash(info.toString())) {
                // Closes the error that showError opened before this call, since the sign-in goes
                // on offline.
                errorDialog?.dismiss()
                LoginOfflineCallback(this).invoke(true)
            } else {
                // With no match, the error dialog stays and the login step is marked failed; with
                // tryOffline false, a failure does nothing here.
                LoginManager.sharedInstance.applyLoginStep(LoginManager.LoginStep.LoginFailed)
            }
        }
    }

    /**
     * A terminal needs a location before it signs in; other devices load their configuration.
     */
    fun checkTerminal() {
        val context = context ?: return
        val activity = mainActivity ?: return
        // Devices that are not terminals skip the device lookup and load the configuration
        // straight away.
        if (!DeviceIdHelper.isBohaTerminal(context)) {
            startSignIn(context, LocationConfigCallback(context, this, activity))
            return
        }
        DeviceRegistrar(context).readDeviceInfo(context) { status, _, location, _ ->
            when (status) {
                // The pair has the shape of the startSignIn callback: a value and a null message.
                1 -> LoadLocationCallback(this, context, activity).invoke(Pair(location, null))
                20 -> LocationCodeDialog().show(childFragmentManager, LocationCodeDialog::class.java.simpleName)
                else -> showErrorDialog(R.string.sign_in_failed)
            }
        }
    }

    /**
     * Loads the store's configuration; the callback gets (licensing, null) or (null, message).
     */
    fun startSignIn(context: Context, callback: (Pair<Any?, String?>) -> Unit) {
        // Shown before the fetch and closed by the wrapper below before the caller's callback
        // runs, so the caller never finds it open.
        ProgressDialogManager.getInstance().show(childFragmentManager, getString(R.string.loading_settings_cloud))
        // ConfigurationLoadCallback gets the context, the wrapper and this fragment.
        ConfigSyncManager(context).fetchConfiguration(ConfigurationLoadCallback(context, { result ->
            ProgressDialogManager.getInstance().dismiss()
            callback(result)
        }, this))
    }

    /**
     * The final Nome login of a user at a terminal; a failure offers to repeat it.
     */
    fun completeNomeLogin(storeNumber: String, body: NomeLoginRequestBody, user: NomeUser) {
        val context = context ?: return
        // The store number fills both string arguments, and the Nome user's id becomes the user
        // id.
        val info = SignInInfo(null, storeNumber, storeNumber).apply { userId = user.id }
        StoreSignInService().signInWithNome(context, body, info, object : MultiResultCallback() {
            override fun onResults(vararg params: Any?) {
                // A JSONObject leads on to the terminal check; the companion's Int codes are
                // matched by equality, and -3 or -5, having no branch, fall to else.
                when (val result = params.getOrNull(0)) {
                    is JSONObject -> checkTerminal()
                    // A success here takes the offline path: LoginOfflineCallback with true.
                    successResult -> LoginOfflineCallback(this@SISignInFragment).invoke(true)
                    retryResult -> showErrorDialog(getString(R.string.sign_in), getString(R.string.sign_in_failed), false,
                        getString(R.string.retry)) { _, _ -> LoginRetryAction(this@SISignInFragment, storeNumber, body, user).invoke() }
                    // A cancel only resets the form and shows no error.
                    cancelResult -> invokeResetState()
                    else -> {
                        AppLogger.logScreenEvent("Nome login failed", SISignInFragment::class.java.simpleName, result.toString())
                        showErrorDialog(R.string.sign_in_failed)
                        // showErrorDialog already reset the form through showError; this call
                        // repeats the reset.
                        invokeResetState()
                    }
                }
            }
        })
    }

    /**
     * Keeps the portal's access codes; an error is shown instead.
     */
    fun updateAccessCodeLookup(field: TextView?, result: StoreSignInService.SignInResult?, error: ServiceError?) {
        // On an error or a missing result, the earlier lookup is kept and only the error shows.
        if (error != null || result == null) {
            showError(error?.description)
            return
        }
        accessCodeLookup = result
        // The field's trimmed text picks a store's code, and a missing entry gives the master
        // code: text "42" with a code for "42" fills that code, otherwise masterAccessCode.
        val code = result.accessCodes[field?.text?.toString()?.trim()] ?: result.masterAccessCode
        passwordField?.text = code.toString()
    }

    /**
     * The forgotten access code of a store is recovered on the forgot-credentials screen.
     */
    fun forgetAccessCode(storeNumber: String) {
        // Navigates with the store number under the argument "storeNumber".
        NavHostFragment.findNavController(this).navigate(ResourceIds.forgotCredentialsFragment, bundleOf("storeNumber" to storeNumber))
    }

    fun showErrorDialog(title: String, message: String, cancelable: Boolean, buttonText: String, listener: DialogInterface.OnClickListener) {
        val context = context ?: return
        // Dismissing first keeps a single error dialog on screen.
        errorDialog?.dismiss()
        errorDialog = AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(cancelable)
            .setPositiveButton(buttonText, listener).create()
        errorDialog?.show()
    }

    /**
     * Goes through showError, so it resets the form too.
     */
    fun showErrorDialog(messageId: Int) {
        showError(getString(messageId))
    }

    private fun showError(message: String?) {
        // The form comes back before the dialog, so the user can try again once the dialog closes.
        invokeResetState()
        // A null message falls back to the generic sign-in failure text.
        showErrorDialog(getString(R.string.sign_in), message ?: getString(R.string.sign_in_failed), true,
            getString(R.string.dismiss)) { dialog, _ -> dialog.dismiss() }
    }

    /**
     * Back to a screen on which the user can sign in again.
     */
    fun invokeResetState() {
        // Hides both progress indicators and shows the login section with the form of the checked
        // radio.
        ProgressDialogManager.getInstance().dismiss()
        progressBar?.visibility = View.GONE
        setFieldsVisible()
    }

    /**
     * No brands were found: the user may enter one, or retry.
     */
    fun invokeRetryFlow() {
        // The retry button only resets the form; a new attempt is left to the user.
        showErrorDialog(getString(R.string.sign_in), getString(R.string.sign_in_failed), false,
            getString(R.string.retry)) { _, _ -> invokeResetState() }
    }

    fun setTenantList(list: ArrayList<Tenant>) {
        // The list object stays the same, and selectedTenantIndex is left as it is.
        tenants.clear()
        tenants.addAll(list)
    }

    fun updateTenantList(list: ArrayList<Tenant>) {
        val context = context ?: return
        // The drop-down shows the names of the given list; tenants, in which picks are looked up,
        // is not changed.
        tenantField?.setAdapter(ArrayAdapter(context, android.R.layout.simple_dropdown_item_1line, list.map { it.name }))
    }

    fun promptTenantSelection(showAll: Boolean) {
        progressBar?.visibility = View.GONE
        ProgressDialogManager.getInstance().dismiss()
        brandPanel?.visibility = View.VISIBLE
        // showAll opens the drop-down at once; focus goes to the brand field either way.
        if (showAll) tenantField?.showDropDown()
        tenantField?.requestFocus()
    }

    fun updateSignInState() {
        val tenant = selectedTenantIndex?.let { tenants.getOrNull(it) }
        // No brand, or an index past the end, shows an empty name.
        messageText?.text = tenant?.name ?: ""
    }

    fun refreshSignInLayout() {
        // Re-picks the form, then the brand name; unlike refreshSignInState2, it doesn't show the
        // login section.
        context?.let { applyLoginStyle(it) }
        updateSignInState()
    }

    fun refreshSignInState2() {
        // Shows the login section, which also re-picks the form, then the brand name.
        setFieldsVisible()
        updateSignInState()
    }

    /**
     * The store's configuration was not had: the fields come back so the store can sign in again.
     */
    fun refreshStoreContext(context: Context) {
        // The form is picked, then invokeResetState shows the login section and closes the
        // progress indicators.
        applyLoginStyle(context)
        invokeResetState()
    }

    /**
     * Shows the fields of the chosen sign-in type: partner id or access code.
     */
    fun applyLoginStyle(context: Context) {
        // Only a checked RadioButton counts; any other view, or a null, leaves the access-code
        // form shown.
        val partner = (defaultRadio as? android.widget.RadioButton)?.isChecked == true
        partnerFields?.visibility = if (partner) View.VISIBLE else View.GONE
        accessCodeFields?.visibility = if (partner) View.GONE else View.VISIBLE
    }

    internal fun setFieldsVisible() {
        // The login section is shown before the form inside it is chosen.
        view?.findViewById<View>(R.id.loginSection)?.visibility = View.VISIBLE
        context?.let { applyLoginStyle(it) }
    }

    internal fun setAccountFieldsVisible() {
        brandPanel?.visibility = View.VISIBLE
    }

    internal fun setSelectedTenantIndex(index: Int?) {
        // A -1 from a failed name lookup becomes null; 0 and up are kept as they are.
        selectedTenantIndex = index?.takeIf { it >= 0 }
        updateSignInState()
    }

    internal fun filterTenants(text: String) {
        val context = context ?: return
        // A case-insensitive substring match: "ab" keeps "Cab" and "ABC".
        val names = tenants.map { it.name }.filter { it.contains(text, ignoreCase = true) }
        // This adapter holds a subset of tenants, so its positions differ from tenants indices.
        tenantField?.setAdapter(ArrayAdapter(context, android.R.layout.simple_dropdown_item_1line, names))
    }

    internal fun resetAccountFields() {
        // Clears the pick and hides both clear buttons; the typed text stays.
        selectedTenantIndex = null
        clearAccountButton?.visibility = View.INVISIBLE
        clearAccessCodeButton?.visibility = View.INVISIBLE
        updateSignInState()
    }

    /**
     * A scanned code is the store number.
     */
    internal fun processScannedString(text: String) {
        loginHelper?.dismiss()
        // The trimmed text replaces the access-code store number.
        emailField?.text = text.trim()
    }

    companion object {
        /**
         * Result codes compared in completeNomeLogin; invalidCodeResult and unknownErrorResult
         * have no branch of their own there.
         */
        val successResult: Int = -1
        val retryResult: Int = -2
        val invalidCodeResult: Int = -3
        val cancelResult: Int = -4
        val unknownErrorResult: Int = -5
    }
}
