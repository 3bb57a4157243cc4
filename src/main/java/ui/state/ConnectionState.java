package ui.state;

/**
 * Constant order fixes ordinal() and values() order, so reordering changes any stored or compared
 * ordinal.
 */
public enum ConnectionState {CONNECTED, DISCONNECTED, NONE}
