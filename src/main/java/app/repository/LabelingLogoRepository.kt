package app.repository

import android.graphics.Bitmap

/** Gives the label renderer the store's labelling logo named by a logo key; null when there is none. */
interface LabelingLogoRepository {
    fun get(path: String?): Bitmap?
}
