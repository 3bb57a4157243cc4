package com.bridabex.goops.views.fragments

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import androidx.lifecycle.ViewModelProvider

import app.viewmodel.factory.PortalSettingsViewModelFactory

import com.bridabex.goops.R
import com.bridabex.goops.manager.DemoModeManager
import com.bridabex.goops.manager.SettingsRepository
import com.bridabex.goops.manager.SupportChatManager
import com.bridabex.goops.manager.TenantProvider
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.services.RestServiceClient
import com.bridabex.goops.subventory.utilities.AppPreferences
import com.bridabex.goops.subventory.utilities.RequestType
import com.bridabex.goops.subventory.utilities.Utilities
import com.bridabex.goops.toolbar.AppToolbar
import com.bridabex.goops.utilities.AppFlavor
import com.bridabex.goops.viewmodel.PortalSettingsViewModel

class ReportIssueFragment: BasePageDialogFragment(){

    private var webView: WebView? = null
    private var formHost: String = ""
    private var toolbar: AppToolbar? = null
    private lateinit var portalSettingsViewModel: PortalSettingsViewModel


    // Back navigation is only offered for pages inside the form, not for the support home, helpdesk or form root.
    private fun canNavigateBack(url: String): Boolean {
        // With no WebView this returns false, so the Back button stays hidden.
        return webView?.let { view ->
            view.canGoBack() &&
                    !url.startsWith("/support/home", ignoreCase = true) &&
                    !url.contains("https://helpdesk.example") &&
                    url != formHost
        } ?: false
    }
    private fun buildReportUrl(mContext: Context): String {
        return Uri.Builder().apply {
            scheme("https")
            authority(formHost)
            appendPath("reportanissueops")
            appendQueryParameter("Brand", TenantProvider.loadTenant(mContext)?.name)
            appendQueryParameter("SupportID", SettingsRepository.getSetting("SupportId"))
            appendQueryParameter("Location", DemoModeManager.getStoreNumber(mContext).toString())
            appendQueryParameter("Version", Utilities.getInstance().getVersionName(mContext))
            appendQueryParameter("Build", Utilities.getInstance().getVersionCode(mContext))
            appendQueryParameter("DeviceName", Utilities.getInstance().getDeviceName(false))
            appendQueryParameter("DeviceOS", Utilities.getInstance().getOsVersion())
            appendQueryParameter("DeviceToken", AppPreferences.getInstance(mContext).getPushDeviceToken())
            appendQueryParameter("AppID", AppPreferences.getInstance(mContext).getAppInstanceId(mContext))
        }.build().toString()
    }

    private fun loadReportForm() {
        // The headers go only with the initial form load; later in-page navigation does not send
        // them.
        val headers = RestServiceClient.buildHeaders("application/json", RequestType.DEFAULT)
        context?.let { mContext ->
            val url = buildReportUrl(mContext)
            webView?.loadUrl(url, headers)
        }
    }

    private fun updateToolbarBack(webView: WebView?, url: String) {
        if (canNavigateBack(url) && webView?.canGoBack() == true) {
            toolbar?.showBackButton { webView.goBack() }
        } else {
            toolbar?.hideBackButton()
        }
    }

    fun observeUnreadCount() {

        if (portalSettingsViewModel.isPortalActive()) {
            SupportChatManager.unreadCountLiveData
                .observe(this) { reportIssue ->
                    toolbar?.setMenuBadgeCount(reportIssue)
                }
            // Asks for a fresh count once the observer is attached, so the badge gets the new
            // value.
            SupportChatManager.refreshUnreadChatMessageCount(SubWayApplication.getAppContext())
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val viewModelFactory = PortalSettingsViewModelFactory(SubWayApplication.getPortalSettingsRepository())
        portalSettingsViewModel = ViewModelProvider(this, viewModelFactory).get(
            PortalSettingsViewModel::class.java)
        val result = inflater.inflate(R.layout.fragment_support, container, false)
        toolbar = activity?.findViewById(R.id.myToolbarView)
        if(AppFlavor.isGoOps() || AppFlavor.isSubOps()) {
            // formHost must be set before loadReportForm runs, because buildReportUrl uses it as
            // the authority.
            formHost = "issue-reports.example"
        } else {
            // Only the GoOps and SubOps flavors have a form host; any other flavor fails here,
            // before the WebView is set up or anything loads.
            throw IllegalStateException("This feature/screen is not supported for this brand")
        }

        webView = result.findViewById(R.id.webView)
        val progressBar = result.findViewById<ProgressBar>(R.id.progress_bar)
        webView?.webChromeClient = object : WebChromeClient() {
            override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
                val href = view?.hitTestResult?.extra
                if (!TextUtils.isEmpty(href)) {
                    val openNewTab = Intent(Intent.ACTION_VIEW, Uri.parse(href))
                    requireContext().startActivity(openNewTab)
                    // Returning false means no new WebView window is made; a link with a readable
                    // target is handed to an outside viewer through ACTION_VIEW.
                    return false
                }
                return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                progressBar.progress = newProgress
                // Any progress below 100 keeps the bar visible; it hides only at exactly 100.
                if (newProgress < 100) {
                    progressBar.visibility = View.VISIBLE
                } else {
                    progressBar.visibility = View.GONE
                }
            }
        }

        webView?.webViewClient = object : WebViewClient() {
             // Runs on every history change, including reloads, so the toolbar Back button tracks
             // the current URL.
             override fun doUpdateVisitedHistory(view: WebView, url: String, isReload: Boolean) {
                super.doUpdateVisitedHistory(view, url, isReload)
                updateToolbarBack(view, url)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                if (!AppFlavor.isBohaOps() && AppPreferences.getInstance(context).isUserSignedIn()) {
                    // When the user is logged in and the page lands on the support login path,
                    // history is wiped and the form is reloaded with the request headers, so Back
                    // never returns to the login page.
                    if (url?.startsWith("/support/login", ignoreCase = true) == true) {
                        webView?.clearHistory()
                        loadReportForm()
                    }
                }
            }

            // Returning false keeps every navigation inside this WebView.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean = false
        }


        // WebView calls onCreateWindow only when multiple windows are supported, so the
        // external-link handling above depends on this line.
        webView?.settings?.setSupportMultipleWindows(true)
        webView?.settings?.javaScriptEnabled = true
        loadReportForm()
        return result
    }

    override fun onDestroy() {
        super.onDestroy()
        // The toolbar belongs to the activity and outlives this fragment, so the Back button it
        // added must be removed here.
        toolbar?.hideBackButton()
    }
    override fun onResume() {
        super.onResume()
        if(SubWayApplication.isTablet) {
            toolbar?.title = getString(R.string.report_an_issue)
            toolbar?.setImage(if (AppFlavor.isBohaOps()) {
                R.drawable.ic_left_menu_support
            } else {
                R.drawable.ic_support_left_menu
            })
        }
        observeUnreadCount()
    }

}
