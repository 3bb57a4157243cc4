/*
 * Acts as the entry point and forwards once to the next screen. It opens LaunchViewActivity when
 * no user is signed in and SubOpsMainActivity otherwise, then finishes itself. A flag saved in the
 * instance state marks that the forward has run, so a recreated instance does not open the screen
 * again.
 */
package com.bridabex.goops.views.activities

import android.content.Intent
import android.os.Bundle
import com.bridabex.goops.subventory.signinviews.LaunchViewActivity
import com.bridabex.goops.subventory.utilities.AppPreferences

/**
 * Entry activity that forwards to the launch view or to the main screen.
 */
class MasterActivity : OpsBaseActivity() {

    private val stateKey: String = "STATE_ACTIVITY_STARTED"
    /**
     * Set to true by openNextScreen and saved under stateKey, so onCreate can skip a second
     * forward.
     */
    private var activityStarted = false

    fun openNextScreen() {
        val intent: Intent
        if (!AppPreferences.getInstance(this).isUserSignedIn) {
            intent = Intent(this, LaunchViewActivity::class.java)
            // Copies SHOW_LICENSE_MESSAGE from the intent that started this activity; it is false
            // when the extra is absent.
            intent.putExtra("SHOW_LICENSE_MESSAGE", getIntent().getBooleanExtra("SHOW_LICENSE_MESSAGE", false))
        } else {
            intent = Intent(this, SubOpsMainActivity::class.java)
        }
        startActivity(intent)
        activityStarted = true
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored bundle that lacks the key reads as false, so the forward still runs.
        if (savedInstanceState != null) {
            activityStarted = savedInstanceState.getBoolean(stateKey, false)
            if (!activityStarted) openNextScreen()
        } else {
            activityStarted = false
            openNextScreen()
        }
    }

    override fun onConnectionChanged(isConnected: Boolean) {
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        activityStarted = savedInstanceState.getBoolean(stateKey, false)
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        savedInstanceState.putBoolean(stateKey, activityStarted)
        super.onSaveInstanceState(savedInstanceState)
    }

}
