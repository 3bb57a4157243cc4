/*
 * Plays one video named by fragment arguments through ExoPlayer, preferring an existing copy in
 * the public Downloads folder and otherwise streaming the URL. Each time a player is prepared, it
 * also enqueues a DownloadManager download of that URL. onViewCreated reads the arguments and
 * views, onStart builds the player and onStop releases it, with resumePosition carrying the
 * playback position between them. A main-looper handler copies the buffered percentage into the
 * progress bar every second, while playback-state callbacks show the bar only during buffering.
 */
package com.bridabex.goops.views.fragments

import com.bridabex.goops.subventory.main.BaseFragment
import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.bridabex.goops.DrawableResources
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.MenuResources
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.main.MainActivity
import com.bridabex.goops.toolbar.AppToolbar
import java.io.File

class VideoPlayerFragment : BaseFragment(), Player.Listener {
    // Player view elements
    private var player: ExoPlayer? = null
    /**
     * Playback position in milliseconds, saved by releasePlayer and sought to by the next
     * startPlayer, so a stop and restart resumes in place; 0 before the first stop.
     */
    private var resumePosition: Long = 0
    private lateinit var videoUrl: String
    private lateinit var videoTitle: String
    private var playerView: PlayerView? = null
    private var progressBar: ProgressBar? = null

    private var toolbar: AppToolbar? = null
    private var menuHost: MenuHost? = null

    /**
     * Rebuilt by every startPlayer call; it reposts itself only while player is non-null.
     */
    private lateinit var updateBufferRunnable: Runnable
    /**
     * Bound to the main looper so the polling runnable updates the progress bar on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        /* Toolbar */
        toolbar = activity?.findViewById(ResourceIds.myToolbarView)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutIds.fragment_video_player, container, false)
    }

    override fun onResume() {
        super.onResume()
        if (SubWayApplication.isTablet) {
            toolbar?.title = resources.getString(StringResources2.instructional_videos)
            toolbar?.setImage(DrawableResources.ic_video)
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart runs after onViewCreated, so playerView, videoUrl and videoTitle are already set
        // when the player is built.
        startPlayer()
    }

    override fun onStop() {
        super.onStop()
        releasePlayer()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        menuHost = requireActivity()

        // Registered with viewLifecycleOwner and RESUMED, so the menu appears only while the view
        // is resumed and is removed with the view.
        menuHost?.addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(MenuResources.menu_video_player, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {
                    ResourceIds.action_dismiss -> {
                        (activity as? MainActivity)?.onBackPressed()
                        true
                    }
                    else -> {
                        // Returning false leaves unhandled items to other menu providers.
                        false
                    }
                }
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)

        // Setup the video player and the progress bar.
        videoUrl = arguments?.getString(VIDEO_PLAYER_URL_KEY, "") ?: ""
        // Missing arguments yield empty strings, so both lateinit fields are always initialised
        // before startPlayer reads them.
        videoTitle = arguments?.getString(VIDEO_PLAYER_TITLE_KEY, "") ?: ""
        playerView = view.findViewById(ResourceIds.videoPlayerView)
        progressBar = view.findViewById(ResourceIds.videoProgressBar)
    }

    /* Player Handling */

    private fun startPlayer() {
        // With no attached context, no player is built, player stays null and the buffer runnable
        // below stops after its first run.
        context?.let { ctx ->
            val exoPlayer = ExoPlayer.Builder(ctx).build()
            playerView?.player = exoPlayer
            exoPlayer.playWhenReady = true
            // The position is set before prepare; on the first start it is 0.
            exoPlayer.seekTo(resumePosition)
            exoPlayer.addListener(this)
            prepareMedia(exoPlayer)

            player = exoPlayer
        }

        updateBufferRunnable = Runnable {
            player?.let {
                progressBar?.secondaryProgress = it.bufferedPercentage
                // Reposts every 1000 ms; for example, a bufferedPercentage of 40 sets
                // secondaryProgress to 40.
                handler.postDelayed(updateBufferRunnable, 1000)
            }
        }
        handler.post(updateBufferRunnable)
    }

    private fun prepareMedia(exoPlayer: ExoPlayer) {
        /* See if the video has already been downloaded. */
        val downloadedVideo = findDownloadedFile(videoTitle)
        // Start the download request.
        enqueueDownload(videoUrl, videoTitle)
        // Play the downloaded version, if it exists.
        val mediaItem =
            if (downloadedVideo != null) MediaItem.fromUri(Uri.fromFile(downloadedVideo))
            else MediaItem.fromUri(Uri.parse(videoUrl))
        exoPlayer.setMediaItem(mediaItem)
        exoPlayer.prepare()
    }

    private fun releasePlayer() {
        // Callbacks are removed first so the polling cannot repost after the player is released.
        handler.removeCallbacks(updateBufferRunnable)
        player?.let { exoPlayer ->
            resumePosition = exoPlayer.currentPosition
            exoPlayer.removeListener(this)
            exoPlayer.release()
        }
        player = null
    }

    /* ExoPlayer Event Handling */

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_BUFFERING -> progressBar?.visibility = View.VISIBLE
            // STATE_IDLE is not handled, so the bar keeps whatever visibility it last had.
            Player.STATE_READY, Player.STATE_ENDED -> progressBar?.visibility = View.INVISIBLE
        }
    }

    private fun findDownloadedFile(fileName: String): File? {
        val downloadFolder =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        // The name matches the destination given in enqueueDownload, so a finished download is
        // found on a later playback.
        val file = File(downloadFolder, "$fileName.mp4")
        return if (file.exists()) file else null
    }

    private fun enqueueDownload(url: String, fileName: String) {
        val request = DownloadManager.Request(Uri.parse(url)).apply {
            setTitle(getString(StringResources2.data_download))
            setDescription(getString(StringResources2.downloading_video) + videoTitle)
            setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "$fileName.mp4")
        }
        // Start the download.
        val downloadManager = activity?.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager
        downloadManager?.enqueue(request)
    }

    companion object {
        const val VIDEO_PLAYER_URL_KEY = "videoPlayerUrl"
        const val VIDEO_PLAYER_TITLE_KEY = "videoPlayerTitle"
    }
}
