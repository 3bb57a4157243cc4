package com.bridabex.goops.subventory.services

import android.content.Intent
import app.model.Tag
import com.bridabex.goops.subventory.BaseIntentService
import com.bridabex.goops.subventory.manager.SyncScheduler

class SVNotificationIntentService : BaseIntentService("SVNotificationIntentService") {

    override fun onHandleIntent(intent: Intent) {
        Tag()
        // Every delivered intent triggers processing of pending sync work; nothing in the intent
        // itself is read.
        SyncScheduler.processPending(this)
    }
}
