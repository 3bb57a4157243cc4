/*
 * Declares queries and updates over Scale records keyed by string: lookups by connection, state
 * and status, a scale-with-units join and bulk state changes. The static default helpers let
 * callers omit the connection arguments. They substitute fixed strings and forward to the abstract
 * methods, and a non-null handler always throws UnsupportedOperationException.
 */
package app.scale;

import com.bridabex.goops.database.interfaces.BaseDao;
import com.bridabex.goops.scale.entities.Scale;

import java.util.List;

public abstract class ConnectedScaleDao implements BaseDao {
  public static final int $stable = 0;

  // Default-argument helpers: each set bit in mask selects the default value for that parameter.
  public static List getConnectedScales$default(ConnectedScaleDao dao, String connection, int mask, Object handler) {
    if (handler != null) {
      throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getConnectedScales");
    }
    // Mask 1 passes "CONNECTED"; mask 0 passes connection through unchanged, even when it is null.
    return dao.getConnectedScales((mask & 1) != 0 ? "CONNECTED" : connection);
  }

  public static List getScalesWereConnected$default(ConnectedScaleDao dao, String connection, int mask, Object handler) {
    if (handler != null) {
      throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getScalesWereConnected");
    }
    // Mask 1 substitutes "WAS_CONNECTED", the same string that updateConnectedScales uses as its
    // default fromState.
    return dao.getScalesWereConnected((mask & 1) != 0 ? "WAS_CONNECTED" : connection);
  }

  public static void updateConnectedScales$default(ConnectedScaleDao dao, String fromState, String currentState, int mask, Object handler) {
    if (handler != null) {
      throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateConnectedScales");
    }
    // Bit 1 covers fromState and bit 2 covers currentState. Mask 3 gives
    // updateConnectedScales("WAS_CONNECTED", "CONNECTED"), while mask 2 keeps the given fromState
    // and sets currentState to "CONNECTED".
    dao.updateConnectedScales((mask & 1) != 0 ? "WAS_CONNECTED" : fromState, (mask & 2) != 0 ? "CONNECTED" : currentState);
  }

  public abstract Scale getScale(final String key);

  public abstract List<Scale> getAllScales();

  public abstract List<Scale> getConnectedScales(final String connection);

  public abstract List<Scale> getScalesWereConnected(final String connection);

  public abstract List<Scale> getScalesByState(final String state);

  public abstract List<Scale> getScalesByStatus(final String status);

  public abstract List<String> getAllScaleKeys();

  /** Each scale joined with its model's units, one row per unit (a scale with none gives one row of nulls); all scales when deviceAddress is null. */
  public abstract List<ScaleWithUom> getScalesWithUom(final String deviceAddress);

  public abstract List<Scale> getScaleCount();

  public abstract void deleteScale(final String scaleKey);

  public abstract void deleteByState(final String state);

  public abstract void clearAll();

  /**
   * The parameters run from the state being replaced to the new one, in the order the default
   * helper fills them.
   */
  public abstract void updateConnectedScales(final String fromState, final String currentState);

  public abstract void updateScaleStatus(final String scaleKey, final String status);

  public abstract void updateScaleState(final String scaleKey, final String state);
}
