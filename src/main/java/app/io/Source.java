/*
 * Read side of the stream contract. read takes an okio Buffer and a byte count and returns a long,
 * and close may throw IOException.
 */
package app.io;

import okio.Buffer;
import okio.Timeout;
import java.io.Closeable;
import java.io.IOException;

public interface Source extends Closeable {

    @Override
    public void close() throws IOException;

    Timeout timeout();

    long read(Buffer buffer, long byteCount);

}
