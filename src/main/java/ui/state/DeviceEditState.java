package ui.state;

public enum DeviceEditState {
    /**
     * Constant order fixes ordinal() and values() order, so reordering changes any stored or
     * compared ordinal.
     */
    ENABLED, DISABLED, EDIT
}
