package com.bridabex.checklistapp.viewmodels

/**
 * Status of a resource that is provided to the UI.
 */
enum class Status {
    /**
     * Through Resource's factory methods, only ERROR arrives with a non-null message.
     */
    SUCCESS,
    LOADING,
    ERROR
}
