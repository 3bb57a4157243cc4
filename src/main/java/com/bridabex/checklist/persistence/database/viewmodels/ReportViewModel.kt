/*
 * Builds the list of report entries on a background IO coroutine and publishes it through
 * LiveData. getReports may add a temperature-log entry first, then adds one EMPLOYEE_HEALTH entry
 * for each checklist returned for the store, and posts the combined list to reportsLiveData.
 * Failures are logged and sent to errors through the coroutine exception handler. All loads share
 * one SupervisorJob, which onCleared cancels, so pending work stops once the ViewModel is
 * discarded.
 */
package com.bridabex.checklist.persistence.database.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.bridabex.checklist.ChecklistResources
import com.bridabex.checklist.businesslogic.model.LogsData
import com.bridabex.checklist.businesslogic.model.LogsType
import com.bridabex.checklist.persistence.database.SingleRepository
import com.bridabex.checklist.persistence.database.repository.ReportRepository
import java.util.UUID
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class ReportViewModel(
    var app: Application,
    var reportRepository: ReportRepository,
    private val storeId: String
) :
    AndroidViewModel(app) {


    /**
     * Receives the exception's toString text from failed loads, posted from the IO thread.
     */
    var errors = MutableLiveData<String>()

    // Here the reports data are loaded in IO thread launched by the viewmodel
    private val completableJob = SupervisorJob()
    /**
     * Because the job is a SupervisorJob, one failed load does not cancel other loads launched
     * here.
     */
    private val coroutineContext = CoroutineScope(Dispatchers.IO + completableJob)
    var reportsLiveData = MutableLiveData<List<LogsData>>()

    fun clearReportsLiveData() {
        // This swaps in a new object rather than clearing the value, so observers must subscribe
        // to the new instance to see later results.
        reportsLiveData = MutableLiveData()
    }

    fun getReports(licenseTemp: Boolean, singleRepository: SingleRepository?) {

        // Gets the exception that the catch block rethrows, and uses postValue because it runs off
        // the main thread.
        val handler = CoroutineExceptionHandler { _, exception ->
            println("Caught $exception with suppressed ${exception.suppressed.contentToString()}")
            errors.postValue(exception.toString())
        }
        coroutineContext.launch (handler){

            try {
                val logs: MutableList<LogsData> = mutableListOf()

                // Adds the temperature entry first, with a new random key on every call.
                if (licenseTemp) {
                    logs.add(
                        LogsData(
                            UUID.randomUUID().toString(),
                            app.getString(ChecklistResources.string.temperature_logs),
                            LogsType.TEMP_LOGS
                        )
                    )
                }

                // If singleRepository is null or returns null, no employee entries are added, and
                // the list, which may be empty, is still posted.
                val employeesChecklists = singleRepository?.getChecklistWithEmployeeData(storeId)
                employeesChecklists?.let {
                    for (checklist in it) {
                        logs.add(
                            LogsData(
                                checklist.key,
                                checklist.name,
                                LogsType.EMPLOYEE_HEALTH
                            )
                        )
                    }
                }

                // postValue is needed from the IO thread, and quick successive posts may reach
                // observers only as the latest list.
                reportsLiveData.postValue(logs)
            } catch (ex: Exception){
                ex.printStackTrace()
                // Rethrows so the exception handler also gets the failure and reports it to
                // errors.
                throw ex
            }

        }
    }

    override fun onCleared() {
        super.onCleared()
        completableJob.cancel()
    }

}
