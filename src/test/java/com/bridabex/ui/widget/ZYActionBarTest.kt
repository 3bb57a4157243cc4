/*
 * Builds the two ZYActionBar classes, from ui.widget and ui.widgets, on the application context.
 * It checks that each holds one inflated layout containing backgroundView, and that the first
 * colours that background from UIConfig.
 */
package com.bridabex.ui.widget

import android.app.Application
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.test.core.app.ApplicationProvider
import app.common.ui.UIConfig
import com.bridabex.goops.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.bridabex.ui.widgets.ZYActionBar as WidgetsActionBar

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ZYActionBarTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun theActionBarHoldsTheInflatedBarWithItsBackgroundInTheConfiguredFontColour() {
        // The colour is set before the bar is built and restored to black in finally, so later
        // tests see black even if an assertion fails.
        UIConfig.getInstance().fontColor = Color.RED
        try {
            val bar = ZYActionBar(app)
            assertEquals(1, bar.childCount)
            val background = bar.getChildAt(0).findViewById<android.view.View>(R.id.backgroundView)
            // The background view's drawable is a plain ColorDrawable in the font colour.
            assertEquals(Color.RED, (background.background as ColorDrawable).color)
        } finally {
            UIConfig.getInstance().fontColor = Color.BLACK
        }
    }

    @Test
    fun theWidgetsActionBarHoldsOneInflatedActionBarLayout() {
        val bar = WidgetsActionBar(app)
        assertEquals(1, bar.childCount)
        assertNotNull(bar.getChildAt(0).findViewById<android.view.View>(R.id.backgroundView))
    }
}
