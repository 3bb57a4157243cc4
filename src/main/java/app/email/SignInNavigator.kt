/*
 * Wraps a NavController to drive a drawer-style menu in the sign-in area. Drawer positions are
 * plain integers: onItemClicked turns them into navigation actions, and getNavigationCode maps the
 * current destination back to the same integers. The destination listener is registered once, in
 * the constructor. Most moves use explicit actions whose identifiers depend on both the current
 * screen and the chosen position, so the same position yields a different action from each screen.
 * Position 22 goes instead through navigateHome, which clears the back stack down to the sign-in
 * screen.
 */
package app.email

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.views.fragments.SISignInFragment
import com.bridabex.goops.views.fragments.SupportFragment
import com.bridabex.goops.views.fragments.aboutfragment.ApplicationInfoFragment
import com.bridabex.goops.views.fragments.newsettings.SettingsFragment

internal class SignInNavigator(private val navController: NavController, private val navHostFragment: NavHostFragment, listener: NavController.OnDestinationChangedListener) {

    init {
        // This is registered before any navigate call, so every destination change made through
        // this class reaches the listener.
        navController.addOnDestinationChangedListener(listener)
    }

    /**
     * With navOptions null, the options declared on the action in the navigation graph apply; the
     * default empty bundle passes no arguments.
     */
    private fun navigate(@IdRes resId: Int, args: Bundle = bundleOf(), navOptions: NavOptions? = null) {
        navController.navigate(resId, args, navOptions)
    }


    /**
     * Returns null while the controller has no current destination.
     */
    fun getCurrentDestinationId(): Int? {
        return navController.currentDestination?.id
    }

    /**
     * Drawer position matching the current destination, or -9651 when none matches.
     */
    fun getNavigationCode(): Int {
        // Each value equals the position onItemClicked accepts for reaching that screen, e.g. 24
        // for support and 26 for the issue-report screen; position 17, which onItemClicked also
        // routes to support, is never returned.
        val destinationId = navController.currentDestination?.id
        return if (destinationId == ResourceIds.SISignInFragment) {
            22
        } else if (destinationId == ResourceIds.aboutFragmentSignIn) {
            10
        } else if (destinationId == ResourceIds.settingsFragmentSignIn) {
            19
        } else if (destinationId == ResourceIds.supportFragmentSignIn) {
            24
        } else if (destinationId == ResourceIds.settingsDetailsFragment) {
            27
        } else if (destinationId == ResourceIds.reportIssueFragment) {
            26
        } else {
            -9651
        }
    }

    /**
     * Only four destinations are named here; settings details, report issue and every other
     * destination give an empty string.
     */
    fun getCurrentFragmentName(): String {
        return when (navController.currentDestination?.id) {
            ResourceIds.SISignInFragment ->
                SISignInFragment::class.java.simpleName
            ResourceIds.aboutFragmentSignIn ->
                ApplicationInfoFragment::class.java.simpleName
            ResourceIds.settingsFragmentSignIn ->
                SettingsFragment::class.java.simpleName
            ResourceIds.supportFragmentSignIn ->
                SupportFragment::class.java.simpleName
            else ->
                ""
        }
    }

