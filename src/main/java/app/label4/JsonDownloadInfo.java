/*
 * Contract for a downloadable JSON label: id, name, source URL, the fetched JSON text, a
 * downloaded flag and an attempt count.
 */
package app.label4;

public interface JsonDownloadInfo {
    void _setJson(String json);

    String _getId();

    String _getJsonUrl();

    String _getName();

    String _getJson();

    Boolean _getIsLabelDownloaded();

    Integer _getNumberOfAttempts();

    void _setIsLabelDownloaded(boolean isLabelDownloaded);

    void _setNumberOfAttempts(int numberOfAttempts);
}
