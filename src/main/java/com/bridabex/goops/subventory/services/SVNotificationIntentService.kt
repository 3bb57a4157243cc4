package com.bridabex.goops.subventory.services

import android.content.Intent
import app.model.Tag
import android.app.IntentService
import com.bridabex.goops.subventory.manager.SupportNotificationManager

class SVNotificationIntentService : IntentService("SVNotificationIntentService") {

    override fun onHandleIntent(intent: Intent) {
        Tag()
        // Every delivered intent sends the pending support notifications; nothing in the intent
        // itself is read.
        SupportNotificationManager.performSync(this)
    }
}
