/*
 * Compression methods, each tied to an integer code: STORE is 0, DEFLATE is 8 and
 * AES_INTERNAL_ONLY is 99. fromCode maps a code back to its constant by a linear scan over the
 * three.
 */
package app.zip;

import net.lingala.zip4j.exception.ZipException;

public enum CompressionMethod {
    STORE(0),
    DEFLATE(8),
    AES_INTERNAL_ONLY(99);
    
    private int code;

    private CompressionMethod(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }

    /**
     * Any other code throws ZipException typed UNKNOWN_COMPRESSION_METHOD.
     */
    public static CompressionMethod fromCode(int code) throws ZipException {
        // The first constant whose code matches wins. The codes are distinct, so at most one can
        // match.
        for (CompressionMethod compressionMethod : values()) {
            if (compressionMethod.getCode() == code) {
                return compressionMethod;
            }
        }
        throw new ZipException("Unknown compression method", ZipException.Type.UNKNOWN_COMPRESSION_METHOD);
    }
}
