/*
 * Holds two reassignable int fields named for the default arrow alignment and the default arrow
 * location.
 */
package com.jalvelio.view;

/**
 * Defaults for tooltip values.
 */
public abstract class TooltipDefaults {
    public static int tooltip_default_arrow_alignment = 2131492976;
    public static int tooltip_default_arrow_location = 2131492977;
}
