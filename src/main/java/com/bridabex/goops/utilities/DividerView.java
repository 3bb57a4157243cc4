/*
 * Custom View that draws a single dashed line through its centre, either horizontal or vertical.
 * The XML constructor reads the dash gap, length, thickness, colour and orientation from styled
 * attributes into one stroke Paint, with defaults of 5px, 5px, 3px, black and horizontal. The code
 * constructor runs that setup with no attribute set and then overrides the orientation. onDraw
 * picks the axis from orientation and draws with the shared Paint.
 */
package com.bridabex.goops.utilities;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.bridabex.goops.StyleableIds;

public class DividerView extends View {
    private Paint paint;
    private int orientation;
    public static int ORIENTATION_HORIZONTAL = 0;
    public static int ORIENTATION_VERTICAL = 1;
    public DividerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources.Theme theme = context.getTheme();
        TypedArray typedArray = theme.obtainStyledAttributes(attrs,StyleableIds.DividerView,0,0);

        try {
            int dashGap = typedArray.getDimensionPixelSize(StyleableIds.DividerView_dashGap, 5);

            int dashLength = typedArray.getDimensionPixelSize(StyleableIds.DividerView_dashLength, 5);

            int dashThickness = typedArray.getDimensionPixelSize(StyleableIds.DividerView_dashThickness,3);

            int dashColor = typedArray.getColor(StyleableIds.DividerView_color, Color.BLACK);

            orientation = typedArray.getInt(StyleableIds.DividerView_orientation, ORIENTATION_HORIZONTAL);

            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(dashColor);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dashThickness);
            // Dash pattern alternates dashLength drawn and dashGap blank, starting at phase 0.
            // With the defaults this is 5px on, 5px off.
            paint.setPathEffect(new DashPathEffect(new float[]{dashLength, dashGap}, 0));
        } finally {
            // Returns the TypedArray to the system once the reads are done. The finally block
            // makes sure this happens even if a read throws.
            typedArray.recycle();
        }
    }
    public DividerView(Context context, int orientation){
        this(context, null);
        // Assigned after the delegated constructor, so it overrides any orientation the attributes
        // supplied.
        this.orientation = orientation;
    }
    @Override
    protected void onDraw(Canvas canvas) {
        // Any value other than ORIENTATION_HORIZONTAL, not only ORIENTATION_VERTICAL, draws the
        // vertical line.
        if(orientation == ORIENTATION_HORIZONTAL){
            // The line sits at half the view's height; a 10px-tall view draws it at y=5 across the
            // full width.
            float center = getHeight()*.5f;
            canvas.drawLine(0,center,getWidth(),center,paint);
        } else {
            float center = getWidth()*.5f;
            canvas.drawLine(center, 0, center, getHeight() ,paint);
        }
    }
}
