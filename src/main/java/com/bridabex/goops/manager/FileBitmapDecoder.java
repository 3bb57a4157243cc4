/*
 * Decodes an image file at a given path into a Bitmap.
 */
package com.bridabex.goops.manager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class FileBitmapDecoder implements app.repository.ImageFileRepository {
    @Override
    public Bitmap get(String filePath) {
        // Null or empty paths return null without calling the decoder.
        if (filePath == null || filePath.isEmpty()) {
            return null;
        }
        return BitmapFactory.decodeFile(filePath);
    }
}
