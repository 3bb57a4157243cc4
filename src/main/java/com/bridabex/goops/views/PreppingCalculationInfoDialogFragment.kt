/*
 * Shows one prepping item's history as a popup: a week-by-week list, a total line and a footer
 * list of derived figures. The item data and optional schedule model are set on the instance by
 * newInstance and kept only through retainInstance, so onCreate dismisses when the item data is
 * absent. onViewCreated builds a view model from the manager's repository, shows a progress bar
 * and observes the store's weekly rows. Each emission hides the bar and calls displayData, which
 * rebinds the headers, both lists, the total and the close button. onStart shifts the window
 * sideways after it is shown.
 */
package com.bridabex.goops.views

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bridabex.goops.R
import com.bridabex.goops.adapters.PreppingCalculationInfoRecyclerViewAdapter
import com.bridabex.goops.adapters.SimplePrepCalculationInfoRecyclerViewFooterAdapter
import com.bridabex.goops.database.entity.PreppingItemData
import com.bridabex.goops.database.entity.PreppingThawingScheduleModel
import com.bridabex.goops.database.entity.sync.PreppingCalculationInfoWeek
import com.bridabex.goops.manager.PreppingCalculationInfoManager
import com.bridabex.goops.manager.StoreManagerGoOps
import com.bridabex.goops.viewmodel.PreppingCalculationInfoViewModel
import com.bridabex.goops.viewmodel.factories.PreppingCalculationInfoViewModelFactory

class PreppingCalculationInfoDialogFragment : DialogFragment() {

    private var scheduleModel: PreppingThawingScheduleModel? = null
    private var preppingItemData: PreppingItemData? = null

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()

        // onStart can run with no dialog when the fragment is not shown as one, and the non-null
        // assertions below would then throw.
        if (dialog == null) {
            return
        }

        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        val width = displayMetrics.widthPixels

        // Shift the dialog horizontally by half of 35% of the screen width
        val layoutParams = dialog!!.window!!.attributes
        // For example, a screen 1080 px wide gives 378 here, so x becomes 189 px.
        val dialogWindowWidth = (width * 0.35).toInt()
        // Window x is an offset from the gravity position, so a positive value moves a centred
        // dialog to the right.
        layoutParams.x = (dialogWindowWidth) / 2
        dialog!!.window?.attributes = layoutParams
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_dialog_prepping_calculation_info, container, false)

        return view ?: super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Removes the platform title bar so that the layout's own header text is the only title.
        // This has to happen here, before any content is set on the window.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // newInstance sets the inputs on this instance only, so it is kept across a rotation; after
        // a process restore they are gone, and the dialog closes rather than show an empty history.
        retainInstance = true
        if (preppingItemData == null) dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no current store, an empty store number is still passed on to the query.
        val storeNumber = StoreManagerGoOps.currentStoreNumber(requireContext()) ?: ""

        val factory = PreppingCalculationInfoViewModelFactory(
            PreppingCalculationInfoManager.injectPreppingCalculationInfoRepository())
        // The provider is scoped to this fragment, so a repeated onViewCreated gets back the same
        // view model for as long as the fragment lives.
        val viewModel: PreppingCalculationInfoViewModel = ViewModelProviders.of(
            this, factory).get(PreppingCalculationInfoViewModel::class.java)

        val progressBar = requireView().findViewById<ProgressBar>(R.id.progressBar)
        progressBar.visibility = View.VISIBLE
        // If the view model returns no observable, nothing is observed and the progress bar stays
        // visible.
        viewModel.getPreppingCalculationInfo(storeNumber)?.observe(this, object: Observer<List<PreppingCalculationInfoWeek>?> {
            override fun onChanged(dataToDisplay: List<PreppingCalculationInfoWeek>?) {
                val progressBar = requireView().findViewById<ProgressBar>(R.id.progressBar)
                progressBar.visibility = View.GONE
                // A null emission is shown as an empty list, so the headers, the total and the
                // close button are still bound.
                displayData(dataToDisplay ?: arrayListOf())
            }
        })
    }

    /**
     * Runs on every emission and replaces both adapters, so the whole view reflects only the
     * latest rows.
     */
    private fun displayData(dataToDisplay: List<PreppingCalculationInfoWeek>)
    {
        requireView().findViewById<TextView>(R.id.textViewHeader).setText(preppingItemData?.itemName)

        val headerText = preppingItemData?.itemName.toString() + ' ' + getString(R.string.history)
        requireView().findViewById<TextView>(R.id.textViewHeader1).setText(headerText)


        var adapter = PreppingCalculationInfoRecyclerViewAdapter(
            requireContext(),
            dataToDisplay,
            preppingItemData)

        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        // With nested scrolling off, the list scrolls together with its container instead of on
        // its own.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).isNestedScrollingEnabled = false
        requireView().findViewById<RecyclerView>(R.id.recyclerView).isFocusable = false
        // Keeping the list unfocusable and giving focus to the base layout leaves the initial
        // focus on the base layout rather than on the list.
        requireView().findViewById<LinearLayout>(R.id.baseView).requestFocus()

        val footerText = getString(R.string.total) + ' ' + preppingItemData?.itemName
        requireView().findViewById<TextView>(R.id.textViewRecyclerFooter).text = footerText

        // The manager derives the total from the item data and the weekly rows shown above it.
        requireView().findViewById<TextView>(R.id.textViewRecyclerFooterValue).text = PreppingCalculationInfoManager.getTotal(preppingItemData, dataToDisplay).toString()

        // The schedule model may be null here, because newInstance accepts a null one.
        var importantData = PreppingCalculationInfoManager.getImportantData(requireContext(), preppingItemData, dataToDisplay, scheduleModel)
        requireView().findViewById<RecyclerView>(R.id.recyclerViewFooter).layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.recyclerViewFooter).adapter = SimplePrepCalculationInfoRecyclerViewFooterAdapter(importantData)
        requireView().findViewById<RecyclerView>(R.id.recyclerViewFooter).isNestedScrollingEnabled = false

        requireView().findViewById<TextView>(R.id.textViewClose).setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View?) {
                dialog?.dismiss()
            }
        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onDetach() {
        super.onDetach()
    }

    companion object {
        /**
         * Sets fields directly rather than using an arguments bundle, so the values exist only in
         * this object and are not restored after process death.
         */
        fun newInstance(
            scheduleModel: PreppingThawingScheduleModel?,
            preppingItemData: PreppingItemData): PreppingCalculationInfoDialogFragment {
            val fragment = PreppingCalculationInfoDialogFragment()

            fragment.scheduleModel = scheduleModel
            fragment.preppingItemData = preppingItemData

            return fragment
        }
    }
}
