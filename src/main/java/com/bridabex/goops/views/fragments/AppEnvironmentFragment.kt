/*
 * Builds a read-only diagnostic report of the app and device and shows it in one TextView.
 * onCreateView inflates the layout, fills the text through init, and then sets up the action bar,
 * which refreshes the badge count only for a signed-on user. init collects several kinds of data
 * in a fixed order into a single string builder: app identity, current store, date, time zone and
 * locale, OS and device details, battery, memory, email capability and three permission states.
 * Blank lines separate the groups. The battery percentage comes from the batteryLevel property,
 * which reads the battery broadcast again each time it is accessed.
 */
package com.bridabex.goops.views.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.bridabex.goops.R
import com.bridabex.goops.subventory.main.BaseFragment
import com.bridabex.goops.subventory.manager.StoreManager
import com.bridabex.goops.subventory.permissions.PermissionUtils
import com.bridabex.goops.subventory.services.Diagnostics
import com.bridabex.goops.subventory.services.EmailService
import com.bridabex.goops.subventory.utilities.Gadgets
import com.bridabex.checklist.utilities.StringBuilder
import com.bridabex.goops.subventory.utilities.UserDefaultsHelper
import com.bridabex.goops.subventory.utilities.Utilities

import java.util.Date
import java.util.Locale
import java.util.TimeZone

class AppEnvironmentFragment : BaseFragment() {

    // 0 when the battery status is unavailable, -1 when its values are unusable
    private val batteryLevel: Int
        get() {
            val iFilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
            // Passing a null receiver returns the last sticky battery intent without registering a
            // listener, so there is nothing to unregister later. A detached fragment has a null
            // activity, which ends in the 0 result below.
            val batteryStatus = if (activity != null) activity!!.registerReceiver(null, iFilter) else null
            if (batteryStatus == null) {
                return 0
            }

            val level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
            val scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1)

            // The extras default to -1 when they are absent. Checking for a zero scale prevents a
            // division by zero in the percentage.
            if (level == -1 || scale == -1 || scale.toFloat() == 0f) {
                return -1
            }

            // For example, level 45 and scale 50 give 0.9 times 100, which is 90. toInt truncates,
            // so level 2 and scale 3 give 66, not 67.
            return (level.toFloat() / scale.toFloat() * 100.0f).toInt()
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Diagnostics.leaveBreadcrumb("AppEnvironmentFragment")

        val view = inflater.inflate(R.layout.app_environment_main_layout, container, false)

        // The text is filled once, when the view is created, so every value is a snapshot and is
        // not refreshed while the screen stays open.
        this.init(view)
        val parentView = view.findViewById<LinearLayout>(com.bridabex.accuops.R.id.parentView)
        val appCompatActivity = this.context

        this.initActionBar(appCompatActivity, parentView)
        return view
    }

    override fun initActionBar(ctx: Context?, parentView: LinearLayout) {
        super.initActionBar(ctx, parentView)

        val prefs = UserDefaultsHelper.getInstance(ctx)
        // Users who are not signed on get the base action bar without a badge refresh.
        if (prefs.isSignedOn) {
            updateBadgeCount()
        }
    }

    private fun init(v: View) {
        val text = v.findViewById<TextView>(R.id.text)

        val activity = activity

        val builder = StringBuilder()

        builder.appendString(getString(R.string.name__) + Utilities.getInstance().getAppName(activity) + "\n")
        builder.appendString(getString(R.string.version__) + Utilities.getInstance().getVersionName(activity) + "\n")
        builder.appendString(getString(R.string.build__) + Utilities.getInstance().getVersionCode(activity) + "\n")
        builder.appendString(getString(R.string.kind__) + Utilities.getInstance().getAppBuildFlavor(activity) + "\n")
        builder.appendString("\n")

        val store = StoreManager.currentStore(activity)
        // With no current store, the line still appears but shows a placeholder string in place of
        // a store number.
        if (store != null) {
            builder.appendString(getString(R.string.store__) + StoreManager.storeNumberForDisplay(activity, store) + "\n")
        } else {
            builder.appendString(getString(R.string.store__) + getString(R.string._no_current_store_) + "\n")
        }
        builder.appendString(getString(R.string.date__) + Gadgets.sharedGadgets().mediumDateTimeFormatter(activity, Date()) + "\n")
        val timeZone = TimeZone.getDefault()
        // Passing false selects the standard-time short name, so a zone that observes daylight
        // saving shows its standard abbreviation even in summer.
        builder.appendString(getString(R.string.time_zone__) + timeZone.id + " (" + timeZone.getDisplayName(false, TimeZone.SHORT) + ")\n")
        val locale = Locale.getDefault()
        builder.appendString(getString(R.string.locale__) + locale.toString() + "\n")
        builder.appendString(getString(R.string.language__) + locale.displayLanguage + "\n")
        builder.appendString("\n")

        builder.appendString(getString(R.string.android__) + Utilities.getInstance().getOsVersion() + "\n")
        builder.appendString(getString(R.string.device_name__) + Utilities.getInstance().getDeviceName(false) + "\n")
        builder.appendString(getString(R.string.model__) + Utilities.getInstance().getDeviceName() + "\n")

        // The sentinel results of batteryLevel print as they are, so an unavailable battery reads
        // 0% and unusable values read -1%.
        builder.appendString(getString(R.string.battery_level__) + batteryLevel + "%\n")

        // Used memory is the JVM heap in use, in raw bytes. For example, 64 MB total and 20 MB
        // free print as the byte count of 44 MB.
        val memoryUsed = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()
        builder.appendString(getString(R.string.memory__) + memoryUsed + "\n")

        // This figure is the heap currently reserved by the runtime, which can grow later, rather
        // than the maximum heap.
        builder.appendString(getString(R.string.vm_heap_size__) + Runtime.getRuntime().totalMemory() + "\n")
        builder.appendString("\n")
        builder.appendFormat("Can Send Email: %s\n", getString(if (EmailService.canSendEmail()) R.string.yes else R.string.no))

        // Each permission line reads authorized or denied, based on whether that permission is
        // granted at this moment.
        builder.appendString(getString(R.string.calendar_events__) + (if (PermissionUtils.isPermissionGranted(getActivity() as Activity?, "android.permission.WRITE_CALENDAR")) getString(R.string.authorized) else getString(R.string.denied)) + "\n")
        builder.appendString(getString(R.string.camera__) + (if (PermissionUtils.isPermissionGranted(getActivity() as Activity?, "android.permission.CAMERA")) getString(R.string.authorized) else getString(R.string.denied)) + "\n")
        builder.appendString(getString(R.string.external_storage__) + (if (PermissionUtils.isPermissionGranted(getActivity() as Activity?, "android.permission.WRITE_EXTERNAL_STORAGE")) getString(R.string.authorized) else getString(R.string.denied)) + "\n")

        text.text = builder.toString()
    }

    companion object {
        const val pageName = "App Environment Fragment"
    }
}
