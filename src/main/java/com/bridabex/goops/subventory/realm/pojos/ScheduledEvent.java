/*
 * Persists an event tied to a Store in Realm. It holds descriptive text, creation and modification
 * dates, an optional calendar event identifier, and timing given as day of week, hour, minute,
 * duration, alarm offset and time zone. The class only stores and returns these values: no method
 * here checks ranges or combines them into a date. Equality and hashing use only id, and removal
 * goes through a DeleteRulesVisitor.
 */
package com.bridabex.goops.subventory.realm.pojos;

import com.bridabex.goops.subventory.realm.DeleteRules;
import com.bridabex.goops.subventory.realm.DeleteRulesVisitor;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class ScheduledEvent extends RealmObject implements DeleteRules  {
    @PrimaryKey private int id;
    private Store store;
    private String type;
    private String title;
    private String typeIdentifier;
    private String key;
    private Date dateCreated;
    private Date dateModified;
    private String location;
    private String notes;
    private String url;
    /**
     * Null until setCalendarEventIdentifier is called, and stored exactly as given.
     */
    private String calendarEventIdentifier;

    /**
     * Realm maps this field by its name; setEndTime and isEndTime are its accessors.
     */
    private boolean isEndTime;
    /**
     * The timing fields are primitives, so any that are left unset read back as 0 rather than
     * null.
     */
    private int dayOfWeek;
    private int hour;
    private int minute;
    private int alarmMinutes;
    private int durationMinutes;
    /**
     * Kept as a plain string; nothing here parses it or applies it to hour and minute.
     */
    private String timeZone;

    public String getCalendarEventIdentifier() {
        return calendarEventIdentifier;
    }

    public String getKey() {
        return key;
    }

    public int getDayOfWeek() {
        return dayOfWeek;
    }

    public int getHour() {
        return hour;
    }

    public boolean isEndTime() {
        return isEndTime;
    }

    public int getMinute() {
        return minute;
    }

    public int getAlarmMinutes() {
        return alarmMinutes;
    }

    public Date getDateCreated() {
        return dateCreated;
    }

    public Date getDateModified() {
        return dateModified;
    }

    public int getDurationMinutes() {
        return durationMinutes;
    }

    public String getLocation() {
        return location;
    }

    public String getNotes() {
        return notes;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getTypeIdentifier() {
        return typeIdentifier;
    }

    public String getUrl() {
        return url;
    }

    public Store getStore() {
        return store;
    }

    public void setAlarmMinutes(int alarmMinutes) {
        this.alarmMinutes = alarmMinutes;
    }

    public void setCalendarEventIdentifier(String calendarEventIdentifier) {
        this.calendarEventIdentifier = calendarEventIdentifier;
    }

    public void setDateCreated(Date dateCreated) {
        this.dateCreated = dateCreated;
    }

    public void setDateModified(Date dateModified) {
        this.dateModified = dateModified;
    }

    public void setDayOfWeek(int dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public void setDurationMinutes(int durationMinutes) {
        this.durationMinutes = durationMinutes;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    /**
     * The setter name differs from the field: it writes isEndTime.
     */
    public void setEndTime(boolean endTime) {
        isEndTime = endTime;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }


    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeIdentifier(String typeIdentifier) {
        this.typeIdentifier = typeIdentifier;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setStore(Store store) {
        this.store = store;
    }

    @Override
    public boolean equals(Object o) {
        // Null or other types go to RealmObject equals; two ScheduledEvent objects match on id
        // alone, consistent with hashCode. The field is read directly because this class has no
        // getId.
        if( o == null || !( o instanceof ScheduledEvent ) ) {
            return super.equals(o);
        }
        ScheduledEvent realmObject = (ScheduledEvent)o;
        return (realmObject.id == this.id);
    }

    @Override
    public int hashCode() {
        return id;
    }

    /**
     * Hands itself to the visitor, which chooses how a ScheduledEvent is removed.
     */
    @Override
    public void delete(DeleteRulesVisitor visitor) {
        visitor.delete(this);
    }
}
