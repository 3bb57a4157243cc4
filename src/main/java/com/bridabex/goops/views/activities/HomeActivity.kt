/*
 * On every resume it starts the app's own launch intent and finishes itself, so it does not stay
 * on the back stack.
 */
package com.bridabex.goops.views.activities

import androidx.appcompat.app.AppCompatActivity

open class HomeActivity : AppCompatActivity() {
    override fun onResume() {
        super.onResume()
        val intent = packageManager.getLaunchIntentForPackage(packageName)
        startActivity(intent)
        finish()
    }
}
