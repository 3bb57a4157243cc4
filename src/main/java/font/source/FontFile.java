/*
 * Reads one font source: it lists the fonts, gives the name and metrics, builds an
 * android.graphics.Path outline for a glyph, measures text width and checks whether a glyph
 * exists.
 */
package font.source;

import android.graphics.Path;

import java.io.IOException;
import java.util.List;

import metrics.FontMetrics;

/**
 * All methods may throw IOException.
 */
public interface FontFile {

    List listFonts() throws IOException;

    String getName() throws IOException;

    FontMetrics readMetrics() throws IOException;

    Path getGlyphPath(String char_) throws IOException;

    float measureWidth(String text) throws IOException;

    boolean hasGlyph(String char_) throws IOException;
}
