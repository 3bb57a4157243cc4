/*
 * Shows a time picker in an untitled, full-screen dialog and reports the chosen hour and minute to
 * a listener. newInstance stores an optional starting time and the listener on a new fragment.
 * After the layout is inflated, onViewCreated calls setTime to preset the picker and wires both
 * buttons. OK passes the picker's time to the listener and dismisses, while Cancel only dismisses,
 * so the listener is not called.
 */
package com.bridabex.goops.views.fragments

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TimePicker

import androidx.fragment.app.DialogFragment

import com.mcxiaoke.koi.ext.onClick
import com.bridabex.goops.R

class TimePickerDialogFragment : DialogFragment() {

    companion object {
        /**
         * Hour and minutes are both optional. If either is null, setTime leaves the picker at its
         * own default time.
         */
        fun newInstance(hour: Int? = null, minutes: Int? = null, onTimeSelectedListener: OnTimeSelectedListener) = TimePickerDialogFragment().apply {
            this.hour = hour
            this.minutes = minutes
            this.onTimeSelectedListener = onTimeSelectedListener
        }
    }

    private var hour: Int? = null
    private var minutes: Int? = null
    private var onTimeSelectedListener: OnTimeSelectedListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_time_picker_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTime()

        view.findViewById<Button>(R.id.btnOk)?.onClick {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // hour and minute exist from API 23 on, and older releases use currentHour and
                // currentMinute. Both give a 0–23 hour and a 0–59 minute.
                onTimeSelectedListener?.onTimeSelected(view.findViewById<TimePicker>(R.id.timePicker).hour, view.findViewById<TimePicker>(R.id.timePicker).minute)
            } else {
                onTimeSelectedListener?.onTimeSelected(view.findViewById<TimePicker>(R.id.timePicker).currentHour, view.findViewById<TimePicker>(R.id.timePicker).currentMinute)
            }

            this.dismiss()
        }

        view.findViewById<Button>(R.id.btnCancel)?.onClick {
            this.dismiss()
        }
    }

    private fun setTime() {
        // The picker shows AM/PM, but values are still set and read as a 0–23 hour, so 14 appears
        // as 2 PM.
        view?.findViewById<TimePicker>(R.id.timePicker)?.setIs24HourView(false)
        if (hour == null || minutes == null) {
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            hour?.let {
                view?.findViewById<TimePicker>(R.id.timePicker)?.hour = it
            }
            minutes?.let {
                view?.findViewById<TimePicker>(R.id.timePicker)?.minute = it
            }
        } else {
            view?.findViewById<TimePicker>(R.id.timePicker)?.currentHour = hour
            view?.findViewById<TimePicker>(R.id.timePicker)?.currentMinute = minutes
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The title feature has to be requested here, before the dialog gets its content view.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // The window fills the screen and its background is cleared, so only the inflated layout
        // is drawn.
        requireDialog().window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        requireDialog().window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    interface OnTimeSelectedListener {
        fun onTimeSelected(selectedHour: Int, selectedMinute: Int)
    }

}
