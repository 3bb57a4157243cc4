/*
 * Plays one media item passed in through the fragment arguments. Links containing "vimeo.com" load
 * in a web view, and every other path plays in an ExoPlayer view. onCreate restores the item and
 * any saved playback position. onViewCreated then chooses which of the two views is visible and
 * loads the path into it. The player is built paused at the stored position, and playbackPosition
 * keeps that position across player releases and instance-state saves.
 */
package app.media

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import media.MediaItem
import app.mediaviewer.MediaModuleIds
import app.mediaviewer.MediaModuleLayouts
import com.bridabex.checklist.ui.views.LollipopFixedWebView
import java.io.File

class VideoPlayerFragment : Fragment() {

    private var playerView: PlayerView? = null
    private var webView: LollipopFixedWebView? = null
    /**
     * Null until preparePlayer builds a player and null again after releasePlayer, so every use
     * goes through a safe call.
     */
    private var player: ExoPlayer? = null
    private var mediaItem: MediaItem? = null
    /**
     * Milliseconds to seek to when a player is built. It is updated from the live player only on
     * release, so while a player exists the player's own position is the current one.
     */
    private var playbackPosition: Long = 0
    private var isLocalMedia = false

    companion object {

        const val PLAY_BACK_POSITION = "playback_position"

        /**
         * The keys written here must match the ones onCreate reads back; a missing MEDIA_ITEM
         * leaves mediaItem null and the fragment loads nothing.
         */
        fun newInstance(
            mediaItem: MediaItem?,
            isLocalMedia: Boolean,
            diskThreshold: Float,
        ): VideoPlayerFragment {
            val args = Bundle().apply {
                putParcelable("MEDIA_ITEM", mediaItem)
                putBoolean("mediaLocation", isLocalMedia)
                putFloat("diskThreshold", diskThreshold)
            }
            return VideoPlayerFragment().apply {
                arguments = args
            }
        }
    }

    private class VideoWebViewClient : WebViewClient()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(
            MediaModuleLayouts.media_module_android_fragment_video_player,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        webView = view.findViewById(MediaModuleIds.webviewVideo)
        playerView = view.findViewById(MediaModuleIds.exoPlayerViewMedia)

        // Runs only when both the item and its path are non-null; otherwise neither view is loaded
        // and no player is created.
        mediaItem?.filePath?.let { url ->
            // Vimeo links are shown in the web view, everything else in the player
            when {
                url.contains("vimeo.com") -> showWebView(url)
                else -> {
                    showPlayerView()
                    preparePlayer(url)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The typed getParcelable overload exists only from API 33, so older devices fall back to
        // the untyped, deprecated call.
        arguments?.let { args ->
            mediaItem = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable("MEDIA_ITEM", MediaItem::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getParcelable("MEDIA_ITEM")
            }
            isLocalMedia = args.getBoolean("mediaLocation")
        }
        // A first launch has no saved bundle, and a bundle without the key gives 0, so playback
        // then starts from the beginning.
        playbackPosition = savedInstanceState?.getLong(PLAY_BACK_POSITION) ?: 0
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releasing here copies the final position into playbackPosition before the player is
        // dropped.
        releasePlayer()
    }

    override fun onPause() {
        super.onPause()
        // Only stops playback; the player and its loaded media stay alive until onDestroy.
        pausePlayer()
    }

    override fun onStop() {
        super.onStop()
        pausePlayer()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Prefers the live player's position; with no player, as in the web view case or after
        // release, the last stored value is saved instead.
        outState.putLong(PLAY_BACK_POSITION, player?.currentPosition ?: playbackPosition)
    }

    private fun pausePlayer() {
        player?.playWhenReady = false
    }

    private fun showPlayerView() {
        webView?.visibility = View.GONE
        playerView?.visibility = View.VISIBLE
    }

    private fun showWebView(url: String) {
        webView?.visibility = View.VISIBLE
        playerView?.visibility = View.GONE
        webView?.apply {
            settings.domStorageEnabled = true
            settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            webViewClient = VideoWebViewClient()
            loadUrl(url)
        }
    }

    private fun preparePlayer(mediaUrl: String) {
        // Releasing any earlier player first also copies its position into playbackPosition, so a
        // rebuilt player resumes at the same place.
        releasePlayer()
        // Without an attached context no player is built and player stays null.
        context?.let { c ->
            player = ExoPlayer.Builder(c).build().apply {
                playerView?.player = this
                setMediaSource(this, mediaUrl)
                // Seeks before playback is allowed; with playWhenReady false, the user starts
                // playback from the player view.
                seekTo(playbackPosition)
                playWhenReady = false
            }
        }
    }

    private fun setMediaSource(player: ExoPlayer, mediaUrl: String) {
        val videoUri = when {
            File(mediaUrl).exists() -> Uri.fromFile(File(mediaUrl))
            else -> Uri.parse(mediaUrl)
        }
        player.setMediaItem(androidx.media3.common.MediaItem.fromUri(videoUri))
        player.prepare()
    }

    private fun releasePlayer() {
        player?.let {
            // The position must be read before release, because the player cannot be used
            // afterwards.
            playbackPosition = it.currentPosition
            it.release()
        }
        player = null
    }
}
