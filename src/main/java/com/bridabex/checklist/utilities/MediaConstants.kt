/*
 * Defines string media type keys and a source-only annotation that limits string values to those
 * five keys.
 */
package com.bridabex.checklist.utilities

import androidx.annotation.StringDef

object MediaConstants {

    const val VIDEO = "VIDEO"
    const val AUDIO = "AUDIO"
    const val IMAGE = "IMAGE"
    const val PDF = "PDF"
    const val NOT_SUPPORTED = "NOT_SUPPORTED"

    @StringDef(VIDEO, AUDIO, IMAGE, PDF, NOT_SUPPORTED)
    @Retention(AnnotationRetention.SOURCE)
    annotation class MediaType
}
