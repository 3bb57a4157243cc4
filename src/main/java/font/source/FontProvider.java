/*
 * Single-method interface that supplies a FontSource.
 */
package font.source;

import typeface.FontSource;

public interface FontProvider {
    FontSource getSource();
}
