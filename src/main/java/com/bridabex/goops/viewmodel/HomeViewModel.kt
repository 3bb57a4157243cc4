/*
 * Exposes the database's count of running timers as LiveData, getting the timer DAO from the
 * app-wide database once, at construction.
 */
package com.bridabex.goops.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.subventory.SubWayApplication

class HomeViewModel : ViewModel() {

    private val timerDao = AppDatabase.getAppDatabase(SubWayApplication.getAppContext()).timerDao()

    val timersRunningCount: LiveData<Int> = timerDao.getRunningCount()
}
