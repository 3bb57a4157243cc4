/*
 * Lets the user set a shelf life in hours and pick a date, date-and-time or time pattern for a
 * label item, writing each choice straight into the passed LabelItemModel. The init block inflates
 * the layout, reads any saved style and pattern, fills the spinners, wires the listeners, draws a
 * preview and places the window near the anchor. The chosen patterns and mode live in
 * selectedDateFormat, selectedTimeFormat and formatMode; buildPattern joins them, and every
 * spinner or segment change rewrites model.format from it and refreshes the preview. The preview
 * formats the current time shifted by the shelf life.
 */
package customlabel

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.setViewTreeLifecycleOwner
import com.bridabex.goops.DimenResources
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.utilities.EmptyTextWatcher
import com.bridabex.goops.utilities.add
import com.bridabex.goops.utilities.format
import com.bridabex.ui.widgets.ZYSegmentedButton
import com.bridabex.goops.entity.customlabel.LabelItemModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import widgets.TextEntryView

/**
 * With a null model the controls still show, but nothing is stored and the preview stays blank
 * because updateSampleText has no pattern to format.
 */
class ShelfLifeLabelDialog(
    context: Context,
    private val model: LabelItemModel?,
    private val anchorView: View?
) :
    Dialog(context) {

    private var shelfLifeInput: EditText? = null
    private var dateSpinner: Spinner? = null
    private var timeSpinner: Spinner? = null
    private var segmentedControl: ZYSegmentedButton? = null
    private var separatorView: View? = null
    private var sampleText: TextView? = null
    /**
     * Both lateinit patterns are first assigned in loadFromModel, so it must run before
     * buildPattern or any listener reads them.
     */
    private lateinit var selectedDateFormat: String
    private lateinit var selectedTimeFormat: String
    /**
     * Decides which of the selected patterns buildPattern returns; it must be set before
     * buildPattern is called, as applyFormatMode does.
     */
    private var formatMode: FormatMode = FormatMode.DATE
    /**
     * Segment index for the saved style (0 date, 1 date and time, 2 time); set in setupSpinners
     * and read in setupListeners, so those two must run in that order.
     */
    private var selectedSegment: Int = 0

    companion object {
        /**
         * SimpleDateFormat patterns shown verbatim in the date spinner; a spinner position is used
         * directly as an index into this list, so both must keep the same order.
         */
        private val dateFormats = listOf(
            "MM/dd/yyyy",
            "MM/dd/yy",
            "MM/dd",
            "dd/MM/yyyy",
            "dd/MM/yy",
            "dd/MM",
            "EEEE"
        )
        /**
         * One 12-hour pattern with AM/PM marker and one 24-hour pattern, indexed by time spinner
         * position.
         */
        private val timeFormats = listOf(
            "h:mm a",
            "HH:mm"
        )

        enum class FormatMode {
            DATE, DATETIME, TIME
        }
    }

    init {
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // Android only accepts requestWindowFeature before content is set, so this must precede
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(LayoutIds.dialog_shelf_life_custom_label)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Gives the layout's views a lifecycle and saved-state owner through the view tree; when
        // the context is not an AppCompatActivity this step is skipped.
        val activity = context as? AppCompatActivity
        activity?.let {
            val contentView = findViewById<View>(android.R.id.content)!!
            contentView.setViewTreeLifecycleOwner(it)
            contentView.setViewTreeSavedStateRegistryOwner(
                it
            )
        }

        // Any id not found leaves its field null, and the later ?. calls then skip that view.
        shelfLifeInput = window?.findViewById(ResourceIds.edit_text_custom_label_shelf_life)
        dateSpinner = window?.findViewById(ResourceIds.spinner_custom_label_date_format)
        timeSpinner = window?.findViewById(ResourceIds.spinner_custom_label_time_format)
        segmentedControl = window?.findViewById(ResourceIds.dateTimeSegmentedControl)
        separatorView = window?.findViewById(ResourceIds.view_custom_label_date_time_format_separator)
        sampleText = window?.findViewById(ResourceIds.text_sample_custom_label)

        // loadFromModel sets the patterns and defaults the model, setupSpinners sets
        // selectedSegment from the model's style, and setupListeners reads it; listeners are
        // attached only after the initial text is filled in, so that fill does not echo back to
        // the model.
        loadFromModel()
        setupSpinners()
        setupListeners()
        updateSampleText()
        positionDialog(anchorView)
    }

    /**
     * With TOP|START gravity, x and y are offsets from the screen's top-left corner. If the anchor
     * sits at (500, 900), is 100 wide and the dimensions resolve to 400, 16 and 200 px, x = 500 -
     * 416/2 + 50 = 342, centring a 416-wide box over the anchor, and y = 900 - 216 = 684, just
     * above it. A null anchor leaves the location at (0, 0), giving (-208, -216).
     */
    private fun positionDialog(anchorView: View?) {
        window?.let { window ->
            val params = window.attributes ?: return@let

            params.gravity = Gravity.TOP or Gravity.START

            val location = IntArray(2)
            anchorView?.getLocationOnScreen(location)

            params.x = location[0] - (context.resources.getDimension(DimenResources.unit_400)
                .toInt() + context.resources.getDimension(DimenResources.unit_16).toInt()) / 2 +
                    (anchorView?.width ?: 0) / 2
            params.y = location[1] - (context.resources.getDimension(DimenResources.unit_200)
                .toInt() + context.resources.getDimension(DimenResources.unit_16).toInt())
        }
    }

    /**
     * Builds the pattern string based on current format mode and spinner selections.
     */
    private fun buildPattern(): String {
        // DATETIME joins with a single space, e.g. "MM/dd/yyyy h:mm a"; none of the date patterns
        // contain a space, so splitting at the first space recovers both parts.
        return when (formatMode) {
            FormatMode.DATE -> selectedDateFormat
            FormatMode.DATETIME -> "${selectedDateFormat} ${selectedTimeFormat}"
            FormatMode.TIME -> selectedTimeFormat
        }
    }

    private fun loadFromModel() {
        // Default to first options
        selectedDateFormat = dateFormats.first()
        selectedTimeFormat = timeFormats.first()

        // If there's a saved pattern, split it by the saved format type
        model?.format?.let { savedPattern ->
            when (model.style) {
                "time" -> {
                    selectedTimeFormat = savedPattern
                }
                "date" -> {
                    selectedDateFormat = savedPattern
                }
                "dateAndTime" -> {
                    // A dateAndTime pattern is expected to contain a space: the date part is
                    // everything before the first one and the time part everything after, e.g.
                    // "dd/MM HH:mm" gives "dd/MM" and "HH:mm".
                    val separatorIndex = savedPattern.indexOf(" ")
                    selectedDateFormat = savedPattern.substring(0, separatorIndex)
                    selectedTimeFormat = savedPattern.substring(separatorIndex + 1)
                }
            }
        }

        if (model?.style == null) {
            model?.style = "date"
        }
        // buildPattern still sees the initial DATE mode here, so a missing format becomes
        // "MM/dd/yyyy"; for a time or dateAndTime style, applyFormatMode in setupSpinners then
        // rewrites it.
        if (model?.format == null) {
            model?.format = buildPattern()
        }
    }

    private fun setupSpinners() {
        // The hint matches the 24-hour default used by the text watcher and the preview.
        shelfLifeInput?.setHint("24")

        // A null shelfLife gives a null string, which counts as empty and clears the field;
        // otherwise the value is shown with the cursor placed at its end.
        if (!TextUtils.isEmpty(model?.shelfLife?.toString())) {
            shelfLifeInput?.setText("${model?.shelfLife ?: 0}")
            shelfLifeInput?.let {
                it.setSelection(it.text?.length ?: 0)
            }
        } else {
            shelfLifeInput?.text?.clear()
        }

        // Both spinners list the raw pattern strings, using one layout for the closed row and
        // another for the dropdown.
        dateSpinner?.let {
            ArrayAdapter(
                it.context,
                LayoutIds.spinner_item_custom_labels,
                ResourceIds.text_spinner_item,
                dateFormats
            ).apply {
                setDropDownViewResource(LayoutIds.spinner_dropdown_item_custom_labels)
            }.also { adapter ->
                it.adapter = adapter
            }
        }

        timeSpinner?.let {
            ArrayAdapter(
                it.context,
                LayoutIds.spinner_item_custom_labels,
                ResourceIds.text_spinner_item,
                timeFormats
            ).apply {
                setDropDownViewResource(LayoutIds.spinner_dropdown_item_custom_labels)
            }.also { adapter ->
                it.adapter = adapter
            }
        }

        // applyFormatMode shows the right spinners and rebuilds model.format from the patterns
        // loadFromModel chose, then the spinner is moved to that pattern's position. A style other
        // than these three leaves the layout's own visibility and segment 0.
        when (model?.style) {
            "time" -> {
                applyFormatMode(FormatMode.TIME)
                selectedSegment = 2
                model?.format?.let { timeSpinner?.setSelection(timeFormats.indexOf(it)) }
            }

            "date" -> {
                applyFormatMode(FormatMode.DATE)
                selectedSegment = 0
                model?.format?.let { dateSpinner?.setSelection(dateFormats.indexOf(it)) }
            }

            "dateAndTime" -> {
                applyFormatMode(FormatMode.DATETIME)
                selectedSegment = 1
                model?.format?.let {
                    val index = it.indexOf(" ")
                    dateSpinner?.setSelection(dateFormats.indexOf(it.substring(0, index)))
                    timeSpinner?.setSelection(timeFormats.indexOf(it.substring(index + 1)))
                }
            }
        }
    }

    private fun setupListeners() {
        // Only acts when the anchor is a TextEntryView. Empty input falls back to 24, and
        // non-numeric input returns early with the model untouched; typing "36" sets the
        // placeholder to "[Shelf_36h]", shelfLife to 36, and previews the current time shifted by
        // 36 hours.
        shelfLifeInput?.addTextChangedListener(object : EmptyTextWatcher() {
            override fun onTextChanged(chars: CharSequence?, start: Int, before: Int, count: Int) {
                if (anchorView is TextEntryView) {
                    val shelfLife = if (!TextUtils.isEmpty(chars.toString())) {
                        chars?.toString()?.toIntOrNull() ?: return
                    } else {
                        24
                    }

                    model?.placeHolder = "[Shelf_${shelfLife}h]"
                    model?.shelfLife = shelfLife
                    updateSampleText()
                    anchorView.setText(model?.placeHolder)
                    anchorView.format(model ?: return)
                }
            }
        })

        dateSpinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // The adapter was built from dateFormats, so position maps straight to a pattern.
                selectedDateFormat = dateFormats[position]
                model?.format = buildPattern()
                updateSampleText()
            }
            override fun onNothingSelected(parent: AdapterView<*>) {}
        }

        timeSpinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                selectedTimeFormat = timeFormats[position]
                model?.format = buildPattern()
                updateSampleText()
            }
            override fun onNothingSelected(parent: AdapterView<*>) {}
        }

        // The order of these labels must match the segment indices used for selectedSegment.
        val labels = listOf(
            context.getString(StringResources2.date),
            context.getString(StringResources2.date_and_time),
            context.getString(StringResources2.time)
        )

        segmentedControl?.titles = labels
        segmentedControl?.selectedIndex = selectedSegment

        // The tapped index picks a label, which is matched back to a mode by comparing its string.
        segmentedControl?.setOnSegmentSelectedListener { index ->
            when (labels[index]) {
                context.getString(StringResources2.date) -> applyFormatMode(FormatMode.DATE)
                context.getString(StringResources2.date_and_time) -> applyFormatMode(FormatMode.DATETIME)
                context.getString(StringResources2.time) -> applyFormatMode(FormatMode.TIME)
            }
        }
    }

    /**
     * Shows the spinners for the given mode and stores its type and pattern in the model.
     */
    private fun applyFormatMode(mode: FormatMode) {
        // Each branch also sets model.style, which loadFromModel and setupSpinners read when the
        // dialog is built; the separator is shown only when both spinners are.
        formatMode = mode

        when (mode) {
            FormatMode.DATE -> {
                // Only show date spinner
                timeSpinner?.visibility = View.GONE
                dateSpinner?.visibility = View.VISIBLE
                separatorView?.visibility = View.GONE
                model?.style = "date"
                model?.format = buildPattern()
            }
            FormatMode.DATETIME -> {
                // Show both
                timeSpinner?.visibility = View.VISIBLE
                dateSpinner?.visibility = View.VISIBLE
                separatorView?.visibility = View.VISIBLE
                model?.style = "dateAndTime"
                model?.format = buildPattern()
            }
            FormatMode.TIME -> {
                // Only show time spinner
                timeSpinner?.visibility = View.VISIBLE
                dateSpinner?.visibility = View.GONE
                separatorView?.visibility = View.GONE
                model?.style = "time"
                model?.format = buildPattern()
            }
        }

        updateSampleText()
    }

    /**
     * Updates the sample text to show a preview of the formatted pattern.
     */
    private fun updateSampleText() {
        // The pattern is formatted with the default locale, so "EEEE" and the AM/PM marker follow
        // the device language; the shelf life, or 24 when unset, is passed as hours to the add
        // extension on the current Date.
        sampleText?.let { sample ->
            sample.text = model?.format?.let { pattern ->
                val dateFormat = SimpleDateFormat(pattern, Locale.getDefault())
                val futureDate = Date().apply {
                    add(Calendar.HOUR_OF_DAY, model?.shelfLife ?: 24)
                }

                dateFormat.format(futureDate)
            }
        }
    }
}
