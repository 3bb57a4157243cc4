package app.salesreports.ui;

/**
 * Injector of DetailedLogFragment: the fragment component (FragmentHostBase) implements it.
 */
public interface InventoryItem {
    void injectDetailedLogFragment(DetailedLogFragment detailedLogFragment);
}
