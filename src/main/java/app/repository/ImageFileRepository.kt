package app.repository

import android.graphics.Bitmap

/** Gives the label renderer the picture stored in a file; null when there is none. */
interface ImageFileRepository {
    fun get(path: String?): Bitmap?
}
