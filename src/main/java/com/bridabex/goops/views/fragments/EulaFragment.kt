/*
 * Shows an end-user agreement in a WebView with a progress bar over it. onCreateView inflates the
 * layout. onViewCreated then shows the bar, attaches a client that hides it on page events and
 * enables JavaScript. It loads the document through an embedded Google Docs viewer URL only when
 * the Utilities validity check passes.
 */
package com.bridabex.goops.views.fragments

import com.bridabex.goops.subventory.main.BaseFragment
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.subventory.utilities.Utilities

class EulaFragment : BaseFragment() {
    /**
     * Set only when the validity check in onViewCreated passes, and nothing else in this class
     * reads it.
     */
    private var uri: Uri? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(LayoutIds.fragment_eula, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bar = view.findViewById<ProgressBar>(ResourceIds.progressBar)
        val webView = view.findViewById<WebView>(ResourceIds.webView)
        bar.visibility = View.VISIBLE

        webView.webViewClient = ProgressWebViewClient(bar)
        webView.settings.javaScriptEnabled = true
        // When the check fails nothing is loaded, so no page event will ever fire to hide the bar.
        // That is why the else branch hides it directly.
        if (Utilities.getInstance().isValid("")) {
            uri = Uri.parse("")
            webView.loadUrl("https://docs.google.com/gview?embedded=true&url=" + "")

        } else {
            bar.visibility = View.GONE
        }
    }

    // Hides the progress bar once the page starts or finishes loading.
    private class ProgressWebViewClient(private val bar: ProgressBar) : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            bar.visibility = View.GONE
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            bar.visibility = View.GONE
        }
    }

}
