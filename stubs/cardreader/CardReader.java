// Stand-in for the terminal card-reader SDK (a device): see README
package cardreader;

import android.content.Context;

/** The terminal's card reader. This machine has none, so setting it up finds nothing to open. */
public final class CardReader {

    private CardReader() {
    }

    public static void setup(Context context) {
    }
}
