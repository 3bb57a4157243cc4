/*
 * Renders a heading row for the inventory list. It reports the adapter's HEADER_ITEM ordinal as
 * its view type, inflates inventory_group only when no recycled view is passed, and sets
 * headerTitle to a localized prefix followed by name.
 */
package com.bridabex.goops.subventory.inventory;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bridabex.goops.R;
import com.bridabex.goops.subventory.inventory.adapter.MyListAdapter;

public class Header implements Item {
    public final String name ;

    public Header(String name) {
        this.name = name ;
    }

    @Override
    public int getViewType() {
        return MyListAdapter.RowType.HEADER_ITEM.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView) {
        View view;
        if (convertView == null) {
            view = (View) inflater.inflate(R.layout.inventory_group, null);
        } else {
            view = convertView;
        }

        TextView text = (TextView) view.findViewById(R.id.headerTitle);
        // No separator is added here; the resource text is joined directly to name.
        text.setText(view.getContext().getString(R.string.week_ending_) + name);

        return view;
    }


}
