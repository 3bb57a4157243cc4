package pdfdownload;

/**
 * Whether Hilt's view-model key map holds the media MediaViewModel (DaggerAppComponent); like FlagChecks, always on.
 */
public abstract class PdfDownloadViewModelProvider {
    public static boolean isEnabled() {
        return true;
    }
}
