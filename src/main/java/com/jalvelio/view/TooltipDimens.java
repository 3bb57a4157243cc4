/*
 * Holds four reassignable int literals named for the default arrow height, arrow width, corner
 * radius and tooltip offset.
 */
package com.jalvelio.view;

public abstract class TooltipDimens {
    public static int tooltip_default_arrow_height = 2131166445;
    public static int tooltip_default_arrow_width = 2131166446;
    public static int tooltip_default_corner_radius = 2131166447;
    public static int tooltip_default_offset = 2131166448;
}
