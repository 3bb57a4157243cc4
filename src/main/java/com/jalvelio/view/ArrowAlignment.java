package com.jalvelio.view;

/**
 * An enum used to specify where you want the arrow to be aligned on the tooltip.
 *
 * If START is specified, the arrow will be anchored to the left with an initial offset (in pixels)
 * specified by {@link TooltipView#getAlignmentOffset()}.
 *
 * If CENTER is specified, the arrow will be anchored to the center.
 *
 * If END is specified, the arrow will be anchored to the right with an initial offset (in pixels)
 * specified by {@link TooltipView#getAlignmentOffset()}.
 *
 * If ANCHORED_VIEW is specified, the arrow will be anchored horizontally to the center of the view that the tooltip is being anchored to.
 */
public enum ArrowAlignment {
  /**
   * These int values are what fromValue maps back from, so changing one changes how every stored
   * int is read.
   */
  START(0), CENTER(1), END(2), ANCHORED_VIEW(3);

  private final int value;

  private ArrowAlignment(int value) {
    this.value = value;
  }

  /**
   * For example, fromValue(3) returns ANCHORED_VIEW. An int with no match, such as 4, throws
   * instead of falling back to a default.
   */
  public static ArrowAlignment fromValue(int value) {
    for (ArrowAlignment alignment : values()) {
      if (value == alignment.getValue()) {
        return alignment;
      }
    }
    throw new IllegalArgumentException("No matching ArrowAlignment with value: " + value);
  }

  public int getValue() {
    return value;
  }
}
