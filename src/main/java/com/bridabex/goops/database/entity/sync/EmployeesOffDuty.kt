package com.bridabex.goops.database.entity.sync

import a50.h_2
import a50.o_2
import java.util.UUID
import re.a_2

/**
 * An instance built without a key gets a fresh random UUID string.
 */
data class EmployeesOffDuty(
        @a_2 val key: String = UUID.randomUUID().toString(),
        @a_2 var employeeKey: String = "",
        @a_2 val offDutyDateUTC: h_2 = h_2.Z(o_2.U2),
        @a_2 var isRemoved: Boolean = false,
        @a_2 var storeNumber: String? = null,
        @a_2 var createdDate: h_2? = h_2.Z(o_2.U2),
        @a_2 var updatedDate: h_2? = h_2.Z(o_2.U2))
