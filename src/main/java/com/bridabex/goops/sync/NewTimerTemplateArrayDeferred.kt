/*
 * Suspends on one TimerTemplateDao query and returns its timer template list with no further
 * processing.
 */
package com.bridabex.goops.sync

import com.bridabex.goops.database.entity.TimerTemplate
import com.bridabex.goops.database.interfaces.TimerTemplateDao

suspend fun newTimerTemplateArrayDeferred(timerTemplateDao: TimerTemplateDao): List<TimerTemplate> =
    timerTemplateDao.getUnsyncedTimerTemplates()
