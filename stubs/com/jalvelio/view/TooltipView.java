package com.jalvelio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Stand-in for the TooltipView library (not served on Maven Central): a text bubble whose outline
 * the library's own shape code in src (ArrowTooltipShape, ArrowOffsets) builds, with the arrow at
 * the top. Sizes come from the library's default dimens and alignment (TooltipDimens,
 * TooltipDefaults); only what the app and the shape code use.
 */
public class TooltipView extends AppCompatTextView {
    private final TooltipShape tooltipShape = new ArrowTooltipShape();
    private final int arrowHeight;
    private final int arrowWidth;
    private final float cornerRadius;
    private final ArrowAlignment arrowAlignment;
    private final int anchoredViewId = View.NO_ID;
    private final int alignmentOffset = 0;
    private final int tooltipColor = 0xFF333333;
    private Path tooltipPath;
    private Paint tooltipPaint;

    public TooltipView(Context context) {
        this(context, null);
    }

    public TooltipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        arrowHeight = context.getResources().getDimensionPixelSize(TooltipDimens.tooltip_default_arrow_height);
        arrowWidth = context.getResources().getDimensionPixelSize(TooltipDimens.tooltip_default_arrow_width);
        cornerRadius = context.getResources().getDimension(TooltipDimens.tooltip_default_corner_radius);
        arrowAlignment = ArrowAlignment.fromValue(context.getResources().getInteger(TooltipDefaults.tooltip_default_arrow_alignment));
        setTextColor(Color.WHITE);
        setPadding(getPaddingLeft(), getPaddingTop() + arrowHeight, getPaddingRight(), getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        tooltipShape.draw(this, canvas);
        canvas.drawPath(tooltipPath, tooltipPaint);
        super.onDraw(canvas);
    }

    public int getArrowHeight() { return arrowHeight; }

    public int getArrowWidth() { return arrowWidth; }

    public float getCornerRadius() { return cornerRadius; }

    public ArrowAlignment getArrowAlignment() { return arrowAlignment; }

    public int getAlignmentOffset() { return alignmentOffset; }

    public int getAnchoredViewId() { return anchoredViewId; }

    public int getTooltipColor() { return tooltipColor; }

    public Path getTooltipPath() { return tooltipPath; }

    public void setTooltipPath(Path tooltipPath) { this.tooltipPath = tooltipPath; }

    public Paint getTooltipPaint() { return tooltipPaint; }

    public void setPaint(Paint paint) { this.tooltipPaint = paint; }
}
