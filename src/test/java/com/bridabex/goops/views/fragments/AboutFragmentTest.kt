/*
 * Tests the About screen. Each test hosts AboutFragment in a bare FragmentActivity, taps its
 * buttons, and reads the intents Robolectric recorded for the activity. The first test checks the
 * version label's prefix and the ACTION_VIEW intent opened by the site link. The second checks
 * that both video buttons start WebViewer with the URLs held by Brand.shared().
 */
package com.bridabex.goops.views.fragments

import android.app.Application
import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.bridabex.goops.R
import com.bridabex.goops.start.Touch
import com.bridabex.goops.subventory.Brand
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.WebViewer
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** About: the screen the side menu opens shows the app's version and leads to the product's site. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AboutFragmentTest {

    @Test
    fun theAboutScreenShowsTheVersionAndOpensTheProductSite() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The appContext and Realm.init are set up before the fragment is added, because the plain
        // Application configured for this class does neither.
        SubWayApplication.appContext = activity.application
        Realm.init(activity)
        val about = AboutFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, about).commitNow()

        val versionText = about.requireView().findViewById<TextView>(R.id.versionInfoLabel).text.toString()
        // Only the prefix is checked, so the build part of the label can vary; the full label is
        // the failure message.
        assertTrue(versionText, versionText.startsWith("V 1.0 build"))

        Touch.tap(about.requireView().findViewById(R.id.btnSitelink))
        // nextStartedActivity hands back the recorded intents one at a time, oldest first, so each
        // tap's intent is read right after that tap.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("http://www.product-site.example", opened.dataString)
    }

    @Test
    fun theVideoLinksOpenTheBrandsVideos() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        SubWayApplication.appContext = activity.application
        Realm.init(activity)
        val about = AboutFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, about).commitNow()

        Touch.tap(about.requireView().findViewById(R.id.btnVideoLink))
        val video = shadowOf(activity).nextStartedActivity
        // The component's class name shows that the in-app WebViewer is started, with the video
        // URL passed as the "url" extra.
        assertEquals(WebViewer::class.java.name, video?.component?.className)
        assertEquals(Brand.shared().info.introductoryVideoURL, video.getStringExtra("url"))
        Touch.tap(about.requireView().findViewById(R.id.btnVideoVRLink))
        // The second tap's intent is the next one recorded, so it is read straight after the tap.
        assertEquals(Brand.shared().info.subventoryVRVideoURL, shadowOf(activity).nextStartedActivity?.getStringExtra("url"))
    }
}
