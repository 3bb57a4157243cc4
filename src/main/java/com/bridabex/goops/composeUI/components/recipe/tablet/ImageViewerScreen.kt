/*
 * Shows one image full screen on a black background and lets the user zoom it. The image comes
 * from a local file when that file exists, or else is downloaded from the media item's path.
 * ImageViewerScreen keeps loading, error and bitmap state and fills it from a LaunchedEffect. It
 * then renders a spinner, an error text or ZoomableImageViewer from that state. After a successful
 * load it runs the display callback and, for a MediaModeLoaded location, passes the bitmap to
 * AppStorage.
 */
package com.bridabex.goops.composeUI.components.recipe.tablet

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.bridabex.goops.utilities.AppStorage
import hashing.FileNameHasher
import java.io.File
import java.net.URL
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import media.MediaLocation
import media.MediaItem
import app.mediaviewer.MediaModuleStrings
import net.engawapg.lib.zoomable.rememberZoomState
import net.engawapg.lib.zoomable.zoomable
import app.resources.ColorIds

@Composable
fun ImageViewerScreen(
    mediaItem: MediaItem?,
    localMediaItem: File? = null,
    saveMediaSdCard: Boolean = false,
    mediaLocation: MediaLocation? = null,
    mediaDisplayedCallback: (() -> Unit)? = null
) {
    val context = LocalContext.current
    var isLoading by remember { mutableStateOf(true) }
    var isError by remember { mutableStateOf(false) }
    var bitmapState by remember { mutableStateOf<Bitmap?>(null) }
    // The effect restarts whenever the remote path or the local file changes. State is reset first
    // so the previous item's bitmap is not shown while the new one loads.
    LaunchedEffect(mediaItem?.filePath, localMediaItem) {
        isLoading = true
        isError = false
        bitmapState = null

        try {
            // A local file that exists wins over the remote path. A local file that is missing
            // falls through to the download.
            val bitmap = if (localMediaItem != null && localMediaItem.exists()) {
                BitmapFactory.decodeFile(localMediaItem.absolutePath)
            } else if (mediaItem?.filePath != null) {
                withContext(Dispatchers.IO) {
                    // The use block closes the stream. decodeStream yields null for data it cannot
                    // decode, while network failures throw and reach the generic catch.
                    URL(mediaItem.filePath).openConnection().getInputStream().use { BitmapFactory.decodeStream(it) }
                }
            } else {
                null
            }

            if (bitmap != null) {
                bitmapState = bitmap
                isLoading = false
                // The callback runs only on success, at most once per effect run.
                mediaDisplayedCallback?.invoke()

                // Store the loaded image under the file name taken from its URL
                if (mediaLocation is MediaLocation.MediaModeLoaded) {
                    // The name is taken from the remote path even when the bitmap was decoded from
                    // the local file.
                    val name = FileNameHasher.getBaseName(mediaItem?.filePath)
                    AppStorage.saveBitmapIfMissing(
                        context,
                        name,
                        bitmap,
                        saveMediaSdCard
                    )
                }
            } else {
                // Turning a null bitmap into an exception lets the single catch below handle both
                // failure paths.
                throw Exception()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            isError = true
            isLoading = false
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black),
        contentAlignment = Alignment.Center
    ) {
        // Loading is checked before error. When neither flag is set and there is no bitmap, the
        // box stays empty.
        when {
            isLoading -> {
                CircularProgressIndicator(color = colorResource(ColorIds.colorPrimary))
            }

            isError -> {
                Text(
                    text = stringResource(MediaModuleStrings.error_loading_image),
                    modifier = Modifier.padding(16.dp),
                    color = Color.White
                )
            }

            bitmapState != null -> {
                ZoomableImageViewer(bitmapState?.asImageBitmap())
            }
        }
    }
}

@Composable
fun ZoomableImageViewer(image: ImageBitmap?) {
    // A null image renders nothing.
    if (image == null) return
    val imageWidth = image.width.toFloat()
    val imageHeight = image.height.toFloat()
    // The first argument caps zoom at 2x. The content size is given in bitmap pixels so the zoom
    // bounds match the image.
    val zoomState = rememberZoomState(2f, Size(imageWidth, imageHeight))

    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Width fills the column and aspectRatio derives the height. For example, a 1600×900 image
        // has a ratio of about 1.78, so a 360dp-wide screen gives a height of about 202dp. Images
        // taller than the screen can be scrolled by the column, and clipToBounds keeps zoomed
        // drawing inside the image's box.
        Image(
            bitmap = image,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(imageWidth / imageHeight)
                .clipToBounds()
                .zoomable(zoomState),
            contentScale = ContentScale.Fit
        )
    }
}
