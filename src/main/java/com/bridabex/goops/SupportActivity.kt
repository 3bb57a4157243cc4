/*
 * Shows SupportFragment in fragment_container and, on back, returns RESULT_OK with an empty Intent
 * to the caller.
 */
package com.bridabex.goops

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bridabex.accuops.R
import com.bridabex.goops.views.fragments.SupportFragment

class SupportActivity : AppCompatActivity() {
    override fun onBackPressed() {
        super.onBackPressed()
        setResult(Activity.RESULT_OK, Intent())
        // Needed because super only pops the back-stacked fragment when one is present.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_support)
        // Skip on recreation, because the fragment manager restores the saved fragment itself.
        if (savedInstanceState != null) return
        val fragment = SupportFragment()

        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment)
            .addToBackStack(fragment.tag)
            .commit()
    }
}
