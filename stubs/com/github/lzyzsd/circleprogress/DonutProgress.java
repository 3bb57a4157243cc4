/*
 * Draws a progress ring on each redraw: a grey track, a blue arc sweeping clockwise from twelve
 * o'clock by progress / max of a full turn, an inner disc (transparent by default) and centred
 * text. Each setter stores its value and asks for a redraw, and setMax keeps the old maximum when
 * given zero or less.
 */
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the circleprogress library's DonutProgress (not served on Maven Central): a ring
 * whose finished arc is progress / max of the circle, with an inner fill and a centred text
 * (the given text, or else the progress in percent). Only the members the app calls.
 */
public class DonutProgress extends View {
    private final Paint finishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unfinishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private float progress = 0f;
    private int max = 100;
    private String text = null;

    public DonutProgress(Context context) {
        this(context, null);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DonutProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        finishedPaint.setStyle(Paint.Style.STROKE);
        unfinishedPaint.setStyle(Paint.Style.STROKE);
        finishedPaint.setColor(0xFF42A5F5);
        unfinishedPaint.setColor(0xFFCCCCCC);
        innerPaint.setColor(0x00000000);
        textPaint.setColor(0xFF000000);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(18 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public float getProgress() { return progress; }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    /** The progress given as a number in a string, as the older library API took it. */
    public void setDonut_progress(String percent) {
        setProgress(Float.parseFloat(percent));
    }

    public int getMax() { return max; }

    public void setMax(int max) {
        if (max > 0) {
            this.max = max;
            invalidate();
        }
    }

    public String getText() { return text; }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public float getTextSize() { return textPaint.getTextSize(); }

    public void setTextSize(float textSize) {
        textPaint.setTextSize(textSize);
        invalidate();
    }

    public int getTextColor() { return textPaint.getColor(); }

    public void setTextColor(int textColor) {
        textPaint.setColor(textColor);
        invalidate();
    }

    public int getFinishedStrokeColor() { return finishedPaint.getColor(); }

    public void setFinishedStrokeColor(int color) {
        finishedPaint.setColor(color);
        invalidate();
    }

    public int getUnfinishedStrokeColor() { return unfinishedPaint.getColor(); }

    public void setUnfinishedStrokeColor(int color) {
        unfinishedPaint.setColor(color);
        invalidate();
    }

    public int getInnerBackgroundColor() { return innerPaint.getColor(); }

    public void setInnerBackgroundColor(int color) {
        innerPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = Math.max(4f, Math.min(getWidth(), getHeight()) / 10f);
        finishedPaint.setStrokeWidth(stroke);
        unfinishedPaint.setStrokeWidth(stroke);
        box.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f - stroke, innerPaint);
        float sweep = 360f * progress / max;
        canvas.drawArc(box, -90f + sweep, 360f - sweep, false, unfinishedPaint);
        canvas.drawArc(box, -90f, sweep, false, finishedPaint);
        String shown = text != null ? text : Math.round(progress * 100f / max) + "%";
        float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(shown, getWidth() / 2f, y, textPaint);
    }
}
