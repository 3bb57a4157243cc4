// Stand-in for com.github.barteksc.pdfviewer (AndroidPdfViewer, not on Maven Central): pages drawn by Android's PdfRenderer; see README
package com.github.barteksc.pdfviewer.listener

/** Told, with the page count, when a document has been drawn. */
fun interface OnLoadCompleteListener {
    fun loadComplete(nbPages: Int)
}
