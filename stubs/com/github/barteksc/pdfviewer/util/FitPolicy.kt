// Stand-in for com.github.barteksc.pdfviewer (AndroidPdfViewer, not on Maven Central): pages drawn by Android's PdfRenderer; see README
package com.github.barteksc.pdfviewer.util

/** How a page is scaled: WIDTH fills the view's width. */
enum class FitPolicy { WIDTH }
