/*
 * Plays one named sound at a time through a single MediaPlayer. play resolves the name through
 * SoundFileLocator, then prepare releases any current player, builds a new one, sets its data
 * source and prepares it asynchronously. The prepared listener starts playback and the completion
 * listener releases the player. The prepared flag records that a data source was set and gates
 * prepareAsync.
 */
package com.bridabex.sharedcomponents.utilities

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.media.MediaPlayer
import java.io.File
import java.io.IOException

class SoundPlayer private constructor() {
    companion object {

        private var INSTANCE: SoundPlayer? = null
        fun getInstance(): SoundPlayer {
            if (INSTANCE == null)
                INSTANCE = SoundPlayer()
            return INSTANCE!!
        }
    }

    private var player: MediaPlayer? = null
    private var prepared = false


    private fun prepare(res: Any) {
        prepared = false
        // Starting a new sound cuts off the one playing; stop throws IllegalStateException in some
        // player states, which is ignored so release still runs.
        player?.let { currentPlayer ->
            try {
                currentPlayer.stop()
            } catch (e: IllegalStateException) {
            }
            currentPlayer.release()
            player = null
        }
        if (player == null) {
            player = MediaPlayer().apply {
                setOnErrorListener { _, _, _ -> prepared = false; false }
                // Clearing the field after release means the next prepare finds nothing to stop or
                // release.
                setOnCompletionListener { mp ->
                    mp.stop()
                    mp.release()
                    player = null
                    prepared = false
                }
                setOnPreparedListener { mp ->
                    mp.start()
                }
            }
            // A source that cannot be set is skipped silently.
            try {
                when (res) {
                    is AssetFileDescriptor -> {
                        try {
                            player?.setDataSource(res.fileDescriptor, res.startOffset, res.length)
                        } finally {
                            // The descriptor is closed whether or not setDataSource succeeded.
                            res.close()
                        }
                        prepared = true
                    }
                    is File -> {
                        player?.setDataSource(res.absolutePath)
                        prepared = true
                    }
                    else -> {
                    }
                }
            } catch (e: IllegalArgumentException) {

            } catch (e: IllegalStateException) {

            } catch (e: IOException) {

            }
            if (prepared)
                player?.prepareAsync()
        }
    }

    fun play(ctx: Context, soundName: String): Boolean {
        val soundRes = SoundFileLocator.getInstance().resolveSound(ctx, soundName)
        soundRes?.let {
            // Returns true once a source is found, even if setting its data source in prepare
            // later fails.
            prepare(soundRes)
            return true
        }
        return false
    }
}
