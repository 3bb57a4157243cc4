package com.bridabex.goops.subventory;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

/**
 * Hands work from a broadcast receiver to an IntentService while the device is kept awake: a
 * partial wake lock is held for up to a minute, the time the service has to start its work.
 */
public class WakefulIntentService {

    private static final long WAKE_LOCK_TIMEOUT_MS = 60 * 1000L;

    public static void sendWakefulWork(Context context, Class<?> serviceClass) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, serviceClass.getSimpleName()).acquire(WAKE_LOCK_TIMEOUT_MS);
        context.startService(new Intent(context, serviceClass));
    }
}
