/*
 * Shows a vertically scrolling list of print reports that updates each time the reporting
 * repository's LiveData emits. After the view is inflated, the RecyclerView is wired to an adapter
 * created together with the fragment. Each emission is mapped into display rows, sorted by print
 * date and handed to the adapter as a full replacement. Observation is tied to the view's
 * lifecycle, so updates stop once the view is destroyed.
 */
package app.salesreports.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.subventory.SubWayApplication
import java.util.Date

class PrintReportsFragment : Fragment() {
    lateinit var recyclerView: RecyclerView
    /**
     * Created with the fragment rather than the view, so it survives view recreation and is
     * attached again in onViewCreated.
     */
    val adapter = PrintReportsAdapter(listOf())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutIds.fragment_print_reports_viewer, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // lateinit, so it must be assigned here before anything touches it.
        recyclerView = view.findViewById(ResourceIds.printReportsRecyclerView)
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        val reportingRepository = SubWayApplication.getReportingRepository()
        val liveData = reportingRepository.getPrintReportsLiveData()
        // Observing with viewLifecycleOwner ties the observer to this view instance, so a
        // recreated view does not pile up observers. Each emission rebuilds and sorts the complete
        // list.
        liveData.observe(viewLifecycleOwner) { printReports ->
                adapter.updateItems(
                    printReports.map { printReport ->
                        PrintReportsAdapter.PrintReportRow(
                            printId = printReport.printId,
                            id = printReport.id,
                            parentId = printReport.parentId,
                            itemName = printReport.variantParentName ?: printReport.itemName,
                            nbPrintedLabels = printReport.nbPrintedLabels,
                            price = printReport.price,
                            currency = printReport.currency,
                            isPrimary = printReport.isPrimaryLabel,
                            isReprint = printReport.isReprint,
                            expiryDate = printReport.expiryDate?.let { Date(it) },
                            printDate = printReport.date?.let { Date(it) },
                            isAddOn = printReport.parentId != null,
                            addOns = printReport.addOns
                        )
                    }.sortedWith(PrintDateComparator())
                )
        }
    }

    // Newest print date first
    private class PrintDateComparator : Comparator<PrintReportsAdapter.PrintReportRow> {
        /**
         * Swapping the arguments reverses the order. compareValues ranks null lowest, so rows
         * without a print date go last, and sortedWith keeps equal dates in their incoming order.
         */
        override fun compare(lhs: PrintReportsAdapter.PrintReportRow, rhs: PrintReportsAdapter.PrintReportRow): Int {
            return compareValues(rhs.printDate, lhs.printDate)
        }
    }

    companion object {
        /**
         * A plain factory with no arguments; the fragment needs no arguments bundle.
         */
        fun newFragment(): PrintReportsFragment {
            return PrintReportsFragment()
        }
    }
}
