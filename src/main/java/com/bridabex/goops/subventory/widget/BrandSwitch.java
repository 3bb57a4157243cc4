/*
 * Switch whose thumb and track are tinted from the shared Brand button colour when it is
 * constructed. The colour is read once into fixed tint lists, so later changes to the Brand
 * colours do not reach an existing switch.
 */
package com.bridabex.goops.subventory.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.bridabex.goops.subventory.Brand;

/**
 * Switch tinted with the brand button color
 */

public class BrandSwitch extends SwitchCompat {
    /**
     * This constructor runs init, so the switch gets the brand tint like the layout
     * constructors.
     */
    public BrandSwitch(Context context) {
        super(context);
        init();
    }

    public BrandSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BrandSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setSwitchColor();
    }

    private void setSwitchColor() {
        int buttonColor = Brand.shared().color.buttonTint;
        // 77 / 255 ≈ 0.302. Red, green and blue are kept from the button colour, so only the alpha
        // changes.
        int buttonDisabledColor = Color.argb(77, // 30% opacity
                Color.red(buttonColor),
                Color.green(buttonColor),
                Color.blue(buttonColor)
        );
        int grey = 0xffcccccc;
        // -1 is the ARGB int 0xFFFFFFFF, which is opaque white, so the thumb is white whether
        // checked or not.
        DrawableCompat.setTintList(
                getThumbDrawable(),
                new ColorStateList(new int[][]{
                    new int[]{android.R.attr.state_checked}, // checked
                    new int[]{} // unchecked
                },
                new int[]{-1, -1})
        );
        // ColorStateList uses the first row whose states all match, so the disabled-and-checked
        // row must stay above the plain checked row. A disabled checked switch gets the faded
        // colour, an enabled checked one gets the full colour, and any unchecked switch gets the
        // grey.
        DrawableCompat.setTintList(
                getTrackDrawable(),
                new ColorStateList(new int[][]{
                        new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked}, //disabled and checked
                        new int[]{android.R.attr.state_checked}, // checked
                        new int[]{} // unchecked
                },
                new int[]{buttonDisabledColor, buttonColor, grey})
        );
    }
}
