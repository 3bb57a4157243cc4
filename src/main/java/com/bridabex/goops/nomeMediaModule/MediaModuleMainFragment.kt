/*
 * Shows the media list in Compose, choosing a tablet or phone layout, and passes a clicked item to
 * the host activity. The host must implement both SyncCallback and MediaListCallback: onAttach
 * casts it to each, and onCreate then gives the sync listener to the view model, so attach must
 * come before create. Once the view exists, the fragment subscribes to the main bus, loads the
 * media and checks the schedule. Bus events reload the list when a sync finishes, or toggle the
 * loading flag on phones.
 */
package com.bridabex.goops.nomeMediaModule

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import app.bus.MainBus
import app.callbacks.SyncCallback
import com.bridabex.goops.StringResources2
import com.bridabex.goops.composeUI.mainTheme
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.utilities.Utilities
import dagger.hilt.android.AndroidEntryPoint
import app.events.DataRefreshEvent
import app.events.SearchRequestEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import media.MediaItem
import app.media.ui.tabletUi
import ui.MobileUI

@AndroidEntryPoint
class MediaModuleMainFragment : Hilt_MediaModuleMainFragment() {
    /**
     * Set in onAttach; reading it before then throws.
     */
    private lateinit var syncListener: SyncCallback
    private var callback: MediaListCallback? = null
    /**
     * Read once, when the fragment is built.
     */
    private var isTablet = SubWayApplication.isTablet
    /**
     * Holds the bus subscription. clear() rather than dispose() leaves the container usable, so a
     * recreated view can add a new subscription.
     */
    private var disposables2 = CompositeDisposable()
    private val viewModel by viewModels<MediaViewModel>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast failure is rethrown with the activity named, so a host without the interface
        // crashes at attach.
        syncListener = try {
            activity as SyncCallback
        } catch (e: ClassCastException){
            throw ClassCastException(
                activity.toString() + " must implement syncListener")
        }

        callback = try {
            activity as MediaListCallback
        } catch (e: ClassCastException){
            throw ClassCastException(
                activity.toString() + " must implement MediaModuleCallback")
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs after onAttach, so syncListener is already set here.
        viewModel.setSyncListener(syncListener)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                mainTheme {
                    //we want this surface to stretch all the screen.
                    Surface(
                        modifier = Modifier.fillMaxSize(),
                        color = Color.White
                    ) {
                        // Both layouts send clicks to handleMediaItemClick; only the phone layout
                        // also gets viewModel.isLoading.
                        if (isTablet) {
                            tabletUi(getString(StringResources2.media), viewModel) { mMediaItem ->
                                handleMediaItemClick(mMediaItem)
                            }
                        } else {
                            MobileUI(
                                getString(StringResources2.media_center_module),
                                viewModel,
                                viewModel.isLoading
                            ) { mMediaItem ->
                                handleMediaItemClick(mMediaItem)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Subscribing here and clearing in onDestroyView keeps one subscription per view lifetime.
        registerToBus()

        // The first load omits the second argument, while the refresh path in onBusEvent passes
        // true.
        viewModel.populateMedia(requireContext())

        Utilities.checkAndRefreshSchedule(requireContext())
    }

    override fun onDestroyView() {
        disposables2.clear()
        super.onDestroyView()
    }

    private fun registerToBus() {
        val mainBus = MainBus.getMainBus()
        mainBus?.let {
            // Work is subscribed on the io scheduler but delivered on the main thread, so
            // onBusEvent can use the view model and context. If getMainBus returns null, nothing
            // is subscribed.
            disposables2.add(
                mainBus.observeEvents()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        onBusEvent(it)
                    }
            )
        }
    }

    private fun onBusEvent(o: Any) {
        // A DataRefreshEvent is acted on only while viewModel.syncing is true. Clearing syncing
        // after the reload means later refresh events are ignored until a sync sets it again.
        if (o is DataRefreshEvent && viewModel.syncing) {
            AppLogger.logScreenEvent("Finished refreshing...", MediaModuleMainFragment::class.java.simpleName, "")
            viewModel.populateMedia(requireContext(), true)
            viewModel.syncing = false
        } else if (o is SearchRequestEvent && !isTablet) {
            // Each SearchRequestEvent flips the flag, so two events bring it back to its first
            // value. Tablets ignore these events.
            viewModel.isLoading = !viewModel.isLoading
        }
    }

    /**
     * Handles a click on a media item. Unsupported items show a toast, items without a type
     * show an error dialog, and any other item is passed to the callback as a single-item playlist.
     */
    private fun handleMediaItemClick(mediaItem: MediaItem?) {
        val event = "Click on media item ${mediaItem?.name}"
        AppLogger.logScreenEvent(event, MediaModuleMainFragment::class.java.simpleName, "")
        Utilities.hideKeyboard(activity)
        // The checks run in order: "NOT_SUPPORTED" first, then a null or empty type, then
        // everything else. A null mediaItem matches no branch and is only logged.
        if (mediaItem?.type == "NOT_SUPPORTED"){
            val event = "media item type not supported: ${mediaItem?.type}"
            AppLogger.logScreenEvent(event, MediaModuleMainFragment::class.java.simpleName, "")
            Toast.makeText(context, getString(StringResources2.file_fromat_not_support), Toast.LENGTH_SHORT).show()
        }else if (mediaItem != null && mediaItem.type.isNullOrEmpty()) {
            val event = "Can't load ${mediaItem.name}"
            AppLogger.logScreenEvent(event, MediaModuleMainFragment::class.java.simpleName, "Media url: ${mediaItem.filePath} | Media type: ${mediaItem.type}")
            val builder = AlertDialog.Builder(context)
            builder.setMessage(getString(StringResources2.error_loading_file))
            builder.setPositiveButton(requireContext().getString(StringResources2.ok), null)
            builder.setCancelable(false)
            builder.create().show()
        } else if (mediaItem != null) {
            // Stops here if the fragment has no context, for example after it is detached.
            val context = context ?: return
            val playlist = arrayListOf<MediaItem>()

            // add media item to the playlist
            viewModel.createMediaReport(context, mediaItem)
            // The report is created before the callback receives the one-item playlist.
            playlist.add(mediaItem)
            callback?.onMediaListLoaded(playlist)

            val event = "Displaying media ${mediaItem.name}"
            AppLogger.logScreenEvent(event, MediaModuleMainFragment::class.java.simpleName, "Media id = ${mediaItem.id} | Type = ${mediaItem.type}")
        }
    }

    companion object {
        /**
         * Takes no arguments and puts nothing in a Bundle.
         */
        fun newInstance(): MediaModuleMainFragment {
            return MediaModuleMainFragment()
        }
    }

}
