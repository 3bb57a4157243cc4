/*
 * Plays one audio item with ExoPlayer inside a PlayerView. The item arrives as a parcelable
 * argument and is read in onCreate, where its filePath also seeds url. initAudioPlayer builds a
 * player and picks a media source by the item's source field. It prefers a file on disk; otherwise
 * it starts a download through Helper and streams from url over HTTP. The lifecycle callbacks
 * share simpleExoPlayer and playbackPosition: onPause records the position and releases the
 * player, and onStart or onResume rebuild the player when it is null and seek back to that
 * position.
 */
package com.bridabex.media.fragments

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.danikula.videocache.CacheListener
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.bridabex.media.R
import media.MediaItem
import com.bridabex.media.utilities.Helper

import java.io.File

class AudioPlayerFragment : Fragment(), CacheListener {

    private var simpleExoPlayer: SimpleExoPlayer? = null

    /**
     * Position in milliseconds, saved by releaseExoPlayer and applied by initAudioPlayer; it
     * starts at 0, so the first build seeks to the beginning.
     */
    private var playbackPosition: Long? = 0
    /**
     * Holds the value returned by Helper.downloadMediaToMemory for the last download started by
     * either prepare method.
     */
    private var downloadId: Long? = 0
    /**
     * Starts as the item's filePath and is replaced by an absolute path when a local file is
     * found; the HTTP fallback parses whatever value it holds at that moment.
     */
    private var url: String? = null

    /**
     * Shared by the adaptive track selection factory and the HTTP data source factory, so both
     * work from the same bandwidth estimate.
     */
    private val bandwidthMeter by lazy {
        DefaultBandwidthMeter()
    }
    private var mediaItem: MediaItem? = null

    private val adaptiveTrackSelectionFactory by lazy {
        AdaptiveTrackSelection.Factory(bandwidthMeter)
    }

    companion object {
        /**
         * Packs the item under the MEDIA_ITEM key that onCreate reads back; a null item gives a
         * fragment whose player never gets a source.
         */
        fun newInstance(mediaItem: MediaItem?): AudioPlayerFragment? {
            val fragment = AudioPlayerFragment()
            val args = Bundle()
            args.putParcelable("MEDIA_ITEM", mediaItem)
            fragment.arguments = args
            return fragment
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mediaItem = it.getParcelable("MEDIA_ITEM")
        }
        // Seeded here because prepareExoPlayer streams from url when no local copy exists.
        url = mediaItem?.filePath


    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(
            R.layout.media_module_android_fragment_video_player,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The player is built here only when an item was parsed; onStart and onResume build it
        // even without one.
        mediaItem?.let {
            initAudioPlayer()
        }

    }

    /**
     * Needs the fragment's view, because requireView throws when no view exists yet or after it is
     * destroyed.
     */
    private fun initAudioPlayer() {
        simpleExoPlayer = ExoPlayerFactory.newSimpleInstance(
            DefaultRenderersFactory(context),
            DefaultTrackSelector(adaptiveTrackSelectionFactory),
            DefaultLoadControl()
        )

        // Any source other than the exact string ONLINE, including null, takes the local path.
        if (mediaItem?.source == "ONLINE") {
            prepareExoPlayer()
        } else {
            prepareExoPlayerLocal()
        }


        val playbackStateListener: Player.EventListener = playbackStateListener()

        requireView().findViewById<PlayerView>(R.id.exoPlayerViewMedia)?.player = simpleExoPlayer


        // After onPause this restores where playback stopped; on the first build it seeks to 0.
        playbackPosition?.let {
            simpleExoPlayer?.seekTo(it)
        }

        // The player is prepared but does not start, so playback waits for the user's play action
        // in the PlayerView controls.
        simpleExoPlayer?.playWhenReady = false
        simpleExoPlayer?.addListener(playbackStateListener)
    }

    /**
     * Treats filePath as either an existing file or a URI string. When the file exists, its
     * absolute path becomes url and a file Uri is built; otherwise filePath is parsed as given.
     */
    private fun prepareExoPlayerLocal() {
        mediaItem?.let {
            val mediaSource: MediaSource?
            val saveFile = File(it.filePath!!)
            mediaSource = if (saveFile.exists()) {
                run {
                    context?.let { context ->
                        url = saveFile.absolutePath
                        Uri.fromFile(saveFile)?.let { uri -> buildMediaSource(uri) }
                            ?: let {
                                downloadId = Helper.downloadMediaToMemory(
                                    context,
                                    mediaItem!!.filePath,
                                    mediaItem!!.name,
                                    "mp3"
                                )
                                Uri.parse(url)?.let { uri -> buildExtractorMediaSource(uri) }
                            }
                    }
                }
            } else {
                run {
                    context?.let { context ->
                        url = it.filePath
                        Uri.parse(it.filePath)?.let { uri -> buildMediaSource(uri) }
                            ?: let {
                                downloadId = Helper.downloadMediaToMemory(
                                    context,
                                    mediaItem!!.filePath,
                                    mediaItem!!.name,
                                    "mp3"
                                )
                                Uri.parse(url)?.let { uri -> buildExtractorMediaSource(uri) }
                            }
                    }
                }
            }
            // If context was null, no source is built and the player stays unprepared.
            mediaSource?.let { mediaSource ->
                simpleExoPlayer?.prepare(mediaSource)
            }
        }
    }

    /**
     * Looks first for a saved copy named after the item in Helper's directory. If there is none,
     * it starts a download and meanwhile streams the remote url over HTTP.
     */
    private fun prepareExoPlayer() {
        mediaItem?.let {
            var mediaSource: MediaSource? = null
            // A null name skips the local lookup and goes straight to the download branch.
            val file = it.name?.let { name -> checkAudioLocally(name) }
            context?.let { context ->
                mediaSource = file?.let {
                    url = it.absolutePath
                    Uri.fromFile(it)?.let { uri -> buildMediaSource(uri) }
                }
                    ?: let {
                        // No local copy: download it and stream from the remote url meanwhile
                        downloadId = Helper.downloadMediaToMemory(
                            context,
                            mediaItem!!.filePath,
                            mediaItem!!.name,
                            "mp3"
                        )
                        Uri.parse(url)?.let { uri -> buildExtractorMediaSource(uri) }
                    }
            }
            mediaSource?.let { mediaSource ->
                simpleExoPlayer?.prepare(mediaSource)
            }
        }
    }


    /**
     * Saves the position before release, because a released player can no longer report it;
     * setting the field to null lets onStart and onResume rebuild the player.
     */
    private fun releaseExoPlayer() {
        playbackPosition = simpleExoPlayer?.currentPosition
        simpleExoPlayer?.release()
        simpleExoPlayer = null
    }

    private fun playbackStateListener(): Player.EventListener =
        object : Player.DefaultEventListener() {
            // Any playback error hides the player view and shows the error text in its place.
            override fun onPlayerError(error: ExoPlaybackException?) {
                super.onPlayerError(error)
                requireView().findViewById<PlayerView>(R.id.exoPlayerViewMedia)?.visibility =
                    View.GONE
                requireView().findViewById<TextView>(R.id.textError)?.visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.textError)?.text =
                    context?.resources?.getString(R.string.error_loading_audio)
            }
        }

