/*
 * Shows a support knowledge base in a WebView, picking the start URL by app flavor and loading it
 * with store, token, app and tenant headers. The WebView clients keep the screen in step: page
 * progress drives the progress bar, each history update decides whether the toolbar back button
 * steps back in the WebView, and reaching a support login page clears history and reloads the
 * start URL with headers. When the portal is active it also badges the toolbar with the unread
 * chat count. onCreateView must run first, because it sets the view model and supportUrl that the
 * other methods read.
 */
package com.bridabex.goops.views.fragments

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
import androidx.lifecycle.ViewModelProviders
import app.viewmodel.factory.PortalSettingsViewModelFactory
import com.bridabex.goops.DrawableResources
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.manager.DemoModeManager
import com.bridabex.goops.manager.SupportChatManager
import com.bridabex.goops.manager.TenantProvider
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.services.RestServiceClient
import com.bridabex.goops.subventory.utilities.AppPreferences
import com.bridabex.goops.subventory.utilities.RequestType
import com.bridabex.goops.subventory.utilities.TokenStore
import com.bridabex.goops.toolbar.AppToolbar
import com.bridabex.goops.utilities.AppFlavor
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.viewmodel.PortalSettingsViewModel

class SupportFragment : BasePageDialogFragment() {
    private var webView: WebView? = null
    private lateinit var portalSettingsViewModel: PortalSettingsViewModel
    private var toolbar: AppToolbar? = null
    /**
     * Start page chosen in onCreateView; loadUrlWithHeaders loads it and canNavigateBackInApp
     * treats it as the root, where no back button shows.
     */
    private var supportUrl: String = ""


