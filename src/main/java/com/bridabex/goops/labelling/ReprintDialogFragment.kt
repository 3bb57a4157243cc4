/*
 * Shows a full-screen dialog listing past print reports for one box. When a report is picked, it
 * stamps the box with that report and a printing time and hands the box to the host activity's
 * print listener. newInstance stores the box as a field and passes the report list through the
 * arguments bundle, which onCreate reads back. onCreateView builds an XML layout on tablets or a
 * Compose UI on phones, and onViewCreated wires the tablet list. Both paths end in
 * onReprintRequested.
 */
package com.bridabex.goops.labelling

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.labelling.factory.LabellingViewModelFactory
import di.DependencyProvider
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.StyleIds
import com.bridabex.goops.adapters.ReprintAdapter
import com.bridabex.goops.labelling.layout.ReprintMobileUI
import com.bridabex.goops.labelling.viewmodels.LabellingViewModel
import com.bridabex.goops.nome.models.PrintReportEntity
import com.bridabex.goops.printer.PrintableBox
import com.bridabex.goops.subventory.SubWayApplication
import java.util.Date

class ReprintDialogFragment : DialogFragment(), ReprintAdapter.ReprintListener,
    View.OnClickListener {


    private lateinit var viewModel: LabellingViewModel
    /**
     * Set in onAttach from the host activity, which must implement this interface; printed boxes
     * are sent there.
     */
    private var listener: RecipeFragment.PrintDialogListener? = null
    private var printableBox: PrintableBox? = null


    companion object {
        const val REPRINT_LIST = "reprint_list"

        /**
         * Only the list goes into arguments; the box lives in a field, so it is lost if the
         * fragment is recreated from its arguments alone.
         */
        fun newInstance(
            box: PrintableBox?,
            list: ArrayList<PrintReportEntity?>?
        ): ReprintDialogFragment {
            val frag = ReprintDialogFragment()
            frag.printableBox = box
            val b = Bundle()
            b.putParcelableArrayList(REPRINT_LIST, list)
            frag.arguments = b
            return frag
        }
    }

    /**
     * Reached from ReprintAdapter rows on tablets and from the Compose callback on phones. A null
     * date falls back to the current time. If the box is null, both assignments are skipped and
     * printLabel still receives null. The dialog then closes.
     */
    override fun onReprintRequested(
        printReportEntity: PrintReportEntity,
        selectedDate: Date?
    ) {
        printableBox?.printReportForReprint = printReportEntity
        printableBox?.printingTime = selectedDate ?: Date()
        listener?.printLabel(printableBox)
        dialog?.dismiss()
    }

    /**
     * Filled in onCreate from the arguments; null when no list was passed. The phone UI then shows
     * an empty list, and the tablet adapter receives null.
     */
    private var reprintList: ArrayList<PrintReportEntity>? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
            // A failed cast is rethrown with a message naming the activity, so attaching to a host
            // without the listener fails immediately.
            listener = activity as RecipeFragment.PrintDialogListener
        } catch (e: ClassCastException) {
            throw ClassCastException(activity.toString() + " must implement KioskFragmentListener")
        }
    }

    /**
     * Tapping the cancel button or the root layout both close the dialog; this listener is only
     * attached in the tablet layout.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            ResourceIds.rootView -> dialog?.dismiss()
            ResourceIds.btnCancel -> dialog?.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // newInstance sets the box on this instance only, so it is kept across a rotation; after a
        // process restore it is gone, and the dialog closes rather than reprint nothing.
        retainInstance = true
        if (printableBox == null) dismiss()
        setStyle(STYLE_NO_FRAME, StyleIds.FullScreenDialog)
        val factory = LabellingViewModelFactory(
            DependencyProvider.getApplication(
                this
            )
        )
        // The view model is scoped to this fragment and built by a factory that takes the
        // application from DependencyProvider.
        viewModel = ViewModelProvider(this, factory)[LabellingViewModel::class.java]
        reprintList = arguments?.getParcelableArrayList(REPRINT_LIST)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView: View
        // Tablets use the inflated XML layout wired up in onViewCreated; phones get a ComposeView
        // whose callbacks dismiss or reprint directly.
        if (SubWayApplication.isTablet) {
            rootView = inflater.inflate(LayoutIds.fragment_reprint_dialog, container, false)
        } else {
            val context = requireContext()
            rootView = ComposeView(context).apply {
                setContent {
                    ReprintMobileUI(
                        reprintList = reprintList ?: emptyList(),
                        onCancelClicked = { this@ReprintDialogFragment.dismiss() },
                        onReprintClicked = { report, time -> this@ReprintDialogFragment.onReprintRequested(report, time) }
                    )
                }
            }
        }
        // A transparent window background lets the layout's own background show; onStart sets it
        // again when it makes the window full screen.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return rootView
    }

    override fun onStart() {
        super.onStart()
        // Sizing is done in onStart, once the dialog window exists, so the dialog fills the whole
        // screen.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the tablet XML layout has these view ids; the Compose view on phones handles its
        // own clicks.
        if (SubWayApplication.isTablet) {
            val btnCancel = view.findViewById<Button>(ResourceIds.btnCancel)
            val rootView = view.findViewById<LinearLayout>(ResourceIds.rootView)
            val reprintListRV =
                view.findViewById<RecyclerView>(ResourceIds.reprintRecyclerView)
            btnCancel?.setOnClickListener(this)
            rootView?.setOnClickListener(this)
            val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(
                context,
                RecyclerView.VERTICAL,
                false
            )
            // The adapter receives a copy of the list and this fragment as its listener, so row
            // selections call onReprintRequested.
            val reprintAdapter = ReprintAdapter(
                context,
                reprintList?.toList(),
                this
            )
            reprintListRV.setLayoutManager(layoutManager)
            reprintListRV.setAdapter(reprintAdapter)
        }
    }
}
