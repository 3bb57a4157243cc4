package com.starmicronics.starmgsio;

/**
 * Listener interface for connection-related asynchronous results.
 */
public abstract class ConnectionListener {
  public ConnectionListener() {}

  /**
   * Called when a connection attempt completes.
   *
   * @param ucb       The connection instance that was connecting.
   * @param errorCode 0 on success, otherwise a {@link Connection} error code.
   */
  public abstract void onConnectResult(Connection ucb, int errorCode);

  /**
   * Called when a disconnection attempt completes.
   *
   * @param ucb       The disconnected connection.
   * @param errorCode 0 on success, otherwise a {@link Connection} error code.
   */
  public abstract void onDisconnectResult(Connection ucb, int errorCode);

  /**
   * Called when a weight reading is received from the scale.
   *
   * @param ucb     The origin connection.
   * @param reading The parsed weight payload.
   */
  public abstract void onWeightReading(Connection ucb, WeightReading reading);

  /**
   * Called when an output-mode related update completes.
   *
   * @param ucb       The connection whose setting was updated.
   * @param outMode   The output mode that was requested.
   * @param errorCode 0 on success, otherwise a {@link Connection} error code.
   */
  public abstract void onOutputModeResult(Connection ucb, OutputMode outMode, int errorCode);

  /**
   * Called when a scale setting update completes.
   *
   * @param ucb       The connection whose setting was updated.
   * @param setting   The setting that was requested.
   * @param errorCode 0 on success, otherwise a {@link Connection} error code.
   */
  public abstract void onSettingResult(Connection ucb, SettingKey setting, int errorCode);
}
