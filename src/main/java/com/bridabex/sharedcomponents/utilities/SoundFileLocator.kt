/*
 * Resolves a sound name to a playable source: an asset descriptor from AssetLookup when the root
 * assets hold that name, otherwise a File with that exact name in directory, or null when neither
 * exists.
 */
package com.bridabex.sharedcomponents.utilities

import android.content.Context
import java.io.File

class SoundFileLocator private constructor() {
    companion object {
        private var INSTANCE: SoundFileLocator? = null

        fun getInstance(): SoundFileLocator {
            if (INSTANCE == null)
                INSTANCE = SoundFileLocator()
            return INSTANCE!!
        }
    }

    private var directory: File? = null

    /**
     * Null when directory is unset, cannot be listed or is empty; only its direct children are
     * compared, by exact name.
     */
    private fun findFile(fileName: String): File? {
        directory?.let {
            val files = it.listFiles()
            if (!files.isNullOrEmpty()) {
                return files.find { file ->
                    file.name == fileName
                }
            } else {
                return null
            }
        } ?: run {
            return null
        }
    }

    fun resolveSound(ctx: Context, soundName: String): Any? {
        return with(AssetLookup.openAsset(ctx, soundName)) {
            this ?: findFile(soundName)
        }
    }
}
