package com.bridabex.goops.start

import androidx.fragment.app.FragmentActivity
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.main.MainActivity
import com.bridabex.goops.views.fragments.SISignInFragment
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(StartRunner::class)
@Config(shadows = [TerminalStorage::class])
class StartTest {
    /** The app's start registers Koin globally; the tests that run after this one in the same sandbox start their own. */
    @After
    fun stopKoin() = StartHost.endAppStart()

    @Test
    fun aNewDeviceStartsThroughTheLaunchScreenToTheSignInScreen() {
        val screen = StartHost.launch()

        assertTrue(RuntimeEnvironment.getApplication() is SubWayApplication)
        assertEquals(MainActivity::class.java, screen.javaClass)
        val signInHost = (screen as FragmentActivity).supportFragmentManager.primaryNavigationFragment!!
        assertTrue(signInHost.childFragmentManager.fragments.any { it is SISignInFragment && it.isResumed })
        assertTrue(StartHost.visibleTexts(screen).containsAll(listOf("Access code", "Partner id", "Sign in")))
    }
}
