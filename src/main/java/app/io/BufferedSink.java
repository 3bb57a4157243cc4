/*
 * Buffered writing contract over a Sink that is also an NIO WritableByteChannel, with its okio
 * Buffer reachable through buffer(). Every writer returns BufferedSink, so calls can be chained.
 * writeAll returns a long instead, and flush is redeclared without a throws clause.
 */
package app.io;

import okio.Buffer;
import okio.ByteString;
import java.nio.channels.WritableByteChannel;

public interface BufferedSink extends Sink, WritableByteChannel {

    BufferedSink writeByteString(ByteString byteString);

    BufferedSink emit();

    BufferedSink writeDecimalLong(long value);

    BufferedSink writeHexadecimalLong(long value);

    long writeAll(Source source);

    BufferedSink emitCompleteSegments();

    BufferedSink writeUtf8(String string);

    @Override
    void flush();

    Buffer buffer();

    BufferedSink writeUtf8Range(String string, int beginIndex, int endIndex);

    BufferedSink write(byte[] source);

    BufferedSink write(byte[] source, int offset, int byteCount);

    BufferedSink writeByte(int value);

    BufferedSink writeInt(int value);

    BufferedSink writeShort(int value);

}
