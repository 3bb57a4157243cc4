/*
 * On an alarm broadcast, if a user is signed on, stores a new random code in AutoSignOutService
 * and sends a local auto sign-out broadcast. When no user is signed on, nothing happens.
 */
package com.bridabex.goops.subventory.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bridabex.goops.subventory.utilities.UserDefaultsHelper;

import java.util.UUID;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        UserDefaultsHelper uh = UserDefaultsHelper.getInstance(context);
        if (uh.isSignedOn()) {
            AutoSignOutService.autoSignOutActivityCode = UUID.randomUUID().toString();

            Intent intent1 = new Intent("com.bridabex.inventoryapp.AUTO_SIGNOUT_ACTION");
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent1);
        }
    }
}
