/*
 * Shows a settings screen where the user picks how many timers appear per row, choosing from a
 * fixed list of 4 to 7. A separately inflated toolbar is added to the root layout, colored on
 * phones in the SubOps flavor, and filled with the operator and store names. The fragment is the
 * adapter's TimerListener, so a pick saves the count through AppSettings and a restore reverts it
 * through OptionSetFromPortalValue. Both then refresh the adapter, and getTimersPerRow reads the
 * current value from SettingsData or AppSettings depending on the flavor. The session manager is
 * created in onCreateView because the toolbar setup in onViewCreated reads it.
 */
package com.bridabex.goops.views.fragments.timers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.manager.SessionManager
import app.resources.ColorIds
import com.bridabex.goops.R
import com.bridabex.goops.adapters.TimerListAdapter
import com.bridabex.goops.adapters.TimerPerRow
import com.bridabex.goops.data.OptionSetFromPortalValue
import com.bridabex.goops.data.SettingsData
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.manager.DemoModeManager
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.utilities.AppFlavor
import com.bridabex.goops.utilities.Utilities

class TimersPerRowFragment : Fragment(), SessionManager.SessionListener, TimerListAdapter.TimerListener {
    private val isTablet = SubWayApplication.isTablet
    /**
     * Assigned in onCreateView, and applyToolbarColors reads it afterwards, so that order must
     * hold.
     */
    private lateinit var sessionManager: SessionManager
    private var toolbarContainer: RelativeLayout? = null
    private var cancelButton: TextView? = null
    private var titleView: TextView? = null
    private var storeNameView: TextView? = null
    private var usernameView: TextView? = null
    private var toolbarView: RelativeLayout? = null
    private var timersRecyclerView: RecyclerView? = null
    /**
     * Assigned only in setupSoundList, so the listener callbacks that refresh it throw
     * UninitializedPropertyAccessException if they run before onViewCreated.
     */
    private lateinit var selectTimerSoundListAdapter: TimerListAdapter
    /**
     * Overwritten in onViewCreated before the adapter is built, since the adapter receives this
     * value only once, at construction.
     */
    private var showDefaults: Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        initSessionManager()
        return inflateViews(inflater, container)
    }

    private fun initSessionManager() {
        sessionManager = SessionManager(requireContext(), this)
    }

    private fun inflateViews(inflater: LayoutInflater, container: ViewGroup?): View {
        val rootView = inflater.inflate(R.layout.fragment_timers_per_row, container, false)
        val toolbarLinearLayout: LinearLayout = rootView.findViewById(R.id.toolbarLinearLayout)

        // Inflated with no parent, so the XML root's layout attributes are not applied, and
        // addView gives it the container's default layout params.
        val toolbar: View = View.inflate(
            context,
            R.layout.toolbar_timer_select_sound_settings, null
        )
        toolbarLinearLayout.addView(toolbar)
        toolbarContainer = toolbar.findViewById(R.id.relative_layout_toolbar)
        cancelButton = toolbar.findViewById(R.id.cancel_button)
        titleView = toolbar.findViewById(R.id.title_text_view)
        storeNameView = toolbar.findViewById(R.id.store_text_view)
        usernameView = toolbar.findViewById(R.id.username_text_view)
        toolbarView = toolbar.findViewById(R.id.toolbar)
        // This view is looked up in the root layout, unlike the toolbar views above, which come
        // from the inflated toolbar.
        timersRecyclerView = rootView.findViewById(R.id.timersPerRowRecyclerView)

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showDefaults = Utilities.isTabletScreen()

        applyToolbarColors()
        setupSoundList()
    }

    private fun setupSoundList() {
        // The options are fixed at 4, 5, 6 and 7 timers per row, shown in that order.
        val rows : MutableList<TimerPerRow> = mutableListOf()
        rows.add(TimerPerRow(4))
        rows.add(TimerPerRow(5))
        rows.add(TimerPerRow(6))
        rows.add(TimerPerRow(7))

        timersRecyclerView?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // Passes this fragment as the listener, so selection and restore events from rows come
        // back to onTimerSelected and onRestoreSetting.
        selectTimerSoundListAdapter = TimerListAdapter(requireContext(), rows, showDefaults, this)
        timersRecyclerView?.adapter = selectTimerSoundListAdapter
    }

    private fun applyToolbarColors() {
        // Only phones in the SubOps flavor get the primary-colored toolbar with white text, and
        // every other case keeps the colors from the layout.
        if (!isTablet) {
            if (AppFlavor.isSubOps()) {
                context?.let { context ->
                    val backgroundColor = ContextCompat.getColor(context, ColorIds.colorPrimary)
                    val textColor = ContextCompat.getColor(context, ColorIds.white)
                    toolbarContainer?.setBackgroundColor(backgroundColor)
                    cancelButton?.setTextColor(textColor)
                    storeNameView?.setTextColor(textColor)
                    usernameView?.setTextColor(textColor)
                    toolbarView?.setBackgroundColor(backgroundColor)
                }
            }
        }

        cancelButton?.setOnClickListener {
            val classNameForAppEvent = TimersPerRowFragment::class.java.simpleName
            AppLogger.logScreenEvent("Click on Close button [cancel_button]", classNameForAppEvent, "")
            // Close delegates to the activity's back handling instead of removing this fragment
            // directly.
            activity?.onBackPressed()
        }
        // Once the session has expired, the username view keeps whatever text the layout gave it.
        if (!sessionManager.isExpiredSession()) {
            usernameView?.text = sessionManager.getSessionOperatorName()
        }
        // If the fragment has no context, the store name text is set to null.
        storeNameView?.text = context?.let { DemoModeManager.getDisplayStoreName(it) }
        titleView?.setText(getString(R.string.timers_per_row))
    }

    override fun onTimerSelected(timersCount: Int) {
        // The count is stored as text under the shared key, so 6 becomes "6", and the full refresh
        // rebinds every row against the new value.
        AppSettings.applySetting("USER_DEFAULTS_TIMERS_PER_ROW", timersCount.toString())
        selectTimerSoundListAdapter.notifyDataSetChanged()
    }

    override fun onRestoreSetting() {
        // Restores the value for the same key through OptionSetFromPortalValue and then rebinds
        // all rows.
        OptionSetFromPortalValue.saveSetting("USER_DEFAULTS_TIMERS_PER_ROW")
        selectTimerSoundListAdapter.notifyDataSetChanged()
    }

    override fun getTimersPerRow(): Int? {
        // The flavor check picks the source, and toIntOrNull gives null for empty or non-numeric
        // text, so "5" becomes 5 and "" becomes null.
        return if (AppFlavor.hasStoredSubwayValue()) SettingsData.timersPerRow.toIntOrNull() else AppSettings.getTimersPerRowSetting().value.toIntOrNull()
    }
}
