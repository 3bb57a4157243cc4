package app.salesreports.ui;

/**
 * Injector of LocalLogsFragment: the fragment component (FragmentHostBase) implements it.
 */
public interface ScaleViewModel {
    void injectLocalLogsFragment(LocalLogsFragment localLogsFragment);
}
