package app.media;

/**
 * Injector of PdfViewerFragment2: the fragment component (FragmentHostBase) implements it.
 */
public interface MediaListener {
    void injectPdfViewerFragment2(PdfViewerFragment2 pdfViewerFragment2);
}
