/*
 * Edits the date or time field of a label item through a floating dialog. It writes the chosen
 * style, format pattern, option and value straight into the LabelItemModel and pushes the resolved
 * text to the anchor view. The init block binds the views, then initState reads the item's stored
 * style and pattern into dateFormat, timeFormat and calendar. setupControls then reflects that
 * state in the checkbox, spinners and segment indexes, and setupListeners wires the controls, most
 * of which end in setMode or updateLabel. When the window gains focus it is moved to the left of
 * the anchor and the bubble is revealed.
 */
package customlabel

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.TimePicker

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner

import com.daasuu.bl.BubbleLayout
import com.bridabex.goops.DimenResources
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.printer.PrintableBox
import com.bridabex.goops.utilities.usDefault
import com.bridabex.goops.utilities.format
import com.bridabex.ui.widgets.ZYSegmentedButton
import com.bridabex.goops.entity.customlabel.LabelItemModel
import app.resources.ColorIds
import app.label.lookup.LabelTextBuilder
import widgets.TextEntryView
import com.bridabex.goops.utilities.ScreenUtils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

/**
 * A dialog that allows the user to choose a date or a time
 * to display on a label.
 */
class DateTimeDialog(
    context: Context,
    private val labelItem: LabelItemModel?,
    private val anchorView: View?,
    private val printableBox: PrintableBox
) : Dialog(context) {
    /**
     * Holds the "fill later" checkbox; the whole container is hidden in preview so askLater cannot
     * be toggled there.
     */
    private var checkBoxContainer: LinearLayout? = null
    private var fillCheckBox: CheckBox? = null
    /**
     * Overlay over the value controls. It is shown when the value is locked by askLater or when
     * "now" is chosen, and hidden for a custom date.
     */
    private var disabledView: View? = null

    /**
     * Format spinners whose positions index straight into dateFormats and timeFormats.
     */
    private var dateSpinner: Spinner? = null
    private var timeSpinner: Spinner? = null

    /**
     * Only one picker is visible at a time. The segment listeners and onDatePicked swap them.
     */
    private var timePicker: TimePicker? = null
    private var datePicker: DatePicker? = null

    /**
     * Divider between the two spinners, visible only in DATETIME mode.
     */
    private var separatorView: View? = null

    private var sampleText: TextView? = null
    private var bubbleLayout: BubbleLayout? = null

    /* SegmentedControl for date and time. */
    private var dateTimeControl: ZYSegmentedButton? = null

    /* SegmentedControl for field value. */
    private var valueControl: ZYSegmentedButton? = null

    /* The currently selected segment for valueControl. */
    private var valueIndex: Int = 0

    /* The currently selected segment for dateTimeControl. */
    private var dateTimeIndex: Int = 0

    /**
     * The date shown in the sample and written to the label. Some handlers replace it with a new
     * instance, while onDatePicked mutates it in place. It is assigned in initState, so reading it
     * earlier throws.
     */
    private lateinit var calendar: Calendar
    /**
     * Starts as DATE. initState relies on this default when it fills a missing format.
     */
    private var mode: DisplayMode = DisplayMode.DATE

    /**
     * The chosen date and time patterns. initState must assign them before anything calls
     * buildFormat.
     */
    private lateinit var dateFormat: String
    private lateinit var timeFormat: String

    /**
     * Called 200 ms after the window is positioned, so the bubble never appears at the default
     * position set in setupWindow.
     */
    private fun showBubble() {
        bubbleLayout?.visibility = View.VISIBLE
    }

    /**
     * Keeps mode, spinner visibility, labelItem.style and labelItem.format in step. Callers
     * therefore switch modes only through this method, never by assigning mode alone.
     */
    private fun setMode(mode: DisplayMode) {
        this.mode = mode

        when(mode) {
            DisplayMode.DATE -> {
                timeSpinner?.visibility = View.GONE
                dateSpinner?.visibility = View.VISIBLE
                separatorView?.visibility = View.GONE
                labelItem?.style = "date"
                labelItem?.format = buildFormat()
            }
            DisplayMode.DATETIME -> {
                timeSpinner?.visibility = View.VISIBLE
                dateSpinner?.visibility = View.VISIBLE
                separatorView?.visibility = View.VISIBLE
                labelItem?.style = "dateAndTime"
                labelItem?.format = buildFormat()
            }
            DisplayMode.TIME -> {
                timeSpinner?.visibility = View.VISIBLE
                dateSpinner?.visibility = View.GONE
                separatorView?.visibility = View.GONE
                labelItem?.style = "time"
                labelItem?.format = buildFormat()
            }
        }
        updateSampleText()
    }

    private fun updateSampleText() {
        // The pattern is read back from labelItem rather than from buildFormat(), so the preview
        // shows what was last stored. It formats with the default locale, while calendar is
        // created with usDefault.
        sampleText?.text = labelItem?.format?.let { SimpleDateFormat(it, Locale.getDefault()).format(calendar.time) }
    }

    /**
     * Joins the two patterns with a single space in DATETIME. initState and setupControls split on
     * that first space, so the pair round-trips. For example, "MM/dd/yy" and "h:mm a" give
     * "MM/dd/yy h:mm a".
     */
    private fun buildFormat(): String? {
        return when (mode) {
            DisplayMode.DATE -> dateFormat
            DisplayMode.DATETIME -> "$dateFormat $timeFormat"
            DisplayMode.TIME -> timeFormat
        }
    }

    /**
     * Starts from the first pattern of each list ("MM/dd/yyyy", "h:mm a"), then overrides them
     * from the stored format according to the stored style. An unknown style leaves both defaults.
     */
    private fun initState() {
        dateFormat = dateFormats.first()
        timeFormat = timeFormats.first()
        labelItem?.format?.let { parts ->
            when(labelItem.style) {
                "dateAndTime" -> {
                    // A stored dateAndTime pattern is expected to contain a space. For "dd/MM h:mm
                    // a", sl is 5, giving "dd/MM" and "h:mm a".
                    val sl = parts.indexOf(" ")
                    dateFormat = parts.substring(0, sl)
                    timeFormat = parts.substring(sl + 1)
                }
                "time" -> {
                    timeFormat = parts
                }
                "date" -> {
                    dateFormat = parts
                }
            }
        }
        if (labelItem?.style == null) {
            labelItem?.style = "date"
        }
        // mode is still DATE here, so a missing format is filled with the date pattern, whatever
        // the style.
        if (labelItem?.format == null) {
            labelItem?.format = buildFormat()
        }

        // Defaults to the current moment. It is replaced only when a custom date string parses
        // with the stored pattern.
        calendar = Calendar.getInstance(Locale.getDefault().usDefault())
        if (labelItem?.option == "date") {
            labelItem.value?.let { date ->
                try {
                    val newCalendar = Calendar.getInstance()
                    // A null parse result falls back to now. A ParseException keeps the default
                    // calendar and leaves labelItem.value untouched.
                    newCalendar.time = SimpleDateFormat(labelItem.format, Locale.getDefault())
                        .parse(date) ?: Date()
                    calendar = newCalendar
                } catch (ex: ParseException) {
                    // Ignore
                }
            }
        }
    }

    private fun setupControls() {
        // In preview, the fill checkbox is hidden and the anchor is tagged, as updateLabel also
        // does. Otherwise the checkbox mirrors askLater, and a checked box locks the value control
        // behind the overlay.
        if (printableBox.isPreview) {
            anchorView?.tag = true
            checkBoxContainer?.visibility = View.GONE
        } else {
            fillCheckBox?.isChecked = labelItem?.askLater ?: false
            if (labelItem?.askLater == true) {
                disabledView?.visibility = View.VISIBLE
                valueControl?.isEnabled = false
            } else {
                disabledView?.visibility = View.GONE
                valueControl?.isEnabled = true
            }
        }
        // Both spinners use the same item layouts. Adapter order equals list order, so a spinner
        // position equals the list index.
        dateSpinner?.context?.let { ctx ->
            ArrayAdapter(
                ctx,
                LayoutIds.spinner_item_custom_labels,
                ResourceIds.text_spinner_item,
                dateFormats
            ).also { adapter ->
                adapter.setDropDownViewResource(LayoutIds.spinner_dropdown_item_custom_labels)
                dateSpinner?.adapter = adapter
            }
        }
        timeSpinner?.context?.let { ctx ->
            ArrayAdapter(
                ctx,
                LayoutIds.spinner_item_custom_labels,
                ResourceIds.text_spinner_item,
                timeFormats
            ).also { adapter ->
                adapter.setDropDownViewResource(LayoutIds.spinner_dropdown_item_custom_labels)
                timeSpinner?.adapter = adapter
            }
        }

        // Maps option to the value segment: 0 is Now and 1 is Custom, matching the order of
        // valueTitles in setupListeners. Any other option keeps valueIndex at 0.
        when(labelItem?.option) {
            "date" -> {
                valueIndex = 1
                disabledView?.visibility = View.GONE
            }
            "now" -> {
                valueIndex = 0
                disabledView?.visibility = View.VISIBLE
            }
        }

        // setMode runs before the spinner selections. It rewrites labelItem.format from dateFormat
        // and timeFormat, which initState already derived from the same stored pattern. The
        // dateTimeIndex values match the order of dateTimeTitles.
        when(labelItem?.style) {
            "dateAndTime" -> {
                setMode(DisplayMode.DATETIME)
                dateTimeIndex = 1
                labelItem.format?.let { parts ->
                    val sl = parts.indexOf(" ")
                    dateSpinner?.setSelection(dateFormats.indexOf(parts.substring(0, sl)))
                    timeSpinner?.setSelection(timeFormats.indexOf(parts.substring(sl + 1)))
                }
            }
            "time" -> {
                setMode(DisplayMode.TIME)
                dateTimeIndex = 2
                labelItem.format?.let { parts ->
                    timeSpinner?.setSelection(timeFormats.indexOf(parts))
                }
            }
            "date" -> {
                setMode(DisplayMode.DATE)
                dateTimeIndex = 0
                labelItem.format?.let { parts ->
                    dateSpinner?.setSelection(dateFormats.indexOf(parts))
                }
            }
        }
    }

    /**
     * Segment and spinner handlers all update labelItem and then call updateLabel, so the anchor
     * text follows every change.
     */
    private fun setupListeners() {
        fillCheckBox?.setOnCheckedChangeListener { buttonView, isChecked ->
            onPreviewToggled(buttonView, isChecked)
        }

        // The index order (date, date and time, time) must match the dateTimeIndex values set in
        // setupControls. The handler resolves the segment by comparing these titles.
        val dateTimeTitles = listOf(
            context.getString(StringResources2.date),
            context.getString(StringResources2.date_and_time),
            context.getString(StringResources2.time)
        )
        dateTimeControl?.titles = dateTimeTitles
        dateTimeControl?.selectedIndex = dateTimeIndex
        dateTimeControl?.setOnSegmentSelectedListener { index ->
            dateTimeIndex = index
            when(dateTimeTitles[dateTimeIndex]) {
                context.getString(StringResources2.date) -> {
                    timePicker?.visibility = View.GONE
                    datePicker?.visibility = View.VISIBLE
                    setMode(DisplayMode.DATE)
                    updateLabel(calendar.time)
                }
                context.getString(StringResources2.date_and_time) -> {
                    // Date and time starts on the date picker. onDatePicked then switches to the
                    // time picker once a day is chosen.
                    timePicker?.visibility = View.GONE
                    datePicker?.visibility = View.VISIBLE
                    setMode(DisplayMode.DATETIME)
                    updateLabel(calendar.time)
                }
                context.getString(StringResources2.time) -> {
                    timePicker?.visibility = View.VISIBLE
                    datePicker?.visibility = View.GONE
                    setMode(DisplayMode.TIME)
                    updateLabel(calendar.time)
                }
            }
        }

        // DatePicker months are zero-based like Calendar.MONTH, so the values pass through
        // unchanged.
        datePicker?.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)) {
                view, year, monthOfYear, dayOfMonth ->
            onDatePicked(view, year, monthOfYear, dayOfMonth)
        }

        timePicker?.setOnTimeChangedListener { view, hourOfDay, minute ->
            onTimePicked(view, hourOfDay, minute)
        }

        // Index 0 is Now and 1 is Custom. onPreviewToggled also writes index 1 directly.
        val valueTitles = listOf(context.getString(StringResources2.now), context.getString(StringResources2.custom))
        valueControl?.titles = valueTitles
        valueControl?.selectedIndex = valueIndex
        valueControl?.setOnSegmentSelectedListener { valueIdx ->
            valueIndex = valueIdx
            when (valueTitles[valueIndex]) {
                context.getString(StringResources2.now) -> {
                    labelItem?.option = "now"
                    disabledView?.visibility = View.VISIBLE
                    // Replaces the calendar with the current moment. The overlay blocks the
                    // pickers while "now" is active.
                    calendar = GregorianCalendar()
                    updateLabel(calendar.time)
                }
                context.getString(StringResources2.custom) -> {
                    datePicker?.let { dp ->
                        labelItem?.option = "date"
                        disabledView?.visibility = View.GONE
                        // Builds the date from the picker at midnight. A time picked earlier is
                        // dropped until onTimePicked runs again.
                        calendar = GregorianCalendar(dp.year, dp.month, dp.dayOfMonth)
                        updateLabel(calendar.time)
                    }
                }
            }
        }

        // Only the date half of the pattern changes here. buildFormat reattaches the current time
        // pattern according to mode.
        dateSpinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                dateFormat = dateFormats[position]
                labelItem?.format = buildFormat()
                updateLabel(calendar.time)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        timeSpinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                timeFormat = timeFormats[position]
                labelItem?.format = buildFormat()
                updateLabel(calendar.time)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    /**
     * Checking the box selects the Custom segment and clears the stored value, but leaves
     * labelItem.option as it is. Unchecking only unlocks the controls. Either way askLater is
     * stored before updateLabel runs, because updateLabel reads it.
     */
    private fun onPreviewToggled(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            valueIndex = 1
            valueControl?.selectedIndex = 1
            labelItem?.value = null
            valueControl?.isEnabled = false
            disabledView?.visibility = View.VISIBLE
        } else {
            valueControl?.isEnabled = true
            disabledView?.visibility = View.GONE
        }
        labelItem?.askLater = isChecked
        updateLabel(calendar.time)
    }

    private fun onDatePicked(
        view: DatePicker?,
        year: Int,
        monthOfYear: Int,
        dayOfMonth: Int
    ) {
        // Picks are ignored unless Custom is selected. In date-and-time mode, picking a day hands
        // over to the time picker.
        if (valueIndex == 1) {
            if (dateTimeIndex == 1) {
                datePicker?.visibility = View.GONE
                timePicker?.visibility = View.VISIBLE
            }

            // Mutates only year, month and day, so any hour and minute already in calendar are
            // kept.
            calendar.set(year, monthOfYear, dayOfMonth)
            updateLabel(calendar.time)
        }
    }

    private fun onTimePicked(view: TimePicker?, hourOfDay: Int, minute: Int) {
        // Skips changes from a hidden time picker, so only a visible picker can rewrite the
        // calendar.
        if (view?.isShown == false) {
            return
        }

        datePicker?.let { dp ->
            if (valueIndex == 1) {
                // Combines the date picker's day with the new hour and minute; seconds are zero.
                // For example, 2024-03-05 with 14:30 gives 2024-03-05 14:30:00.
                calendar = GregorianCalendar(dp.year, dp.month, dp.dayOfMonth, hourOfDay, minute)
                updateLabel(calendar.time)
            }
        }
    }

    /**
     * Refreshes the sample, then stores the formatted date as labelItem.value unless the option is
     * "now", which stores null. Outside preview, askLater also clears the value. Only a
     * TextEntryView anchor receives the resolved text.
     */
    fun updateLabel(date: Date) {
        updateSampleText()

        val dateValue = date.format(labelItem?.format)

        if (labelItem?.option == "now") {
            labelItem?.value = null
        } else {
            labelItem?.value = dateValue
        }
        anchorView?.let { av ->
            labelItem?.let { li ->
                if (av is TextEntryView) {
                    if (li.askLater == true && !printableBox.isPreview) {
                        li.value = null
                    }
                    // In preview the anchor is tagged and forced to black text, matching the tag
                    // set in setupControls.
                    if (printableBox.isPreview) {
                        av.tag = true
                        av.setTextColor(ContextCompat.getColor(context, ColorIds.black))
                    }
                    av.setText(LabelTextBuilder.resolveText(printableBox.minimize(), li))
                }
            }
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        val anchorView = anchorView
        // The decor view has real dimensions only after layout, which is why positioning waits for
        // window focus instead of running in init.
        val width = window?.decorView?.width ?: 0
        val height = window?.decorView?.height ?: 0

        window?.let { window ->
            window.attributes?.apply {
                gravity = Gravity.TOP or Gravity.START
                val location = intArrayOf(0, 0)
                anchorView?.getLocationOnScreen(location)
                // Places the dialog's right edge a unit_16 gap left of the anchor and centres it
                // vertically on the anchor. For an anchor at y 400 with height 80 and a dialog 200
                // tall, y is 400 − 100 + 40 = 340.
                x = location[0] - width - context.resources.getDimension(DimenResources.unit_16).toInt()
                y = location[1] - height / 2 + (anchorView?.height ?: 0) / 2
            }.let { params ->
                window.attributes = params
            }
        }
        // Runs on each focus change, so the window is repositioned and showBubble is posted each
        // time.
        Handler().postDelayed({
            showBubble()
        }, 200L)
    }

    companion object {
        /**
         * Spinner positions index these lists directly, and initState takes the first entry of
         * each as its default.
         */
        private val dateFormats = listOf("MM/dd/yyyy", "MM/dd/yy", "MM/dd", "dd/MM/yyyy", "dd/MM/yy", "dd/MM")
        private val timeFormats = listOf("h:mm a", "HH:mm")

        /** The display mode for the selected {@link Date}. */
        enum class DisplayMode { DATE, DATETIME, TIME; }
    }

    /**
     * Sets the initial gravity and keeps the bubble INVISIBLE rather than GONE, so it still takes
     * part in layout while hidden until showBubble.
     */
    private fun setupWindow() {
        window?.let { window ->
            window.attributes?.apply {
                gravity = Gravity.TOP or Gravity.START
            }
        }
        bubbleLayout?.visibility = View.INVISIBLE
    }

    init {
        // The title feature must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(LayoutIds.dialog_date_custom_label)
        val window = window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Only for an AppCompatActivity context, the content view gets view-tree owners, so views
        // that look up a lifecycle or saved-state owner from the tree find one.
        val fragmentActivity = context as? AppCompatActivity
        fragmentActivity?.apply {
            val context = this@DateTimeDialog.findViewById<View>(android.R.id.content)
            context.setViewTreeLifecycleOwner(fragmentActivity)
            context.setViewTreeSavedStateRegistryOwner(ScreenUtils.findFragmentActivity(fragmentActivity))
        }

        checkBoxContainer = findViewById(ResourceIds.fillCheckBoxContainer)
        fillCheckBox = findViewById(ResourceIds.fillCheckBox)
        disabledView = findViewById(ResourceIds.disableView)

        dateSpinner = findViewById(ResourceIds.spinner_custom_label_date_format)
        timeSpinner = findViewById(ResourceIds.spinner_custom_label_time_format)

        timePicker = findViewById(ResourceIds.timePicker)
        datePicker = findViewById(ResourceIds.datePicker)

        separatorView = findViewById(ResourceIds.view_custom_label_date_time_format_separator)
        sampleText = findViewById(ResourceIds.text_sample_custom_label)

        bubbleLayout = findViewById(ResourceIds.bubble_layout_date_time_edit_dialog)

        dateTimeControl = findViewById(ResourceIds.dateTimeSegmentedControl)
        valueControl = findViewById(ResourceIds.valueSegmentedControl)

        // Order matters: initState assigns the lateinit patterns and calendar that setupControls
        // (through setMode) and setupListeners read. setupControls also sets the segment indexes
        // before setupListeners applies them.
        initState()
        setupControls()
        setupListeners()
        updateSampleText()
        setupWindow()
    }
}
