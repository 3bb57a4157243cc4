package com.bridabex.goops.entity

import com.bridabex.goops.database.entity.TimerFile
import com.bridabex.goops.database.entity.TimerTemplate

/**
 * Pairs a TimerTemplate with optional image and sound files, both null until assigned.
 */
class TemplateWithFiles (val timerTemplate: TimerTemplate){
    var imageFile : TimerFile? = null
    var soundFile : TimerFile? = null

    // Resolved on each read, so an image file assigned later is used
    val imageUrl: String?
        get() = timerTemplate.imageUrl ?: imageFile?.url
}
