/*
 * Picks the splash artwork for the launch screen from the stored brand, on top of the layout set
 * up by LaunchViewActivity.
 */
package com.bridabex.goops.views.activities

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bridabex.accuops.R
import com.bridabex.goops.subventory.signinviews.LaunchViewActivity
import com.bridabex.goops.utilities.AppState
import com.bridabex.goops.utilities.SplashUtils
import shared.core.data.prefs.SharedPrefsUtility
import java.util.Locale

class GoopsLaunchActivity : LaunchViewActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each lookup may return null when the layout lacks that view, so every use below goes
        // through a safe call.
        val brandLogo: View? = this.findViewById(R.id.brandLogo)
        val header: ImageView? = this.findViewById(R.id.header)
        val imgSplashText: ImageView? = this.findViewById(R.id.imgSplashText)
        val imgGoOps: View? = this.findViewById(R.id.imgGoOps)

        // While the app is paused, the inflated layout is left unchanged.
        if (!AppState.isPaused()) {
            // Lowercasing with Locale.US keeps brand matching independent of the device locale. A
            // missing brand stays null and is passed on as null.
            val brand: String? = SharedPrefsUtility[this].getBrand()?.lowercase(Locale.US)
            brandLogo?.visibility = View.GONE
            if (SplashUtils.isFresh(brand)) {
                header?.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.splash_so_fresh_so_green))
            } else if (SplashUtils.isSlogan(brand)) {
                imgSplashText?.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.new_slogan))
                header?.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.splash))
                brandLogo?.visibility = View.VISIBLE
                imgSplashText?.visibility = View.VISIBLE
                imgGoOps?.visibility = View.GONE
            } else {
                header?.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.splash_goops))
            }
        }
    }
}
