/*
 * Schedule-copy screen that reuses the shared base activity and only fills the title view with the
 * prepping settings string.
 */
package com.bridabex.goops.views.activities

import android.widget.TextView
import com.bridabex.goops.R

class PreppingCopyScheduleActivity : CopyScheduleBaseActivity() {

    companion object {
        const val pageName = "Prepping Copy Schedule Screen"
    }

    override fun setCopyTitle() {
        val settingsTitle = findViewById<TextView>(R.id.title_copy_settings)
        settingsTitle.text = getString(R.string.copy_prepping_settings)
    }
}
