/*
 * Operation that carries a result and a notification name, so the manager can broadcast the result
 * once it finishes. Subclasses report completion through fireFinishedWithCount. They can also turn
 * CSV input into a list of rows, each row a map keyed by the header row.
 */
package com.bridabex.goops.subventory.operations.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.opencsv.CSVReader;
import com.bridabex.goops.subventory.utilities.SVError;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResultOperation extends UnderlyingConcurrentOperation implements NotificationOperation {

    String notificationName;
    /**
     * Starts as an empty result with count 0 and no error, so a finished operation broadcasts
     * something even if it never set a count.
     */
    public UpdateOperationResult result;

    public ResultOperation(Context context) {
        super(context);
        result = new UpdateOperationResult();
    }

    @Override
    public String getNotificationName() {
        return notificationName;
    }

    @Override
    public void setNotificationName(String notificationName) {
        this.notificationName = notificationName;
    }

    /**
     * The result is replaced before fireFinished because the finish closure reads it to build the
     * broadcast.
     */
    public void fireFinishedWithCount(int count, SVError error) {
        result = new UpdateOperationResult(count, error);
        fireFinished();
    }


    /**
     * The first row supplies the keys, and each later row becomes a map from header to value. For
     * example, header "id,name" with row "7," gives {id=7}, because empty values are skipped.
     * Columns beyond the header get a null key.
     */
    protected List<Map<String, String>> makeLookupDictFromCsvReader(CSVReader csvReader) throws IOException {
        List<Map<String, String>> results = new ArrayList<Map<String, String>>();
        SparseArray<String> keyMap = new SparseArray<String>();
        // No header row means empty input, and an empty list is returned.
        String[] keys = csvReader.readNext();
        if (keys != null) {
            for (int i = 0; i < keys.length; i++) {
                if (Thread.currentThread().isInterrupted()){
                    break;
                }
                keyMap.put(i, keys[i]);
            }
            boolean more;
            do {
                // An interrupt, such as from shutdownNow, stops reading and returns the rows
                // completed so far.
                if (Thread.currentThread().isInterrupted()){
                    break;
                }
                more = false;
                String[] values = csvReader.readNext();
                if (values != null) {
                    more = true;
                    Map<String, String> dict = new HashMap<String, String>();
                    for (int i = 0; i < values.length; i++) {
                        if (Thread.currentThread().isInterrupted()){
                            // An interrupt partway through a row returns early, without adding
                            // that partial row.
                            return results;
                        }
                        String key = keyMap.get(i);
                        String value = values[i];
                        if (!TextUtils.isEmpty(value)) {
                            dict.put(key, value);
                        }
                    }
                    results.add(dict);
                }
            } while (more);
        }
        return results;
    }
}
