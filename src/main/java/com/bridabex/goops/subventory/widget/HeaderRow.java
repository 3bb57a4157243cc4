/*
 * Custom header row that inflates the header_row layout into itself and shows a title. The title
 * and row height come from XML attributes in the constructor, and the height is applied to the
 * inner resizableLayout through its layout params, which works only once that view has them.
 */
package com.bridabex.goops.subventory.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridabex.goops.LayoutIds;
import com.bridabex.goops.ResourceIds;
import com.bridabex.goops.StyleableIds;
import com.bridabex.goops.subventory.utilities.Logger2;

public class HeaderRow extends LinearLayout {

    private String title = null;
    private float headerHeight;
    private LinearLayout rowLayout;
    private TextView nameView;
    private TextView stepView;

    public HeaderRow(Context context, AttributeSet attributeSet ) {
        this(context, attributeSet, 0);
    }

    public HeaderRow(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);

        TypedArray ta = context.obtainStyledAttributes(attributeSet,
                StyleableIds.HeaderRow, defStyle, 0);

        title = ta.getString(StyleableIds.HeaderRow_headerTitle);

        // getDimension returns pixels; when the attribute is absent the default 61 is used as raw
        // pixels.
        headerHeight = ta.getDimension(StyleableIds.HeaderRow_headerHeight, 61);
        // Recycled right after both reads, so the TypedArray must not be used later.
        ta.recycle();

        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.header_row, this);

        nameView = (TextView) this.findViewById(ResourceIds.header_row_name);
        stepView = (TextView) this.findViewById(ResourceIds.header_row_step);

        rowLayout = (LinearLayout)this.findViewById(ResourceIds.resizableLayout);

        // A missing headerTitle attribute gives null, which setTitle turns into an empty string.
        setText(title);
        if(headerHeight > 0 && rowLayout != null) {
            setRowHeight(headerHeight);
        }
    }

    public void setTitle(String inTitle, Integer color) {
        title = inTitle != null ? inTitle : "";
        nameView.setText(title);
        if(color != null) {
            // color is a resource id, resolved through getColor, not a color value.
            nameView.setTextColor(this.getResources().getColor(color));
        }
    }

    public void setRowHeight(float height) {
        ViewGroup.LayoutParams params = rowLayout.getLayoutParams();
        if(params != null) {
            // The cast truncates, so 60.75 px becomes 60.
            params.height = (int) height;
            rowLayout.setLayoutParams(params);
        } else {
            Logger2.error("Failure: Unable to set Row height, it seems the row is not attached to its parent.");
        }
    }

    public void setText(String title) {
        setTitle(title, null);
    }
}
