/*
 * Shows a report page in a WebView with JavaScript enabled and lets the user import it into the
 * app. Tapping the import button runs script that passes the page's html to processHTML through
 * the object registered as HTMLOUT. If BreadUsageReportHelper parses a report,
 * HourlyBreadUsageReportActivity opens for a result; if the parse fails, an alert is shown. When
 * that activity returns, with any result code, this fragment backs out.
 */
package com.bridabex.goops.views.fragments

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView

import com.mcxiaoke.koi.ext.onClick
import com.mcxiaoke.koi.log.logd
import com.bridabex.goops.R
import com.bridabex.goops.entity.SalesReportModel
import com.bridabex.goops.manager.StoreManagerGoOps
import com.bridabex.goops.utilities.AlertDialogHelper
import com.bridabex.goops.utilities.BreadUsageReportHelper
import com.bridabex.goops.views.activities.HourlyBreadUsageReportActivity

import java.io.Serializable
import java.text.ParseException

class LiveIQReportParsingFragment : MvvmFragment() {

    /**
     * Request code matched in onActivityResult to close this screen after the hourly report.
     */
    val ACTION_HOURLY_BREADY_USAGE_REPOST_ACTIVITY = 100

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return layoutInflater.inflate(R.layout.activity_live_iqreport_parsing, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpViews()
    }



    /**
     * The first page loaded into the WebView when the views are set up.
     */
    private val manualLoginURL = "https://reports.example"
    /**
     * Url of the most recent finished page load, written by HelloWebViewClient.
     */
    private var lastURL = ""
    companion object {
        const val pageName = "Live IQ Report Parsing Screen"
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setUpViews() {
        // Nothing is set up while the fragment has no activity. The activity also receives the
        // dismiss button's back press.
        activity?.let { context ->
            // SETUP HEADER
            requireView().findViewById<TextView>(R.id.store_id_text_view).text = StoreManagerGoOps.currentStoreNumberForDisplay(context)
            requireView().findViewById<TextView>(R.id.dismiss_import_button).onClick {
                context.onBackPressed()
            }

            // SETUP WEB VIEW
            val webSettings = requireView().findViewById<WebView>(R.id.liveIQReportWebView).settings
            webSettings.javaScriptEnabled = true

            requireView().findViewById<WebView>(R.id.liveIQReportWebView).loadUrl(manualLoginURL)
            val webview = requireView().findViewById<WebView>(R.id.liveIQReportWebView)
            webview.webViewClient = HelloWebViewClient()

            // Exposes MyJavaScriptInterface to page script under the name HTMLOUT, which the
            // import script calls.
            requireView().findViewById<WebView>(R.id.liveIQReportWebView).addJavascriptInterface(MyJavaScriptInterface(), "HTMLOUT");

            requireView().findViewById<TextView>(R.id.import_report_button).onClick {
                // Reads the inner html of the document's html element, wraps it in head tags and
                // passes the string to processHTML.
                requireView().findViewById<WebView>(R.id.liveIQReportWebView).loadUrl("javascript:window.HTMLOUT.processHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code and data are ignored; returning from the hourly report always leaves
        // this screen.
        if (requestCode == ACTION_HOURLY_BREADY_USAGE_REPOST_ACTIVITY) {
            this.activity?.onBackPressed()
        }
    }


    private inner class HelloWebViewClient : WebViewClient() {
        /**
         * Only records the url and logs; page loading itself keeps the default WebViewClient
         * behavior.
         */
        override fun onPageFinished(view: WebView, url: String) {
            lastURL = url
            logd("onPageFinished", "onPageFinished")
        }
    }

    inner class MyJavaScriptInterface {
        @JavascriptInterface
        @Throws(ParseException::class)
        fun processHTML(html: String) {
            // process the html as needed by the app
            val breadUsageReport = BreadUsageReportHelper.parse(html)

            activity?.let { activityNonNull ->
                if (breadUsageReport != null) {
                    // Go to hourly report page
                    startActivityForResult(
                        HourlyBreadUsageReportActivity.newIntent(activityNonNull, SalesReportModel.liveIQBreadReportInstance(breadUsageReport)),
                        ACTION_HOURLY_BREADY_USAGE_REPOST_ACTIVITY
                    )
                } else {
                    // Could not parse correctly

                    AlertDialogHelper.showNoActionAlertDialog(
                        activityNonNull,
                        resources.getString(R.string.warning),
                        resources.getString(R.string.unable_to_parse_report),
                        R.style.LiveIQImportAlertDialog
                    )
                }
            }

        }
    }


}
