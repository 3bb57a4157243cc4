/*
 * Header row that inflates its own layout into itself, colours it from the shared Brand palette,
 * and shows a title. The title comes from the first BrandHeaderView styleable attribute when the
 * view is built from XML, stays empty when it is built in code, and can be replaced with setText.
 * Construction runs setup, loadUI and initUI in that order, because each one uses what the
 * previous one assigned.
 */
package com.bridabex.goops.subventory.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bridabex.goops.R;
import com.bridabex.goops.subventory.Brand;

public class BrandHeaderView extends RelativeLayout {
    private LayoutInflater inflater;
    private TextView titleLabel;
    private ImageView accessoryImageView;
    private String text;

    public BrandHeaderView(Context context) {
        super(context);
        // No attributes are read here, so text stays null and the label starts empty.
        setup(context);
        loadUI();
        initUI();
    }

    public BrandHeaderView(Context context, @Nullable AttributeSet attrs) {
        // A defStyleAttr of 0 means no default style attribute is looked up.
        this(context, attrs, 0);
    }

    public BrandHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BrandHeaderView, defStyleAttr, 0);
        // first attribute of the BrandHeaderView styleable holds the header text
        text = typedArray.getString(0);
        typedArray.recycle();
        setup(context);
        loadUI();
        initUI();
    }

    private void setup(Context context) {
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    private void loadUI() {
        // Because attachToRoot is true, the layout's views become children of this view, so
        // findViewById on this finds them.
        inflater.inflate(R.layout.brand_header_layout, this, true);
        titleLabel = (TextView)findViewById(R.id.titleLabel);
        accessoryImageView = (ImageView)findViewById(R.id.accessoryImageView);
    }

    private void initUI() {
        setBackgroundColor(Brand.shared().color.headerLabelBackground);
        titleLabel.setTextColor(Brand.shared().color.headerLabelText);
        titleLabel.setText(text);
    }

    public void setTextColor(int textColor) {
        titleLabel.setTextColor(textColor);
    }

    public void setText(String text) {
        titleLabel.setText(text);
    }

    public void setAccessoryImageResource(int resourceId) {
        // This sets the view's background, not its image source, so the drawable is drawn at the
        // view's bounds.
        accessoryImageView.setBackgroundResource(resourceId);
    }
}
