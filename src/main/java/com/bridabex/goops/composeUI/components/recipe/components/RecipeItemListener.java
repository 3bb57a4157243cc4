package com.bridabex.goops.composeUI.components.recipe.components;

/**
 * Each callback receives the position of the affected recipe item.
 */
public interface RecipeItemListener {
    void onItemOpened(int position);
    void onItemClosed(int position);
    void onItemRemoved(int position);
}
