/*
 * The three states a Resource can report for a load.
 */
package com.bridabex.checklist.persistence.database.viewmodels

enum class Status {
    SUCCESS,
    LOADING,
    ERROR
}
