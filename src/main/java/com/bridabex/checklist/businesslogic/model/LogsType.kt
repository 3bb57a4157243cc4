/*
 * Enumerates two log kinds, EMPLOYEE_HEALTH and TEMP_LOGS, used as the type of LogsData.
 */
package com.bridabex.checklist.businesslogic.model

enum class LogsType {
    EMPLOYEE_HEALTH,
    TEMP_LOGS
}
