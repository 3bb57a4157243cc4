/*
 * Names the two recipe expansion states, Opened and Closed.
 */
package com.bridabex.goops.composeUI.components.recipe.components;

public enum RecipeExpansionState {
    Opened, Closed;
    private static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
