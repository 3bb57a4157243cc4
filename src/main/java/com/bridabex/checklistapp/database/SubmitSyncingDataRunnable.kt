/*
 * Reports success with no data to the callback as soon as it runs, on whatever thread runs it.
 */
package com.bridabex.checklistapp.database

import com.bridabex.checklistapp.viewmodels.Resource

class SubmitSyncingDataRunnable(private val callback: (Resource<Any?>) -> Unit) : Runnable {
    override fun run() {
        callback.invoke(Resource.success(null))
    }
}
