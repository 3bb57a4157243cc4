/*
 * Hosts a QuararaFragment under a custom toolbar that shows a back button, a tinted support image
 * and connection status, plus the store name on tablets. onCreate styles the toolbar by device
 * type and adds the fragment. onResume asks for a connectivity check, and onConnectionChanged
 * passes the result to the toolbar icon.
 */
package com.bridabex.goops.views.activities

import android.os.Bundle

import androidx.core.content.ContextCompat

import quarara.QuararaFragment

import com.bridabex.goops.ColorResourceIds
import com.bridabex.goops.DrawableResources
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.manager.DemoModeManager
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.toolbar.AppToolbar

class ZyQuararaActivity : OpsBaseActivity() {

    /**
     * Nullable until onCreate assigns it, so every helper uses safe calls and does nothing before
     * then.
     */
    private var toolbar: AppToolbar? = null

    private fun updateStoreInfo() {
        toolbar?.apply {
            // A null display name becomes empty, so the store number and subtitle are both set
            // blank rather than left unchanged.
            val storeName = DemoModeManager.getDisplayStoreName(this@ZyQuararaActivity) ?: ""
            val subTitle = storeName
            setStoreNumber(storeName)
            setSubTitle(subTitle)
        }
    }

    private fun updateInternetStatus(hasInternet: Boolean) {
        toolbar?.apply {
            if (hasInternet) {
                setInternetStatus(DrawableResources.ic_internet_online)
            } else {
                setInternetStatus(DrawableResources.ic_internet_offline)
            }
        }
    }

    override fun onConnectionChanged(isConnected: Boolean) {
        updateInternetStatus(isConnected)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_zy_quarara)

        // Setup custom toolbar
        toolbar = findViewById(ResourceIds.myToolbarView)
        toolbar?.setImage(DrawableResources.ic_quarara_support )
        toolbar?.getImageView()?.setImageTintList(

                ContextCompat.getColorStateList(this, ColorResourceIds.toolbar_buttons_and_text_color)
        )


        // Tablets get the themed style, no menu button and the store info, while phones only get
        // the light style.
        if (SubWayApplication.isTablet) {
            toolbar?.applyThemedStyle()
            toolbar?.hideMenuButton()
            updateStoreInfo()
        } else {
            toolbar?.applyLightStyle()
        }
        toolbar?.title = getString(StringResources2.co_browse_title)
        toolbar?.showBackButton {
            onBackPressed()
        }
        // After recreation the fragment manager restores the existing fragment, so replacing again
        // would discard it for a fresh one.
        if (savedInstanceState == null) {
            val fragment = QuararaFragment.newInstance("ImDNhyagiVzdpw")
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(ResourceIds.quarara_fragment_container, fragment)
            transaction.commit()
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Re-checked on every resume so the icon reflects connectivity changes made while paused.
        checkInternetConnection()
    }
}
