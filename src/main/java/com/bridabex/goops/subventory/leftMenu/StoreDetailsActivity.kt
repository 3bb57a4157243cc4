/*
 * Shows one store's details as a sectioned list, and lets the user reset the store's access or
 * location code and flip a per-store switch. onCreate reads the store numbers and access code from
 * the intent extras. When AppFlavor.hasStoredSubwayValue() is true, it first fetches StoreDetails
 * through KioskDataManager and then calls setupList; otherwise it calls setupList at once.
 * setupList builds the location and configuration RowItem lists and hands them to DetailsAdapter,
 * which adds one footer holding the reset button and the switch. The same flavor check picks which
 * rows, labels and reset flow are used.
 */
package com.bridabex.goops.subventory.leftMenu

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.DeviceIdentity
import app.actionbar.ActionBarView
import app.database.migration.RealmService
import app.database.migration.RealmWorkerThread
import app.model.Store2
import com.bridabex.goops.ArrayResources
import com.bridabex.goops.ColorResourceIds
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.manager.KioskDataManager
import com.bridabex.goops.manager.PortalDataManager
import com.bridabex.goops.manager.SettingsRepository
import com.bridabex.goops.nome.models.StoreDetails
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.main.BaseFragmentActivity
import com.bridabex.goops.subventory.manager.StoreManager2
import com.bridabex.goops.subventory.services.ResponseCallback
import com.bridabex.goops.subventory.services.ServiceFactory
import com.bridabex.goops.subventory.services.SubventoryService
import com.bridabex.goops.subventory.signinviews.LaunchViewActivity
import com.bridabex.goops.subventory.utilities.AlertDialogHelper
import com.bridabex.goops.subventory.utilities.AppPreferences
import com.bridabex.goops.subventory.utilities.ProgressDialogManager
import com.bridabex.goops.subventory.utilities.RequestType
import com.bridabex.goops.subventory.utilities.ServiceError
import com.bridabex.goops.subventory.utilities.ServiceException
import com.bridabex.goops.utilities.AppFlavor
import com.bridabex.goops.utilities.Utilities

class StoreDetailsActivity : BaseFragmentActivity() {

    /**
     * Set to this in onCreate and used as the context for dialogs and service calls; it is null
     * until onCreate runs.
     */
    private var hostActivity: Activity? = null
    private var recyclerView: RecyclerView? = null
    private var loadingHelper: ActionBarView? = null
    /**
     * Comes from the "storeNumber" extra and is the key for every StoreManager2.findStoreByNumber
     * lookup here; it may be null if the extra is absent.
     */
    private var storeNumber: String? = null
    /**
     * Comes from the "storeNumberStripped" extra; it is used in the title, in the kiosk store-info
     * fetch and in the reset-location flow.
     */
    private var strippedStoreNumber: String? = null
    private var adapter: DetailsAdapter? = null
    /**
     * Filled in by setupList from the found store and stays 0 when no store matches; the switch
     * update later looks the store up again by this id.
     */
    private var storeId = 0
    private var inflater: LayoutInflater? = null

    /**
     * Set to true just before the cancel path puts the switch back. The listener call that this
     * reset triggers then returns at once and clears the flag, so no second confirmation dialog
     * opens.
     */
    private var switchSuppressed = false
    /**
     * Set only by the kiosk store-info callback, so it stays null on error or in the other flavor;
     * the row builders then show empty strings.
     */
    private var storeDetails: StoreDetails? = null
    /**
     * True when the saved sign-in type is the partner-id type. It adds the access-code row and
     * lets the footer switch start from the store's o2() value.
     */
    private var partnerSignIn = false
    /**
     * Taken from the "accessCode" extra, with empty as the default; it is shown as a row and sent
     * with the access-code reset.
     */
    private var accessCode: String = ""
    /**
     * Both row lists stay empty until setupList finds the store, so an unknown store shows only
     * the footer.
     */
    private var locationRows = ArrayList<RowItem>()
    private var configurationRows = ArrayList<RowItem>()
    private val kioskDataManager = KioskDataManager(this, AppDatabase.getAppDatabase(this))
    private var actionHelper = ServiceException()

