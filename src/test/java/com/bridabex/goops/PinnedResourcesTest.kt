/*
 * Checks that the LayoutIds and StringResources2 constants equal the generated R ids, and that the
 * string id still resolves through the test context to the English text "Cancel".
 */
package com.bridabex.goops

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PinnedResourcesTest {

    private val context: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun idHoldersKeepTheirNumbersAndResolve() {
        assertEquals(LayoutIds.custom_dialog_switch_users, R.layout.custom_dialog_switch_users)
        assertEquals(StringResources2.cancel, R.string.cancel)
        assertEquals("Cancel", context.getString(StringResources2.cancel))
    }
}
