/*
 * Holds a stuck target duration coefficient of 3.5 and one DefaultPlaylistParserFactory, which is
 * created when the class loads and shared through FACTORY.
 */
package hls.playlist;

public abstract class PlaylistConstants {
    public static final double DEFAULT_PLAYLIST_STUCK_TARGET_DURATION_COEFFICIENT = 3.5d;
    public static final PlaylistFactory FACTORY = new DefaultPlaylistParserFactory();
}
