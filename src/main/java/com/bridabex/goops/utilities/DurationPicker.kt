/*
 * Shows a duration, held in seconds, as separate hour, minute and optional second fields, each
 * with plus and minus buttons that step the value between a lower and an upper bound. The
 * constructor reads the layout attributes, inflates one of two layouts, sets the bounds through
 * the variation mode and then binds the buttons. Every button press goes through a step function
 * that checks the bound, changes duration and calls the listener. Assigning duration redraws the
 * digits and the button backgrounds. Holding a button repeats its step on a handler until the
 * finger lifts or the gesture is cancelled.
 */
package com.bridabex.goops.utilities

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bridabex.goops.DrawableResources
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.StyleableIds
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.AppLogger

/**
 * A duration picker widget showing hours, minutes and optionally seconds, each with plus and
 * minus buttons. The duration is represented in seconds.
 * There are variation modes that make it possible to reduce the allowed time change range.
 */
class DurationPicker @JvmOverloads constructor(context: Context,
                                               attrs: AttributeSet? = null,
                                               defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Each mode decides which of the configured limits and the current duration become the working
     * bounds in applyVariationMode. The code is the string read from the variationMode layout
     * attribute.
     */
    enum class VariationMode(val code: String) {
        DECREASE_ONLY(code = "0"),
        INCREASE_ONLY(code = "1"),
        NONE(code = "2"),
        INCREASE_AND_DECREASE(code = "3");

        companion object {
            /**
             * A null or unmatched code falls back to INCREASE_AND_DECREASE, so a missing attribute
             * leaves both directions open.
             */
            fun fromCode(s: String?) = VariationMode.values().firstOrNull { it.code == s }
                ?: INCREASE_AND_DECREASE
        }
    }

    fun interface TimeChangedListener {
        /**
         * Receives the whole duration in seconds, not just the field that changed.
         */
        fun onTimeChanged(duration: Int)
    }

    /**
     * Total seconds. The setter only redraws: it neither calls the listener nor recomputes
     * minDuration and maxDuration, so a mode that pinned a bound to the old duration keeps that
     * old bound until variationMode is assigned again.
     */
    var duration: Int = ONE_HOUR
        set(value) {
            field = value
            refreshButtons()
        }

    /**
     * minValue and maxValue are the configured limits. minDuration and maxDuration are the working
     * bounds that every step and button state checks, and applyVariationMode derives them from the
     * limits and the current duration. The defaults span 60 to 356400 seconds, which is 99 hours.
     */
    private var minValue: Int = ONE_MINUTE
    private var minDuration: Int = minValue
    private var maxValue: Int = ONE_HOUR * 99
    private var maxDuration: Int = maxValue
    /**
     * When set, an hour step that would cross a bound lands exactly on that bound instead of doing
     * nothing; minute and second steps never do this.
     */
    private var autoJumpToMinMax: Boolean = false
    /**
     * Selects the wrapped layout and also how disabled drawables are applied in refreshButtons.
     */
    private var wrapButtonsToParentHeight: Boolean = false
    private var enableSeconds: Boolean = false
    /**
     * Assigning a mode immediately rebases the working bounds on the current duration and redraws
     * the buttons.
     */
    var variationMode: VariationMode = VariationMode.INCREASE_AND_DECREASE
        set(value) {
            field = value
            applyVariationMode()
        }
    /**
     * Created with no looper argument, so it posts to the looper of the thread that builds the
     * view. All six buttons share this handler.
     */
    private val handler = Handler()
    /**
     * Only the most recently started repeat is kept here, and it is the one the touch listeners
     * cancel.
     */
    private var repeatRunnable: RepeatRunnable? = null

    var onTimeChangedListener: TimeChangedListener? = null

    private var incHourButton: Button? = null
    private var decHourButton: TextView? = null
    private var hoursTextView: TextView? = null
    private var labelHour: TextView? = null
    private var incMinuteButton: Button? = null
    private var decMinuteButton: Button? = null
    private var minutesTextView: TextView? = null
    private var labelMinutes: TextView? = null
    private var incSecondButton: Button? = null
    private var decSecondButton: Button? = null
    private var labelSeconds: TextView? = null
    private var secondsTextView: TextView? = null
    private var secondsLayout: View? = null
    private var parentLayout: ViewGroup? = null

    // Runs the given step repeatedly while a button is held down.
    private inner class RepeatRunnable(private val repeatFunction: () -> Unit) : Runnable {

        /**
         * Performs one step, then reposts itself every REP_DELAY ms until removeCallbacks is
         * called with this same instance.
         */
        override fun run() {
            repeatFunction()
            handler.postDelayed(this, REP_DELAY)
        }
    }

    init {
        // The safe call yields a null typed array when no theme is returned, so every read below
        // carries an elvis default.
        val a = context.theme?.obtainStyledAttributes(attrs, StyleableIds.DurationPicker, defStyleAttr, 0)
        wrapButtonsToParentHeight = a?.getBoolean(StyleableIds.DurationPicker_wrapButtonsToParentHeight, false) ?: false

        // This attribute has to be read before inflation because it decides which layout is used.
        val view = if (wrapButtonsToParentHeight) View.inflate(context,
                                                               LayoutIds.view_duration_picker_wrapped,
                                                               this)
        else
            View.inflate(context, LayoutIds.view_duration_picker, this)

        // Views are looked up in the inflated layout. An id missing from the chosen layout leaves
        // its field null, and every later use is a null-safe call.
        decSecondButton = view.findViewById(ResourceIds.decSecondButton)
        secondsTextView = view.findViewById(ResourceIds.secondsTextView)
        incSecondButton = view.findViewById(ResourceIds.incSecondButton)
        labelSeconds = view.findViewById(ResourceIds.labelSeconds)
        secondsLayout = view.findViewById(ResourceIds.secondsDurationPickerLayout)
        parentLayout = view.findViewById(ResourceIds.durationPickerParentLayout)

        minutesTextView = view.findViewById(ResourceIds.minutesTextView)
        hoursTextView = view.findViewById(ResourceIds.hoursTextView)
        labelHour = view.findViewById(ResourceIds.labelHour)
        incHourButton = view.findViewById(ResourceIds.incHourButton)
        incMinuteButton = view.findViewById(ResourceIds.incMinuteButton)
        decMinuteButton = view.findViewById(ResourceIds.decMinuteButton)
        decHourButton = view.findViewById(ResourceIds.decHourButton)
        incSecondButton = view.findViewById(ResourceIds.incSecondButton)
        labelMinutes = view.findViewById(ResourceIds.labelMinutes)

        // Order matters here: duration is set first so that the variation mode read below pins its
        // bounds to this attribute value rather than to the ONE_HOUR default. While this setter
        // runs, the working bounds still hold the field defaults.
        duration = a?.getInt(StyleableIds.DurationPicker_value, ONE_HOUR) ?: ONE_HOUR
        minValue = a?.getInt(StyleableIds.DurationPicker_minValue, ONE_MINUTE) ?: ONE_MINUTE
        maxValue = a?.getInt(StyleableIds.DurationPicker_maxValue,
                             ONE_HOUR * 99) ?: (ONE_HOUR * 99)
        autoJumpToMinMax = a?.getBoolean(StyleableIds.DurationPicker_autoJumpToMinMax,
                                         false) ?: false
        val code = a?.getString(StyleableIds.DurationPicker_variationMode)

        // The setter runs applyVariationMode with the minValue and maxValue that were just read.
        variationMode = VariationMode.fromCode(code)

        enableSeconds = a?.getBoolean(StyleableIds.DurationPicker_enableSeconds,
                                      false) ?: false
        // All attribute reads finish before the typed array is recycled.
        a?.recycle()
        val secondVisibility = if (enableSeconds) View.VISIBLE else View.GONE
        decSecondButton?.visibility = secondVisibility
        secondsTextView?.visibility = secondVisibility
        incSecondButton?.visibility = secondVisibility
        labelSeconds?.visibility = secondVisibility
        // The container stays visible even with seconds turned off; only its children are hidden.
        secondsLayout?.visibility = View.VISIBLE

        // With seconds shown on a non-tablet device, the parent layout, if it is a LinearLayout,
        // stacks its children vertically.
        if (enableSeconds && !SubWayApplication.isTablet) {
            val parent = parentLayout as? LinearLayout
            parent?.orientation = VERTICAL
        }

        // Recomputes the bounds after the seconds visibility is set; bindButtonListeners then ends
        // with a final redraw.
        applyVariationMode()
        bindButtonListeners()
    }

    /**
     * All step functions follow one pattern. They change the duration and log only if the step
     * stays inside the working bounds, and they notify the listener in every case, so a blocked
     * press still reports the unchanged duration. Example: duration 90 and minDuration 60 give 90
     * - 60 = 30, which is below 60, so nothing changes.
     */
    private fun decreaseMinutes() {
        if (duration - ONE_MINUTE >= minDuration) {
            duration -= ONE_MINUTE
            // Logs the minute field after the change; for example, 3660 gives (3660 / 60) % 60 =
            // 1.
            val screenStr = "Reducing number of minutes to ${(duration / ONE_MINUTE) % 60}..."
            AppLogger.logScreenEvent(screenStr, DurationPicker::class.java.simpleName, "")
        }
        notifyTimeChanged()
    }

    private fun decreaseSeconds() {
        if (duration - ONE_SECOND >= minDuration) {
            duration -= ONE_SECOND
            val screenStr = "Reducing number of seconds to ${duration % 60}..."
            AppLogger.logScreenEvent(screenStr, DurationPicker::class.java.simpleName, "")
        }
        notifyTimeChanged()
    }

    /**
     * With autoJumpToMinMax, a blocked hour step snaps to maxDuration. Example: duration 5000 and
     * maxDuration 7200 give 8600, which is above 7200, so duration becomes 7200.
     */
    private fun increaseHours() {
        if (duration + ONE_HOUR <= maxDuration) {
            duration += ONE_HOUR
            val screenStr = "Increasing number of hours to ${duration / ONE_HOUR}..."
            AppLogger.logScreenEvent(screenStr, DurationPicker::class.java.simpleName, "")
        } else if (autoJumpToMinMax) {
            duration = maxDuration
        }
        notifyTimeChanged()
    }

    private fun increaseMinutes() {
        if (duration + ONE_MINUTE <= maxDuration) {
            duration += ONE_MINUTE
            val screenStr = "Increasing number of minutes to ${(duration / ONE_MINUTE) % 60}..."
            AppLogger.logScreenEvent(screenStr, DurationPicker::class.java.simpleName, "")
        }
        notifyTimeChanged()
    }

    private fun increaseSeconds() {
        if (duration + ONE_SECOND <= maxDuration) {
            duration += ONE_SECOND
            val screenStr = "Increasing number of seconds to ${(duration % 60)}..."
            AppLogger.logScreenEvent(screenStr, DurationPicker::class.java.simpleName, "")
        }
        notifyTimeChanged()
    }

    /**
     * Splits total seconds into fields: 3725 gives 1 hour, (3725 / 60) % 60 = 2 minutes and 3725 %
     * 60 = 5 seconds. Hours are not wrapped, so they can reach 99 with the default maxValue.
     */
    private fun refreshButtons() {
        val hour = duration / ONE_HOUR
        val min = (duration / ONE_MINUTE) % 60
        val sec = duration % 60
        hoursTextView?.text = hour.toString()
        minutesTextView?.text = min.toString()
        secondsTextView?.text = sec.toString()

        // The plus-hour button shows as disabled only when an hour step would overshoot and a
        // press could not help, meaning duration is already at maxDuration or auto-jump is off.
        // With auto-jump on, duration 5000 and maxDuration 7200, it stays enabled because a press
        // jumps to 7200.
        val incHourDisabled = (duration + ONE_HOUR > maxDuration
                && (duration == maxDuration || !autoJumpToMinMax))
        // Only the background changes. The buttons stay clickable, and the step functions' own
        // checks are what block a change.
        if (incHourDisabled) {
            if (wrapButtonsToParentHeight) {
                incHourButton?.background = ContextCompat.getDrawable(context, DrawableResources.button_timers_plus_disabled)
            } else
                incHourButton?.setBackgroundResource(DrawableResources.button_timers_plus_disabled)
        } else
            incHourButton?.setBackgroundResource(DrawableResources.button_timers_plus)

        // Mirrors the plus-hour rule, checked against minDuration.
        val decHourDisabled = (duration - ONE_HOUR < minDuration
                && (duration == minDuration || !autoJumpToMinMax))
        if (decHourDisabled) {
            if (wrapButtonsToParentHeight) {
                decHourButton?.background = ContextCompat.getDrawable(context, DrawableResources.button_timers_minus_disabled)
            } else
                decHourButton?.setBackgroundResource(DrawableResources.button_timers_minus_disabled)
        } else
            decHourButton?.setBackgroundResource(DrawableResources.button_timers_minus)

        // Minute and second buttons have no auto-jump, so they show as disabled as soon as one
        // step would leave the bounds.
        if (duration + ONE_MINUTE <= maxDuration) {
            incMinuteButton?.setBackgroundResource(DrawableResources.button_timers_plus)
        } else {
            if (wrapButtonsToParentHeight) {
                incMinuteButton?.background = ContextCompat.getDrawable(context, DrawableResources.button_timers_plus_disabled)
            } else {
                incMinuteButton?.setBackgroundResource(DrawableResources.button_timers_plus_disabled)
            }
        }

        if (duration - ONE_MINUTE >= minDuration) {
            decMinuteButton?.setBackgroundResource(DrawableResources.button_timers_minus)
        } else {
            if (wrapButtonsToParentHeight) {
                decMinuteButton?.background = ContextCompat.getDrawable(context, DrawableResources.button_timers_minus_disabled)
            } else {
                decMinuteButton?.setBackgroundResource(DrawableResources.button_timers_minus_disabled)
            }
        }

        if (duration + ONE_SECOND <= maxDuration) {
            incSecondButton?.setBackgroundResource(DrawableResources.button_timers_plus)
        } else {
            if (wrapButtonsToParentHeight) {
                incSecondButton?.background = ContextCompat.getDrawable(context, DrawableResources.button_timers_plus_disabled)
            } else {
                incSecondButton?.setBackgroundResource(DrawableResources.button_timers_plus_disabled)
            }
        }

        if (duration - ONE_SECOND >= minDuration) {
            decSecondButton?.setBackgroundResource(DrawableResources.button_timers_minus)
        } else {
            if (wrapButtonsToParentHeight) {
                decSecondButton?.background = ContextCompat.getDrawable(context, DrawableResources.button_timers_minus_disabled)
            } else {
                decSecondButton?.setBackgroundResource(DrawableResources.button_timers_minus_disabled)
            }
        }
    }

    /**
     * Bounds taken from duration are a snapshot of its current value. Example: DECREASE_ONLY with
     * duration 1800 and minValue 60 gives bounds of 60 to 1800, so every plus button shows as
     * disabled.
     */
    private fun applyVariationMode() {

        when (variationMode) {
            VariationMode.DECREASE_ONLY -> {
                minDuration = minValue
                maxDuration = duration
            }
            VariationMode.INCREASE_ONLY -> {
                minDuration = duration
                maxDuration = maxValue
            }
            VariationMode.INCREASE_AND_DECREASE -> {
                minDuration = minValue
                maxDuration = maxValue
            }
            VariationMode.NONE -> {
                minDuration = duration
                maxDuration = duration
            }
        }
        // Redraws because the button states depend on the bounds just set.
        refreshButtons()
    }

    /**
     * Each of the six buttons gets the same three listeners: a click performs one step, a long
     * press starts repeating that step, and the touch listener stops the repeat on release or
     * cancel.
     */
    private fun bindButtonListeners() {
        incHourButton?.setOnClickListener {
            increaseHours()
        }

        incHourButton?.setOnLongClickListener {
            repeatRunnable = RepeatRunnable { increaseHours() }
            // Posting runs the first step right away; later steps follow every REP_DELAY ms.
            handler.post(repeatRunnable!!)
            false
        }

        // Returns false so the button still receives the event and detects clicks and long presses
        // itself.
        incHourButton?.setOnTouchListener { _, event ->
            if (event?.action == MotionEvent.ACTION_UP || event?.action == MotionEvent.ACTION_CANCEL) {
                repeatRunnable?.let { handler.removeCallbacks(it) }
            }
            false
        }

        decHourButton?.setOnClickListener {
            decreaseHours()
        }

        decHourButton?.setOnLongClickListener {
            repeatRunnable = RepeatRunnable { decreaseHours() }
            handler.post(repeatRunnable!!)
            false
        }

        decHourButton?.setOnTouchListener { _, event ->
            if (event?.action == MotionEvent.ACTION_UP || event?.action == MotionEvent.ACTION_CANCEL) {
                repeatRunnable?.let { handler.removeCallbacks(it) }
            }
            false
        }

        incMinuteButton?.setOnClickListener {
            increaseMinutes()
        }

        incMinuteButton?.setOnLongClickListener {
            repeatRunnable = RepeatRunnable { increaseMinutes() }
            handler.post(repeatRunnable!!)
            false
        }

        incMinuteButton?.setOnTouchListener { _, event ->
            if (event?.action == MotionEvent.ACTION_UP || event?.action == MotionEvent.ACTION_CANCEL) {
                repeatRunnable?.let { handler.removeCallbacks(it) }
            }
            false
        }

        decMinuteButton?.setOnClickListener {
            decreaseMinutes()
        }

        decMinuteButton?.setOnLongClickListener {
            repeatRunnable = RepeatRunnable { decreaseMinutes() }
            handler.post(repeatRunnable!!)
            false
        }

        decMinuteButton?.setOnTouchListener { _, event ->
            if (event?.action == MotionEvent.ACTION_UP || event?.action == MotionEvent.ACTION_CANCEL) {
                repeatRunnable?.let { handler.removeCallbacks(it) }
            }
            false
        }

        incSecondButton?.setOnClickListener {
            increaseSeconds()
        }

        incSecondButton?.setOnLongClickListener {
            repeatRunnable = RepeatRunnable { increaseSeconds() }
            handler.post(repeatRunnable!!)
            false
        }

        incSecondButton?.setOnTouchListener { _, event ->
            if (event?.action == MotionEvent.ACTION_UP || event?.action == MotionEvent.ACTION_CANCEL) {
                repeatRunnable?.let { handler.removeCallbacks(it) }
            }
            false
        }

        decSecondButton?.setOnClickListener {
            decreaseSeconds()
        }

        decSecondButton?.setOnLongClickListener {
            repeatRunnable = RepeatRunnable { decreaseSeconds() }
            handler.post(repeatRunnable!!)
            false
        }

        decSecondButton?.setOnTouchListener { _, event ->
            if (event?.action == MotionEvent.ACTION_UP || event?.action == MotionEvent.ACTION_CANCEL) {
                repeatRunnable?.let { handler.removeCallbacks(it) }
            }
            false
        }
        // Draws the initial button states once all listeners are attached.
        refreshButtons()
    }

    /**
     * Called after every button step whether or not the duration moved; assigning duration
     * directly never calls it.
     */
    private fun notifyTimeChanged() {
        onTimeChangedListener?.onTimeChanged(duration)
    }

    private fun decreaseHours() {
        if (duration - ONE_HOUR >= minDuration) {
            duration -= ONE_HOUR
            val screenStr = "Reducing number of hours to ${duration / ONE_HOUR}..."
            AppLogger.logScreenEvent(screenStr, DurationPicker::class.java.simpleName, "")
        } else if (autoJumpToMinMax) {
            // Snaps to the lower bound when a full hour would go below it; for example, 4000 with
            // minDuration 3000 becomes 3000.
            duration = minDuration
        }
        notifyTimeChanged()
    }

    /**
     * Colours only the digit and label text views; the buttons' appearance comes from their
     * backgrounds.
     */
    fun setTextColor(color: Int) {
        secondsTextView?.setTextColor(color)
        labelSeconds?.setTextColor(color)
        minutesTextView?.setTextColor(color)
        labelMinutes?.setTextColor(color)
        hoursTextView?.setTextColor(color)
        labelHour?.setTextColor(color)
    }

    companion object {

        /**
         * All durations are counted in seconds, so ONE_SECOND is the unit step.
         */
        private const val ONE_HOUR = 60 * 60
        private const val ONE_MINUTE = 60
        private const val ONE_SECOND = 1

        /**
         * Milliseconds between repeated steps while a button is held down.
         */
        const val REP_DELAY = 50L
    }
}
