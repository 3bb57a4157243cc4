/*
 * Displays a delivery order's details page in a WebView and switches to a PDF viewer when that
 * page starts loading a PDF. onCreate reads the order id, and onViewCreated loads the order and
 * its lines through OrderViewModel once both the id and a store number are known.
 * ProgressWebChromeClient shows or hides a loader as the page progresses. PdfWebViewClient catches
 * URLs ending in .pdf: a valid URL is downloaded and shown from the saved file, and any other
 * string is opened as an app asset.
 */
package com.bridabex.goops.views.fragments

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.Toast

import androidx.lifecycle.ViewModelProviders

import com.bridabex.goops.helpers.pdfHelper.PDFHelper as FileDownloader
import app.viewmodel.factory.BasicViewModelFactory

import com.github.barteksc.pdfviewer.PDFView
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.Loading.LoadingFragment
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.database.entity.DeliveryOrder
import com.bridabex.goops.database.entity.DeliveryOrderStatus
import com.bridabex.goops.manager.DemoModeManager
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.JsonFileManager
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.utilities.observeOnce
import com.bridabex.goops.viewmodel.OrderViewModel
import com.bridabex.goops.views.activities.SubOpsMainActivity

class OrderDetailsFragment : LoadingFragment() {

    private var viewModel: OrderViewModel? = null
    private var orderId: String? = null
    private var deliveryOrder: DeliveryOrder? = null
    private var deliveryOrderStatus: DeliveryOrderStatus? = null
    private var webView: WebView? = null
    private var pdfView: PDFView? = null
    private var loaderView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // orderId stays null when there are no arguments or no id, and then nothing is loaded.
        arguments?.let {
            orderId = it.getString(ARG_ORDER_ID)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutIds.fragment_order_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The factory supplies the delivery repository, and the view model is scoped to this
        // fragment.
        viewModel = ViewModelProviders.of(this, BasicViewModelFactory(SubWayApplication.getDeliveryRepository())).get(OrderViewModel::class.java)
        webView = view.findViewById(ResourceIds.order_details_webview)
        pdfView = view.findViewById(ResourceIds.order_details_pdfView)
        loaderView = view.findViewById(ResourceIds.order_details_loader)

        // Allows pinch zooming without on-screen zoom buttons.
        webView?.settings?.builtInZoomControls = true
        webView?.settings?.displayZoomControls = false
        val finalOrderId = orderId
        if (finalOrderId != null) {
            val finalStoreNumber = DemoModeManager.getStoreNumber(context)
            // Both the id and the store number are required; otherwise the WebView stays empty,
            // but the cancel button still works.
            if (finalStoreNumber != null) {
                viewModel?.getOrder(finalStoreNumber, finalOrderId)?.observeOnce(this) { deliveryOrder ->
                    run {
                        this.deliveryOrder = deliveryOrder
                        val url = deliveryOrder.orderNotificationURL
                        val htmlPath = deliveryOrder.htmlPath
                        // The clients are attached only when there is a page path, which is
                        // appended directly to the notification URL with no separator added.
                        if (htmlPath != null) {
                            webView?.webChromeClient = ProgressWebChromeClient(this)
                            webView?.webViewClient = PdfWebViewClient(this)
                            webView?.loadUrl("$url$htmlPath")
                        }
                    }
                }
                viewModel?.getOrderLines(finalStoreNumber, finalOrderId)?.observeOnce(this) { deliveryOrderStatus ->
                    run {
                        this.deliveryOrderStatus = deliveryOrderStatus
                    }
                }
            }
        }
        val cancelButton = view.findViewById<Button>(ResourceIds.cancelButton)
        // Pops the back stack only when the host is a SubOpsMainActivity; any other host makes the
        // button do nothing.
        cancelButton.setOnClickListener {
            (activity as? SubOpsMainActivity)?.supportFragmentManager?.popBackStack()
        }
    }

    class ProgressWebChromeClient(private var fragment: OrderDetailsFragment) : WebChromeClient() {
        override fun onProgressChanged(view: WebView, progress: Int) {
            // Any progress below 100 shows the loader, but only if it is currently GONE; reaching
            // 100 always hides it.
            if (progress < 100) {
                if (fragment.loaderView?.visibility == View.GONE) {
                    fragment.loaderView?.visibility = View.VISIBLE
                }
                return
            }
            fragment.loaderView?.visibility = View.GONE
        }
    }

    class PdfWebViewClient(private var fragment: OrderDetailsFragment) : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            val finalUrl = url ?: ""
            // Matched on the raw URL ending, so a URL such as "x.pdf?a=1" is not caught and loads
            // as a normal page.
            if (finalUrl.endsWith(".pdf")) {
                // The views are swapped before the context check, so they switch even when no PDF
                // is loaded afterwards.
                fragment.webView?.visibility = View.GONE
                fragment.pdfView?.visibility = View.VISIBLE
                val context = fragment.context ?: return
                if(URLUtil.isValidUrl(finalUrl)) {
                    // The last URL segment serves as the file name, both for the download and for
                    // reading the saved file back.
                    val fileName = Utilities.getUrlLastSegment(finalUrl)
                    // The success callback opens the saved file at page 0 and shows a toast on a
                    // load error, while the failure callback does nothing.
                    FileDownloader(context, fileName, finalUrl, {
                        val file = JsonFileManager.getFormsProcedureFile(context, fileName)
                        val pdfView = fragment.pdfView ?: return@FileDownloader null
                        pdfView.fromFile(file)
                            .defaultPage(0)
                            .onError {
                                Toast.makeText(context, context.getString(StringResources2.error_loading_PDF), Toast.LENGTH_LONG).show()
                            }
                            .enableAnnotationRendering(true)
                            .load()
                        null
                    }, { null })
                } else {
                    val pdfView = fragment.pdfView ?: return
                    // ".pdf" is appended to the whole string, so "guide.pdf" opens the asset
                    // "guide.pdf.pdf".
                    pdfView.fromStream(context.getAssets().open("$finalUrl.pdf"))
                        .onError(null)
                        .defaultPage(0)
                        .enableSwipe(true)
                        .load()
                }
            } else {
                // Pages that do not end in .pdf get the default handling.
                super.onPageStarted(view, finalUrl, favicon)
            }
        }
    }

    companion object {
        /**
         * Key under which onCreate reads the order id.
         */
        const val ARG_ORDER_ID = "param1"
    }
}
