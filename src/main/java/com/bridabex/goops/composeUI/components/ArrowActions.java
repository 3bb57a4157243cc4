/*
 * Declares three no-argument callbacks for an arrow being shown, hidden or clicked.
 */
package com.bridabex.goops.composeUI.components;

public interface ArrowActions {
    void onArrowShown();
    void onArrowHidden();
    void onArrowClicked();
}
