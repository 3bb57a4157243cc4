/*
 * Shows the about screen inside a host activity that implements MvvmFragmentListener. onAttach
 * captures the host, onCreateView inflates the layout and fills the version text, and onResume
 * reconfigures the shared toolbar each time the page returns to the front. Button taps go through
 * onClick to the rating flow, an external app or the in-app web viewer, while the app name has its
 * own counting listener. The version text adds device, app start and login times read from
 * AppSharedPreferences.
 */
package com.bridabex.goops.views.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bridabex.goops.R
import com.bridabex.goops.subventory.Brand
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.WebViewer
import com.bridabex.goops.subventory.utilities.Utilities
import com.bridabex.goops.utilities.AppSharedPreferences
import com.bridabex.goops.utilities.formatDefaultDateTime

class ApplicationInfoFragment : MvvmFragment(), View.OnClickListener {
    private var btnSiteLink: Button? = null
    private var btnVideoLink: Button? = null
    private var btnVideoVRLink: Button? = null
    private var btnRateApp: Button? = null
    private var versionInfoLabel: TextView? = null
    private var appName: TextView? = null

    /**
     * Set in onAttach and used from onResume; onAttach runs first in the fragment lifecycle, so
     * the lateinit is initialized before any toolbar call.
     */
    private lateinit var parentListener: MvvmFragmentListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The cast failure is rethrown with a message naming the activity, so a host missing
            // the interface fails at attach time.
            parentListener = activity as MvvmFragmentListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement MvvmFragmentListener")
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = layoutInflater.inflate(R.layout.application_info, container, false)
        init(view)
        val parentView = view.findViewById<View>(R.id.parentView) as LinearLayout
        return view
    }

    override fun onResume() {
        super.onResume()
        val context = context
        if (context != null) {
            // Only the icon needs a context; the remaining toolbar calls run either way and clear
            // the right, left and checklist help controls.
            val icon = ContextCompat.getDrawable(context, R.drawable.ic_about_black)
            parentListener.changeToolbarIcon(icon)
        }
        parentListener.onShowToolbar()
        parentListener.renameToolbar(getString(R.string.about))
        parentListener.hideRightToolbarButton()
        parentListener.hideLeftToolbarButton()
        parentListener.hideChecklistHelpIcon()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    private fun init(view: View?) {
        initUI(view)
        initListeners()
        val context = context
        if (context != null) {
            val prefix = if (SubWayApplication.isDebugMode) context.getString(R.string.debug_) else ""
            val version = Utilities.getInstance().getVersionName(context)
            val builds = Utilities.getInstance().getVersionCode(context)
            var versionText = String.format(
                context.getString(R.string.v_s_sbuild_s_),
                version,
                prefix,
                builds
            ) + getString(R.string.copyright_message)
            // Start and login times are appended only for the accuops build
            versionText += if ("accuops".contains("accuops")) deviceStartText() else ""
            versionInfoLabel?.text = versionText
        }
    }

    private fun deviceStartText(): String {
        var text = ""
        context?.let {
            text = "\n\n\n" + getString(R.string.device_started_on) + "    " +  AppSharedPreferences.getInstance(it).getUpTime().formatDefaultDateTime()

            text += "\n" + getString(R.string.app_name) + " " + getString(R.string.app_started_on)+ "    " + AppSharedPreferences.getInstance(it).getAppStartTime().formatDefaultDateTime()

            text += "\n" + getString(R.string.last) + " " + getString(R.string.app_name) + " " + getString(R.string.login_on)+ "    " +  AppSharedPreferences.getInstance(it).getLoginTime().formatDefaultDateTime()
        }
        return text
    }

    private fun initUI(view: View?) {
        btnSiteLink = view!!.findViewById<View>(R.id.btnSitelink) as Button
        btnVideoLink = view.findViewById<View>(R.id.btnVideoLink) as Button
        btnVideoVRLink = view.findViewById<View>(R.id.btnVideoVRLink) as Button
        btnRateApp = view.findViewById<View>(R.id.btnRateApp) as Button
        versionInfoLabel = view.findViewById<View>(R.id.versionInfoLabel) as TextView
        appName = view.findViewById<View>(R.id.appName) as TextView
        // Tapping the app name repeatedly triggers a deliberate test crash
        var nbOfClicks = 0
        appName?.setOnClickListener (object:View.OnClickListener {
            override fun onClick(v: View?) {
                // The check comes before the increment: taps one to five raise the count to 5, and
                // the sixth tap throws.
                if (nbOfClicks == 5) {
                    throw java.lang.Exception("Test Crash on Crashlytics")
                }
                nbOfClicks += 1
            }
        })
    }

    private fun initListeners() {
        btnRateApp?.setOnClickListener(this)

        btnSiteLink?.setOnClickListener(this)
        btnVideoLink?.setOnClickListener(this)
        btnVideoVRLink?.setOnClickListener(this)

        versionInfoLabel?.setOnClickListener(this)
    }

    private fun launchActivity(url: String?) {
        // The page address goes in the "url" extra; a null URL from the brand info is passed
        // unchanged.
        val intent = Intent(activity, WebViewer::class.java)
        intent.putExtra("url", url)
        startActivity(intent)
    }

    /**
     * ACTION_VIEW opens the URL in an external app rather than in WebViewer.
     */
    private fun launchZippyWebsite() {
        val url = "http://www.product-site.example"
        val i = Intent(Intent.ACTION_VIEW)
        i.data = Uri.parse(url)
        startActivity(i)
    }

    @SuppressLint("CommitTransaction")
    override fun onClick(v: View) {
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
