/*
 * Contract for allocating a ByteBuffer of a given capacity and writing one.
 */
package io.buffer;

import java.nio.ByteBuffer;

public interface ByteBufferChannel {
    ByteBuffer allocate(int capacity);

    void write(ByteBuffer buffer);
}
