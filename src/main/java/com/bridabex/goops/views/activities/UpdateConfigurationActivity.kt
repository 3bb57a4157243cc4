/*
 * Runs a configuration update for a new StoreGroup when the activity opens, then closes itself
 * once the updater reports results.
 */
package com.bridabex.goops.views.activities

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.bridabex.goops.LayoutIds
import com.bridabex.goops.subventory.services.MultiResultCallback
import com.bridabex.goops.subventory.utilities.Utilities

import store.groups.StoreGroup

class UpdateConfigurationActivity: AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_update_configuration)
        supportFragmentManager?.let {
            // The callback ignores its arguments and only calls finish.
            Utilities.configurationUpdater().updateConfiguration(this, it, StoreGroup(), object : MultiResultCallback() {
                override fun onResults(vararg arguments: Any?) {
                    finish()
                }
            })
        }
    }

}
