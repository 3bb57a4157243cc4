/*
 * Exposes two repository LiveData streams, the running timer count and a template list with files,
 * both obtained once at construction.
 */
package com.bridabex.goops.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.bridabex.goops.entity.TemplateWithFiles
import com.bridabex.goops.repository.TimerRepository

class TimersLiveViewModel(repository: TimerRepository) : ViewModel() {

    val timersRunningCount: LiveData<Int> = repository.getRunningCount()
    val timerTemplates: LiveData<List<TemplateWithFiles>> = repository.getNonPinnedTemplatesWithCustomWithFiles()
}
