/*
 * Shows the timers for one day in a TimersDayFragment and lets the user step the day forward or
 * back, keeping the header title in step. selectedDate is the shared state: onCreate sets it to
 * today's local midnight, the next/previous handlers move it by whole days, and each move is
 * pushed to the fragment before updateTitle runs. Stepping back before the day after the store's
 * start date opens a date dialog instead. The dialog's callback can undo the step and then posts a
 * refresh through the handler. The printer callbacks forward the chosen PrintableBox to the
 * fragment.
 */
package com.bridabex.goops.views.activities

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bridabex.accuops.R
import com.bridabex.accuops.R.id as ViewIds
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.helpers.ActivityLabelProvider
import com.bridabex.goops.helpers.DialogHelper
import com.bridabex.goops.printer.LabelSizeDialogFragment
import com.bridabex.goops.printer.PrintableBox
import com.bridabex.goops.printer.SelectPrinterDialogFragment
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utils.AnalyticsLogger
import com.bridabex.goops.pricing.PricingGate as AppInitializer
import com.bridabex.goops.utilities.DateFormatter
import com.bridabex.goops.utilities.bus.AppEventBus
import com.bridabex.goops.utilities.bus.events.NavigationEvent
import com.bridabex.goops.utilities.bus.events.TimersRefreshedEvent
import com.bridabex.goops.views.fragments.timers.TimersDayFragment
import com.bridabex.goops.views.fragments.timers.TimersParentFragment
import java.util.Calendar
import java.util.Date
import storedata.repository.StoreDateRepository

class TimersListActivity : BluetoothPrinterActivity(), SelectPrinterDialogFragment.PrinterSelectionListener {

    // State
    private var timersFragment: TimersDayFragment? = null