    /**
     * Returns the configuration section: a header row, then either the email and phone rows from
     * the fetched details (flavor on) or the category, slug, zone, locale and optional access-code
     * rows (flavor off).
     */
    private fun buildConfigurationRows(store: Store2): ArrayList<RowItem> {
        val result = arrayListOf<RowItem>()
        val configHeader = getString(StringResources2.configuration)
        result.add(RowItem(configHeader, true))

        if (AppFlavor.hasStoredSubwayValue()) {
            addConfigurationRows(store, result)
        } else {
            addLocationDetailRows(store, result)
        }

        return result
    }

    /**
     * Returns the location section: a header row, the flavor-specific rows, then phone, latitude
     * and longitude under labels 5, 6 and 7. With the flavor on, that gives 1 + 6 + 3 = 10 rows.
     */
    private fun buildLocationRows(store: Store2): ArrayList<RowItem> {
        val result = arrayListOf<RowItem>()
        val storeDetails = resources.getStringArray(ArrayResources.location_details_list)
        val locationHeader = getString(StringResources2.location)
        result.add(RowItem(locationHeader, true))

        if (AppFlavor.hasStoredSubwayValue()) {
            addAddressRows(store, result, storeDetails)
        } else {
            addBasicLocationRows(store, result, storeDetails)
        }

        result.add(RowItem(storeDetails[5], store.fetchPhone(), false))
        // Prefixing "" turns the numeric coordinate into text for the value column.
        result.add(RowItem(storeDetails[6], "" + store.fetchLatitude(), false))
        result.add(RowItem(storeDetails[7], "" + store.fetchLongitude(), false))

        return result
    }

