/*
 * Shows SupportNotificationFragment as its only screen and reports RESULT_OK to the caller when
 * the user leaves, whether by back press or by the fragment's dismiss callback.
 */
package com.bridabex.goops.views.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bridabex.goops.R
import com.bridabex.goops.subventory.settings.SupportNotificationFragment

class SupportActivity : AppCompatActivity() {

  override fun onBackPressed() {
    super.onBackPressed()
    setResult(Activity.RESULT_OK, Intent())
    finish()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_support)

    val fragment = SupportNotificationFragment.newInstance()

    val fragmentManager = supportFragmentManager
    val fragmentTransaction = fragmentManager.beginTransaction()
    fragmentTransaction.replace(R.id.fragment_container, fragment)
    fragmentTransaction.addToBackStack(fragment.getFragmentTag())
    fragmentTransaction.commit()

    // Closing from inside the fragment returns the same RESULT_OK as a back press.
    fragment.setDismissCallback {
      setResult(Activity.RESULT_OK, Intent())
      finish()
    }
  }
}
