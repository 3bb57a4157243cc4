/*
 * Opens a registration page at a fixed web address in a WebView with DOM storage and content
 * access enabled; the back layout acts like the system back button.
 */
package com.bridabex.goops.views.activities

import android.os.Bundle
import android.webkit.WebView
import android.widget.RelativeLayout
import com.bridabex.goops.R

class RegistrationActivity : OpsBaseActivity() {

    private var webView: WebView? = null

    override fun onConnectionChanged(isConnected: Boolean) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_registration)

        findViewById<RelativeLayout>(R.id.backRelativeLayout).setOnClickListener { view ->
            onBackPressed()
        }

        setupWebView()
    }

    private fun setupWebView() {
        this.webView = findViewById(R.id.registrationWebView)
        this.webView?.settings?.allowContentAccess = true
        this.webView?.settings?.domStorageEnabled = true

        this.webView?.loadUrl("https://www.shop.example/shop/?SubOps")
    }

    /**
     * The WebView reference is dropped once the activity is destroyed, so the activity no longer
     * holds it.
     */
    override fun onDestroy() {
        super.onDestroy()
        this.webView = null
    }
}