    /**
     * Starts LaunchViewActivity with CLEAR_TASK and NEW_TASK set, so the current task is cleared
     * and Back cannot return to this screen.
     */
    private fun openSignInScreen(showLicenseMessage: Boolean) {
        val intent = Intent(this, LaunchViewActivity::class.java)
        intent.putExtra("SHOW_LICENSE_MESSAGE", showLicenseMessage)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    /**
     * Resets the location code through KioskDataManager and reports the outcome in a plain message
     * dialog; the onError code is not shown to the user.
     */
    private fun resetLocationCode(storeNumber: String) {
        kioskDataManager.resetAccessCode(storeNumber, object : PortalDataManager.ResetCallback {
            override fun onSuccess() {
                showResetSucceededDialog()
            }
            override fun onError(code: Int?) {
                showResetFailedDialog()
            }
        })
    }

    /**
     * Confirms an access-code reset. On "reset" it shows a progress dialog and sends the store's
     * fetchCode() with accessCode to SubventoryService. The callback then dismisses the progress
     * dialog and, on the UI thread, shows the not-reset message with errorResult appended.
     */
    private fun showResetAccessCodeDialog(act: Activity) {
        val onResetSuccess = object : ResponseCallback() {
            override fun onResult(result: Any?, errorResult: Any?) {
                ProgressDialogManager.getInstance().dismiss()
                act.runOnUiThread {
                    AlertDialogHelper.INSTANCE.showMessage(act, getString(StringResources2.unable_to_reset_access_code), getString(StringResources2.the_access_code_was_not_reset_for_this_location_error_) + errorResult)
                }
            }
        }

        AlertDialogHelper.INSTANCE.showConfirmDialog(
            act,
            act.getString(StringResources2.reset_location_access_code),
            act.getString(StringResources2.are_you_sure_you_want_to_reset_the_location_access_code_this_cannot_be_undone_),
            act.getString(StringResources2.cancel),
            act.getString(StringResources2.reset),
            {
                // This runs only when the user picks the "reset" button; "cancel" makes no service
                // call.
                val service = SubventoryService.createDefault(act, RequestType.COMMON)
                ProgressDialogManager.getInstance().showDialog(supportFragmentManager,
                    getString(StringResources2.resetting_access_code_))

                service.resetAccessCode(act, StoreManager2.findStoreByNumber(storeNumber).fetchCode(), accessCode, onResetSuccess)
                false
            }
        )
    }

    private fun showResetFailedDialog() {
        val title = getString(StringResources2.reset_location_code)
        val message = getString(StringResources2.location_code_failure)
        showMessageDialog(title, message)
    }

    /**
     * After a successful reset, dismissing the message shows a loading dialog and runs
     * checkOfflineDataBeforeLogout. Its first callback only dismisses the dialog. Its second also
     * opens the sign-in screen and passes its Boolean on as the license-message flag.
     */
    private fun showResetSucceededDialog() {
        val title = getString(StringResources2.reset_location_code)
        val message = getString(StringResources2.location_code_success)
        showMessageDialog(title, message) {
            ProgressDialogManager.getInstance().showDialog(supportFragmentManager,
                getString(StringResources2.loading_))

            val activity = this
            Utilities.checkOfflineDataBeforeLogout(
                activity,
                { ProgressDialogManager.getInstance().dismiss() },
                { failed: Boolean ->
                    ProgressDialogManager.getInstance().dismiss()
                    activity.openSignInScreen(failed)
                }
            )
        }
    }

    /**
     * The OK button has no listener of its own. actionOnComplete runs from the dismiss listener,
     * so it fires however the dialog is closed.
     */
    private fun showMessageDialog(title: String, message: String, actionOnComplete: (() -> Unit)? = null) {
        AlertDialog.Builder(this).setTitle(title).setMessage(message)
            .setNegativeButton(StringResources2.ok, null)
            .setOnDismissListener {
                actionOnComplete?.invoke()
            }
            .show()
    }

    /**
     * Refuses to reset the store that is currently in use. When storeNumber equals the current
     * store's fetchBody(), only the error text and a cancel button are shown; otherwise Proceed
     * calls resetLocationCode.
     */
    private fun showResetLocationDialog(storeNumber: String) {
        val dialogBuilder = AlertDialog.Builder(this)
        dialogBuilder.setTitle(getString(StringResources2.reset_location_code)).setNegativeButton(StringResources2.cancel, null)

        if(storeNumber == StoreManager2.getCurrentStore(this).fetchBody()) {
            dialogBuilder.setMessage(getString(StringResources2.reset_current_location_code_error)).show()
        } else {
            dialogBuilder.setMessage(getString(StringResources2.reset_location_confirmation))
                .setPositiveButton(StringResources2.proceed) {
                    _, _ -> resetLocationCode(storeNumber)
                }.show()
        }
    }

    /**
     * Reads labels 0 and 1 of location_configuration_list, so that array needs at least two
     * entries; without fetched details both values are empty.
     */
    private fun addConfigurationRows(store: Store2, result: ArrayList<RowItem>) {
        val details = resources.getStringArray(ArrayResources.location_configuration_list)
        if (this.storeDetails != null) {
            result.add(RowItem(details[0], storeDetails?.email, false))
            result.add(RowItem(details[1], storeDetails?.phoneNumber, false))
        } else {
            result.add(RowItem(details[0], "", false))
            result.add(RowItem(details[1], "", false))
        }
    }


    /**
     * Uses labels 0 to 3 and 12 of location_details_list. The access-code row is added only for a
     * partner sign-in, which makes the section 5 or 6 rows long with its header.
     */
    private fun addLocationDetailRows(store: Store2, result: ArrayList<RowItem>) {
        val details = resources.getStringArray(ArrayResources.location_details_list)
        result.add(RowItem(details[0], store.fetchCategory(), false))
        result.add(RowItem(details[1], store.fetchSlug(), false))
        result.add(RowItem(details[2], store.fetchZone(), false))
        result.add(RowItem(details[3], store.fetchLocaleName(), false))

        if (partnerSignIn) {
            result.add(RowItem(details[12], accessCode, false))
        }
    }

    /**
     * The storeDetails parameter is the label array, while this.storeDetails is the fetched data.
     * Reading label index 14 means the array needs at least 15 entries.
     */
    private fun addAddressRows(store: Store2, result: ArrayList<RowItem>, storeDetails: Array<out String>) {
        // Without fetched details, the same six labels are still added with empty values, so the
        // row count and order match in both cases.
        if (this.storeDetails != null) {
            result.add(RowItem(storeDetails[13], this.storeDetails?.address?.address1, false))
            result.add(RowItem(storeDetails[14], this.storeDetails?.address?.address2, false))
            result.add(RowItem(storeDetails[1], this.storeDetails?.address?.city, false))
            result.add(RowItem(storeDetails[2], this.storeDetails?.address?.state, false))
            result.add(RowItem(storeDetails[3], this.storeDetails?.address?.country, false))
            result.add(RowItem(storeDetails[4], this.storeDetails?.address?.zipCode, false))
        } else {
            result.add(RowItem(storeDetails[13], "", false))
            result.add(RowItem(storeDetails[14], "", false))
            result.add(RowItem(storeDetails[1], "", false))
            result.add(RowItem(storeDetails[2], "", false))
            result.add(RowItem(storeDetails[3], "", false))
            result.add(RowItem(storeDetails[4], "", false))
        }
    }

    /**
     * Adds seven rows with labels 0, 1, 2, 4, 5, 6 and 7; label 3 is not used here.
     */
    private fun addBasicLocationRows(store: Store2, result: ArrayList<RowItem>, storeDetails: Array<out String>) {
        result.add(RowItem(storeDetails[0], store.fetchCategory(), false))
        result.add(RowItem(storeDetails[1], store.fetchSlug(), false))
        result.add(RowItem(storeDetails[2], store.fetchZone(), false))
        result.add(RowItem(storeDetails[4], store.fetchSource(), false))
        result.add(RowItem(storeDetails[5], store.fetchPhone(), false))
        result.add(RowItem(storeDetails[6], "" + store.fetchLatitude(), false))
        result.add(RowItem(storeDetails[7], "" + store.fetchLongitude(), false))
    }

    private fun setupList() {
        // If no store matches, storeId and both row lists keep their previous values, which are 0
        // and empty on the first call.
        val store = StoreManager2.findStoreByNumber(storeNumber)
        if (store != null) {
            this.storeId = store.fetchId()
            this.locationRows = this.buildLocationRows(store)
            this.configurationRows = this.buildConfigurationRows(store)
        }

        recyclerView = findViewById<RecyclerView>(ResourceIds.list)
        loadingHelper = ActionBarView(this.hostActivity)

        // A null or empty setting counts as true. Any other value goes through
        // Boolean.parseBoolean, which is true only for "true" in any letter case, so "yes" gives
        // false.
        val s = SettingsRepository.getSetting("allowRefreshLocationCode")
        val allowRefreshLocationCode = if (s.isNullOrEmpty()) true else java.lang.Boolean.parseBoolean(s)

        // The location rows are passed first, so they come before the configuration rows in the
        // list.
        adapter = DetailsAdapter(locationRows, configurationRows, allowRefreshLocationCode)

        recyclerView?.also {
            it.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            it.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
            it.adapter = adapter
        }

        val titleString:String
        titleString = getString(StringResources2.location) + " " + strippedStoreNumber

        // The title view is set only on phones, while the toolbar store number is set on every
        // device.
        if (!SubWayApplication.isTablet) {
            findViewById<TextView>(ResourceIds.text_view_title).text = titleString
        }
        findViewById<TextView>(ResourceIds.toolbar_store_number).text = titleString
        findViewById<LinearLayout>(ResourceIds.linear_layout_back).setOnClickListener {
            onBackPressed()
        }

        // Shows the warning icon only when a current store exists and StoreManager2 reports an
        // error for it.
        if (StoreManager2.getCurrentStore(this) != null && StoreManager2.hasStoreError(StoreManager2.getCurrentStore(this))) {
            loadingHelper?.showWarningIcon()
        }
    }

    /**
     * Joins the two row lists into one list in the order given and adds one footer after them.
     * Each RowItem's isHeader flag picks between the header and item layouts.
     */
    inner class DetailsAdapter(footerRows: ArrayList<RowItem>?, listRows: ArrayList<RowItem>?, canResetLocation: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * These view-type numbers must match the checks in onCreateViewHolder, which inflates one
         * layout per type.
         */
        private var headerViewType = 0
        private val itemViewType = 1
        private val footerViewType = 2

        private val rows: MutableList<RowItem> = ArrayList()
        private var canResetLocation: Boolean = false

        init {
            footerRows?.also { rows.addAll(footerRows) }
            listRows?.also { rows.addAll(listRows) }
            this.canResetLocation = canResetLocation
        }

        inner class ItemViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            val title: TextView = itemView.findViewById(ResourceIds.title)
            val description: TextView = itemView.findViewById(ResourceIds.description)
        }

        inner class FooterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val resetButton: Button = itemView.findViewById(ResourceIds.resetAccessCode)
            val container: RelativeLayout = itemView.findViewById(ResourceIds.canChangeStoreContainer)
            val switch: SwitchCompat = itemView.findViewById(ResourceIds.switch_can_store_change_settings)
            val divider:ImageView = itemView.findViewById(ResourceIds.dummyLine)
        }

