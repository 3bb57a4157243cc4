/*
 * Three permission levels; ordinals run 0 for DISALLOWED to 2 for ALLOWED.
 */
package app.gs1;

public enum AllowState {
  DISALLOWED,
  INITIAL_ONLY,
  ALLOWED
}
