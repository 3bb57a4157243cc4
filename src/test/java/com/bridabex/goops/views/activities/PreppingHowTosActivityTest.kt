package com.bridabex.goops.views.activities

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.bridabex.goops.R
import com.bridabex.goops.entity.PreppingItemDataForHowTos
import com.bridabex.goops.start.StartHost
import com.bridabex.goops.start.StartRunner
import com.bridabex.goops.start.TerminalStorage
import com.bridabex.media.customViews.MediaDisplayerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** How-to's: an item's how-to shows its prep image, titled from the file name, and Done returns to the prepping list. */
@RunWith(StartRunner::class)
@Config(shadows = [TerminalStorage::class])
class PreppingHowTosActivityTest {

    @After
    fun tearDown() = StartHost.endAppStart()

    @Test
    fun theItemsPrepImageIsShownAndDoneReturnsOk() {
        val howTo = PreppingItemDataForHowTos("Chicken Wings", "https://media.invalid/Chicken_Wings_Prepping.png",
            "Chicken_Wings_Prepping.png", "", arrayListOf())
        val intent = Intent(ApplicationProvider.getApplicationContext(), PreppingHowTosActivity::class.java)
            .putExtra(PreppingHowTosActivity.DATA, howTo)
        val screen = Robolectric.buildActivity(PreppingHowTosActivity::class.java, intent).setup().get()

        val media = screen.findViewById<MediaDisplayerView>(R.id.howToDisplayerView)
        assertEquals(1, media.recyclerViewTabsList!!.adapter!!.itemCount)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.buttonOpenVideo).visibility)

        screen.findViewById<View>(R.id.textDone).performClick()
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }
}
