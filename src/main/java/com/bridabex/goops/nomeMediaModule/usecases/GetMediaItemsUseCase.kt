/*
 * Turns the stored media records of one category into MediaItem values for display, preferring a
 * copy already on the device. filterMediaItems narrows the given list by category id and, unless
 * told to skip it, by a case-insensitive name match. It then hands the result to convertMediaList,
 * which looks up each record's size and local file one by one.
 */
package com.bridabex.goops.nomeMediaModule.usecases

import media.MediaItem
import com.bridabex.goops.database.media.NomeMedia
import com.bridabex.goops.nomeMediaModule.NeoMediaRepository
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.AppStorage
import com.bridabex.goops.utilities.convertToMediaType
import com.bridabex.goops.utilities.getExtensionFromUrl
import java.io.File

class GetMediaItemsUseCase (
    private val neoMediaRepository: NeoMediaRepository
){
    private suspend fun convertMediaList(
        neoMediaList: List<NomeMedia>?
    ): MutableList<MediaItem> {
        val items = mutableListOf<MediaItem>()
        if (neoMediaList == null) return items

        // Each record costs a repository call and a storage lookup by id and size, done in order,
        // so the output keeps the input order.
        neoMediaList.forEach { media ->
            val filesize = neoMediaRepository.getMediaItemLength(media.id)

            val neomedia = AppStorage.findMediaFile(
                SubWayApplication.getAppContext(),
                media.id,
                filesize
            )

            val file = neomedia?.absolutePath

            if (file != null) {
                // The media type comes from the extension of the remote filePath, not from the
                // local file.
                val fileType = media.filePath?.let { it.getExtensionFromUrl() }?.let { it.convertToMediaType() }
                val localFile = when (fileType) {
                    "PDF", "AUDIO", "VIDEO" -> File(file)
                    "IMAGE" -> File("file://$file")
                    else -> null
                }

                items.add(MediaItem(
                    id = media.id,
                    name = media.name,
                    filePath = localFile?.path ?: media.filePath,
                    thumbnailPath = localFile?.path ?: media.filePath,
                    type = fileType,
                    source = if (localFile != null) "LOCAL" else "ONLINE",
                    description = media.description,
                    length = media.length
                ))
            } else {
                items.add(MediaItem(
                    id = media.id,
                    name = media.name,
                    filePath = media.filePath,
                    thumbnailPath = media.filePath,
                    type = media.filePath?.let { it.getExtensionFromUrl() }?.let { it.convertToMediaType() },
                    source = "ONLINE",
                    description = media.description,
                    length = media.length
                ))
            }
        }
        return items
    }

    suspend fun filterMediaItems(
        mediaCategoryId: String,
        query: String,
        ignoreQuery: Boolean,
        superArray: List<NomeMedia>
    ): List<MediaItem> {
        // An empty query or ignoreQuery skips name matching; otherwise records with a null name
        // are dropped.
        if (query.isEmpty() || ignoreQuery) {
            return convertMediaList(
                superArray.filter { it.mediaCategoryId == mediaCategoryId }
            )
        }

        return convertMediaList(
            superArray.filter {
                it.mediaCategoryId == mediaCategoryId &&
                        it.name?.contains(query, ignoreCase = true) == true
            }
        )
    }
}