    /**
     * Returns the file only if it already exists; for example, name song looks for song.mp4 in
     * Helper.getDirectory().
     */
    private fun checkAudioLocally(name: String): File? {
        val file = File(Helper.getDirectory(), "$name.mp4")
        return if (file.exists()) {
            file
        } else {
            null
        }
    }

    /**
     * DefaultDataSourceFactory handles file and content URIs as well as http, so it serves both
     * local files and parsed filePath values.
     */
    private fun buildMediaSource(uri: Uri): MediaSource {
        val dataSourceFactory = DefaultDataSourceFactory(
            context,
            "userAgent"
        )
        return ExtractorMediaSource.Factory(dataSourceFactory)
            .createMediaSource(uri)
    }

    /**
     * HTTP-only source for streaming the remote url; it reports transfers to the shared
     * bandwidthMeter.
     */
    private fun buildExtractorMediaSource(uri: Uri): ExtractorMediaSource {
        val dataSourceFactory =
            DefaultHttpDataSourceFactory("userAgent", bandwidthMeter)
        return ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(uri)
    }

    /**
     * Rebuilds only when no player exists, so it does nothing after onViewCreated has already
     * built one.
     */
    override fun onStart() {
        super.onStart()
        if (simpleExoPlayer == null) {
            initAudioPlayer()
        }
    }

    /**
     * The player is normally already null here, because onPause runs first and releases it.
     */
    override fun onStop() {
        super.onStop()
        if (simpleExoPlayer != null) {
            simpleExoPlayer?.playWhenReady = false
            simpleExoPlayer?.stop()
            simpleExoPlayer?.release()
            simpleExoPlayer?.seekTo(0)
            simpleExoPlayer = null
        }
    }


    /**
     * Counterpart of onPause: rebuilds the player and returns to the saved position.
     */
    override fun onResume() {
        super.onResume()
        if (simpleExoPlayer == null) {
            initAudioPlayer()
        }
    }

    override fun onPause() {
        super.onPause()
        releaseExoPlayer()
    }


    /**
     * Left empty, so cache progress reports are ignored.
     */
    override fun onCacheAvailable(cacheFile: File?, url: String?, percentsAvailable: Int) {

    }

}
