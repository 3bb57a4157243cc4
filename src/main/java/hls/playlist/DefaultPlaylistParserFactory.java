/*
 * PlaylistFactory implementation that declares no members of its own; PlaylistConstants.FACTORY
 * holds one shared instance.
 */
package hls.playlist;

public final class DefaultPlaylistParserFactory implements PlaylistFactory {
}
