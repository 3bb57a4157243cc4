/*
 * Supplies OkHttp with a request body whose whole payload is held in memory as a byte array.
 * attachmentWithPath loads a file into that array; contentLength reports the array's size, and
 * writeTo writes the same bytes on every call, so one body can be sent again. The MIME type string
 * is parsed only when OkHttp asks for the content type.
 */
package com.bridabex.goops.subventory.services;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

public class FormDataPart extends RequestBody {
    public final String filename;
    private final byte[] byteString;
    private final String mimeType;

    FormDataPart(String filename, byte[] byteString, String mimeType) {
        this.filename = filename;
        this.mimeType = mimeType;
        this.byteString = byteString;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse(mimeType);
    }

    @Override
    public long contentLength() throws IOException {
        return byteString.length;
    }

    @Override
    public void writeTo(BufferedSink bufferedSink) throws IOException {
        bufferedSink.write(byteString);
    }


    /**
     * Reads the file in 1024-byte chunks into memory, so a 5000-byte file takes five reads. A
     * missing file or read error prints the stack trace and returns null, so callers must handle
     * null.
     */
    public static FormDataPart attachmentWithPath(String path, String type, String filename) {
        FileInputStream imageInFile = null;
        ByteArrayOutputStream imageInByte = new ByteArrayOutputStream();
        try {

            imageInFile = new FileInputStream(path);
            byte[] buffer = new byte[1024];
            int len;

            while ((len = imageInFile.read(buffer)) != -1) {
                imageInByte.write(buffer, 0, len);
            }

            return new FormDataPart(filename, imageInByte.toByteArray(), type);
        } catch (FileNotFoundException fnfe) {
            fnfe.printStackTrace();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
        finally {
            try {
                imageInByte.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Null when the FileInputStream constructor threw before assignment, so there is no
            // stream to close.
            if (imageInFile != null) {
                try {
                    imageInFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
}
