/*
 * Contract for inventory list rows: a view-type number, and a view that is built or recycled from
 * convertView.
 */
package com.bridabex.goops.subventory.inventory;

import android.view.LayoutInflater;
import android.view.View;

public interface Item {
    public int getViewType() ;
    public View getView(LayoutInflater inflater, View convertView);
}
