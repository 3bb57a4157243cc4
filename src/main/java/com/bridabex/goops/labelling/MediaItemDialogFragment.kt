/*
 * Shows the media attached to a kiosk item as a Compose dialog, with a tablet UI or a mobile UI
 * depending on the device. onCreate reads the item, tenant id and media from the arguments and
 * builds a MediaItemViewModel. onViewCreated asks the view model to load the media for the item's
 * id and variant parent id, and the Compose UI works from that view model. When the UI reports a
 * media click, openMediaItem logs it and stores a media report with the session operator and user
 * id. A phone opens MediaViewerDialogFragment for a clicked item, while a tablet hands the item to
 * the view model's relatedItems.
 */
package com.bridabex.goops.labelling

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.bridabex.goops.manager.SessionManager
import di.DependencyProvider
import app.labelling.factory.MediaItemViewModelFactory
import media.MediaItem
import com.bridabex.goops.StyleIds
import com.bridabex.goops.composeUI.components.recipe.tablet.HowToTabletUI
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.kiosk.NomeItem
import com.bridabex.goops.database.media.NomeMedia
import com.bridabex.goops.labelling.layout.HowToMobileUI
import com.bridabex.goops.labelling.viewmodels.MediaItemViewModel
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.manager.TenantProvider
import com.bridabex.goops.manager.MediaCategoryHelper
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.utilities.AppStorage
import com.bridabex.goops.utilities.convertToMediaType
import com.bridabex.goops.utilities.getExtensionFromUrl
import com.bridabex.goops.views.fragments.MediaViewerDialogFragment
import java.io.File

class MediaItemDialogFragment : DialogFragment(), LabelActionListener {
    /**
     * The id and variantParentId of this item drive the media load in onViewCreated.
     */
    private var nomeItem: NomeItem? = null
    private var tenantId: String? = null
    private var mediaItem: NomeMedia? = null
    /**
     * Key of the tenant loaded from device storage in onCreate; null when none is stored.
     */
    private var defaultTenantId: String? = null

    private val mediaManager = MediaCategoryHelper()

    private lateinit var mediaItemViewModel: MediaItemViewModel

    /**
     * Read once at construction and used by onCreate and openMediaItem, whereas onCreateView reads
     * SubWayApplication.isTablet directly.
     */
    private val tabletLayout: Boolean = SubWayApplication.isTablet

    /**
     * The Compose UIs receive this fragment as their LabelActionListener, so calling onAction from
     * them closes the dialog.
     */
    override fun onAction() {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Phones get a frameless full-screen style; tablets get the platform Theme_Dialog without
        // a title.
        if (!tabletLayout) {
            setStyle(STYLE_NO_FRAME, StyleIds.FullScreenDialog)
        } else {
            setStyle(STYLE_NO_TITLE, android.R.style.Theme_Dialog)
        }

        // Create an instance of the MediaItemViewModelFactory
        val viewModelFactory = MediaItemViewModelFactory(DependencyProvider.getApplication(this))

        // Initialize the ViewModel using ViewModelProvider
        mediaItemViewModel = ViewModelProvider(this, viewModelFactory)[MediaItemViewModel::class.java]

        nomeItem = arguments?.getParcelable(NOME_ITEM)
        tenantId = arguments?.getString(TENANT_ID)
        mediaItem = arguments?.getParcelable(MEDIA_ITEM)
        // requireContext cannot throw here because onCreate runs after the fragment is attached.
        defaultTenantId = TenantProvider.loadTenant(requireContext())?.key
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // ADJUST_PAN shifts the window when the soft keyboard opens instead of resizing it.
        dialog.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        return dialog
    }

    // Prefers the locally stored copy of the media file when one exists
    private fun resolveMediaFilePath(mediaItem: NomeMedia?, type: Int?): String? {
        // Starts from the media's stored filePath and replaces it only when a local copy is found.
        var localFile: String? = mediaItem?.filePath

        context?.let {
            // The stored length is read synchronously on the calling thread and passed with the id
            // to AppStorage.findMediaFile, which returns the local File or null.
            val localFileLength = AppDatabase.getAppDatabase(requireContext()).nomeMediaDao().getMediaItemLength(mediaItem?.id)
            val localPath = AppStorage.findMediaFile(it, mediaItem?.id, localFileLength)

            localPath?.absolutePath?.let { path ->
                localFile = when (type) {
                    0 -> "file:///$path"
                    1, 2 -> path
                    else -> localFile
                }
            }
        }

        return localFile
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = ComposeView(requireContext()).apply {
            setContent {
                if (SubWayApplication.isTablet) {
                    HowToTabletUI(
                        childFragmentManager,
                        mediaItemViewModel,
                        this@MediaItemDialogFragment,
                        onMediaItemClick = { item ->
                            openMediaItem(null, item)
                        }
                    )
                } else {
                    HowToMobileUI(
                        mediaItemViewModel,
                        this@MediaItemDialogFragment,
                        onMediaItemClick = { item ->
                            openMediaItem(null, item)
                        }
                    )
                }
            }
        }

        return view
    }

    override fun onStart() {
        super.onStart()
        // Both layouts are stretched to the full window once the dialog starts.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The load starts once the view exists, and its results reach the Compose UI through the
        // view model.
        mediaItemViewModel.getMediasForItem(nomeItem?.id, nomeItem?.variantParentId)
    }

    private fun openMediaItem(nomeMedia: NomeMedia?, mediaItem: MediaItem?) {
        val type = mediaManager.getMediaType(nomeMedia)
        val filePath = resolveMediaFilePath(nomeMedia, type)
        val fileType = nomeMedia?.filePath?.getExtensionFromUrl()?.convertToMediaType()

        // A given MediaItem is used as is. Otherwise one is built from nomeMedia, using the
        // resolved path for both location fields and "LOCAL" or "ONLINE" depending on whether that
        // path exists as a file.
        val item = mediaItem ?: MediaItem(
            nomeMedia?.id,
            nomeMedia?.name,
            filePath,
            filePath,
            fileType,
            if (File(filePath ?: "").exists()) "LOCAL" else "ONLINE",
            nomeMedia?.description
        )

        AppLogger.logScreenEvent("Media item clicked ${item.name}", MediaItemDialogFragment::class.java.simpleName, "Id = ${item.id} | Type = ${item.type}")

        // The item is wrapped in a one-element list because both the viewer and relatedItems take
        // a list.
        val items = ArrayList<MediaItem>()
        items.add(item)

        // When the fragment has no context, nothing happens at all, not even the report.
        context?.let {
            mediaManager.insertMediaReport(
                it, item,
                // The report records who watched it: the session's operator name and user id.
                SessionManager(it).getSessionOperatorName(),
                SessionManager(it).getUserId(),
                nomeItem
            )

            val mediaFragment = childFragmentManager
            // Only a phone with a clicked MediaItem opens the full viewer as a child dialog; every
            // other case just stores the list in the view model.
            if (mediaItem != null && !tabletLayout) {
                MediaViewerDialogFragment
                    .newInstance(
                        items,
                        false
                    )
                    .show(childFragmentManager, MediaViewerDialogFragment::class.java.simpleName)
            } else {
                mediaItemViewModel.relatedItems = items
            }
        }
    }

    companion object {
        /**
         * Argument keys the caller must use when building the fragment's Bundle.
         */
        const val NOME_ITEM = "nome_item"
        const val TENANT_ID = "tenant_id"
        const val MEDIA_ITEM = "media_item"
    }
}
