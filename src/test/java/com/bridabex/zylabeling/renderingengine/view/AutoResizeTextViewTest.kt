package com.bridabex.zylabeling.renderingengine.view

import android.app.Application
import android.view.View.MeasureSpec
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A label's auto-resizing text: a text that fits its box keeps a large size, one that cannot fit
 * drops to the smallest. (Robolectric's legacy text metrics make each character one pixel wide.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AutoResizeTextViewTest {

    private fun fitted(text: String): Float = AutoResizeTextView(ApplicationProvider.getApplicationContext(), null).run {
        setSingleLine()
        setTextSize(60f)
        this.text = text
        measure(MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(80, MeasureSpec.EXACTLY))
        layout(0, 0, 200, 80)
        textSize
    }

    @Test
    fun textThatFitsKeepsALargeSizeAndTextThatCannotFitShrinks() {
        assertTrue(fitted("Use by 12/05") > 40f)
        assertTrue(fitted("x".repeat(300)) < 20f)
    }
}
