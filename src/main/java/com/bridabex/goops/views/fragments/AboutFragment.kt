/*
 * Shows the about screen: it inflates the application info layout, fills the version label and
 * routes button taps to the rating flow, an external app or the in-app web viewer. onCreateView
 * calls init, which binds the views before wiring listeners so the nullable button fields are set
 * when setOnClickListener runs; onClick then dispatches on the view id.
 */
package com.bridabex.goops.views.fragments

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import com.bridabex.goops.R
import com.bridabex.goops.subventory.Brand
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.WebViewer
import com.bridabex.goops.subventory.utilities.Utilities

class AboutFragment : MvvmFragment(), View.OnClickListener {
    private var btnSiteLink: Button? = null
    private var btnVideoLink: Button? = null
    private var btnVideoVRLink: Button? = null
    private var btnRateApp: Button? = null
    private var versionInfoLabel: TextView? = null

    @SuppressLint("InflateParams")
    override fun onCreateView(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = layoutInflater.inflate(R.layout.application_info, container, false)
        init(view)
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    private fun init(view: View?) {
        initUI(view)
        initListeners()
        val context = context
        if (context != null) {
            // The prefix stays empty unless the application reports debug mode.
            val prefix = if (SubWayApplication.isDebugMode) context.getString(R.string.debug_) else ""
            val version = Utilities.getInstance().getVersionCode(context)
            val versionText = String.format(
                context.getString(R.string.v_s_sbuild_s_),
                Utilities.getInstance().getVersionName(context),
                prefix,
                version
            ) + getString(R.string.copyright_message)
            versionInfoLabel?.text = versionText
        }
    }

    private fun initUI(view: View?) {
        // The non-null assertion throws if init is called without an inflated view; each cast
        // assumes the id exists in the layout with that widget type.
        btnSiteLink = view!!.findViewById<View>(R.id.btnSitelink) as Button
        btnVideoLink = view.findViewById<View>(R.id.btnVideoLink) as Button
        btnVideoVRLink = view.findViewById<View>(R.id.btnVideoVRLink) as Button
        btnRateApp = view.findViewById<View>(R.id.btnRateApp) as Button
        versionInfoLabel = view.findViewById<View>(R.id.versionInfoLabel) as TextView
    }

    private fun initListeners() {
        btnRateApp?.setOnClickListener(this)

        btnSiteLink?.setOnClickListener(this)
        btnVideoLink?.setOnClickListener(this)
        btnVideoVRLink?.setOnClickListener(this)

        versionInfoLabel?.setOnClickListener(this)
    }

    private fun launchActivity(url: String?) {
        val intent = Intent(activity, WebViewer::class.java)
        // The target page travels in the "url" extra; a null URL from the brand info is passed
        // unchanged.
        intent.putExtra("url", url)
        startActivity(intent)
    }

    private fun launchZippyWebsite() {
        val url = "http://www.product-site.example"
        // Hands the fixed address to whatever app handles a view intent, outside this app's own
        // screens.
        val i = Intent(Intent.ACTION_VIEW)
        i.data = Uri.parse(url)
        startActivity(i)
    }

    @SuppressLint("CommitTransaction")
    override fun onClick(v: View) {
        // Ids without a branch, such as the version label, fall through with no action.
        when (v.id) {
            R.id.btnRateApp -> Utilities.getInstance().rateTheApp(activity)
            R.id.btnSitelink -> launchZippyWebsite()
            R.id.btnVideoLink -> launchActivity(Brand.shared().info.introductoryVideoURL)
            R.id.btnVideoVRLink -> launchActivity(Brand.shared().info.subventoryVRVideoURL)
        }
    }

    companion object {
        const val pageName = "Application Info Screen"
    }
}
