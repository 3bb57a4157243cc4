/*
 * Logging contract: log takes a text message, logException takes an Exception.
 */
package app.repository;

public interface Logger2 {
    void log(String message);
    void logException(Exception ex);
}
