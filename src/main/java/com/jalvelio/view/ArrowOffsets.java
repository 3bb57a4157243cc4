/*
 * Computes the x position of the tooltip arrow's tip inside the given bounds from the view's arrow
 * alignment and alignment offset.
 */
package com.jalvelio.view;

import android.graphics.RectF;
import android.view.View;

public abstract class ArrowOffsets {

  public static float computeArrowOffset(TooltipView tooltipView, RectF bounds) {
    int alignmentOffset = tooltipView.getAlignmentOffset();
    float arrowXOffset = 0;

    switch (tooltipView.getArrowAlignment()) {

      case START: {
        // With an offset of 0, START uses a quarter of the width (a width of 200 gives 50); any
        // other offset is used as given.
        arrowXOffset = alignmentOffset == 0 ? bounds.width() / 4 : alignmentOffset;
        break;
      }
      case CENTER: {
        arrowXOffset = bounds.width() / 2;
        // Only a positive offset is rejected here; a negative offset is silently ignored.
        if (alignmentOffset > 0) {
          throw new IllegalArgumentException(
              "Offsets are not support when the tooltip arrow is anchored in the middle of the view.");
        }
        break;
      }
      case END: {
        // Mirrors START from the right edge: a width of 200 and an offset of 0 give 200 - 50 =
        // 150.
        arrowXOffset =
            bounds.width() - (alignmentOffset == 0 ? bounds.width() / 4 : alignmentOffset);
        break;
      }
      case ANCHORED_VIEW: {
        arrowXOffset = bounds.width() / 2;
        // View.NO_ID means no anchored view, so the arrow stays centred.
        if (tooltipView.getAnchoredViewId() != View.NO_ID) {
          View parentView = (View) tooltipView.getParent();
          View anchoredView = parentView.findViewById(tooltipView.getAnchoredViewId());
          // Shifts the arrow from centre by the gap between the anchored view's centre and this
          // tooltip's centre, both computed from getX plus half the width. The anchored view must
          // be found under the parent for this to work.
          arrowXOffset +=
              (anchoredView.getX() + anchoredView.getWidth() / 2 - tooltipView.getX() - tooltipView
                  .getWidth() / 2);
        }
        break;
      }
    }
    return arrowXOffset;
  }
}
