/*
 * Accessor contract for a font family with four styles: regular, bold, italic and bold italic.
 * Each style has its own URL, name, downloaded flag and attempt counter. The family also holds a
 * list of FontDownload entries, which can be appended to one at a time or cleared. Getters return
 * boxed Boolean and Integer values, while setters take primitives.
 */
package app.label4;

import com.bridabex.zylabeling.portal.model.FontDownload;

import java.util.ArrayList;

public interface FontFamilyInfo {
    void _addListUrl(FontDownload font);

    void _clearListUrls();

    String _getId();

    String _getViewName();

    String _getRegularFontURL();

    String _getBoldFontURL();

    String _getItalicFontURL();

    String _getBoldItalicFontURL();

    String _getRegularFontName();

    String _getBoldFontName();

    String _getItalicFontName();

    String _getBoldItalicFontName();

    Boolean _getIsRegularDownloaded();

    Boolean _getIsBoldDownloaded();

    Boolean _getIsItalicDownloaded();

    Boolean _getIsBoldItalicDownloaded();

    Integer _getRegularNumberOfAttempts();

    Integer _getBoldNumberOfAttempts();

    Integer _getItalicNumberOfAttempts();

    Integer _getBoldItalicNumberOfAttempts();

    /**
     * Returns the same kind of list that _addListUrl appends to and _clearListUrls empties.
     */
    ArrayList<FontDownload> _getListUrls();

    void _setIsItalicDownloaded(boolean isItalicDownloaded);

    void _setIsRegularDownloaded(boolean isRegularDownloaded);

    void _setRegularNumberOfAttempts(int numberOfAttempts);

    void _setIsBoldDownloaded(boolean isBoldDownloaded);

    void _setBoldNumberOfAttempts(int numberOfAttempts);

    void _setIsBoldItalicDownloaded(boolean isBoldItalicDownloaded);

    void _setItalicNumberOfAttempts(int numberOfAttempts);

    void _setBoldItalicNumberOfAttempts(int numberOfAttempts);
}
