package com.bridabex.goops.subventory.services;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.bridabex.goops.subventory.utilities.UserDefaultsHelper;

import java.util.Date;

/**
 * A class encapsulating an idle-user service, which can be used to track when the user is idle.
 *
 * An idle user timer has a maximum idle period, which is the number of ms of inactivity after the last-active time
 * is recorded.  At the expiration of the idle period, the user is considered idle.
 */
public class IdleUserService {
    /**
     * Milliseconds added to the last-active time when a timer starts. Changing it affects only
     * timers started afterwards.
     */
    private long maxIdlePeriod;
    private PendingIntent pendingIntent;

    /**
     * Constructor.
     * @param context         the context
     * @param maxIdlePeriod   the maximum idle period, in ms.
     */
    public IdleUserService(Context context, long maxIdlePeriod) {
        this.maxIdlePeriod = maxIdlePeriod;
        Intent intent = new Intent(context, AlarmReceiver.class);
        // FLAG_CANCEL_CURRENT cancels any earlier PendingIntent for the same receiver and request
        // code 0. Building a second instance therefore stops alarms scheduled through an earlier
        // one from firing.
        pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * Starts an idle timer using the maximum idle period.  After the maximum idle period elapses, AlarmReceiver
     * is notified.  Starting an idle timer replaces any previously scheduled one.
     * @param context                    the context.
     */
    public void startIdleTimer(Context context) {
        startIdleTimerWithIdlePeriod(context, maxIdlePeriod);
    }

    /**
     * Stops the idle timer.
     * @param context              the context
     */
    public void stopIdleTimer(Context context) {
        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        // Cancelling by the same PendingIntent removes the alarm set by createAlarm. It does
        // nothing if no alarm is pending.
        alarmManager.cancel(pendingIntent);
    }

    //
    // Private methods
    //

    /**
     * Starts an idle timer using a specified inactivity period.  On expiration, AlarmReceiver is notified.
     *
     * If the user is signed out, this method does not do anything.
     *
     * @param context                    the context.
     * @param inactivityPeriod           the expiration period.
     */
    private void startIdleTimerWithIdlePeriod(Context context, long inactivityPeriod) {
        UserDefaultsHelper defaults = UserDefaultsHelper.getInstance(context);
        // Signed-out users get no timer, and the last-active time is left unchanged.
        if (defaults.isSignedOn()) {
            createAlarm(context, inactivityPeriod);
        }
    }

    /**
     * Create an alarm.
     *
     * @param context  the context.
     * @param inactivityPeriod    inactivity period.
     */
    private void createAlarm(Context context, long inactivityPeriod) {

        // Record the last-active time
        Date lastActiveTime = new Date();
        // The stored last-active time and the alarm time come from the same Date, so the two
        // always differ by exactly inactivityPeriod.
        UserDefaultsHelper.getInstance(context).setLastActiveTime(context, lastActiveTime);

        // Compose the alarm and post it to the alarm service
        long alarmTime = lastActiveTime.getTime() + inactivityPeriod;
        AlarmManager alarmManager  = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        // A non-exact alarm; delivery may be deferred past the requested time
        alarmManager.set(AlarmManager.RTC_WAKEUP, alarmTime, pendingIntent);
    }

    public void setMaxIdlePeriod(long maxIdlePeriod) {
        this.maxIdlePeriod = maxIdlePeriod;
    }

}
