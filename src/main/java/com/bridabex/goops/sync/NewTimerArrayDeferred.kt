/*
 * Returns the result of the TimerDao's unsynced-timer query from one suspending call.
 */
package com.bridabex.goops.sync

import com.bridabex.goops.database.entity.Timer
import com.bridabex.goops.database.interfaces.TimerDao

suspend fun newTimerArrayDeferred(timerDao: TimerDao): List<Timer> = timerDao.getUnsyncedTimers()
