package com.bridabex.goops.reports

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.checklist.businesslogic.model.EmployeeHealthReport
import com.bridabex.checklist.persistence.database.viewmodels.EmployeeHealthViewModel
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.R
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.utilities.ViewModelFactories
import java.io.File

/**
 * The employee health reports of one checklist, the content ReportFragment shows for a checklist
 * entry (its id and name come in the [reportId] and [reportName] arguments). A tap shows a report
 * as its HTML; in select mode taps pick reports, the host is told how many are picked, and
 * [exportSelectedReports] saves them as PDFs that the host prints or shares.
 */
class EmployeeHealthReportFragment : Fragment(), EmployeeReportAdapter.ReportListener {

    companion object {
        const val reportId = "reportId"
        const val reportName = "reportName"
    }

    interface OnHealthReportListener {
        fun updateReportsEnabled(number: Int)
        fun onPrintFiles(files: ArrayList<File>)
        fun onShareFiles(files: ArrayList<File>)
    }

    private var listener: OnHealthReportListener? = null
    private var viewModel: EmployeeHealthViewModel? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: EmployeeReportAdapter? = null
    private var selectMode = false
    private var printExport = false
    /** While an export runs, the picked reports still to save (else null), and the PDFs saved so far. */
    private var reportsToExport: ArrayDeque<EmployeeHealthReport>? = null
    private val exportedFiles = ArrayList<File>()
    /** Whether a tapped report's page is awaited; a page kept from an earlier tap is not shown again. */
    private var reportRequested = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? OnHealthReportListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelFactories.createEmployeeHealthViewModelFactory(requireActivity().application)
            ?.let { ViewModelProvider(this, it)[EmployeeHealthViewModel::class.java] }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutIds.fragment_employee_health_report, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.employee_health_report_list)
        recyclerView?.layoutManager = LinearLayoutManager(view.context)
        viewModel?.getReportDataLiveData()?.observe(viewLifecycleOwner) { reports ->
            adapter = EmployeeReportAdapter(view.context, reports, selectMode, this)
            recyclerView?.adapter = adapter
        }
        viewModel?.getHtmlReportLiveData()?.observe(viewLifecycleOwner) { html ->
            if (!reportRequested) return@observe
            reportRequested = false
            val webView = WebView(view.context)
            // The view model hands the page over as UTF-16 bytes in Base64, as WebReportActivity takes it.
            webView.loadData(html, "text/html", "base64")
            AlertDialog.Builder(view.context).setView(webView).setPositiveButton(R.string.ok, null).show()
        }
        viewModel?.getPdfFilesLiveData()?.observe(viewLifecycleOwner) { paths ->
            // The view model tells each saved report's PDF; a value kept from an earlier export is no news.
            if (reportsToExport == null) return@observe
            exportedFiles.addAll(paths.map { File(it) })
            exportNext()
        }
        loadReports()
    }

    private fun loadReports() {
        val checklistKey = arguments?.getString(reportId) ?: return
        viewModel?.getReportListByChecklist(checklistKey, arguments?.getString(reportName))
    }

    /** Select and Cancel: the checklist's reports are loaded again, picking turned on or off, none picked. */
    fun reloadReport() {
        selectMode = !selectMode
        listener?.updateReportsEnabled(0)
        loadReports()
    }

    /** Turns picking on or off; either way nothing stays picked. Turned off by the share action, it shares the picked reports. */
    fun setSelectMode(enabled: Boolean) {
        if (!enabled) exportSelectedReports(false)
        selectMode = enabled
        adapter?.clearSelection()
        adapter?.setSelectionMode(enabled)
        listener?.updateReportsEnabled(0)
    }

    /** Saves each picked report as a PDF; the files go to the host together, to print ([print]) or share. */
    fun exportSelectedReports(print: Boolean) {
        printExport = print
        exportedFiles.clear()
        reportsToExport = ArrayDeque(adapter?.getReports()?.filter { it.isSelected }.orEmpty())
        exportNext()
    }

    // One report at a time: the view model posts each PDF, and a later post could replace one not yet told.
    private fun exportNext() {
        val report = reportsToExport?.removeFirstOrNull()
        if (report != null) {
            viewModel?.saveEmployeeHealthReport(report)
            return
        }
        reportsToExport = null
        val files = ArrayList(exportedFiles)
        if (files.isEmpty()) return
        if (printExport) listener?.onPrintFiles(files) else listener?.onShareFiles(files)
    }

    override fun onItemClick(pos: Int, report: EmployeeHealthReport) {
        reportRequested = true
        viewModel?.getReportDetails(report, HashMap())
    }

    override fun onItemSelectionToggle(pos: Int, report: EmployeeHealthReport) {
        // The adapter flips the pick after this call, so the count is taken once it has.
        recyclerView?.post { listener?.updateReportsEnabled(adapter?.getReports()?.count { it.isSelected } ?: 0) }
    }

    /** The "+N" badge: the report's names that the row leaves out, under the names it shows ([view]). */
    override fun onNameClick(view: View?, pos: Int, report: EmployeeHealthReport) {
        val namesView = view as? TextView ?: return
        // The row shows the first names, joined by commas; the rest follow in the report's order.
        val shown = namesView.text.split(",").size
        val tooltipView = layoutInflater.inflate(LayoutIds.tooltip_employee_names, null)
        tooltipView.findViewById<TextView>(ResourceIds.employeeNames)?.text =
            report.employeeNames.drop(shown).joinToString("\n") { it?.userName ?: "" }
        PopupWindow(tooltipView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
            isOutsideTouchable = true
            // The badge shows itself pressed until its row is bound again.
            setOnDismissListener { adapter?.notifyItemChanged(pos) }
            showAsDropDown(namesView)
        }
    }

    /** A row's details and arrow show the report, as its pick circle does outside select mode. */
    override fun onOverflowClick(pos: Int, report: EmployeeHealthReport) = onItemClick(pos, report)
}