    override fun onCreateView(
        layoutInflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        toolbar = activity?.findViewById(ResourceIds.myToolbarView)

        if (SubWayApplication.isTablet && toolbar != null) {
            val iconRes =
                if (AppFlavor.isPartnerFlavor()) DrawableResources.ic_left_menu_support else DrawableResources.ic_support_left_menu
            toolbar?.setImage(iconRes)
        }

        val repository = SubWayApplication.getPortalSettingsRepository()

        val factory = PortalSettingsViewModelFactory(repository)
        // Must be set before isPortalSettingEnabled and the supportUrl choice below, since both
        // read this view model.
        portalSettingsViewModel = ViewModelProviders.of(this, factory).get(PortalSettingsViewModel::class.java)
        val view: View = layoutInflater.inflate(LayoutIds.fragment_support, container, false)

        //Trigger unread chat count
        if (isPortalSettingEnabled()) {
            observeUnreadCount()
        }

        // Branches are checked in order, so a partner build always gets the fixed partner page,
        // and a portal build with an empty portal URL falls through to the later branches.
        supportUrl = when {
            AppFlavor.isPartnerFlavor() -> {
                "https://www.partner.example/service-and-support/food-service-technology/kb/ops/"
            }

            AppFlavor.isPortalFlavor() && portalSettingsViewModel.getPortalUrl().isNotEmpty() -> {
                portalSettingsViewModel.getPortalUrl()
            }

            AppFlavor.isGoOps() || AppFlavor.isSubOps() -> {
                "https://www.vendor.example/kb"
            }

            else -> {
                // Any other flavor makes onCreateView throw, so the screen cannot open for it.
                throw IllegalStateException("This feature/screen is not supported for this brand")
            }
        }

        webView = view.findViewById(ResourceIds.webView)
        val progressBar = view.findViewById<ProgressBar>(ResourceIds.progress_bar)
        webView?.webChromeClient = object: WebChromeClient() {
            override fun onCreateWindow(
                view: WebView?,
                isDialog: Boolean,
                isUserGesture: Boolean,
                resultMsg: Message?
            ): Boolean {
                // Target of the pressed link; a non-empty one opens in an outside app through
                // ACTION_VIEW, and returning false tells the WebView that no new window was
                // created.
                val href = view?.hitTestResult?.extra
                if (!TextUtils.isEmpty(href)) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(href))
                    requireContext().startActivity(intent)
                    return false
                }
                return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                progressBar.progress = newProgress
                if (newProgress < 100)     //If the portal loading is not complete show progress bar
                    progressBar.visibility = View.VISIBLE
                else
                    progressBar.visibility = View.GONE
            }
        }

        webView?.webViewClient = object : WebViewClient() {

            override fun doUpdateVisitedHistory(
                view: WebView,
                url: String,
                isReload: Boolean
            ) {
                super.doUpdateVisitedHistory(view, url, isReload)
                // Runs on every history change, redirects included, so the back button always
                // follows the current page.
                updateBackButton(view, url)
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // Returning false lets the WebView load every link itself instead of handing it to
                // another app.
                return false
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // On non-partner builds with the redirect preference set, reaching a support login
                // page wipes the back history and reloads the start page with the auth headers.
                if (!AppFlavor.isPartnerFlavor() && AppPreferences.getInstance(context).shouldRedirectToLogin() &&
                    url?.contains("/support/login", true) == true
                ) {
                    webView?.clearHistory()
                    loadUrlWithHeaders()
                }
            }
        }
        // Multiple-window support is what makes the WebView call onCreateWindow above for links
        // that ask for a new window.
        webView?.settings?.setSupportMultipleWindows(true)
        webView?.settings?.javaScriptEnabled = true
        loadUrlWithHeaders()
        // The start page gets no back button; doUpdateVisitedHistory shows one later when
        // navigation allows it.
        toolbar?.hideBackButton()

        return view
    }

    /**
     * Back is offered only when the WebView has history and the URL is not a support home page,
     * not on the vendor support host and not the start page itself; e.g. going from supportUrl to
     * an article makes the article URL pass, so the button appears.
     */
    private fun canNavigateBackInApp(url: String): Boolean {
        return webView?.canGoBack() == true &&
                !url.contains("/support/home", true) &&
                !url.startsWith("https://vendor-support.example") &&
                url != supportUrl          // no back button on the support start page
    }

    /**
     * Headers are rebuilt on each load, so the current store, token and tenant are sent; without a
     * context nothing loads.
     */
    private fun loadUrlWithHeaders() {
        val headers = RestServiceClient.buildHeaders(
            "application/json",
            RequestType.DEFAULT,
        )
        val appContext = context ?: return
        // A missing store number or token is sent as an empty string rather than left out.
        headers.put(
            "StoreKey", DemoModeManager.getStoreNumber(appContext) ?: ""
        )
        headers.put(
            "Token",
            TokenStore.loadSubventoryToken(appContext).tokenValue ?: ""
        )
        headers.put("appName", Utilities.getAppName())
        // The tenant key is null when no tenant is stored.
        headers.put("tenantId", TenantProvider.loadTenant(appContext)?.key)
        webView?.loadUrl(supportUrl, headers)
    }


    private fun isPortalSettingEnabled() = portalSettingsViewModel.isPortalActive()

    private fun updateBackButton(webView: WebView?, url: String) {
        // The back action calls goBack on the view that reported the history change.
        if (canNavigateBackInApp(url) && webView != null && webView.canGoBack()) {
            toolbar?.showBackButton { webView.goBack() }
        } else {
            toolbar?.hideBackButton()
        }
    }

    /**
     * The observer is tied to the view lifecycle, so badge updates stop once the view is
     * destroyed; the refresh then requests a new count with the application context.
     */
    fun observeUnreadCount() {
        SupportChatManager.unreadCountLiveData.observe(viewLifecycleOwner) { count ->
            toolbar?.setMenuBadgeCount(count)
        }
        val appContext = com.bridabex.goops.subventory.SubWayApplication.getAppContext()
        SupportChatManager.refreshUnreadChatMessageCount(appContext)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The toolbar belongs to the activity and outlives this fragment, so the back button is
        // hidden to stop it from calling goBack on this WebView afterwards.
        toolbar?.hideBackButton()
    }
}
