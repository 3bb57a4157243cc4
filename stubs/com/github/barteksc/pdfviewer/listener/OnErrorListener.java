// Stand-in for com.github.barteksc.pdfviewer (AndroidPdfViewer, not on Maven Central): pages drawn by Android's PdfRenderer; see README
package com.github.barteksc.pdfviewer.listener;

/** Told when a document cannot be opened or drawn. */
public interface OnErrorListener {
    void onError(Throwable t);
}
