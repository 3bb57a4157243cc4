package com.jalvelio.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

class ArrowTooltipShape implements TooltipShape {

  /**
   * Create tooltip path and calculate requested arrow offset on base of alignment
   */
  @Override public void draw(TooltipView tooltipView, Canvas canvas) {

    // Generate the path for the canvas to draw later
    tooltipView.setTooltipPath(new Path());
    // A fresh path is set first because every later call reads it back through getTooltipPath.
    RectF rect = new RectF(canvas.getClipBounds());

    // Subtract the height of the arrow from the bounding box
    rect.top += tooltipView.getArrowHeight();

    // Add the round rectangle to the path (used to round the edges of the tooltip)
    tooltipView.getTooltipPath().addRoundRect(rect, tooltipView.getCornerRadius(),
        tooltipView.getCornerRadius(), Path.Direction.CW);

    // Arrow offset
    float arrowOffset = ArrowOffsets.computeArrowOffset(tooltipView, rect);

    // Add the arrow to the path
    tooltipView.getTooltipPath().moveTo(arrowOffset, 0);
    // Integer division. For example, a width of 15 gives 7, so the arrow's base is 14 wide.
    int arrowWidthHalf = tooltipView.getArrowWidth() / 2;
    // The arrow's tip is at y = 0, and its base sits on rect.top, which was pushed down by the
    // arrow height. The arrow therefore fills the band that was kept free above the rounded body.
    tooltipView.getTooltipPath().lineTo(arrowOffset - arrowWidthHalf, rect.top);
    tooltipView.getTooltipPath().lineTo(arrowOffset + arrowWidthHalf, rect.top);
    tooltipView.getTooltipPath().close();

    // Generate the paint to to draw the tooltip
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // The paint has to be set before its colour, because getTooltipPaint reads the paint back from
    // the view.
    tooltipView.setPaint(paint);
    tooltipView.getTooltipPaint().setColor(tooltipView.getTooltipColor());
  }
}
