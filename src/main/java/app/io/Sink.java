/*
 * Write side of the stream contract. write2 takes an okio Buffer and a byte count, and the sink is
 * closeable, flushable and exposes an okio Timeout.
 */
package app.io;

import okio.Buffer;
import okio.Timeout;
import java.io.Closeable;
import java.io.Flushable;

public interface Sink extends Closeable, Flushable {

    void write2(Buffer buffer, long byteCount);

    @Override
    void close();

    @Override
    void flush();

    Timeout timeout();

}
