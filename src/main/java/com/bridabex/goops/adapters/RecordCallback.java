/*
 * Declares save, update and delete callbacks for a keyed record; only update accepts a nullable
 * Long.
 */
package com.bridabex.goops.adapters;

public interface RecordCallback {
    void onRecordSaved(int recordPosition, String key, long value);
    void onRecordUpdated(int recordPosition, String key, Long value);
    void onRecordDeleted(int recordPosition, String key);
}
