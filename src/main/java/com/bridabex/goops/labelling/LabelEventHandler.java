/*
 * Callback contract for screen events, with one method per button press, long press, refresh or
 * selection. Each method takes no arguments and returns nothing, and an implementer must supply
 * all seventeen.
 */
package com.bridabex.goops.labelling;

public interface LabelEventHandler {
    void onBackClicked();

    void onCancelClicked();

    void onCloseClicked();

    void onDeleteClicked();

    void onEditClicked();

    void onExportClicked();

    void onFilterClicked();

    void onPrintClicked();

    void onPrintLongClicked();

    void onUpdateClicked();

    void onHowTosClicked();

    void onStartTimerClicked();

    void onRefresh();

    void onSaveClicked();

    void onSelectAll();

    void onShareClicked();

    void onSortClicked();
}
