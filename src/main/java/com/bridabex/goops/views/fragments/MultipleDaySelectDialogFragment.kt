/*
 * Shows a dialog with a vertical list of days and reports selection changes to a listener set by
 * the caller. The adapter is built in onViewCreated from the array held at that moment, so
 * setSelectedDays must come before the view is created. The listener is looked up on each
 * selection, so it may be set later. The window is placed against the left edge and shifted right
 * by 15% of the screen width.
 */
package com.bridabex.goops.views.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bridabex.goops.R
import com.bridabex.goops.adapters.MultipleDaySelectAdapter
import com.bridabex.goops.interfaces.OnDaysSelectListener

class MultipleDaySelectDialogFragment : DialogFragment() {

    private var multipleDaySelectAdapter: MultipleDaySelectAdapter? = null

    /**
     * Seven slots, each empty by default. setSelectedDays replaces the whole array, which is then
     * handed to the adapter.
     */
    private var selectedDays = arrayOf("", "", "", "", "", "", "")

    private var onDaysSelectListener: OnDaysSelectListener? = null


    companion object {
        const val pageName = "Multiple Day Select Dialog Fragment"

        fun newInstance(): MultipleDaySelectDialogFragment {
            return MultipleDaySelectDialogFragment()
        }
    }

    fun setMultipleDaySelectListener(onDaysSelectListener: OnDaysSelectListener) {
        this.onDaysSelectListener = onDaysSelectListener
    }

    fun setSelectedDays(selectedDays: Array<String>) {
        this.selectedDays = selectedDays
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment

        dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)

        return inflater.inflate(R.layout.fragment_multiple_day_select_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpRecyclerView()
    }

    @SuppressLint("RtlHardcoded")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)

        val width = displayMetrics.widthPixels

        val params = dialog!!.window!!.attributes
        dialog!!.window!!.setGravity(Gravity.LEFT)

        // With LEFT gravity, x is an offset from the left edge. For example, a 1080 px wide screen
        // gives 324 / 2 = 162 px.
        params.x = (width * 0.3).toInt() / 2

        dialog!!.window!!.attributes = params
    }

    private fun setUpRecyclerView() {
        // With no context the list is left without an adapter.
        if (context != null) {
            multipleDaySelectAdapter = MultipleDaySelectAdapter(selectedDays, object : OnDaysSelectListener {
                override fun onDaysSelect(days: Array<String>) {
                    // Reads the field on each selection, so a listener set after the list is built
                    // still receives the days.
                    onDaysSelectListener?.onDaysSelect(days)
                }
            })

            val linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            requireView().findViewById<RecyclerView>(R.id.multipleDaySelectRecyclerView).layoutManager = linearLayoutManager
            requireView().findViewById<RecyclerView>(R.id.multipleDaySelectRecyclerView).adapter = multipleDaySelectAdapter
        }
    }

}
