/*
 * Declares accessors for an item's position and its label TextView.
 */
package com.bridabex.goops.checklist;

import android.widget.TextView;

public interface ChecklistItemHolder {
     int getPosition();
     TextView getLabelView();
}
