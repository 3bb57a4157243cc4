/*
 * Pairs the eight-entry TooltipView array with index constants 0 to 7, each naming one slot, so
 * TooltipView[TooltipView_arrowHeight] is 2130968659. All are public and non-final, so the array
 * and the indexes must be changed together.
 */
package com.jalvelio.view;

public abstract class TooltipStyleable {

    public static int[] TooltipView = {2130968642, 2130968654, 2130968655, 2130968659, 2130968660, 2130968663, 2130969164, 2130970497};
    public static int TooltipView_anchoredView = 0;
    public static int TooltipView_arrowAlignment = 1;
    public static int TooltipView_arrowAlignmentOffset = 2;
    public static int TooltipView_arrowHeight = 3;
    public static int TooltipView_arrowLocation = 4;
    public static int TooltipView_arrowWidth = 5;
    public static int TooltipView_cornerRadius = 6;
    public static int TooltipView_tooltipColor = 7;
}
