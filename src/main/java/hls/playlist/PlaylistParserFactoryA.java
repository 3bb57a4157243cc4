/*
 * Implements PlaylistParserFactory without declaring any members of its own.
 */
package hls.playlist;

public final class PlaylistParserFactoryA implements PlaylistParserFactory {
}
