package com.bridabex.goops.subventory.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bridabex.goops.subventory.WakefulIntentService;

/**
 * A BroadcastReceiver that starts the notification service.
 */
public class SVNotificationReceiver extends BroadcastReceiver {

    public SVNotificationReceiver() {
    }

    /**
     * Receives a broadcast and starts the notification intent service as wakeful work.
     * @param context   the Context in which the receiver is running.
     * @param intent    the Intent being received.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // Every broadcast starts the same service, and the received intent's extras are not passed
        // on.
        WakefulIntentService.sendWakefulWork(context, SVNotificationIntentService.class);
    }
}
