/*
 * Static facade that forwards every call, with its arguments unchanged, to JvmOkioKt or
 * OkioExtensionsKt. It returns a Sink or Source for files, streams and sockets, plus a blackhole
 * sink. Raw sinks and sources from here can be passed to bufferSink or bufferSource to gain the
 * BufferedSink and BufferedSource operations.
 */
package app.io;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public abstract class OkioKt {

    /**
     * Only fileSink declares FileNotFoundException. fileSource and both appending variants declare
     * no checked exception here.
     */
    public static final Sink fileSink(File file) throws FileNotFoundException {
        return JvmOkioKt.fileSink(file);
    }

    public static final Sink blackhole() {
        return OkioExtensionsKt.blackhole();
    }

    public static final BufferedSink bufferSink(Sink sink) {
        return OkioExtensionsKt.bufferSink(sink);
    }

    public static final BufferedSource bufferSource(Source source) {
        return OkioExtensionsKt.bufferSource(source);
    }

    public static final boolean isAndroidGetsocketnameError(AssertionError assertionError) {
        return JvmOkioKt.isAndroidGetsocketnameError(assertionError);
    }

    public static final Sink appendingFileSink(File file, boolean append) {
        return JvmOkioKt.appendingFileSink(file, append);
    }

    public static final Sink outputStreamSink(OutputStream outputStream) {
        return JvmOkioKt.outputStreamSink(outputStream);
    }

    /**
     * The socket-backed sink and source declare IOException, so callers must handle it before
     * wrapping the result.
     */
    public static final Sink socketSink(Socket socket) throws IOException {
        return JvmOkioKt.socketSink(socket);
    }

    /**
     * defaultsMask and marker are handed to JvmOkioKt untouched.
     */
    public static Sink appendingFileSinkDefault(File file, boolean append, int defaultsMask, Object marker) {
        return JvmOkioKt.appendingFileSinkDefault(file, append, defaultsMask, marker);
    }

    public static final Source fileSource(File file) {
        return JvmOkioKt.fileSource(file);
    }

    public static final Source inputStreamSource(InputStream inputStream) {
        return JvmOkioKt.inputStreamSource(inputStream);
    }

    public static final Source socketSource(Socket socket) throws IOException {
        return JvmOkioKt.socketSource(socket);
    }
}
