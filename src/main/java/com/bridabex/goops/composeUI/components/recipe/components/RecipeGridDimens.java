/*
 * Singleton holding recipe grid dimensions that are fixed when the class initializes: the item
 * width depends on the app flavor, while the height and the mobile span count do not.
 */
package com.bridabex.goops.composeUI.components.recipe.components;

import com.bridabex.goops.utilities.AppFlavor;

public final class RecipeGridDimens {
    public static final int $stable = 0;
    public static final RecipeGridDimens INSTANCE = new RecipeGridDimens();
    private static final float RECIPE_GRID_ITEM_HEIGHT;
    private static final float RECIPE_GRID_ITEM_WIDTH;
    private static final int RECIPE_GRID_SPAN_COUNT_MOBILE;

    private RecipeGridDimens() {
    }

    static {
        // When isGoOps() is true the width is 130, otherwise 140; it is read once and never
        // changes afterward.
        int w = AppFlavor.isGoOps()? 130 : 140;
        RECIPE_GRID_ITEM_WIDTH = (float) w;
        int h = AppFlavor.isGoOps()? 120 : 120; // same height for either flavor
        RECIPE_GRID_ITEM_HEIGHT = (float) h;
        // A span count of 2 applies to every flavor.
        RECIPE_GRID_SPAN_COUNT_MOBILE = 2;
    }

    public final float getRecipeGridItemHeight() {
        return RECIPE_GRID_ITEM_HEIGHT;
    }

    public final float getRecipeGridItemWidth() {
        return RECIPE_GRID_ITEM_WIDTH;
    }

    public final int getRecipeGridSpanCountMobile() {
        return RECIPE_GRID_SPAN_COUNT_MOBILE;
    }
}
