/*
 * Listener for four printer status events: initialized, update, connect and finish.
 */
package app.printers;

public interface PrinterStatusListener {
    void onInitialized();

    void onUpdate();

    void onConnect();

    void onFinish();
}
