/*
 * Callback that is handed a selected Date through onDateSelected.
 */
package com.bridabex.goops.views.fragments;

import java.util.Date;

public interface DateSelectionListener
{
 void onDateSelected(Date date);
}
