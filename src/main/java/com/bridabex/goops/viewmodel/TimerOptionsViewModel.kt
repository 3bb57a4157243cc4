package com.bridabex.goops.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.bridabex.goops.entity.TemplateWithFiles
import com.bridabex.goops.database.entity.TimerTemplate
import com.bridabex.goops.repository.TimerRepository

/**
 * Supplies LiveData from the repository.
 *
 *   • number of running timers            → [primaryLiveData]
 *   • list of startable templates         → [secondaryLiveData]
 */
class TimerOptionsViewModel(
    repository: TimerRepository
) : ViewModel() {

    /* how many timers are already running */
    val primaryLiveData: LiveData<Int> = repository.getRunningCount()

    /* templates that can be started */
    val secondaryLiveData: LiveData<List<TimerTemplate>> = repository.getStartableTemplates().map { it.map(TemplateWithFiles::timerTemplate) }
}
