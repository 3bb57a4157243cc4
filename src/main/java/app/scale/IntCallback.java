/*
 * Single-method callback interface that hands one int value to onValue.
 */
package app.scale;

public interface IntCallback {
    void onValue(int value);
}
