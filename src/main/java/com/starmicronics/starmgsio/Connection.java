/*
 * Defines the integer result codes that connection listeners receive and the two operations a
 * connection provides. Codes are grouped per operation, and several values repeat across groups: 0
 * means success everywhere, and 105 is a timeout and 200 an unexpected error in each group.
 * Because 109 appears for both connect and disconnect, callers must read a code in the context of
 * the callback that delivered it.
 */
package com.starmicronics.starmgsio;

/**
 * Connection-level result codes and the abstract connection API.
 */
public abstract class Connection {
  // Connection result codes
  public static final int CONNECT_SUCCESS = 0;
  public static final int CONNECT_NOT_AVAILABLE = 100;
  public static final int CONNECT_ALREADY_CONNECTED = 101;
  public static final int CONNECT_TIMEOUT = 105;
  public static final int CONNECT_NOT_SUPPORTED = 106;
  public static final int CONNECT_NOT_GRANTED_PERMISSION = 107;
  public static final int CONNECT_NOW_CONNECTING = 108;
  public static final int CONNECT_READ_WRITE_ERROR = 109;
  public static final int CONNECT_UNEXPECTED_ERROR = 200;

  // Disconnection result codes
  public static final int DISCONNECT_SUCCESS = 0;
  public static final int DISCONNECT_NOT_CONNECTED = 102;
  public static final int DISCONNECT_UNEXPECTED_DISCONNECTION = 104;
  public static final int DISCONNECT_TIMEOUT = 105;
  public static final int DISCONNECT_READ_WRITE_ERROR = 109;
  public static final int DISCONNECT_UNEXPECTED_ERROR = 200;

  // Updating settings (common) result codes
  public static final int UPDATE_SETTING_SUCCESS = 0;
  public static final int UPDATE_SETTING_NOT_CONNECTED = 102;
  public static final int UPDATE_SETTING_REQUEST_REJECTED = 103;
  public static final int UPDATE_SETTING_TIMEOUT = 105;
  public static final int UPDATE_SETTING_NOT_SUPPORTED = 106;
  public static final int UPDATE_SETTING_ALREADY_EXECUTING = 110;
  public static final int UPDATE_SETTING_UNEXPECTED_ERROR = 200;

  public Connection() {}

  /**
   * Results arrive asynchronously through the listener's callbacks rather than as a return value.
   */
  public abstract void connect(ConnectionListener listener);

  public abstract void disconnect();
}
