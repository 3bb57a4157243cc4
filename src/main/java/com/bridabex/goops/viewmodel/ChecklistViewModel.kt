/*
 * Uses an optional equipment repository to fetch an auth token and to create a work order for a
 * piece of equipment, returning RxJava observables that print errors and reduce each response to
 * one plain value. Both public methods return null when the repository is null. The token given to
 * createWorkOrder is sent with a Bearer prefix.
 */
package com.bridabex.goops.viewmodel

import android.content.Context

import androidx.lifecycle.ViewModel

import com.bridabex.checklist.businesslogic.model.Equipment
import com.bridabex.goops.helpers.CreateWorkOrderRequest
import com.bridabex.goops.repository.EquipmentRepository
import com.bridabex.checklist.service.interfaces.CommonHeaderIdentifier

import io.reactivex.Observable

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class ChecklistViewModel(private val equipmentRepository: EquipmentRepository?) : ViewModel() {

    /**
     * Errors are printed but still passed downstream. A null accessToken is mapped to an empty
     * string, because an RxJava map cannot emit null.
     */
    fun createAuthToken(context: Context, headerType: CommonHeaderIdentifier.HeaderType): Observable<String>? = equipmentRepository?.getAuthToken(context, headerType)?.doOnError { t ->
        t.printStackTrace()
    }?.map {
        it.accessToken ?: ""
    }

    fun createWorkOrder(
        context: Context,
        headerType: CommonHeaderIdentifier.HeaderType,
        equipment: Equipment,
        authToken: String
    ): Observable<Int>? =
        equipmentRepository?.createWorkOrder(
            context,
            headerType,
            "Bearer ${authToken}",
            createWorkOrderRequest(equipment)
        )?.doOnError { t ->
            t.printStackTrace()
        }?.map {
            it.workOrderId
        }

    private fun createWorkOrderRequest(equipment: Equipment): CreateWorkOrderRequest {
        val createWorkOrderRequest = CreateWorkOrderRequest()
        // Seconds are always written as 00, and Z adds the device's zone offset, as in
        // T07:00:00+0100 on a UTC+1 device.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:00Z", Locale.US)
        createWorkOrderRequest.storeEquipmentId = equipment.storeEquipmentId
        createWorkOrderRequest.scheduleFrom = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 7)
            set(Calendar.MINUTE, 0)
            // Moving one day after setting the time gives tomorrow at 07:00 local time.
            add(Calendar.DAY_OF_MONTH, 1)
        }.time.let {
            dateFormat.format(it)
        }
        // The same steps with hour 18 give tomorrow at 18:00, so the window runs from 07:00 to
        // 18:00 on the next day.
        createWorkOrderRequest.scheduleTo = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 18)
            set(Calendar.MINUTE, 0)
            add(Calendar.DAY_OF_MONTH, 1)
        }.time.let {
            dateFormat.format(it)
        }

        return createWorkOrderRequest
    }

}
