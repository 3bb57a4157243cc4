/*
 * Reuses EpcSaveHandler for the box's epcList instead of its generated list. With no generated
 * list, the epcList ids are saved as new records. Otherwise, the stored records for those ids are
 * reloaded, their status fields are reset, they get the box's report id, and they are written
 * back, after which the box's list is emptied. The request then moves to the next handler.
 */
package com.bridabex.goops.printflow.cor.handler

import android.content.Context
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.kiosk.EPC
import app.print.model.CoRRequest
import app.print.model.PrintRequest
import corresult.CoRCallback
import corresult.CoRResult

class EpcUpdateHandler(appContext: Context) : EpcSaveHandler(appContext) {
    private fun updateEpcs(coRRequest: PrintRequest) {
        val pb = coRRequest.originalBox

        // The branch depends only on whether epcGeneratedList is null, yet both branches work on
        // epcList.
        if (pb.epcGeneratedList == null) {
            // No generated EPCs: save the EPC list as new records
            super.saveEpcs(pb.epcList, pb)
        } else {
            // Generated EPCs: reset the stored records, attach the report id and clear the list
            val epcDao = AppDatabase.getAppDatabase(getAppContext2()).epcDao()
            pb.epcList?.let { it1 ->
                epcDao.fetchAllEpc(it1)?.let {
                    it.forEach { obj: EPC ->
                        obj.epcDeviceStatus = 0
                        obj.reportId = pb.reportId
                        obj.deviceSyncStatus = 0
                    }

                    epcDao.insertAll(it)
                }
                // Clearing changes the box's own list, so later handlers see it empty.
                pb.epcList?.clear()
            }
        }
    }

    override fun handleRequest(request: CoRRequest, result: CoRResult, callback: CoRCallback?) {
        process(request as PrintRequest, result, callback)
    }

    /**
     * This replaces the parent's step entirely, so epcGeneratedList.epcs is never saved by this
     * handler.
     */
    override fun process(coRRequest: PrintRequest, coRResult: CoRResult, callback: CoRCallback?) {
        updateEpcs(coRRequest)
        passToNext(coRRequest, coRResult, callback)
    }
}
