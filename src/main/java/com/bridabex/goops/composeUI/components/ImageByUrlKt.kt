/*
 * Shows a remote image, or a frame taken from a remote video, across the full width and cropped to
 * fill, with a loading effect until Coil reports success or failure. The request is passed to
 * AsyncImage together with a loader from imageLoader that can decode video frames. If loading
 * fails, the optional placeholder drawable is drawn instead.
 */
package com.bridabex.goops.composeUI.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import android.content.Context
import coil.ComponentRegistry
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.decode.VideoFrameDecoder
import coil.request.ImageRequest
import coil.request.videoFrameMicros
import com.bridabex.goops.composeUI.loadingEffect

@Composable
fun ImageByUrl(
    url: String,
    placeholderRes: Int?
) {
    // Remembered so it survives recomposition, and starts true so the loading effect shows from
    // the first frame; both onSuccess and onError clear it, so the effect ends whichever way the
    // load finishes.
    val isLoadingImage = remember { mutableStateOf(true) }
    val context = LocalContext.current
    // When the url points to a video, the frame at 2.5 s is shown.
    val imageRequest = ImageRequest.Builder(context)
        .data(url)
        .videoFrameMicros(2500000L)
        .build()

    // Without the VideoFrameDecoder added here, the frame time set on the request would have no
    // decoder to act on.
    val imageLoader = imageLoader(context)

    // Null when placeholderRes is null, and then AsyncImage gets no error painter.
    val painterResource = placeholderRes?.let { painterResource(id = it) }

    // The url is also used as the content description.
    AsyncImage(
        model = imageRequest,
        contentDescription = url,
        imageLoader = imageLoader,

        modifier = Modifier
        .fillMaxWidth()
        .loadingEffect(isLoadingImage.value),

        error = painterResource,
        contentScale = ContentScale.Crop,
        onSuccess = { isLoadingImage.value = false },
        onError = { isLoadingImage.value = false },
    )
}

/**
 * A loader that also decodes video frames, so a video url shows the frame that the request names.
 */
private fun imageLoader(context: Context): ImageLoader =
    ImageLoader.Builder(context).components(ComponentRegistry.Builder().add(VideoFrameDecoder.Factory()).build()).build()
