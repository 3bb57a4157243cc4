package com.bridabex.goops.views.fragments

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.start.StartHost
import com.bridabex.goops.start.StartRunner
import com.bridabex.goops.start.TerminalStorage
import com.bridabex.goops.subventory.signinviews.LaunchViewActivity
import com.bridabex.goops.views.activities.SubOpsMainActivity
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Sign out: the side menu's sign-out asks for confirmation, and Yes ends the operator's session and goes back to the launch screen. */
@RunWith(StartRunner::class)
@Config(shadows = [TerminalStorage::class])
class SignOutDialogFragmentTest {

    @After
    fun stopKoin() = StartHost.endAppStart()

    @Test
    fun confirmingTheSideMenusSignOutEndsTheSessionAndOpensTheLaunchScreen() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        AppSharedPreferences.getInstance(context).setOperatorName("Ann Lee")
        val main = Robolectric.buildActivity(SubOpsMainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        while (shadowOf(main).nextStartedActivity != null) Unit

        main.handleMenuAction(15, true)
        main.supportFragmentManager.executePendingTransactions()
        val dialog = main.supportFragmentManager.findFragmentByTag(SignOutDialogFragment::class.simpleName) as SignOutDialogFragment
        dialog.requireView().findViewById<View>(ResourceIds.btnYes).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("", AppSharedPreferences.getInstance(context).getOperatorName())
        assertEquals(LaunchViewActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }
}
