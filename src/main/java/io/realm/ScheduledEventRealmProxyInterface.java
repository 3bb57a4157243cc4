/*
 * Declares Realm accessor pairs for a scheduled event linked to a Store. Its time of day is kept
 * as separate int fields for day of week, hour and minute, plus a time-zone string, instead of one
 * Date; only the created and modified stamps are Date values.
 */
package io.realm;

import com.bridabex.goops.subventory.realm.pojos.Store;

import java.util.Date;

public interface ScheduledEventRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$key();
    public void realmSet$key(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$notes();
    public void realmSet$notes(String value);
    public Store realmGet$store();
    public void realmSet$store(Store value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$typeIdentifier();
    public void realmSet$typeIdentifier(String value);
    /**
     * Day of week, hour and minute are primitive ints, so none of them can be null.
     */
    public int realmGet$dayOfWeek();
    public void realmSet$dayOfWeek(int value);
    public int realmGet$hour();
    public void realmSet$hour(int value);
    public int realmGet$minute();
    public void realmSet$minute(int value);
    public String realmGet$timeZone();
    public void realmSet$timeZone(String value);
    public boolean realmGet$isEndTime();
    public void realmSet$isEndTime(boolean value);
    /**
     * The duration and, further down, the alarm offset are plain int minute counts, not Date
     * values.
     */
    public int realmGet$durationMinutes();
    public void realmSet$durationMinutes(int value);
    public String realmGet$url();
    public void realmSet$url(String value);
    public String realmGet$location();
    public void realmSet$location(String value);
    public int realmGet$alarmMinutes();
    public void realmSet$alarmMinutes(int value);
    public String realmGet$calendarEventIdentifier();
    public void realmSet$calendarEventIdentifier(String value);
    public Date realmGet$dateCreated();
    public void realmSet$dateCreated(Date value);
    public Date realmGet$dateModified();
    public void realmSet$dateModified(Date value);
}
