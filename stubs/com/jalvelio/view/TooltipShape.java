package com.jalvelio.view;

import android.graphics.Canvas;

/** Stand-in for the TooltipView library's shape type (see TooltipView): builds the view's path and paint. */
interface TooltipShape {
    void draw(TooltipView tooltipView, Canvas canvas);
}
