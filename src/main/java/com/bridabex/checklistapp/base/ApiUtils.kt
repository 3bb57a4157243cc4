/*
 * Builds service proxies on demand. soService is null when getClient returns null;
 * equipmentService ignores context and header type, and each read calls create again.
 */
package com.bridabex.checklistapp.base

import android.content.Context

import com.bridabex.checklist.service.interfaces.CommonHeaderIdentifier
import com.bridabex.checklistapp.server.ChecklistService

class ApiUtils(val context: Context, private val headerType: CommonHeaderIdentifier.HeaderType) {

    val soService: ChecklistService?
        get() = ChecklistService.getClient(context, headerType)?.create(ChecklistService::class.java)

    val equipmentService : RetrofitEquipmentServices?
        get() = ChecklistService.equipmentClient.create(RetrofitEquipmentServices::class.java)
}