        private inner class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val title: TextView = itemView.findViewById(ResourceIds.text)
        }

        override fun getItemCount(): Int {
            // The extra item is the footer. For example, with the flavor off and a partner sign-in
            // there are 11 location rows and 6 configuration rows, giving 17 rows and a count of
            // 18.
            return rows.size + 1
        }

        override fun getItemViewType(position: Int): Int {
            // The footer position is checked first, because rows.get(rows.size) would be out of
            // range.
            return if (position == rows.size) {
                footerViewType
            } else if (rows.get(position).isHeader) {
                headerViewType
            } else {
                itemViewType
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if(holder is HeaderViewHolder) {
                holder.title.text = rows.get(position).title
            } else if(holder is ItemViewHolder) {
                val model = rows.get(position)
                holder.title.text = model.title
                holder.description.text = model.value
            } else if(holder is FooterViewHolder) {
                // With the flavor off, the divider and switch container are made visible and the
                // button resets the access code. With the flavor on, the button resets the
                // location code and is hidden when resetting is not allowed. Views that are not
                // set here keep their layout visibility.
                if(!AppFlavor.hasStoredSubwayValue()) {
                    holder.divider.visibility = View.VISIBLE
                    holder.container.visibility = View.VISIBLE
                    holder.resetButton.text = getString(StringResources2.reset_access_code);
                } else {
                    holder.resetButton.text = getString(StringResources2.reset_location_code);
                    if (canResetLocation) {
                        holder.resetButton.visibility = View.VISIBLE
                    } else {
                        holder.resetButton.visibility = View.GONE
                    }
                }

                val store = StoreManager2.findStoreByNumber(storeNumber)

                // The switch is set from the store only for a partner sign-in and a found store;
                // otherwise it keeps its layout or recycled state.
                if(partnerSignIn && store != null) {
                    holder.switch.isChecked = store.o2()
                }

                holder.switch.setOnCheckedChangeListener {
                    _, _ ->
                    if(switchSuppressed) {
                        switchSuppressed = false
                        return@setOnCheckedChangeListener
                    }

                    // canChange is read from the store when the switch moves, and the update sends
                    // its opposite. For example, if o2() is true, the prevent-changes message is
                    // shown and false is sent.
                    val store = StoreManager2.findStoreByNumber(storeNumber)
                    val canChange = store.o2()
                    val updatedStr = if(canChange) getString(StringResources2.this_will_prevent_users_with_access_code_sign_in_to_make_save_changes_to_location_settings_proceed_) else
                        getString(StringResources2.this_will_allow_users_with_access_code_sign_in_to_make_save_changes_to_location_settings_proceed_)

                    AlertDialogHelper.INSTANCE.showDialog(hostActivity, getString(StringResources2.can_change_settings_), updatedStr,
                        getString(StringResources2.cancel), getString(StringResources2.proceed), {
                            // This is the cancel path: it puts the switch back to canChange and
                            // sets the flag so that the resulting listener call is ignored.
                            switchSuppressed = true
                            holder.switch.isChecked = canChange
                            false
                        }, {
                            val service = ServiceFactory.createService(hostActivity, RequestType.COMMON)

                            ProgressDialogManager.getInstance().showDialog(supportFragmentManager,
                                getString(StringResources2.updating_))

                            // The service call runs on a RealmWorkerThread, so the callback must
                            // return to the UI thread before it shows any dialog.
                            object : RealmWorkerThread("addFooter from StoreDetailsActivity") {
                                override fun performWork() {
                                    service.setNotificationPreferences(hostActivity, storeNumber, null,
                                        !canChange, object : ResponseCallback() {
                                            override fun onResult(result: Any?, errorResult: Any?) {
                                                ProgressDialogManager.getInstance().dismiss()
                                                val error = ServiceError()
                                                val s = service.processResponse(hostActivity, result, 0, error)
                                                // A non-null processResponse result counts as
                                                // success. The store, found again by storeId, is
                                                // then updated inside a Realm transaction batch. On
                                                // failure, ServiceError's description is shown
                                                // instead.
                                                if (s != null) {
                                                    RealmService.getInstance().runTransactionBatch {
                                                        StoreManager2.findStoreById(storeId).setDeleted(!canChange)
                                                    }
                                                } else {
                                                    // If the activity reference is gone, onResult
                                                    // returns without showing anything.
                                                    val activity = hostActivity ?: return
                                                    activity.runOnUiThread {
                                                        AlertDialogHelper.INSTANCE.showMessage(activity, getString(StringResources2.service_error), error.description)
                                                    }
                                                }
                                            }
                                        })
                                }
                            }.start()
                            false
                        })
                }

                // With the flavor off, the button opens the access-code confirmation using the
                // host activity; with it on, it opens the location-code reset for the stripped
                // number. Each one is skipped if its value is null.
                holder.resetButton.setOnClickListener {
                    if (!AppFlavor.hasStoredSubwayValue()) {
                        hostActivity?.also {
                            showResetAccessCodeDialog(it)
                        }
                    } else {
                        strippedStoreNumber?.also {
                            showResetLocationDialog(it)
                        }
                    }
                }
            }
        }

        /**
         * Picks the header, footer or item layout for the type chosen by getItemViewType; any type
         * other than header or footer gets the item layout.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val holder: RecyclerView.ViewHolder
            if(viewType == headerViewType) {
                val v = LayoutInflater.from(parent.context).inflate(LayoutIds.item_store_detail_list_header, parent, false)
                holder = HeaderViewHolder(v)
            } else if(viewType == footerViewType) {
                val v = LayoutInflater.from(parent.context).inflate(LayoutIds.item_store_detail_list_footer, parent, false)
                holder = FooterViewHolder(v)
            } else {
                val v = LayoutInflater.from(parent.context).inflate(LayoutIds.item_store_details_list, parent, false)
                holder = ItemViewHolder(v)
            }

            return holder
        }

    }

    /**
     * A header row uses the two-argument constructor, which sets its value to an empty string;
     * onBindViewHolder shows only the title for headers.
     */
    class RowItem(val title:String, val value: String?, val isHeader: Boolean) {
        constructor(title:String, header: Boolean): this(title, "", header)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.store_details_activity)
        hostActivity = this
        inflater = layoutInflater

        // also returns the extras, so finish() runs only when there are no extras at all; the
        // back-icon tint below still runs in that case.
        intent.extras?.also {
            partnerSignIn = AppPreferences.getInstance(hostActivity).getUserSignInType() == AppPreferences.SignInType.SIUserSignInTypePartnerId
            accessCode = intent.getStringExtra("accessCode") ?: ""
            storeNumber = intent.getStringExtra("storeNumber")
            strippedStoreNumber = intent.getStringExtra("storeNumberStripped")

            // With the flavor on, the list is built only after fetchStoreInfo answers. This needs
            // both a device serial and a stripped number; the loading dialog is shown first.
            if(AppFlavor.hasStoredSubwayValue()) {
                val deviceSerialNumber = DeviceIdentity.resolveSerialNumber(this)
                ProgressDialogManager.getInstance().showDialog(supportFragmentManager,
                    getString(StringResources2.loading_)
                )

                strippedStoreNumber?.also { stripped ->
                    deviceSerialNumber?.also { serial ->
                        kioskDataManager.fetchStoreInfo(
                            serial,
                            stripped,
                            object : PortalDataManager.StoreInfoCallback {
                                override fun onStoreInfo(details: StoreDetails?) {
                                    ProgressDialogManager.getInstance().dismiss()
                                    storeDetails = details
                                    setupList()
                                }

                                // On error, storeDetails stays null, so setupList shows the
                                // address and configuration rows with empty values.
                                override fun onError(code: Int?) {
                                    ProgressDialogManager.getInstance().dismiss()
                                    setupList()
                                }
                            })
                    }
                }
            } else {
                setupList()
            }
        } ?: finish()

        val backBtn = findViewById<ImageView>(ResourceIds.back_icon)
        // The tint is applied only on phones, and only when the layout has a back icon.
        if (!SubWayApplication.isTablet && backBtn != null) {
            backBtn.imageTintList = ContextCompat.getColorStateList(this, ColorResourceIds.toolbar_buttons_and_text_color)
        }
    }
}
