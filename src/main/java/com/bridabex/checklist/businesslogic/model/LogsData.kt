/*
 * Holds an id, a name and a LogsType; toString returns only the name.
 */
package com.bridabex.checklist.businesslogic.model

data class LogsData(var id: String, val name: String, var type: LogsType) {
    override fun toString(): String {
        return name
    }
}
