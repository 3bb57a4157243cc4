package com.bridabex.goops.subventory.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import app.email.SignInNavigator
import com.bridabex.goops.NavigationResources
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.views.activities.SubOpsMainActivity
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import java.lang.ref.WeakReference

/**
 * Host of the sign-in screens: the nav_graph_sign_in graph in BaseActivity's main_frame. The
 * graph's start, PlaceholderFragment, gets this activity's extras (SHOW_LICENSE_MESSAGE and the
 * like) and hands them on to the sign-in screen.
 *
 * The startup scene runs on the first start in a process and again whenever it is requested: a
 * device that is still signed on goes straight to the main screen, unless sign-in was requested.
 */
class MainActivity : BaseActivity() {

    /**
     * The auto sign-out code this activity was started with. BaseActivity's auto sign-out receiver
     * leaves an activity alone whose code equals the current one.
     */
    @JvmField
    var activityCode: String? = null

    private var signInNavigator: SignInNavigator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityCode = intent.getStringExtra("autoSignOutActivityCode")
        if (startupSceneRequested) {
            setupStartupScene(tryToGoOffLine = !signInRequested, isOffline = false)
            if (isFinishing) return
        }

        val navHostFragment = supportFragmentManager.findFragmentById(ResourceIds.main_frame) as? NavHostFragment
            ?: NavHostFragment().also {
                supportFragmentManager.beginTransaction()
                    .replace(ResourceIds.main_frame, it)
                    .setPrimaryNavigationFragment(it)
                    .commitNow()
            }
        signInNavigator = SignInNavigator(navHostFragment.navController, navHostFragment) { _, _, _ ->
            setScreenName(signInNavigator?.getCurrentFragmentName())
        }
        // The graph is set once the navigator exists: its first screen (PlaceholderFragment) navigates through it.
        if (navHostFragment.navController.currentDestination == null) {
            navHostFragment.navController.setGraph(NavigationResources.nav_graph_sign_in, intent.extras)
        }
        current = WeakReference(this)
    }

    /**
     * Connection changes are ignored on the sign-in screens.
     */
    override fun onConnectionChanged(isConnected: Boolean) {
    }

    fun navigateTo(actionId: Int, bundle: Bundle) {
        signInNavigator?.navigateTo(actionId, bundle)
    }

    /**
     * The logo of a sign-in screen leads back to the sign-in screen.
     */
    @Suppress("UNUSED_PARAMETER")
    fun goTohomePage(context: Context, flag: Boolean) {
        signInNavigator?.navigateHome()
    }

    /**
     * Opens the main screen in a new task and closes the sign-in. With syncOnStart false the main
     * screen skips its startup sync, as after the sign-in sync or offline.
     */
    fun navigateToMain(syncOnStart: Boolean) {
        val intent = Intent(this, SubOpsMainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("SIGN_IN_SYNC", !syncOnStart)
        startActivity(intent)
        finish()
    }

    /**
     * Offline goes straight to the main screen. Otherwise, when going offline may be tried, a
     * device that is still signed on does too, and syncs there. Else the sign-in stays.
     */
    fun setupStartupScene(tryToGoOffLine: Boolean, isOffline: Boolean) {
        startupSceneRequested = false
        signInRequested = false
        if (isOffline) {
            navigateToMain(false)
        } else if (tryToGoOffLine && AppSharedPreferences.get(this).isSignedOn) {
            navigateToMain(true)
        }
    }

    companion object {
        private var current: WeakReference<MainActivity>? = null
        private var startupSceneRequested = true
        private var signInRequested = false
        private var counter = 0

        /**
         * Cleared by any key of the calculator keyboard.
         */
        @JvmField
        var allowSwitch = true

        @JvmStatic
        fun resetCounter(value: Int) {
            counter = value
        }

        /**
         * Selects a drawer position on the sign-in screens of the running MainActivity.
         */
        @JvmStatic
        fun selectMenuItem(position: Int) {
            current?.get()?.signInNavigator?.onItemClicked(position, bundleOf())
        }

        /**
         * The next startup scene keeps the sign-in, even on a device that is still signed on.
         */
        @JvmStatic
        fun requestSignInFromCompanion() {
            signInRequested = true
        }

        /**
         * The next MainActivity runs the startup scene again.
         */
        @JvmStatic
        fun requestStartupScene() {
            startupSceneRequested = true
        }
    }
}
