/*
 * Buffered reading contract over a Source that is also an NIO ReadableByteChannel. It exposes its
 * okio Buffer through both buffer() and getBuffer(). It groups fixed-width number reads, string
 * and byte-array reads, searches through the indexOf variants and rangeEquals, matching against
 * okio Options through select, and peek, which returns another BufferedSource.
 */
package app.io;

import okio.Buffer;
import okio.ByteString;
import okio.Options;
import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

public interface BufferedSource extends Source, ReadableByteChannel {

    long indexOfElement(ByteString targetBytes);

    Buffer buffer();

    String readString(Charset charset);

    /**
     * require and request both take a byte count. Only require declares EOFException, while
     * request reports through a boolean result.
     */
    void require(long byteCount) throws EOFException;

    void readInto(Buffer sink, long byteCount) throws EOFException;

    long indexOfBytes(ByteString bytes);

    String readUtf8LineStrict(long limit) throws EOFException;

    int readIntLe() throws EOFException;

    ByteString readByteString(long byteCount) throws EOFException;

    /**
     * The search methods return long positions, and this overload narrows the search to a
     * fromIndex to toIndex window.
     */
    long indexOf(byte b, long fromIndex, long toIndex);

    boolean rangeEquals(long offset, ByteString bytes);

    String readUtf8Bytes(long byteCount);

    byte[] readByteArray();

    int select(Options options);

    boolean exhausted();

    Buffer getBuffer();

    long readDecimalLong() throws EOFException;

    long readHexadecimalUnsignedLong() throws EOFException;

    InputStream inputStream();

    String readUtf8();

    BufferedSource peek();

    byte[] readByteArrayOfSize(long byteCount) throws EOFException;

    byte readByte() throws EOFException;

    void readFully(byte[] sink) throws EOFException;

    int readInt() throws EOFException;

    long readLong() throws EOFException;

    short readShort() throws EOFException;

    boolean request(long byteCount);

    void skip(long byteCount);

    short readShortLe() throws EOFException;

    long readAll(Sink sink);

    long readLongLe() throws EOFException;

}
