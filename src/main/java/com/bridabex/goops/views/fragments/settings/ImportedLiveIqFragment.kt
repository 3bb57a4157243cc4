/*
 * Shows stored sales reports in a RecyclerView, lets the user toggle each one or open it in the
 * hourly usage report screen, and writes them back as JSON files. File names and reports arrive as
 * one pair of parallel lists in onViewCreated, and every handler finds a report's name by its
 * index there. A result code of 1 from the opened screen closes this page.
 */
package com.bridabex.goops.views.fragments.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.bridabex.goops.R
import com.bridabex.goops.adapters.ImportedLiveIqAdapter
import com.bridabex.goops.entity.BreadReportModel
import com.bridabex.goops.manager.BreadUsageReportManager
import com.bridabex.goops.manager.UserDefaultManager
import com.bridabex.goops.utilities.JsonFileManager
import com.bridabex.goops.views.activities.HourlyBreadUsageReportActivity

class ImportedLiveIqFragment : Fragment(), ImportedLiveIqAdapter.OnImportedLiveIqRowListener {

    private var importedLiveIqAdapter: ImportedLiveIqAdapter? = null

    /**
     * First holds file names and second the matching reports, paired by index; stays null until
     * onViewCreated runs.
     */
    private var liveIqFilesList: Pair<ArrayList<String>, ArrayList<BreadReportModel>>? = null;


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_imported_live_iq, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context?.let {

            // If either list comes back null, no adapter is attached and the list shows nothing.
            liveIqFilesList = BreadUsageReportManager.getSalesReportsForStoreWithNames(it)
            liveIqFilesList?.first?.let {
                liveIqFilesList?.second?.let {

                    importedLiveIqAdapter = ImportedLiveIqAdapter(context!!, liveIqFilesList!!.first, liveIqFilesList!!.second)
                    val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                    requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layoutManager
                    requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = importedLiveIqAdapter
                    importedLiveIqAdapter?.setOnImportedLiveIqRowListener(this)

                }
            }
        }
    }

    /**
     * Saves each report under the name at the same index, so the name list must be at least as
     * long as the report list. The loop returns after index 12, so with 20 reports only indices 0
     * to 12 are written.
     */
    fun saveReports(){
        context?.let {
                val gson = Gson()
                liveIqFilesList?.first?.let {
                    liveIqFilesList?.second?.let {
                        for (i in 0 until it.size) {
                            val salesReportFileAsString: String = gson.toJson(it[i])
                            // write each report under the file name it was listed with
                            val fileName = liveIqFilesList!!.first[i]
                            JsonFileManager.saveSubOpsFile(salesReportFileAsString, context!!, fileName)
                            if (i == 12){
                                return
                            }
                        }
                    }
                }
        }
    }

    /**
     * Sets the flag on the report object itself, so a later saveReports writes the new value when
     * that object is one held in the list.
     */
    override fun onItemChecked(isChecked: Boolean, name: String?, breadReport: BreadReportModel?) {
        if (context != null && name != null && breadReport != null) {
            breadReport?.let {
                it.enabled = isChecked
            }
        }
    }

    override fun onItemSelected(breadReport: BreadReportModel?) {
        (activity as? Activity)?.let { activity ->
            liveIqFilesList?.second?.let {
                // indexOf matches by equals, and that position picks the file name from the
                // parallel name list.
                val index = it.indexOf(breadReport)?.toInt()

                liveIqFilesList?.first?.let {
                    val fileName = it[index]
                    fileName?.let {
                        val isProfileEnabled: Boolean = UserDefaultManager.getUseManualSalesData()
                        val intent: Intent? = HourlyBreadUsageReportActivity.getIntent(activity, breadReport, isProfileEnabled, true, fileName)
                        startActivityForResult(intent, 100)
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 100 with result 1 sends a back press to the host activity; other results
        // leave the page open.
        if (requestCode == 100) {
            if (resultCode == 1) {
                activity?.let {
                    it.onBackPressed()
                }
            }
        }
    }


}
