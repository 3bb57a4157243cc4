/*
 * Shows one media item from the view model: the first related item, otherwise the first of all
 * media items, otherwise nothing at all. Images render through ImageViewerScreen. Video and audio
 * get a VideoPlayerFragment, and every other type a PdfViewerFragment2, hosted in a FrameLayout
 * inside an AndroidView. The fragment is added under the item's id as its tag. A DisposableEffect
 * keyed on that id and the fragment manager removes the fragment with the same tag when this
 * composable leaves composition or the keys change.
 */
package com.bridabex.goops.composeUI.components.recipe.tablet

import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentManager
import com.bridabex.goops.labelling.viewmodels.MediaItemViewModel
import app.media.PdfViewerFragment2
import app.media.VideoPlayerFragment

/**
 * Displays the first media item based on its media type: images with ImageViewerScreen,
 * other media as a fragment hosted in an AndroidView.
 */
@Composable
fun MediaItemDisplayAndroidView(
    modifier: Modifier,
    mediaItemViewModel: MediaItemViewModel,
    fragmentManager: FragmentManager?
) {
    // prefer related items, however, fallback to all media, if non related.
    val mediaItem = mediaItemViewModel.relatedItems.firstOrNull()
        ?: mediaItemViewModel.mediaItems.firstOrNull()
        ?: return

    // Decide which fragment to show based on the media type
    if (mediaItem.type == "IMAGE") {
        ImageViewerScreen(
            mediaItem,
            localMediaItem = null,
            saveMediaSdCard = mediaItemViewModel.compactLayout,
            mediaLocation = null,
            mediaDisplayedCallback = {}
        )
    } else {
        // A fresh fragment instance is built on every recomposition. The update block adds it only
        // when no fragment with this tag exists yet, so instances built after the first are never
        // attached.
        val mediaFragment = when (mediaItem.type) {
            "VIDEO", "AUDIO" -> VideoPlayerFragment.newInstance(
                mediaItem,
                isLocalMedia = mediaItemViewModel.compactLayout,
                diskThreshold = mediaItemViewModel.columnWeight
            )
            else -> PdfViewerFragment2.newInstance(
                mediaItem,
                isLocalMedia = mediaItemViewModel.compactLayout,
                diskThreshold = mediaItemViewModel.columnWeight
            )
        }

        // The dispose block captures the id current when the effect started. When mediaItem.id or
        // fragmentManager changes, it therefore removes the fragment tagged with the old id.
        DisposableEffect(mediaItem.id, fragmentManager) {
            onDispose {
                val fm = fragmentManager ?: return@onDispose
                // A destroyed manager cannot run transactions, so removal is skipped.
                // commitAllowingStateLoss lets the removal go through even after the host has
                // saved its state.
                if (!fm.isDestroyed) {
                    fm.findFragmentByTag(mediaItem.id)?.let {
                        fm.beginTransaction().remove(it).commitAllowingStateLoss()
                    }
                }
            }
        }

        AndroidView(
            factory = { context ->
                FrameLayout(context).apply {
                    // A generated id gives this container an identifier that the fragment
                    // transaction below can target through view.id.
                    id = ViewCompat.generateViewId()
                }
            },
            modifier = modifier,
            update = { view ->
                val existingFragment = fragmentManager?.findFragmentByTag(mediaItem.id)
                if (existingFragment == null) {
                    // With a null fragmentManager no transaction is started and the FrameLayout
                    // stays empty.
                    fragmentManager?.beginTransaction()?.apply {
                        add(view.id, mediaFragment, mediaItem.id)
                        commit()
                    }
                }
            }
        )
    }
}
