package com.bridabex.goops.nome.services

import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.AppSharedPreferences
import com.bridabex.goops.utilities.formatForKioskView

import java.util.Date

/**
 * Class holding the message of a media download event
 * @param message: Message received
 * @param nbFilesDownloaded: Index of the current downloaded media
 * @param totalFiles: Total of medias to download
 */



class MediaProgressEvent(private val message: String? = null, val nbFilesDownloaded: Int? = null, val totalFiles: Int? = null, val downloadStatus: Int?) {



    /**
     * Builds the message, appends "n / total" with no separator, then appends " - <date>" only if
     * the text has no '-' yet.
     */
    fun getMessage(): String?{
        val msg = StringBuilder(message ?: "")
        if (nbFilesDownloaded != null || totalFiles != null) msg.append("$nbFilesDownloaded / $totalFiles")

        /**
         * Checking if message doesn't contain any separator ("-")
         */
        val sep = StringBuilder()
        // A single '-' anywhere, in the message or the counter, suppresses the date suffix.
        for(char in msg){
            if(char == '-')sep.append(char)
        }

        if(sep.length < 1){
            val context = SubWayApplication.getAppContext()
            // Read at call time, so each call shows the latest stored media update date.
            val dateUpdated = AppSharedPreferences.getInstance(context).getDateMediaUpdated()
            msg.append(" - " + Date(dateUpdated).formatForKioskView())
        }
        return msg.toString()
    }
}
