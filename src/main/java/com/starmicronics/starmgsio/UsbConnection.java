/*
 * Connects to a scale over a Transport and, once open, runs a background loop that polls for
 * bytes, parses them as MGS weight frames and reports each reading. Transport results arrive
 * through callbacks and are mapped to Connection result codes. They are then posted to the main
 * looper, so every listener method runs on the main thread. The opening flag guards against
 * overlapping connect calls and stays set while connected; only a failed open or disconnect()
 * clears it.
 */
package com.starmicronics.starmgsio;

import android.os.Handler;
import android.os.Looper;

/**
 * USB implementation of {@link Connection} using a read-loop and async callbacks.
 */
class UsbConnection extends Connection {

  private final Transport transport;
  private ConnectionListener listener = null;
  private boolean opening = false;
  private StoppableThread readThread = null;
  private StoppableThread workerThread = null;

  /**
   * Opens the transport and reports the result to the listener.
   *
   * @param listener Listener to receive connection results.
   */
  @Override
  public void connect(ConnectionListener listener) {
    Transport.TransportCallback callback = new Transport.TransportCallback() {
      @Override
      public void onResult(Transport transport1, Transport.TransportResult result) {
        int resultCode;
        switch (result) {
          case RESULT_SUCCESS:
            resultCode = CONNECT_SUCCESS;
            break;
          case RESULT_ALREADY_OPENED:
            resultCode = CONNECT_ALREADY_CONNECTED;
            break;
          case RESULT_NOT_GRANTED_PERMISSION:
            resultCode = CONNECT_NOT_GRANTED_PERMISSION;
            break;
          case RESULT_NOW_CONNECTING:
            resultCode = CONNECT_NOW_CONNECTING;
            break;
          // Any other transport result, such as not finding the device or a general failure, is
          // reported as CONNECT_TIMEOUT.
          default:
            resultCode = CONNECT_TIMEOUT;
        }

        // Success, already-open and now-connecting leave opening set, while other results clear it
        // so a later connect can retry.
        if (result != Transport.TransportResult.RESULT_SUCCESS
            && result != Transport.TransportResult.RESULT_ALREADY_OPENED
            && result != Transport.TransportResult.RESULT_NOW_CONNECTING) {
          opening = false;
        }

        final int transportResult = resultCode;
        new Handler(Looper.getMainLooper())
            .post(new Runnable() {
              @Override
              public void run() {
                // The listener is read when the runnable runs, not when it was posted.
                if (UsbConnection.this.listener != null) {
                  UsbConnection.this.listener.onConnectResult(UsbConnection.this, transportResult);
                }
              }
            });

        // Every result other than success, including already-opened and now-connecting, runs
        // disconnect(), which stops the reader and closes the transport.
        if (result == Transport.TransportResult.RESULT_SUCCESS) {
          restartReader();
        } else {
          disconnect();
        }
      }
    };

    // A call made while an open is pending does not store its listener, so the result goes to the
    // listener from the pending call.
    if (opening) {
      callback.onResult(transport, Transport.TransportResult.RESULT_NOW_CONNECTING);
      return;
    }

    opening = true;
    this.listener = listener;
    transport.open(callback);
  }

  /**
   * Stops the reader threads and closes the transport.
   */
  @Override
  public void disconnect() {
    if (readThread != null) {
      readThread.requestStop();
      readThread = null;
    }

    if (workerThread != null) {
      workerThread.requestStop();
      workerThread = null;
    }

    Transport.TransportCallback callback = new Transport.TransportCallback() {
      @Override
      public void onResult(Transport transport1, Transport.TransportResult result) {
        int resultCode;
        switch (result) {
          // Only success maps to 0. Every other close result is reported as 200, the same value as
          // DISCONNECT_UNEXPECTED_ERROR.
          case RESULT_SUCCESS:
            resultCode = CONNECT_SUCCESS;
            break;
          default:
            resultCode = CONNECT_UNEXPECTED_ERROR;
        }
        final int transportResult = resultCode;
        new Handler(Looper.getMainLooper())
            .post(new Runnable() {
              @Override
              public void run() {
                if (UsbConnection.this.listener != null) {
                  UsbConnection.this.listener.onDisconnectResult(UsbConnection.this,
                      transportResult);
                }
              }
            });
      }
    };

    opening = false;
    transport.close(callback);
  }

  /**
   * Builds the USB connection with the given transport.
   *
   * @param transport Transport implementation.
   */
  UsbConnection(Transport transport) {
    this.transport = transport;
  }

  /**
   * Restarts the read loop thread.
   */
  private void restartReader() {
    // readThread always refers to the newest loop; the previous one is only asked to stop, not
    // waited for.
    if (readThread != null) {
      readThread.requestStop();
      readThread = null;
    }
    readThread = new ReadLoop();
    readThread.start();
  }

  /**
   * Loop that polls the transport for weight updates.
   */
  class ReadLoop extends StoppableThread {
    @Override
    public void run() {
      while (!this.stopRequested) {
        // Reads hold the transport's lock, so they are serialized with any other code that
        // synchronizes on the same object.
        synchronized (transport) {
          byte[] buffer = new byte[128];
          int length = 0;
          long lastReedTime = System.currentTimeMillis();
          while (!this.stopRequested) {
            // A full 128-byte buffer that never produced a reading is dropped, and accumulation
            // restarts.
            if (128 <= length) {
              break;
            }

            try {
              Thread.sleep(25);
            } catch (InterruptedException e) {
              break;
            }

            int len = transport.read(buffer, length, 128 - length, 50);
            if (len > 0) {
              length += len;
              lastReedTime = System.currentTimeMillis();

              // The whole accumulated prefix is reparsed by a fresh parser after each read. For
              // example, chunks of 10 and then 8 bytes give a null reading at 10 bytes and a
              // reading at 18.
              byte[] buf = new byte[length];
              System.arraycopy(buffer, 0, buf, 0, length);
              final ResponseParser2 parser = new MgsResponseParser();
              parser.feed(buf);
              final WeightReading reading = parser.getResponse();
              if (reading == null) {
                continue;
              }

              new Handler(Looper.getMainLooper())
                  .post(new Runnable() {
                    @Override
                    public void run() {
                      if (UsbConnection.this.listener != null) {
                        UsbConnection.this.listener.onWeightReading(UsbConnection.this, reading);
                      }
                    }
                  });
              // After a reading the buffer starts over, so any bytes that followed the frame in
              // the same read are discarded.
              break;
            } else {
              // A partial frame that gets no new bytes for over 500 ms since the last successful
              // read is discarded.
              if (500 < System.currentTimeMillis() - lastReedTime) {
                break;
              }
            }
          }
        }

        try {
          Thread.sleep(100);
        } catch (InterruptedException e) {
        }
      }
    }
  }
}
