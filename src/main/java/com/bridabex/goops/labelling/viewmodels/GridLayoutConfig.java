/*
 * Singleton holding fixed grid-list settings: two columns and a cell height of 120. The height is
 * exposed only through getGridCellHeight.
 */
package com.bridabex.goops.labelling.viewmodels;

public final class GridLayoutConfig {
    public static final int $stable = 0;

    public static final GridLayoutConfig INSTANCE = new GridLayoutConfig();
    private static final float GRID_LIST_CELL_HEIGHT = 120f;
    public static final int GRID_LIST_NUMBER_OF_COLUMN = 2;

    private GridLayoutConfig() {
    }

    public final float getGridCellHeight() {
        return GRID_LIST_CELL_HEIGHT;
    }
}