    fun onItemClicked(position: Int, bundle: Bundle) {
        // The cast requires the current destination to be a fragment destination; if it is null or
        // of another type, this throws before any navigation happens.
        AppLogger.logScreenEvent("[Clicked on position = $position] - Sign in",
                (navController.currentDestination as FragmentNavigator.Destination).className, navController.currentDestination.toString())
        when (position) {
            // Position 22 goes home from any screen, bypassing the per-screen tables below.
            22 -> {
                navigateHome(bundle)
                return
            }
            else -> {
                // Each drawer position leads to its action from the current destination
                when (navController.currentDestination?.id) {
                    ResourceIds.SISignInFragment ->
                        when (position) {
                            19 -> {
                                navigate(ResourceIds.action_SISignInFragment_to_settingsFragmentSignIn, bundle)
                            }
                            24 -> {
                                navigate(ResourceIds.action_SISignInFragment_to_supportFragmentSignIn, bundle)
                            }
                            10 -> navigate(ResourceIds.action_SISignInFragment_to_aboutFragmentSignIn, bundle)
                            // Position 17 takes the same support action as 24.
                            17 -> {
                                navigate(ResourceIds.action_SISignInFragment_to_supportFragmentSignIn, bundle)
                            }
                            26 -> {
                                navigate(ResourceIds.action_SISignInFragment_to_reportIssueFragmentSignIn, bundle)
                            }
                            27 -> {
                                navigate(ResourceIds.action_SISignInFragment_to_settingsDetailsFragment, bundle)
                            }
                        }
                    ResourceIds.aboutFragmentSignIn ->
                        when (position) {
                            19 -> {
                                navigate(ResourceIds.action_aboutFragmentSignIn_to_settingsFragmentSignIn, bundle)
                            }
                            24 -> {
                                navigate(ResourceIds.action_aboutFragmentSignIn_to_supportFragmentSignIn, bundle)
                            }
                            26 -> {
                                navigate(ResourceIds.action_aboutFragmentSignIn_to_reportIssueFragmentSignIn, bundle)
                            }
                            27 -> {
                                navigate(ResourceIds.action_aboutFragmentSignIn_to_settingsDetailsFragment, bundle)
                            }
                        }
                    ResourceIds.settingsFragmentSignIn ->
                        when (position) {
                            10 -> {
                                navigate(ResourceIds.action_settingsFragmentSignIn_to_aboutFragmentSignIn, bundle)
                            }
                            // From settings, support is reached with 17; 24 has no entry in this
                            // table.
                            17 -> {
                                navigate(ResourceIds.action_settingsFragmentSignIn_to_supportFragmentSignIn, bundle)
                            }
                            26 -> {
                                navigate(ResourceIds.action_settingsFragmentSignIn_to_reportIssueFragmentSignIn, bundle)
                            }
                            27 -> {
                                navigate(ResourceIds.action_settingsFragmentSignIn_to_settingsDetailsFragment, bundle)
                            }
                        }
                    ResourceIds.supportFragmentSignIn ->
                        when (position) {
                            19 -> {
                                navigate(ResourceIds.action_supportFragmentSignIn_to_settingsFragmentSignIn, bundle)
                            }
                            10 -> {
                                navigate(ResourceIds.action_supportFragmentSignIn_to_aboutFragmentSignIn, bundle)
                            }
                            26 -> {
                                navigate(ResourceIds.action_supportFragmentSignIn_to_reportIssueFragmentSignIn, bundle)
                            }
                            27 -> {
                                navigate(ResourceIds.action_supportFragmentSignIn_to_settingsDetailsFragment, bundle)
                            }
                        }
                    // This table has no entry for 27, which is this screen's own position.
                    ResourceIds.settingsDetailsFragment ->
                        when (position) {
                            19 -> {
                                navigate(ResourceIds.action_settingsDetailsFragment_to_settingsFragmentSignIn, bundle)
                            }
                            24 -> {
                                navigate(ResourceIds.action_settingsDetailsFragment_to_supportFragmentSignIn, bundle)
                            }
                            10 -> {
                                navigate(ResourceIds.action_settingsDetailsFragment_to_aboutFragmentSignIn, bundle)
                            }
                            26 -> {
                                navigate(ResourceIds.action_settingsDetailsFragment_to_reportIssueFragmentSignIn, bundle)
                            }
                        }
                    // Position 26, this screen's own position, has no entry here.
                    ResourceIds.reportIssueFragment ->
                        when (position) {
                            19 -> {
                                navigate(ResourceIds.action_reportIssueFragmentSignIn_to_settingsFragmentSignIn, bundle)
                            }
                            24 -> {
                                navigate(ResourceIds.action_reportIssueFragmentSignIn_to_supportFragmentSignIn, bundle)
                            }
                            10 -> {
                                navigate(ResourceIds.action_reportIssueFragmentSignIn_to_aboutFragmentSignIn, bundle)
                            }
                            27 -> {
                                navigate(ResourceIds.action_reportIssueFragmentSignIn_to_settingsDetailsFragment, bundle)
                            }
                        }
                }
            }
        }
        // This runs after every branch except position 22, including positions that matched
        // nothing; it counts the back stack of the nav host's child fragment manager.
        println("backstack count: ${navHostFragment.childFragmentManager.backStackEntryCount}")
    }

    /**
     * Navigates straight to a destination or action id with no NavOptions, skipping the per-screen
     * tables and the logging in onItemClicked.
     */
    fun navigateTo(@IdRes destination: Int, bundle: Bundle) {
        navController.navigate(destination, bundle)
    }

    fun navigateHome(bundle: Bundle = bundleOf()) {
        AppLogger.logScreenEvent("Navigating home", (navController.currentDestination as FragmentNavigator.Destination).className, navController.currentDestination.toString())
        // With inclusive set to true, everything down to and including the existing sign-in entry
        // is popped before the new one is added, so neither an earlier copy of that screen nor any
        // screen above it stays on the back stack.
        val navOptions = NavOptions.Builder().setPopUpTo(ResourceIds.SISignInFragment, true).build()
        navigate(ResourceIds.SISignInFragment, bundle, navOptions)
    }
}
