package com.jalvelio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Stand-in for the TooltipView library (not served on Maven Central): a text bubble with an arrow
 * centred under it (ArrowAlignment.CENTER). Only what the app uses: its text and visibility.
 */
public class TooltipView extends AppCompatTextView {
    private static final int ARROW_HEIGHT_DP = 8;
    private final Paint bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path arrow = new Path();
    private final float arrowHeight;

    public TooltipView(Context context) {
        this(context, null);
    }

    public TooltipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        arrowHeight = ARROW_HEIGHT_DP * context.getResources().getDisplayMetrics().density;
        bubblePaint.setColor(0xFF333333);
        setTextColor(Color.WHITE);
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom() + (int) arrowHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float bottom = getHeight() - arrowHeight;
        canvas.drawRect(0, 0, getWidth(), bottom, bubblePaint);
        float middle = getWidth() / 2f;
        arrow.reset();
        arrow.moveTo(middle - arrowHeight, bottom);
        arrow.lineTo(middle + arrowHeight, bottom);
        arrow.lineTo(middle, getHeight());
        arrow.close();
        canvas.drawPath(arrow, bubblePaint);
        super.onDraw(canvas);
    }
}
