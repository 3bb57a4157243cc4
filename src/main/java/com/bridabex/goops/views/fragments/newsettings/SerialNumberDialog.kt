/*
 * Shows a settings dialog for the device serial number, the server environment and an
 * advanced-checklist mode. The chosen environment lives in a shared Ref that the radio-button
 * click listeners and the two URL watchers overwrite, and it is only saved when apply is pressed.
 * The serial is written to preferences on every edit instead, so it persists even if the dialog is
 * cancelled. Apply also stores the checklist mode, clears the tenant cache, reinitialises
 * repositories, blanks the stored login data and logs the user out.
 */
package com.bridabex.goops.views.fragments.newsettings

import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.bridabex.goops.R
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.manager.ServerEnvironments
import com.bridabex.goops.server.Environment
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.subventory.utilities.AppPreferences
import com.bridabex.goops.utilities.AppFlavor
import com.bridabex.goops.utilities.LoginManager
import com.bridabex.goops.utilities.TerminalPreferences
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.viewmodel.TenantViewModel
import app.viewmodel.factory.BasicViewModelFactory
import kotlin.jvm.internal.Ref

class SerialNumberDialog {
    
    /**
     * A null activity shows nothing; all wiring happens inside the null check.
     */
    fun showSerialDialog(activity: FragmentActivity?) {
        if (activity != null) {
            val tenantRepository = SubWayApplication.getTenantRepository()
            // Scoped to the activity, so this returns the TenantViewModel already held in that
            // activity's store, if there is one, and apply clears that shared instance's cache.
            val tenantViewModel = ViewModelProvider(activity, BasicViewModelFactory(tenantRepository)).get(
                TenantViewModel::class.java)
            // Shared with the click listeners and the URL watchers below
            val selectedEnvironment = Ref.ObjectRef<Environment>()
            selectedEnvironment.element = ServerEnvironments.currentEnvironment
            val serial = TerminalPreferences(activity).getString("SERIAL_NUMBER_SETTINGS", "")
            val dialog = Dialog(activity, androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog)
            // Cancelling by back or outside touch skips the apply handler, so the environment and
            // checklist mode stay unsaved, while serial edits are already stored.
            dialog.setCancelable(true)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.dialog_serial_number)
            val serialNumber = dialog.findViewById<EditText>(R.id.deviceSerial)
            val apply = dialog.findViewById<Button>(R.id.apply)
            val dev = dialog.findViewById<RadioButton>(R.id.dev)
            val stag = dialog.findViewById<RadioButton>(R.id.stag)
            val unified = dialog.findViewById<RadioButton>(R.id.unified)
            val init = dialog.findViewById<RadioButton>(R.id.init)
            val prod = dialog.findViewById<RadioButton>(R.id.prod)
            val custom = dialog.findViewById<RadioButton>(R.id.custom)
            val urlText = dialog.findViewById<EditText>(R.id.newUrl)
            val portalUrlText = dialog.findViewById<EditText>(R.id.newPortalUrl)
            
            // Advanced options
            val serialNumberLayout = dialog.findViewById<android.widget.LinearLayout>(R.id.serialNumberLayout)
            val advancedChecklistSection = dialog.findViewById<android.widget.LinearLayout?>(R.id.advancedChecklistSection)
            val optionRadioGroup = dialog.findViewById<RadioGroup?>(R.id.optionRadioGroup)
            // When the flavor hides advanced options, these views keep whatever visibility the
            // layout gives them.
            if (!AppFlavor.hidesAdvancedOptions) {
                serialNumberLayout.setVisibility(View.VISIBLE)
                advancedChecklistSection?.setVisibility(View.VISIBLE)
                init.setVisibility(View.VISIBLE)
                unified.setVisibility(View.VISIBLE)
            }
            val optionServer =
                dialog.findViewById<android.widget.RadioButton?>(R.id.optionServer)
            val optionOn = dialog.findViewById<android.widget.RadioButton?>(R.id.optionOn)
            val optionOff = dialog.findViewById<android.widget.RadioButton?>(R.id.optionOff)

            val checklistOption: String
            // With custom serial enabled, the option comes from AppSettings instead of the stored
            // preference. Otherwise a missing preference reads as "SERVER".
            if (AppPreferences.getInstance(SubWayApplication.getAppContext()).isCustomSerialEnabled()) {
                checklistOption = AppSettings.getConnectionMode()
            } else {
                checklistOption =
                    TerminalPreferences.Companion.getInstance(SubWayApplication.getAppContext())
                        .getString(
                            TerminalPreferences.PREFS_DEV_CONSUME_ADVANCED_CHECKLIST,
                            "SERVER"
                        )
            }

            // Load saved preference when dialog opens
            val savedPreference = when (checklistOption) {
                "ON" -> optionOn
                "OFF" -> optionOff
                else -> optionServer
            }
            // Nullable because the option buttons are looked up as optional views; if the matching
            // button is absent, no option starts checked.
            savedPreference?.isChecked = true

            // The checked button is matched by environment id. An id that matches none checks prod
            // but leaves selectedEnvironment unchanged, so pressing apply without a click saves
            // the current environment as it was.
            if (selectedEnvironment.element.id == Environment.development().id) {
                dev.isChecked = true
            } else if (selectedEnvironment.element.id == Environment.staging().id) {
                stag.isChecked = true
            } else if (selectedEnvironment.element.id == Environment.unified().id) {
                unified.isChecked = true
            } else if (selectedEnvironment.element.id == Environment.initialization().id) {
                init.isChecked = true
            } else if (selectedEnvironment.element.id == Environment.production().id) {
                prod.isChecked = true
            } else if (selectedEnvironment.element.id == Environment.custom(
                    urlText.text.toString(),
                    portalUrlText.text.toString()
                ).id
            ) {
                custom.isChecked = true
                // Fills the custom fields from the current environment so that the stored URLs are
                // shown for editing.
                urlText.setText(selectedEnvironment.element.zyBaseUrl)
                portalUrlText.setText(selectedEnvironment.element.nomeBaseUrl)
            } else {
                prod.isChecked = true
            }

            // Click listeners replace the whole shared selection, and the last one fired before
            // apply wins.
            dev.setOnClickListener {
                selectedEnvironment.element = Environment.development()
            }
            stag.setOnClickListener {
                selectedEnvironment.element = Environment.staging()
            }
            unified.setOnClickListener {
                selectedEnvironment.element = Environment.unified()
            }
            init.setOnClickListener {
                selectedEnvironment.element = Environment.initialization()
            }
            prod.setOnClickListener {
                selectedEnvironment.element = Environment.production()
            }
            custom.setOnClickListener {
                selectedEnvironment.element = Environment.custom(
                    urlText.text.toString(),
                    portalUrlText.text.toString()
                )
            }
            // Edits to either URL field rebuild the custom environment only while custom is
            // checked; see the watcher classes.
            urlText?.addTextChangedListener(
                CustomUrlWatcher(
                    custom,
                    portalUrlText,
                    selectedEnvironment
                )
            )
            portalUrlText?.addTextChangedListener(
                CustomPortalUrlWatcher(
                    custom,
                    urlText,
                    selectedEnvironment
                )
            )
            serialNumber?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // A null or empty Editable both store an empty string.
                    val serial = if (s == null || s.length == 0) "" else s.toString()
                    // Runs on every keystroke, so each partial value is persisted as typed.
                    storeSerial(activity, serial)
                }
            })
            apply.setOnClickListener {
                // The environment is saved before the dialog closes and before the repositories
                // are reinitialised further down.
                ServerEnvironments.saveEnvironment(selectedEnvironment.element)
                dialog.dismiss()

                // Save selected preference
                val selectedId = optionRadioGroup?.checkedRadioButtonId
                // With no group or no checked button, selectedId is null or -1 and falls through
                // to "SERVER".
                val mySerial = when (selectedId) {
                    R.id.optionServer -> "SERVER"
                    R.id.optionOn -> "ON"
                    R.id.optionOff -> "OFF"
                    else -> "SERVER" // Default value
                }
                TerminalPreferences.getInstance(SubWayApplication.getAppContext()).putString(TerminalPreferences.PREFS_DEV_CONSUME_ADVANCED_CHECKLIST, mySerial)

                // If ON or OFF is selected, set the current time
                if (!mySerial.equals("SERVER")) {
                    // LocalDate.toString gives the ISO yyyy-MM-dd form, so only the day is
                    // recorded, not a time of day. Choosing SERVER leaves any earlier value
                    // untouched.
                    val currentTime = org.threeten.bp.LocalDate.now().toString()
                    TerminalPreferences.getInstance(SubWayApplication.getAppContext()).putString(TerminalPreferences.PREFS_DEV_CHECKLIST_FLAG_CHANGED_LOCAL, currentTime)
                }
                tenantViewModel.clearCache()
                SubWayApplication.subWayApplication.initRepositories()
                val screen = SerialNumberDialog::class.java.simpleName
                val event = "User changed serial or environment"
                AppLogger.logScreenEvent("Change serial dialog", screen, event)
                // Stored login hash, account name and token are blanked before logout.
                LoginManager.setLastLoginHash("")
                LoginManager.setLastAccountName("")
                LoginManager.setToken("")
                Utilities.logout(activity, true, false, true, false, null, true, null)
            }
            // Set after the watcher is attached, so this also triggers afterTextChanged once and
            // rewrites the loaded serial through storeSerial.
            serialNumber.setText(serial)
            dialog.show()
        }
    }
    
    /**
     * Writes the same value under two keys, "SERIAL_NUMBER_SETTINGS" and "deviceRegistrationID",
     * so both stay equal after each edit. Each call creates two TerminalPreferences instances from
     * the given context.
     */
    private fun storeSerial(context: Context, serial: String) {
        TerminalPreferences(context).putString("SERIAL_NUMBER_SETTINGS", serial)
        TerminalPreferences(context).putString("deviceRegistrationID", serial)
    }
    
    /**
     * TextWatcher for the base URL field: while the custom button is checked, each finished edit
     * rebuilds the shared selection as Environment.custom from the new base URL and the portal
     * field's current text. For example, typing into the base field with the portal field holding
     * P yields Environment.custom(newText, P), which replaces the previous custom value. When
     * custom is unchecked, edits are ignored and the selection set by another button stays.
     */
    class CustomUrlWatcher : TextWatcher {
        private val custom: RadioButton
        private val portalUrlText: EditText
        private val selectedEnvironment: Ref.ObjectRef<Environment>
        
        constructor(custom: RadioButton, portalUrlText: EditText, selectedEnvironment: Ref.ObjectRef<Environment>) {
            this.custom = custom
            this.portalUrlText = portalUrlText
            this.selectedEnvironment = selectedEnvironment
        }
        
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            // The URL fields only change the selection while custom is checked. Choosing custom
            // takes both URL fields as they stand, and later edits rebuild it.
            if (custom.isChecked) {
                // s is nullable, and toString on null yields "null", which would then be passed as
                // the base URL.
                selectedEnvironment.element = Environment.custom(s.toString(),
                    portalUrlText.getText().toString()
                )
            }
        }
    }
    
    /**
     * Mirror of CustomUrlWatcher for the portal field: while custom is checked, each edit sets the
     * shared selection to Environment.custom(current base URL text, new portal text), so whichever
     * field changed last, the selection reflects both fields as they stand.
     */
    class CustomPortalUrlWatcher : TextWatcher {
        private val custom: RadioButton
        private val urlText: EditText
        private val selectedEnvironment: Ref.ObjectRef<Environment>
        
        constructor(custom: RadioButton, urlText: EditText, selectedEnvironment: Ref.ObjectRef<Environment>) {
            this.custom = custom
            this.urlText = urlText
            this.selectedEnvironment = selectedEnvironment
        }
        
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            if (custom.isChecked) {
                // The argument order matches custom(base, portal) as used by the click listener,
                // with the edited text in the second position.
                selectedEnvironment.element = Environment.custom(urlText.getText().toString(), s.toString())
            }
        }
    }
}
