package app.email

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.bridabex.goops.R
import com.bridabex.goops.subventory.utilities.AppLogger

/**
 * Maps the home grid's and the side menu's positions, and the screens' own codes, to the
 * destinations of the main navigation graph. The listener is registered once, at construction.
 */
internal class HomeNavigator(
    private val navController: NavController,
    private val navHostFragment: NavHostFragment,
    listener: NavController.OnDestinationChangedListener
) {

    // Menu position or screen code to destination. Codes with no screen of their own are absent.
    private val destinations: Map<Int, Int> = mapOf(
        0 to R.id.homeFragment,
        1 to R.id.preppingThawingDailyScheduleFragment,
        3 to R.id.customLabelsFragment,
        4 to R.id.reportFragment,
        5 to R.id.checklistParentFragment,
        6 to R.id.formsProceduresFragment,
        8 to R.id.kioskFragment,
        10 to R.id.aboutFragment,
        12 to R.id.timersParentFragment,
        13 to R.id.quickStartFragment,
        17 to R.id.supportFragment,
        18 to R.id.mediaModuleParentFragment,
        19 to R.id.settingsFragment,
        20 to R.id.notificationsFragment,
        21 to R.id.briroBexReportFragment,
        24 to R.id.supportFragment,
        26 to R.id.reportIssueFragment,
        27 to R.id.settingsDetailsFragment,
        30 to R.id.pricingFragment,
        1001 to R.id.preppingFragment,
        2001 to R.id.orderDetailsFragment,
        2101 to R.id.briroBexReportsFragment,
        2102 to R.id.briroBexReportsMobileFragment,
        3000 to R.id.pdfViewerFragment,
        3002 to R.id.briroBexReportMobileFragment,
        3003 to R.id.briroBexReportMobileLocationFragment,
        3004 to R.id.briroBexReportFragment
    )

    private val disabledDestinations = mutableSetOf<Int>()

    init {
        navController.addOnDestinationChangedListener(listener)
    }

    fun onPositionClicked(position: Int, args: Bundle = bundleOf()) {
        AppLogger.logScreenEvent("[Clicked on position = $position]", HomeNavigator::class.java.simpleName,
            navController.currentDestination.toString())
        if (position == 0) {
            navigateHome()
        } else {
            navigate(position, args)
        }
    }

    // Opens the screen of the code; one already shown is replaced rather than stacked twice.
    fun navigate(code: Int, args: Bundle = bundleOf()) {
        val destination = destinations[code] ?: return
        val navOptions = NavOptions.Builder().setLaunchSingleTop(true).build()
        navController.navigate(destination, args, navOptions)
    }

    fun openDestination(position: Int) {
        navigate(position)
    }

    // Home already shown stays as it is: popBackStack finds nothing to pop there, and navigating would stack a second home
    // over it, so that the back stack never empties again.
    fun navigateHome() {
        if (currentDestinationId() != R.id.homeFragment && !navController.popBackStack(R.id.homeFragment, false)) {
            navController.navigate(R.id.homeFragment)
        }
    }

    fun navigateUp(): Boolean = navController.navigateUp()

    fun currentDestinationId(): Int? = navController.currentDestination?.id

    /**
     * Menu position of the screen shown, or -9651 when it has none.
     */
    fun getCurrentDestinationIndex(): Int {
        val id = currentDestinationId() ?: return -9651
        return destinations.entries.firstOrNull { it.value == id }?.key ?: -9651
    }

    /**
     * The module screens opened from home, less those disabled; home itself is not one.
     */
    fun getTopLevelDestinations(): Set<Int> =
        destinations.values.toSet() - R.id.homeFragment - disabledDestinations

    fun setDestinationEnabled(destinationId: Int, enabled: Boolean) {
        if (enabled) disabledDestinations.remove(destinationId) else disabledDestinations.add(destinationId)
    }

    fun isOnBriroBexReport(): Boolean = currentDestinationId() == R.id.briroBexReportFragment
}
