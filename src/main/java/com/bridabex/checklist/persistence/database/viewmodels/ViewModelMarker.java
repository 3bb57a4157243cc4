/*
 * Declares an empty abstract class that holds no fields or methods.
 */
package com.bridabex.checklist.persistence.database.viewmodels;

public abstract class ViewModelMarker {
}
