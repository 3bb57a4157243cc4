package app.email

import android.app.Application
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.bridabex.goops.R
import org.junit.Assert.assertEquals
import org.junit.Test
import com.bridabex.goops.start.StartRunner
import com.bridabex.goops.start.TerminalStorage
import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The main shell's routing: home grid and side menu positions open their screens of the main graph. */
@RunWith(StartRunner::class)
@Config(shadows = [TerminalStorage::class])
class HomeNavigatorTest {
    /** Later tests in the sandbox start the app again. */
    @After
    fun stopKoin() = com.bridabex.goops.start.StartHost.endAppStart()

    /** Keeps the graph's fragment destinations on the back stack without creating the screens. */
    @Navigator.Name("fragment")
    class ScreenNavigator : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
    }

    private val navController = NavHostController(ApplicationProvider.getApplicationContext<Application>()).apply {
        navigatorProvider.addNavigator(ScreenNavigator())
        setGraph(R.navigation.nav_graph)
    }
    private val changes = mutableListOf<Int>()
    private val navigator = HomeNavigator(navController, NavHostFragment(),
        NavController.OnDestinationChangedListener { _, destination, _ -> changes.add(destination.id) })

    @Test
    fun aMenuPositionOpensItsScreenAndHomeComesBack() {
        navigator.onPositionClicked(20)
        assertEquals(R.id.notificationsFragment, navigator.currentDestinationId())
        assertEquals(20, navigator.getCurrentDestinationIndex())

        // A code with no screen of its own leaves the screen shown.
        navigator.onPositionClicked(2)
        assertEquals(R.id.notificationsFragment, navigator.currentDestinationId())

        navigator.onPositionClicked(0)
        assertEquals(R.id.homeFragment, navigator.currentDestinationId())
        // home shown stays as it is: no second home over it
        navigator.onPositionClicked(0)
        assertEquals(listOf(R.id.homeFragment, R.id.notificationsFragment, R.id.homeFragment), changes)
    }
}
