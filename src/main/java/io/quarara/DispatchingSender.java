/*
 * Base for senders that report data and errors to a listener. Delivery happens directly on the
 * calling thread, or by posting to a Handler when one was given. Subclasses call sendData or
 * sendError, and detach clears the listener so that later sends are dropped.
 */
package io.quarara;

import android.os.Handler;

abstract class DispatchingSender {

  protected Listener listener;
  protected Handler handler;

  DispatchingSender(Listener listener, Handler handler) {
    this.listener = listener;
    this.handler = handler;
  }

  DispatchingSender(Listener listener) {
    this.listener = listener;
  }

  abstract void close();

  abstract String getName();

  abstract int getPriority();

  abstract void handleFrame(BitmapFrame frame);

  void detach() {
    this.listener = null;
  }

  protected void sendData(final byte[] data) {
    // The listener is read once into a local, so the null check and the call use the same object,
    // and a posted task keeps the listener captured at send time.
    final Listener listener = this.listener;
    if (listener == null) {
      return;
    }

    final Handler handler = this.handler;
    // The one-argument constructor leaves handler null, so such senders deliver synchronously.
    if (handler == null) {
      listener.onData(this, data);
    } else {
      handler.post(() -> deliverData(listener, data));
    }
  }

  private void deliverData(Listener listener, byte[] data) {
    listener.onData(DispatchingSender.this, data);
  }

  protected void sendError(final Error error) {
    final Listener listener = this.listener;
    if (listener == null) {
      return;
    }

    final Handler handler = this.handler;
    if (handler == null) {
      listener.onError(this, error);
    } else {
      handler.post(() -> deliverError(listener, error));
    }
  }

  private void deliverError(Listener listener, Error error) {
    listener.onError(DispatchingSender.this, error);
  }

  interface Listener {

    void onData(DispatchingSender sender, byte[] data);

    void onError(DispatchingSender sender, Error error);
  }
}