    /**
     * Holds the select-printer dialog this activity opened, so the label-size and cancel callbacks
     * can dismiss it; it is null when no such dialog is open.
     */
    private var printerDialog: SelectPrinterDialogFragment? = null
    /**
     * Read by updateTitle and both click handlers, so it must be set before any of them runs.
     */
    private lateinit var selectedDate: Date
    /**
     * The key used to look up the store start date; when it is null, stepping back always goes to
     * the date dialog.
     */
    private var dateKey: String? = null
    /**
     * Created during construction with that thread's looper; it defers the fragment refresh until
     * after the dialog callback returns.
     */
    private var handler: Handler? = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so the value is already set while the base class's onCreate
        // executes.
        setPrinterCheckEnabled(false)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_timers_list)

        dateKey = ActivityLabelProvider.getDateKey(this)

        AppInitializer.initialize()

        val tvHeader: TextView? = findViewById(ViewIds.tvHeader)
        tvHeader?.text = ActivityLabelProvider.getTitleLabel(this)

        // Must come before updateTitle, which reads the lateinit selectedDate and would throw if
        // it were unset.
        resetSelectedDateToToday()
        updateTitle()

        // The fragment runs in production mode unless demo mode is on.
        val prodMode = (!isDemoMode())
        timersFragment = TimersDayFragment.create(prodMode)
        // The click handlers later find this fragment through R.id.container, so it has to be the
        // one placed there.
        timersFragment?.let {
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.container, it)
                .commit()
        }

        val btnClose = findViewById<TextView?>(ViewIds.tvClose)
        btnClose?.setOnClickListener { finish() }

        val btnPrevious = findViewById<RelativeLayout>(ViewIds.layoutPreviousDay)
        btnPrevious.setOnClickListener(PreviousDayClickListener())

        val btnNextDay = findViewById<RelativeLayout>(ViewIds.layoutNextDay)
        btnNextDay.setOnClickListener {
            // The type check ignores the click while the container holds no TimersDayFragment, for
            // example before the commit has run.
            var fragment = supportFragmentManager.findFragmentById(R.id.container)
            if ((fragment is TimersDayFragment ))
            {
                val CLASS_NAME = TimersParentFragment::class.java.simpleName
                AnalyticsLogger.d(
                    "Click on next day [layoutNextDay]",
                    CLASS_NAME,
                    ""
                )
                val cal = Calendar.getInstance()
                cal.setTime(selectedDate)
                // There is no upper bound, and the add carries over month and year ends, so the
                // last day of a month moves to the first of the next.
                cal.add(Calendar.DAY_OF_YEAR, 1)
                selectedDate = cal.time
                fragment.setSelectedDate(selectedDate)

                updateTitle()
            }
        }
    }

    /**
     * GregorianCalendar.add treats DAY_OF_WEEK as a day count, so this returns the same time of
     * day one calendar day later.
     */
    private fun addOneDay(date: Date): Date {
        val cal = Calendar.getInstance()
        cal.time = date
        cal.add(Calendar.DAY_OF_WEEK, 1)
        return cal.time
    }

    override fun onLabelSizeSelected(mode: LabelSizeDialogFragment.MODE?, box: PrintableBox?) {
        // Any mode other than CHANGE ends the printer selection, so the dialog is dismissed and
        // the reference cleared.
        if (mode != LabelSizeDialogFragment.MODE.CHANGE) {
            printerDialog?.dismiss()
            printerDialog = null
        }
        box?.let {
            timersFragment?.setPrintableBox(it)
        }
    }

    /**
     * Only forwards the box and leaves any open printer dialog in place.
     */
    override fun onPrinterSelected(mode: LabelSizeDialogFragment.MODE?, box: PrintableBox?) {
        box?.let {
            timersFragment?.setPrintableBox(it)
        }
    }

    override fun onSelectPrinterCancelled() {
        printerDialog?.dismiss()
        printerDialog = null
        // Cancelling printer selection also closes the timers screen.
        finish()
    }

    override fun openLabelSizeDialog(mode: LabelSizeDialogFragment.MODE?, box: PrintableBox?) {
        val dialog = LabelSizeDialogFragment.newInstance(mode, box)
        dialog.show(supportFragmentManager, LabelSizeDialogFragment::class.java.simpleName)
    }

    override fun openSelectPrinterDialog(mode: LabelSizeDialogFragment.MODE?, box: PrintableBox?) {
        // Reads the printer list on the calling thread; a null or empty list opens the printer
        // settings dialog instead of the picker.
        val c = SubWayApplication.getAppContext()
        val list =
            AppDatabase.getAppDatabase(c).opsPrinterDeviceDao().getAll()
        if (list.isNullOrEmpty()) {
            showPrinterSettingsDialog()
        }
        else {
            printerDialog = SelectPrinterDialogFragment.newInstance(box, mode, true)
            printerDialog?.show(
                supportFragmentManager,
                SelectPrinterDialogFragment::class.java.simpleName
            )
        }
    }

    private fun decrementSelectedDate() {
        val cal =
            Calendar.getInstance()
        cal.time = selectedDate
        cal.add(Calendar.DAY_OF_YEAR, -1)
        selectedDate = cal.time
    }

    /**
     * Clearing the time fields makes them resolve to zero, so a time such as 15:42:10.500 becomes
     * 00:00:00.000 on the same local day.
     */
    private fun resetSelectedDateToToday() {
        val cal = Calendar.getInstance()
        cal.clear(Calendar.MILLISECOND)
        cal.clear(Calendar.SECOND)
        cal.clear(Calendar.MINUTE)
        cal.clear(Calendar.AM_PM)
        cal.clear(Calendar.HOUR_OF_DAY)
        cal.clear(Calendar.HOUR)
        selectedDate = cal.time
    }

    private fun updateTitle()
    {
        val cal =
            Calendar.getInstance()
        cal.clear(Calendar.MILLISECOND)
        cal.clear(Calendar.SECOND)
        cal.clear(Calendar.MINUTE)
        cal.clear(Calendar.AM_PM)
        cal.clear(Calendar.HOUR_OF_DAY)
        cal.clear(Calendar.HOUR)
        // Today is built exactly as in resetSelectedDateToToday, so an unchanged selectedDate
        // compares equal to it.
        val today = cal.time
        cal.add(Calendar.DAY_OF_YEAR, -1)
        val yesterday = cal.time
        // The two-day step starts from yesterday, so it lands on tomorrow.
        cal.add(Calendar.DAY_OF_YEAR, 2)
        val tomorrow = cal.time
        var dateStr: String?
        if (selectedDate == today) {
            val todayStr =
                getString(R.string.today)
            dateStr =
                DateFormatter.formatDateWithLabel(selectedDate, todayStr)
        } else if (selectedDate == yesterday) {
            val yesterdayStr =
                getString(R.string.yesterday)
            dateStr =
                DateFormatter.formatDateWithLabel(selectedDate, yesterdayStr)
        } else if (selectedDate == tomorrow) {
            val tomorrowStr =
                getString(R.string.tomorrow)
            dateStr =
                DateFormatter.formatDateWithLabel(selectedDate, tomorrowStr)
        } else {
            dateStr = DateFormatter.formatDate(selectedDate)
        }
        val tvDate = findViewById<TextView>(ViewIds.tvTitle)
        tvDate.text = dateStr
    }

    inner class PreviousDayClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            val fragment: Fragment? = supportFragmentManager.findFragmentById(R.id.container)
            if (fragment is TimersDayFragment) {
                val CLASS_NAME = TimersParentFragment::class.java.simpleName
                AnalyticsLogger.d(
                    "Click on previous day [layoutPreviousDay]",
                    CLASS_NAME,
                    ""
                )
                // selectedDate is decremented even when the dialog branch runs, and
                // RefreshRunnable later applies this value unless the dialog is not confirmed.
                decrementSelectedDate()
                val displayDate: Date = selectedDate
                // This is null when dateKey is null or the repository has no start date, and
                // either case leads to the dialog branch.
                val startDate = dateKey?.let { StoreDateRepository.getInstance(this@TimersListActivity).getStartDate(it)
                }
                val firstSelectableDate = startDate?.let { addOneDay(it) }
                // If the start date is day S, stepping back onto S+1 updates the fragment
                // directly, while stepping onto S or earlier opens the dialog.
                if (startDate != null && firstSelectableDate != null && displayDate >= firstSelectableDate) {
                    fragment.setSelectedDate(displayDate)
                    updateTitle()
                } else {
                    // The dialog opens on the already decremented day, and its answer arrives
                    // later through DateSelectionCallback.
                    DialogHelper.showDateDialog(
                        this@TimersListActivity,
                        displayDate,
                        true,
                        callback = DateSelectionCallback(fragment)
                    )
                    // Posted right after the dialog is shown, before the user answers it; nothing
                    // is posted when there is no bus instance.
                    val bus = AppEventBus.getInstance()
                    bus?.post(NavigationEvent())
                }
            }
        }

        /**
         * Implements Function2 so it can be passed as the dialog's callback while keeping the
         * clicked fragment.
         */
        inner class DateSelectionCallback(private val fragment: Fragment) :
            Function2<Boolean?, String?, Unit> {
            /**
             * When not confirmed, the decrement is undone. The refresh runs in both cases.
             */
            override fun invoke(
                confirmed: Boolean?,
                openingDateKey: String?
            ): Unit {
                // A null answer counts as not confirmed, and addOneDay moves selectedDate back to
                // the day shown before the click.
                if (confirmed != true) {
                    selectedDate = addOneDay(selectedDate)
                }
                // Posting runs the refresh after this callback returns; if handler were null, no
                // refresh would run.
                handler?.post(RefreshRunnable())
            }

            inner class RefreshRunnable : Runnable {
                /**
                 * The cast holds because onClick created this callback only after checking that
                 * the fragment is a TimersDayFragment.
                 */
                override fun run() {
                    (fragment as TimersDayFragment).setSelectedDate(
                        selectedDate
                    )
                    updateTitle()
                    val bus = AppEventBus.getInstance()
                    // Posted only after the fragment and title show the final date.
                    bus?.post(TimersRefreshedEvent())
                }
            }
        }
    }
}
