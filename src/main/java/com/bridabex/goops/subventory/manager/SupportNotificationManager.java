/*
 * Sends queued support notifications stored in Realm, lowest id first, and sets a one-shot
 * AlarmManager alarm to retry later after a network failure. performSync takes the top record,
 * rebuilds the notification from its stored JSON, attaches its file if one is recorded, and sends
 * it. The send callback either deletes the record and its attachment, or, on error code -1, keeps
 * the record, sets the alarm ten minutes out and sets the static paused flag that ends the loop.
 * The loop re-reads the queue count after each send, so it ends when the queue is empty or sending
 * is paused.
 */
package com.bridabex.goops.subventory.manager;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.bridabex.goops.subventory.realm.RealmService;
import com.bridabex.goops.subventory.realm.pojos.SVNotifSync;
import com.bridabex.goops.subventory.services.RestServiceClient;
import com.bridabex.goops.subventory.services.SVNotificationReceiver;
import com.bridabex.goops.subventory.services.SVNotificationService;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.File;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class SupportNotificationManager {

    static public void performSync(final Context context) {
        final SupportNotificationManager manager = new SupportNotificationManager();
        final SVNotificationService service = new SVNotificationService();

        paused = false;
        long count = manager.count();
        // paused is static; it is cleared at the start of each call and set to true when a send
        // fails with a network error.
        while(count > 0 && paused == false) {
            final SVNotifSync notifSync = manager.getTopNotifSync();
            // With no record left to send, the pending retry alarm is cancelled.
            if(notifSync == null) {
                cancelSyncAlarm(context);
                break;
            }
            // Declared outside the try so the catch block can still delete an attachment if the
            // notification was already built.
            SVNotificationService.SVNotification notification = null;
            try {
                JSONObject json = new JSONObject(notifSync.getJson());
                final SVNotificationService.SVNotification finalNotif = service.loadNotification(context,json);
                notification = finalNotif;
                if(!TextUtils.isEmpty(notifSync.getFile())) {
                    finalNotif.attachment = new File(notifSync.getFile());
                }
                service.sendNotificationNowSync(context, finalNotif, new RestServiceClient.CompletionHandler(){
                    @Override
                    public void callback(Object o, Object error) {
                        if(error == null) {
                            manager.delete(notifSync.getId());
                            if(finalNotif.attachment != null) {
                                finalNotif.attachment.delete();
                            }
                        } else if (((com.bridabex.goops.subventory.utilities.Error)error).code == -1){
                            setSyncAlarm(context, repeatAlarm);
                            paused = true;
                        }
                        else {
                            // Any other error drops the record and its file, the same as a
                            // success, so it is not sent again.
                            manager.delete(notifSync.getId());
                            if(finalNotif.attachment != null) {
                                finalNotif.attachment.delete();
                            }
                        }
                    }
                });
            } catch (JSONException e) {
                // JSON that cannot be parsed also drops the record; otherwise the same top record
                // would fail on every pass.
                manager.delete(notifSync.getId());
                if(notification != null && notification.attachment != null) {
                    notification.attachment.delete();
                }
            }
            // When paused, the count is not refreshed and the while condition ends the loop.
            if(!paused) {
                count = manager.count();
            }
        }
    }

    static public void setSyncAlarm(Context context, int milliseconds) {
        // The existing alarm is cancelled first, then a single RTC_WAKEUP alarm is set at now plus
        // milliseconds.
        cancelSyncAlarm(context);
        Intent intent = new Intent(context, SVNotificationReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context.getApplicationContext(),
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Calendar cal = Calendar.getInstance();
        // With repeatAlarm, 600000 ms are added, so the receiver fires ten minutes from now,
        // waking the device if needed.
        cal.add(Calendar.MILLISECOND, milliseconds);
        am.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), pendingIntent);
    }

    static public void cancelSyncAlarm(Context context) {
        // The intent and request code 0 match those in setSyncAlarm, so this PendingIntent matches
        // the alarm set there and cancels it.
        Intent intent = new Intent(context, SVNotificationReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context.getApplicationContext(),
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(pendingIntent);
    }

    /**
     * rowIndex is the record id. It is cast to int for the lookup, and the lookup and delete run
     * inside a RealmService transaction.
     */
    public void delete(final long rowIndex) {
        RealmService.getInstance().update(new RealmService.OnTransaction() {
            @Override
            public void onTransactionBody(Realm realm) {
                SVNotifSync notifSync = RealmService.getInstance().find("id", (int)rowIndex, SVNotifSync.class);
                RealmService.getInstance().delete(notifSync);
            }
        });
    }

    public long count() {
        // Counts all queued records through the Realm returned by getmRealm.
        return RealmService.getmRealm().where(SVNotifSync.class).count();
    }

    private SVNotifSync getTopNotifSync() {
        RealmResults<SVNotifSync> map = RealmService.getInstance().findAll(SVNotifSync.class);
        // Sorting by ascending id makes first() the record with the lowest id.
        map = map.sort("id", Sort.ASCENDING);
        return map.first();
    }

    /**
     * Shared by every performSync call and its send callbacks; the callback sets it to true to
     * stop the loop.
     */
    static boolean paused = false;

    /**
     * 10 * 60 * 1000 = 600000 ms, ten minutes.
     */
    static final int repeatAlarm = 10 * 60 * 1000;
}
