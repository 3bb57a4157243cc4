package app.io;

import java.io.Closeable;
import java.io.Flushable;

public interface Sink extends Closeable, Flushable {

    /**
     * Consumes byteCount bytes from buffer into this sink.
     */
    void write2(Buffer2 buffer, long byteCount);

    @Override
    void close();

    @Override
    void flush();

    Timeout timeout();

}
