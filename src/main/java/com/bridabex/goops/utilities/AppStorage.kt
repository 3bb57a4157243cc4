/*
 * Builds, lists, sizes, clears and migrates the app's folders on the volumes that
 * ContextCompat.getExternalFilesDirs reports, with index 0 as primary storage and index 1 as
 * secondary storage. Every directory getter chooses the secondary root only when
 * hasSecondaryStorage and its directAccess flag are both true, then appends fixed folder names
 * from the companion constants. Space figures come from StatFs through totalBytes and
 * availableBytes. Several methods also reach a sibling "OPS" folder, found by cutting a root path
 * at "Android/data/". Nothing is cached, so each call queries the storage directories again.
 */
package com.bridabex.goops.utilities

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Environment
import android.os.StatFs
import androidx.core.content.ContextCompat
import app.support4.substringBeforeDot
import hashing.FileNameHasher
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import java.util.ArrayList
import java.util.Comparator

/**
 * All members live in the companion object and are called on the class itself; the class has no
 * instance state.
 */
abstract class AppStorage {


    /**
     * Holds only constants and functions, so every result depends on the Context passed in and on
     * the volumes mounted at call time.
     */
    companion object {


        /**
         * Nested under BOHA_MEDIA_DIRECTORY on external roots, but sits directly under filesDir as
         * the source folder of migrateMediaFiles.
         */
        private const val MEDIA_DIRECTORY_NAME = ".NomeMediaFiles"

        /**
         * Used inside the external files root by getDownloadsDirectory, and beside "Android/data/"
         * by the logs and crash fallbacks; toOpsLogsPath spells the same "OPS" as a literal, so
         * renaming this constant does not move those paths.
         */
        private const val BOHA_DIRECTORY = "OPS"

        private const val BOHA_MEDIA_DIRECTORY = ".Media"

        private const val LOGS_DIRECTORY = ".Logs"

        private const val PREFS_DIRECTORY = ".Prefs"

        private const val BOHA_DATA_DIRECTORY = ".data"

        private const val CRASHES_DIRECTORY = ".Crashes"

        /**
         * Shares its value with DIRECTORY_MENU_IMAGES, but the two sit in different trees:
         * .Media/.images versus .data/.menu/.images.
         */
        private const val IMAGES_DIRECTORY = ".images"

        private const val DIRECTORY_MENU_IMAGES = ".images"

        private const val LOGO_DIRECTORY = ".logo"

        private const val BANNER_DIRECTORY = ".banner"

        private const val DIRECTORY_MENU = ".menu"

        private const val DOW_DIRECTORY = ".dow"

        private const val PREPPING_HOW_TOS_DIRECTORY = ".howtos"

        private const val PRICING_DIRECTORY = ".pricing"

        private const val CHECKLIST_MEDIA_CAPTURE = ".CapturedMedia"

        private const val DIRECTORY_CUSTOM_FIELD_IMAGES = ".customFields"

        private const val CACHED_MEDIA_DIRECTORY_NAME = ".CachedMedia"

        private const val TEMP_LABELS_DIRECTORY_NAME = ".NomeTempLabelFiles"

        private const val TEMP_WORKFLOW_DIRECTORY_NAME = ".TempWorkflowFiles"

        private const val ALARMS_DIRECTORY = ".Alarms"

        private const val TEMP_FONTS_DIRECTORY_NAME = "NomeTempFontFiles"

        private const val BOHA_FONTS_DIRECTORY = "Fonts"

        private const val BOHA_LABELS_DIRECTORY = ".Labels"

        private const val BOHA_WORKFLOWS_DIRECTORY = ".Workflows"

        private const val BOHA_DOWNLOADS_DIRECTORY = "Downloads"

        /**
         * getUsedPercentage subtracts this many percentage points on top of the measured usage.
         */
        private const val THRESHOLD_MAX_PERCENTAGE_SAFETY_RANGE = 5

        /**
         * getValidThreshold's fallback, used as 10 / 100f = 0.1f whenever the requested threshold
         * is too high.
         */
        const val THRESHOLD_MIN_PERCENTAGE_VALUE = 10


        /**
         * Trims or wipes two log folders on the secondary volume: its own .Logs folder and the
         * sibling OPS/.Logs folder. secondaryStoragePath is called without a hasSecondaryStorage
         * check, so a second external files directory must exist.
         */
        fun trimOldLogs(context: Context, maxFiles: Int, deleteAll: Boolean) {

            val separator: String = File.separator
            var file =
                File(secondaryStoragePath(context) + separator + ".Logs")
            if (file.exists() && file.isDirectory) {
                if (deleteAll) {
                    file.deleteRecursively()
                } else {
                    // With deleteAll false, only the newest maxFiles entries survive; see
                    // pruneOldestFiles.
                    pruneOldestFiles(file, maxFiles)
                }
            }
            // Cuts the secondary path before "Android/data/" and appends OPS/.Logs, e.g.
            // "/storage/sd/Android/data/app/files" becomes "/storage/sd/OPS/.Logs"; substring
            // throws if the marker is absent, because indexOf returns -1.
            file =
                File(
                    (secondaryStoragePath(context).substring(
                        0,
                        secondaryStoragePath(context).indexOf("Android/data/")
                    ) + "OPS")
                            + separator + ".Logs"
                )
            if (file.exists() && file.isDirectory) {
                if (deleteAll) {
                    file.deleteRecursively()
                } else {
                    pruneOldestFiles(file, maxFiles)
                }
            }
        }

        /**
         * StatFs measures the whole filesystem holding the path, not the folder itself; e.g. 1,000
         * available blocks of 4,096 bytes gives 4,096,000.
         */
        private fun availableBytes(file: File): Long {

            val statFs = StatFs(file.absolutePath)

            return statFs.availableBlocksLong * statFs.blockSizeLong
        }

        /**
         * Handles three log locations in turn: filesDir/Cache/Logs, OPS/.Logs under the shared
         * external storage root, and .Logs under the primary app root. Each one that exists as a
         * directory is either deleted or pruned.
         */
        fun trimLogs(context: Context, maxFiles: Int, deleteAll: Boolean) {

            val filesDir: File? = context.filesDir
            val separator = File.separator
            var file =
                File(filesDir?.path + separator + "Cache" + "/" + "Logs")
            if (file.exists() && file.isDirectory) {
                if (deleteAll) {
                    file.deleteRecursively()
                } else {
                    pruneOldestFiles(file, maxFiles)
                }
            }
            file = File(
                (Environment.getExternalStorageDirectory().absolutePath + separator + "OPS") + separator + ".Logs"
            )
            if (file.exists() && file.isDirectory) {
                if (deleteAll) {
                    file.deleteRecursively()
                } else {
                    pruneOldestFiles(file, maxFiles)
                }
            }
            file =
                File(primaryStoragePath(context) + separator + ".Logs")
            if (file.exists() && file.isDirectory) {
                if (deleteAll) {
                    file.deleteRecursively()
                } else {
                    pruneOldestFiles(file, maxFiles)
                }
            }
        }

        /**
         * Returns 0 without a secondary volume, so the secondary space methods report an empty
         * volume instead of throwing.
         */
        private fun secondaryAvailableBytes(context: Context): Long {

            return if (hasSecondaryStorage(
                    context
                )
            ) availableBytes(
                File(secondaryStoragePath(context))
            ) else 0L
        }

        /**
         * True when free space has fallen to or below the given fraction of the volume; e.g. total
         * 100 GB, threshold 0.1f, available 8 GB gives 8 <= 10, which is true.
         */
        private fun isWithinThreshold(
            totalBytes: Long,
            availableBytes: Long,
            threshold: Float
        ): Boolean {

            return availableBytes <= totalBytes * threshold
        }

        /**
         * Copies one file into destinationDir under the same name and then deletes the source. The
         * full directory set is created first, with forceOverwrite passed on as createDirectories'
         * directAccess flag, so it decides which root receives that set.
         */
        private fun moveFile(
            context: Context,
            file: File,
            destinationDir: File,
            forceOverwrite: Boolean,
        ) {

            createDirectories(context, forceOverwrite)

            val fileMoved =
                File(destinationDir, file.name)
            var inputFileChannel: FileChannel? =
                null
            var outputFileChannel: FileChannel? =
                null

            try {
                // FileOutputStream creates or truncates the target, so an existing file of the
                // same name in destinationDir is replaced.
                outputFileChannel =
                    FileOutputStream(fileMoved).channel
                inputFileChannel =
                    FileInputStream(file).channel
                // Copies from offset 0 for the source's full size in one transferTo call.
                inputFileChannel.transferTo(0, inputFileChannel.size(), outputFileChannel)
                // The input is closed before the delete, so the source is no longer held open when
                // removed; the second close in finally does nothing on an already closed channel.
                inputFileChannel.close()
                file.delete()
            } finally {
                // If opening either stream throws, the exception propagates after these closes and
                // the source file is left in place.
                inputFileChannel?.close()
                outputFileChannel?.close()
            }
        }

        private fun primaryAvailableBytes(context: Context): Long {

            return availableBytes(
                File(primaryStoragePath(context))
            )
        }

        /**
         * Falls back to an empty string when the lookup throws, for example on an empty array or a
         * null first entry, so paths built on it then start with the separator.
         */
        private fun primaryStoragePath(context: Context): String {

            val externalFilesDirs =
                ContextCompat.getExternalFilesDirs(context, null)

            return try {
                externalFilesDirs[0].absolutePath
            } catch (e: Exception) {
                ""
            }
        }

        /**
         * Index 1 is the second external files directory. This throws when the device reports only
         * one, and absolutePath throws when that entry is null. Most callers check
         * hasSecondaryStorage first.
         */
        fun secondaryStoragePath(context: Context): String {

            return ContextCompat.getExternalFilesDirs(
                context,
                null
            )[1].absolutePath
        }

        /** The storage root the directory getters build on, by the same secondary/primary rule. */
        fun getStoragePath(context: Context, directAccess: Boolean): String {
            return if (hasSecondaryStorage(context) && directAccess) secondaryStoragePath(context) else primaryStoragePath(context)
        }

        /**
         * Writes the bitmap as PNG into path/fileName, creating the folder if needed and
         * overwriting any file of that name. PNG is lossless, so the quality value 100 has no
         * effect on the output.
         */
        fun saveBitmap(
            bitmap: Bitmap,
            path: File,
            fileName: String,
        ) {

            try {
                if (!path.exists()) {
                    path.mkdirs()
                }

                val file =
                    File(path, fileName)
                FileOutputStream(file).use { outputStream ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)

                    outputStream.flush()
                }

            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        /**
         * Total capacity of the filesystem holding the path; e.g. 4,096-byte blocks × 25,000,000
         * blocks = 102,400,000,000 bytes.
         */
        private fun totalBytes(file: File): Long {

            val statFs = StatFs(file.absolutePath)

            return statFs.blockSizeLong * statFs.blockCountLong
        }

        // Keeps the newest maxFiles files of the directory and deletes the rest
        private fun pruneOldestFiles(dir: File, maxFiles: Int) {

            // listFiles returns null for a missing or unreadable folder, and nothing is deleted
            // then; subfolders are included in the listing and sorted with the files.
            val cachedFiles =
                dir.listFiles()?.sortedWith(LastModifiedComparator())

            if (cachedFiles != null) {

                // With exactly maxFiles entries the subList below is empty. For example, 7 entries
                // and maxFiles 5 delete sorted positions 5 and 6, the two oldest. A negative
                // maxFiles would make subList throw.
                if (cachedFiles.size < maxFiles) {
                    return
                }

                for (file in cachedFiles.subList(maxFiles, cachedFiles.size)) {

                    if (file.exists()) {

                        file.delete()
                    }
                }
            }

        }

        /**
         * Sorts newest first by comparing f2 before f1. For example, files stamped 300 and 100
         * order as 300, 100. listFiles never yields null elements, so the !! calls hold for the
         * lists used here.
         */
        private class LastModifiedComparator :
            Comparator<File?> {

            override fun compare(f1: File?, f2: File?): Int {
                return compareValues(
                    f2!!.lastModified(),
                    f1!!.lastModified()
                )
            }
        }

        /**
         * Returns root/.Prefs without creating it; createDirectories makes it.
         */
        fun getPrefsDirectory(context: Context, directAccess: Boolean): String {

            return (if (hasSecondaryStorage(context) && directAccess) secondaryStoragePath(
                context
            ) else primaryStoragePath(context))
                .let { "$it${File.separator}" + "$PREFS_DIRECTORY" }
        }

        /**
         * From API 28 on, returns root/.Logs without touching the disk. Below API 28, it maps the
         * path to the sibling OPS/.Logs folder, creates that folder, and returns it if writable,
         * or else OPS/.Logs under the shared external storage root.
         */
        fun getLogsDirectory(context: Context, directAccess: Boolean): String {

            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {

                (if (hasSecondaryStorage(context) && directAccess) secondaryStoragePath(
                    context
                ) else primaryStoragePath(context))
                    .let { "$it${File.separator}" + "$LOGS_DIRECTORY" }

            } else {
                val dirPath = (if (hasSecondaryStorage(context) && directAccess) secondaryStoragePath(
                    context
                ) else primaryStoragePath(context)) + File.separator + LOGS_DIRECTORY

                // toOpsLogsPath keeps only the part before "Android/data/", so the .Logs suffix of
                // dirPath is dropped; e.g. "/storage/emulated/0/Android/data/app/files/.Logs"
                // becomes "/storage/emulated/0/OPS/.Logs".
                val logDir =
                    File(toOpsLogsPath(dirPath))

                logDir
                    .apply {

                        mkdirs()
                    }

                // Checked after mkdirs, so a folder that could not be created also fails this test
                // and the fallback path is returned.
                if (logDir.canWrite()) {
                    logDir.absolutePath
                } else {
                    Environment.getExternalStorageDirectory().absolutePath + "${File.separator}" + BOHA_DIRECTORY + "${File.separator}" + LOGS_DIRECTORY
                }
            }

        }

        /**
         * root/.Media/.NomeMediaFiles, the same tree that listMediaFiles, the media size methods
         * and the media clear methods build by hand; all of them must change together.
         */
        fun getMediaFilesDirectory(context: Context, directAccess: Boolean): String {

            return (if (hasSecondaryStorage(context) && directAccess) secondaryStoragePath(
                context
            ) else primaryStoragePath(context))
                .let { "$it${File.separator}" + "$BOHA_MEDIA_DIRECTORY${File.separator}" + "$MEDIA_DIRECTORY_NAME" }
        }

        /**
         * Nested in getMediaDirectory: root/.Media/.images/.howtos.
         */
        fun getHowTosDirectory(context: Context, directAccess: Boolean): String {

            return getMediaDirectory(
                context,
                directAccess
            ).let { "$it${File.separator}" + "$PREPPING_HOW_TOS_DIRECTORY" }
        }

        /**
         * Builds root/.Media/.images/.customFields by hand, which is the path getMediaDirectory
         * would give plus .customFields.
         */
        fun getCustomFieldsDirectory(context: Context, directAccess: Boolean): String {

            return (if (hasSecondaryStorage(context) && directAccess) secondaryStoragePath(
                context
            ) else primaryStoragePath(context))
                .let {
                    "$it${File.separator}" + "$BOHA_MEDIA_DIRECTORY${File.separator}" + "$IMAGES_DIRECTORY${File.separator}" + "$DIRECTORY_CUSTOM_FIELD_IMAGES"
                }
        }

        fun getCapturedMediaDirectory(context: Context, directAccess: Boolean): String {

            return (if (hasSecondaryStorage(context) && directAccess) secondaryStoragePath(
                context
            ) else primaryStoragePath(context))
                .let {
                    "$it${File.separator}" + "$CHECKLIST_MEDIA_CAPTURE"
                }
        }

        /**
         * An empty labelSizeId returns the .dow folder itself; e.g. "62x29" gives
         * root/.Media/.images/.dow/62x29.
         */
        fun getDowDirectory(context: Context, directAccess: Boolean, labelSizeId: String): String {

            val dowDirPath =
                getMediaDirectory(context, directAccess).let { "$it${File.separator}" + "$DOW_DIRECTORY" }

            return if (labelSizeId.isNotEmpty()) "$dowDirPath${File.separator}" + "$labelSizeId" else dowDirPath
        }

        /**
         * root/.Media/.images/.pricing, the path that listPricingFiles also builds for both roots.
         */
        fun getPricingDirectory(context: Context, directAccess: Boolean): String {

            return getMediaDirectory(
                context,
                directAccess
            ).let { "$it${File.separator}" + "$PRICING_DIRECTORY" }
        }

        /**
         * Appends a relative path to root/.Media/.images (not to the media files folder); e.g.
         * "a/b.png" gives root/.Media/.images/a/b.png.
         */
        fun getMediaFilePath(
            context: Context,
            directAccess: Boolean,
            labelingLogoPath: String,
        ): String {

            return getMediaDirectory(
                context,
                directAccess
            ) + File.separator + labelingLogoPath
        }

        /**
         * Returns the volume root above the app folders, e.g. "/storage/sd/Android/data/app/files"
         * gives "/storage/sd/"; without the marker, the substring throws and the whole path is
         * returned. The secondaryStoragePath call sits outside the try, so a second volume is
         * required.
         */
        fun getStorageRootPath(context: Context): String {

            val storagePath =
                secondaryStoragePath(context)

            return try {
                storagePath.substring(0, storagePath.indexOf("Android/data/"))
            } catch (e: java.lang.Exception) {
                storagePath
            }
        }

        /**
         * root/.Media/.images/.banner.
         */
        fun getBannerDirectory(context: Context, directAccess: Boolean): String {
            return (getMediaDirectory(context, directAccess).let {
                "${it}${File.separator}" + "$BANNER_DIRECTORY"
            })
        }

        /**
         * root/.Labels/.NomeTempLabelFiles, created by createDirectories.
         */
        fun getTempLabelsDirectory(context: Context, directAccess: Boolean): String {

            return (if (hasSecondaryStorage(context) && directAccess) secondaryStoragePath(
                context
            ) else primaryStoragePath(context))
                .let { "$it${File.separator}" + "$BOHA_LABELS_DIRECTORY${File.separator}" + "$TEMP_LABELS_DIRECTORY_NAME" }
        }

        fun getTempWorkflowDirectory(context: Context, directAccess: Boolean): String {

            return (if (hasSecondaryStorage(context) && directAccess) secondaryStoragePath(
                context
            ) else primaryStoragePath(context))
                .let { "$it${File.separator}" + "$BOHA_WORKFLOWS_DIRECTORY${File.separator}" + "$TEMP_WORKFLOW_DIRECTORY_NAME" }
        }

        /**
         * Unlike its neighbours, both folder names here have no leading dot.
         */
        fun getTempFontsDirectory(context: Context, directAccess: Boolean): String {

            return (if (hasSecondaryStorage(context) && directAccess) secondaryStoragePath(
                context
            ) else primaryStoragePath(context))
                .let { "$it${File.separator}" + "$BOHA_FONTS_DIRECTORY${File.separator}" + "$TEMP_FONTS_DIRECTORY_NAME" }
        }

        /**
         * root/.Alarms.
         */
        fun getAlarmsDirectory(context: Context, directAccess: Boolean): String {

            return (if (hasSecondaryStorage(context) && directAccess) secondaryStoragePath(
                context
            ) else primaryStoragePath(context))
                .let { "$it${File.separator}" + "$ALARMS_DIRECTORY" }
        }

        /**
         * root/.Media/.images/.logo.
         */
        fun getLogoDirectory(context: Context, directAccess: Boolean): String {
            return (getMediaDirectory(context, directAccess).let {
                "${it}${File.separator}" + "$LOGO_DIRECTORY"
            })
        }

        // The downloaded logos and banners, in the folder the home screen saves them to.
        fun getLogoFiles(context: Context, directAccess: Boolean): List<File> =
            File(getLogoDirectory(context, directAccess)).listFiles()?.toList() ?: emptyList()

        // The tenant's logo as saved in the logo folder ("<key>_logo"), or null.
        fun getTenantLogo(context: Context, tenantKey: String?): Bitmap? {
            // A null or empty key returns null without touching the disk.
            if (tenantKey.isNullOrEmpty()) return null
            // Searches only the primary logo folder and needs the whole name before the extension
            // to equal "<key>_logo"; e.g. key "t9" matches "t9_logo.png" but not
            // "t9_logo_old.png".
            val file = getLogoFiles(context, false).firstOrNull { it.nameWithoutExtension == "${tenantKey}_logo" }
            // BitmapFactory.decodeFile yields null for a file it cannot decode, so a matching but
            // damaged file also gives null.
            return file?.let { BitmapFactory.decodeFile(it.absolutePath) }
        }

        fun getBannerFiles(context: Context, directAccess: Boolean): List<File> =
            File(getBannerDirectory(context, directAccess)).listFiles()?.toList() ?: emptyList()

        /**
         * The result of mkdirs is not checked; an existing folder is left as is.
         */
        fun createLogoDirectory(context: Context, directAccess: Boolean) {
            File(getLogoDirectory(context, directAccess)).mkdirs()
        }

        fun createBannerDirectory(context: Context, directAccess: Boolean) {
            File(getBannerDirectory(context, directAccess)).mkdirs()
        }

        /**
         * Takes no directAccess flag: the secondary root is used whenever it exists, and the
         * folder is OPS/Downloads inside the app's files root, not beside "Android/data/".
         */
        fun getDownloadsDirectory(context: Context): String {

            return (if (hasSecondaryStorage(context)) secondaryStoragePath(
                context
            ) else primaryStoragePath(context))
                .let {
                    "$it${File.separator}" + "$BOHA_DIRECTORY" + "${File.separator}" +
                            "$BOHA_DOWNLOADS_DIRECTORY"
                }
        }

        fun getPrimaryTotalBytes(context: Context): Long {
            return totalBytes(
                File(primaryStoragePath(context))
            )
        }

        /**
         * 0 when no secondary volume is present, which makes the ratio in getUsedPercentage divide
         * by zero.
         */
        fun getSecondaryTotalBytes(context: Context): Long {

            return if (hasSecondaryStorage(context)) totalBytes(
                File(secondaryStoragePath(context))
            ) else 0L
        }

        /**
         * Rounds getFreeBytes / total × 100 up, then subtracts it and the 5-point safety range
         * from 100. For example, 30 GB of 100 GB gives 30 and then 100 − 35 = 65. With
         * directAccess and no secondary volume every term is 0, 0.0 / 0 is NaN, and toInt turns it
         * into 0, so the result is 95.
         */
        fun getUsedPercentage(context: Context, directAccess: Boolean): Int {

            val percentageConstant =
                100

            val mediaUsage: Int =
                (if (directAccess) {
                    Math.ceil((getFreeBytes(context, true).toDouble() / getSecondaryTotalBytes(context)) * percentageConstant)
                } else {
                    Math.ceil((getFreeBytes(context, false).toDouble() / getPrimaryTotalBytes(context)) * percentageConstant)
                }).toInt()

            return percentageConstant - (mediaUsage + THRESHOLD_MAX_PERCENTAGE_SAFETY_RANGE)
        }

        /**
         * Bytes above the threshold line, as a Float; e.g. 20 GB available, 100 GB total,
         * threshold 0.1f gives 20 − 10 = 10 GB. The result is negative once free space drops under
         * the line.
         */
        fun getSpaceSurplus(context: Context, directAccess: Boolean, threshold: Float): Float {

            val availableBytes: Long
            val totalBytes: Long

            if (directAccess) {
                availableBytes =
                    secondaryAvailableBytes(context)
                totalBytes = getSecondaryTotalBytes(context)
            } else {
                availableBytes =
                    primaryAvailableBytes(context)
                totalBytes = getPrimaryTotalBytes(context)
            }

            return availableBytes - totalBytes * threshold
        }

        /**
         * Capacity minus available space; 0 − 0 without a secondary volume.
         */
        fun getSecondaryUsedBytes(context: Context): Long {

            return getSecondaryTotalBytes(context) - secondaryAvailableBytes(context)
        }

        fun getPrimaryUsedBytes(context: Context): Long {

            return getPrimaryTotalBytes(context) - primaryAvailableBytes(context)
        }

        /**
         * Sums only the direct entries of primary .Media/.NomeMediaFiles; nested folders are not
         * descended into. A missing folder gives 0.
         */
        fun getPrimaryMediaSize(context: Context): Long {

            val mediaDir =
                File(primaryStoragePath(context) + File.separator + BOHA_MEDIA_DIRECTORY + File.separator + MEDIA_DIRECTORY_NAME)
            val dirExists =
                mediaDir.exists()
            var mediaFilesSize =
                0L

            if (dirExists) {
                try {
                    // listFiles returning null (unreadable folder) is treated as an empty folder.
                    for (file in mediaDir.listFiles() ?: emptyArray()) {
                        mediaFilesSize += file.length()
                    }
                } catch (e: OutOfMemoryError) {
                    e.printStackTrace()
                }
            }
            return mediaFilesSize
        }

        /**
         * Same sum for the secondary volume; gives 0 when there is no secondary volume, no folder,
         * or an unreadable listing.
         */
        fun getSecondaryMediaSize(context: Context): Long {

            val mediaFilesSize =
                0L

            if (hasSecondaryStorage(context)) {
                val separator =
                    File.separator
                val mediaDir =
                    File(secondaryStoragePath(context) + separator + BOHA_MEDIA_DIRECTORY + separator + MEDIA_DIRECTORY_NAME)

                if (mediaDir.exists()) {
                    return java.lang.Long.valueOf(
                        (mediaDir.listFiles() as Array<File>?)?.sumOf {
                            it.length()
                        } ?: mediaFilesSize
                    )
                }
            }
            return mediaFilesSize
        }

        /**
         * Computes used space minus the app's own media and log files, not free space; e.g. used
         * 40 GB, media 8 GB, logs 2 GB gives 30 GB. getUsedPercentage relies on this figure.
         */
        fun getFreeBytes(context: Context, secondaryStorage: Boolean): Long {

            val usedBytes: Long
            val logsFileSize: Long

            if (secondaryStorage) {
                usedBytes = getSecondaryUsedBytes(context) - getSecondaryMediaSize(context)
                logsFileSize = getSecondaryLogsSize(context)
            } else {
                usedBytes = getPrimaryUsedBytes(context) - getPrimaryMediaSize(context)
                logsFileSize = getPrimaryLogsSize(context)
            }

            return usedBytes - logsFileSize
        }

        /**
         * Returns isWithinThreshold for the chosen volume, so true means available space is at or
         * below threshold × total.
         */
        fun hasEnoughFreeSpace(context: Context, directAccess: Boolean, threshold: Float): Boolean {

            return if (directAccess) isWithinThreshold(
                getSecondaryTotalBytes(context),
                secondaryAvailableBytes(context),
                threshold
            ) else isWithinThreshold(
                getPrimaryTotalBytes(context),
                primaryAvailableBytes(context),
                threshold
            )
        }

        /**
         * Requires at least two entries with both of the first two non-null; getExternalFilesDirs
         * reports null for a volume that is not currently available. This is the guard that makes
         * secondaryStoragePath's index 1 usable.
         */
        fun hasSecondaryStorage(context: Context): Boolean {

            val externalFilesDirs =
                ContextCompat.getExternalFilesDirs(context, null)

            return externalFilesDirs.size > 1 && externalFilesDirs[0] != null && externalFilesDirs[1] != null
        }

        /**
         * Deletes .Media/.CachedMedia recursively on the secondary root if present, then always on
         * the primary root.
         */
        fun clearCachedMedia(context: Context) {

            // The literal ".Media" has the same value as BOHA_MEDIA_DIRECTORY but is not tied to
            // it.
            val fileExtension =
                ".Media${File.separator}$CACHED_MEDIA_DIRECTORY_NAME"
            var file: File?

            if (hasSecondaryStorage(context)) {
                file =
                    File(secondaryStoragePath(context) + File.separator + fileExtension)

                if (file.exists()) {
                    file.deleteRecursively()
                }
            }

            file =
                File(primaryStoragePath(context) + File.separator + fileExtension)

            if (file.exists()) {
                file.deleteRecursively()
            }
        }

        /**
         * Keeps the requested fraction only if it does not exceed the used percentage as a
         * fraction, else uses 0.1f. For example, a used percentage of 65 gives 0.65: a value of
         * 0.5f is kept, while 0.8f becomes 0.1f.
         */
        fun getValidThreshold(context: Context, value: Float, directAccess: Boolean): Float {

            if (directAccess) {
                return if (value <= getUsedPercentage(context, true) / 100f) value else THRESHOLD_MIN_PERCENTAGE_VALUE / 100f
            } else {
                return if (value <= getUsedPercentage(context, false) / 100f) value else THRESHOLD_MIN_PERCENTAGE_VALUE / 100f
            }
        }

        /**
         * Collects the direct entries of .data/.menu/.images from both roots, secondary first,
         * whatever directAccess getMenuImagesDirectory was used with. That order decides which
         * file findMenuImageFile returns first.
         */
        fun listMenuImages(context: Context): ArrayList<File> {

            val mediaFiles =
                ArrayList<File>()
            val fileExtension =
                "${File.separator}$BOHA_DATA_DIRECTORY${File.separator}$DIRECTORY_MENU${File.separator}$DIRECTORY_MENU_IMAGES"
            var dir: File

            if (hasSecondaryStorage(context)) {
                dir =
                    File(secondaryStoragePath(context) + fileExtension)

                dir.apply {

                    if (exists()) {
                        try {
                            listFiles()?.let {
                                mediaFiles.addAll(it)
                            }
                        } catch (e: OutOfMemoryError) {
                            e.printStackTrace()
                        }
                    }
                }
            }

            dir =
                File(primaryStoragePath(context) + fileExtension)

            dir.apply {

                if (exists()) {
                    try {
                        listFiles()?.let {
                            mediaFiles.addAll(it)
                        }
                    } catch (e: OutOfMemoryError) {
                        e.printStackTrace()
                    }
                }
            }

            return mediaFiles
        }

        // Lists the directory's files; the directory is read twice, but each file is added once
        fun listDirectoryFiles(directory: String): ArrayList<File> {

            val files =
                ArrayList<File>()
            var dir =
                File(directory)

            dir.apply {

                if (exists() && isDirectory) {
                    try {
                        listFiles()?.let {
                            files.addAll(it)
                        }
                    } catch (e: OutOfMemoryError) {
                        e.printStackTrace()
                    }
                }
            }

            dir =
                File(directory)

            dir.apply {

                if (exists() && isDirectory) {
                    try {
                        listFiles()?.let {
                            // File equality compares path names, so entries already taken on the
                            // first pass are skipped rather than doubled.
                            files.addAll(it.filterNot { file -> files.contains(file) })
                        }
                    } catch (e: OutOfMemoryError) {
                        e.printStackTrace()
                    }
                }
            }

            return files
        }

        /**
         * Reads only the primary how-tos folder.
         */
        fun listHowToFiles(context: Context): ArrayList<File> {

            return listDirectoryFiles(getHowTosDirectory(context, false))
        }

        /**
         * Reads the primary banner folder, then the one getBannerDirectory picks for directAccess.
         * Without a secondary volume, both calls resolve to the same primary path, so each file is
         * listed twice.
         */
        fun listBannerFiles(context: Context): ArrayList<File> {

            val mediaFiles =
                ArrayList<File>()
            var dir =
                File(getBannerDirectory(context, false))

            dir.apply {

                if (exists() && isDirectory) {
                    try {
                        listFiles()?.let {
                            mediaFiles.addAll(it)
                        }
                    } catch (e: OutOfMemoryError) {
                        e.printStackTrace()
                    }
                }
            }

            dir =
                File(getBannerDirectory(context, true))

            dir.apply {

                if (exists() && isDirectory) {
                    try {
                        listFiles()?.let {
                            mediaFiles.addAll(it)
                        }
                    } catch (e: OutOfMemoryError) {
                        e.printStackTrace()
                    }
                }
            }

            return mediaFiles
        }

        /**
         * Same two-pass pattern for logos; without a secondary volume each primary logo appears
         * twice in the result.
         */
        fun listLogoFiles(context: Context): ArrayList<File> {

            val logoFiles =
                ArrayList<File>()
            var dir =
                File(getLogoDirectory(context, false))

            dir.apply {

                if (exists() && isDirectory) {
                    try {
                        listFiles()?.let {
                            logoFiles.addAll(it)
                        }
                    } catch (e: OutOfMemoryError) {
                        e.printStackTrace()
                    }
                }
            }

            dir =
                File(getLogoDirectory(context, true))

            dir.apply {

                if (exists() && isDirectory) {
                    try {
                        listFiles()?.let {
                            logoFiles.addAll(it)
                        }
                    } catch (e: OutOfMemoryError) {
                        e.printStackTrace()
                    }
                }
            }

            return logoFiles
        }

        /**
         * Direct entries of .Media/.NomeMediaFiles, with secondary entries first and primary
         * after, so a name present on both roots appears once per root.
         */
        fun listMediaFiles(context: Context): ArrayList<File> {

            val mediaFiles =
                ArrayList<File>()

            var dir: File

            val fileExtension =
                "$BOHA_MEDIA_DIRECTORY${File.separator}$MEDIA_DIRECTORY_NAME"

            if (hasSecondaryStorage(context)) {

                dir =
                    File(secondaryStoragePath(context) + File.separator + fileExtension)

                dir.apply {

                    if (exists()) {

                        try {
                            listFiles()?.let {
                                mediaFiles.addAll(it)
                            }
                        } catch (e: OutOfMemoryError) {
                            e.printStackTrace()
                        }
                    }
                }
            }

            dir =
                File(primaryStoragePath(context) + File.separator + fileExtension)

            dir.apply {

                if (exists()) {

                    try {
                        listFiles()?.let {
                            mediaFiles.addAll(it)
                        }
                    } catch (e: OutOfMemoryError) {
                        e.printStackTrace()
                    }
                }
            }

            return mediaFiles
        }

        /**
         * Returns the first media file whose name part contains fileName and whose length equals
         * fileSize. A null fileSize matches nothing; a null fileName matches on size alone. For
         * example, "abc" with size 2048 finds "xabc.jpg" of 2,048 bytes.
         */
        fun findMediaFile(context: Context, fileName: String?, fileSize: Long?): File? {

            return listMediaFiles(context).find {
                it.name.substringBeforeDot().contains(
                    fileName ?: ""
                ) && (fileSize != null && it.length() == fileSize)
            }
        }

        /**
         * Moves files from filesDir/.NomeMediaFiles into the current media files directory. The
         * source directory is deleted only when the space check let the files be moved; the
         * cached media folder is deleted in any case.
         */
        fun migrateMediaFiles(context: Context, directAccess: Boolean) {

            val mediaDir =
                File(context.filesDir?.path + File.separator + MEDIA_DIRECTORY_NAME)
            val mediaCacheDir =
                File(Environment.DIRECTORY_DOWNLOADS + File.separator + "CachedMedia")

            if (mediaDir.exists()) {

                val mergedMediaDir =
                    File(getMediaFilesDirectory(context, directAccess))

                // Created before the space check because StatFs needs an existing path to query.
                mergedMediaDir.mkdirs()

                // Compares the size of every nested file under the source with free space on the
                // target volume. For example, 50 MB to move with 2 GB free proceeds; otherwise
                // nothing is moved and the source stays.
                if (mediaDir.walk().filter { it.isFile }.sumOf { it.length() } < availableBytes(mergedMediaDir)) {
                    mediaDir.listFiles()?.forEach {

                        if (it.exists()) {
                            // Each call also runs createDirectories again, so the full folder set
                            // is checked once per file.
                            moveFile(
                                context,
                                it,
                                mergedMediaDir,
                                directAccess
                            )
                        }
                    }
                    mediaDir.deleteRecursively()
                }

                mediaCacheDir.deleteRecursively()
            }
        }

        /**
         * Moves files from filesDir/Cache/Logs into the logs directory chosen by getLogsDirectory.
         * The source folder is deleted afterwards only when the files were moved.
         */
        fun migrateCacheLogs(context: Context, directAccess: Boolean) {

            val cacheDir =
                File(context.filesDir?.path + File.separator + "Cache/Logs")
            val mergedCacheDir =
                File(getLogsDirectory(context, directAccess))

            if (cacheDir.exists()) {

                // Created before the space check so that availableBytes can query StatFs on it.
                mergedCacheDir.mkdirs()

                // The same size test as in migrateMediaFiles; if it fails, the cached logs stay in
                // filesDir and the source is kept.
                if (cacheDir.walk().filter { it.isFile }.sumOf { it.length() } < availableBytes(mergedCacheDir)) {
                    cacheDir.listFiles()?.forEach {

                        if (it.exists()) {
                            moveFile(
                                context,
                                it,
                                mergedCacheDir,
                                directAccess
                            )
                        }
                    }
                    cacheDir.deleteRecursively()
                }
            }
        }

        /**
         * Deletes each direct entry of .Media/.NomeMediaFiles on both roots but keeps the folders
         * themselves. File.delete does not remove a non-empty subfolder.
         */
        fun clearMediaFiles(context: Context) {

            var fileExtension =
                "$BOHA_MEDIA_DIRECTORY${File.separator}$MEDIA_DIRECTORY_NAME"
            var file: File?

            if (hasSecondaryStorage(context)) {

                file =
                    File(secondaryStoragePath(context) + File.separator + fileExtension)

                if (file.exists()) {
                    try {
                        for (media in file.listFiles() ?: emptyArray()) {

                            if (media.exists()) {
                                media.delete()
                            }
                        }
                    } catch (e: OutOfMemoryError) {
                        e.printStackTrace()
                    }
                }
            }

            fileExtension =
                "$BOHA_MEDIA_DIRECTORY${File.separator}$MEDIA_DIRECTORY_NAME"

            file =
                File(primaryStoragePath(context) + File.separator + fileExtension)

            if (file.exists()) {
                try {
                    for (media in file.listFiles() ?: emptyArray()) {

                        if (media.exists()) {
                            media.delete()
                        }
                    }
                } catch (e: OutOfMemoryError) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * Unlike clearMediaFiles, this does not check hasSecondaryStorage. secondaryStoragePath
         * must resolve for this to run.
         */
        fun clearSecondaryMediaFiles(context: Context) {

            val fileExtension =
                "$BOHA_MEDIA_DIRECTORY${File.separator}$MEDIA_DIRECTORY_NAME"
            val mediaFolder =
                File(secondaryStoragePath(context) + File.separator + fileExtension)

            if (mediaFolder.exists() && mediaFolder.isDirectory) {

                mediaFolder.deleteRecursively()
            }
        }

        /**
         * Removes the primary media folder itself along with its contents; createDirectories
         * recreates it.
         */
        fun clearPrimaryMediaFiles(context: Context) {

            val fileExtension =
                "$BOHA_MEDIA_DIRECTORY${File.separator}$MEDIA_DIRECTORY_NAME"
            val mediaFolder =
                File(primaryStoragePath(context) + File.separator + fileExtension)

            if (mediaFolder.exists() && mediaFolder.isDirectory) {

                mediaFolder.deleteRecursively()
            }
        }

        /**
         * Resolves 16 folder paths for the chosen root and creates each one that is missing,
         * ignoring mkdirs failures. The downloads path ignores directAccess. Below API 28, the
         * logs and crashes getters already create their OPS/.Logs folder while their paths are
         * resolved here.
         */
        fun createDirectories(context: Context, directAccess: Boolean) {

            val mediaFilesDir =
                File(getMediaFilesDirectory(context, directAccess))
            val mediaCaptureDir =
                File(getCapturedMediaDirectory(context, directAccess))
            // Despite the name, this is the logs directory.
            val mediaDir =
                File(getLogsDirectory(context, directAccess))
            val prefsDir =
                File(getPrefsDirectory(context, directAccess))
            val crashesDir =
                File(getCrashesDirectory(context, directAccess))
            val imagesDir =
                File(getMediaDirectory(context, directAccess))
            val bannerDir =
                File(getBannerDirectory(context, directAccess))
            val logoDir =
                File(getLogoDirectory(context, directAccess))
            val photosDir =
                File(getMenuImagesDirectory(context, directAccess))
            val downloadsDir =
                File(getDownloadsDirectory(context))
            val labelsDir =
                File(getTempLabelsDirectory(context, directAccess))
            val fontsDir =
                File(getTempFontsDirectory(context, directAccess))
            val workflowsDir =
                File(getTempWorkflowDirectory(context, directAccess))
            val prepHowTOsDir =
                File(getHowTosDirectory(context, directAccess))
            val customFieldsImagesDir =
                File(getCustomFieldsDirectory(context, directAccess))
            val alarmsDir =
                File(getAlarmsDirectory(context, directAccess))

            if (!mediaFilesDir.exists()) mediaFilesDir.mkdirs()
            if (!mediaCaptureDir.exists()) mediaCaptureDir.mkdirs()
            if (!mediaDir.exists()) mediaDir.mkdirs()
            if (!prefsDir.exists()) prefsDir.mkdirs()
            if (!imagesDir.exists()) imagesDir.mkdirs()
            if (!bannerDir.exists()) bannerDir.mkdirs()
            if (!logoDir.exists()) logoDir.mkdirs()
            if (!photosDir.exists()) photosDir.mkdirs()
            if (!downloadsDir.exists()) downloadsDir.mkdirs()
            if (!labelsDir.exists()) labelsDir.mkdirs()
            if (!fontsDir.exists()) fontsDir.mkdirs()
            if (!workflowsDir.exists()) workflowsDir.mkdirs()
            if (!crashesDir.exists()) crashesDir.mkdirs()
            if (!prepHowTOsDir.exists()) prepHowTOsDir.mkdirs()
            if (!customFieldsImagesDir.exists()) customFieldsImagesDir.mkdirs()
            if (!alarmsDir.exists()) alarmsDir.mkdirs()
        }

        /**
         * Deletes the banner folder on the primary root and then on the directAccess root; without
         * a secondary volume, the second path is the one just removed, so exists() is false and
         * nothing more happens.
         */
        fun clearBannerDirectories(context: Context) {
            getBannerDirectory(context, false).let { File(it) }
                .apply {

                    if (exists()) {
                        deleteRecursively()
                    }
                }

            getBannerDirectory(context, true).let { File(it) }
                .apply {

                    if (exists()) {
                        deleteRecursively()
                    }
                }
        }

        /**
         * Opens fileName from the APK assets and closes the stream after decoding. A null context,
         * a null or empty name, a missing asset (any exception) or undecodable data all give null.
         */
        fun loadAssetBitmap(context: Context?, fileName: String?): Bitmap? {
            return try {
                if (!fileName.isNullOrEmpty()) {
                    context?.assets?.open(fileName)?.use { BitmapFactory.decodeStream(it) }
                } else {
                    null
                }
            } catch (_: Exception) {
                null
            }
        }

        /**
         * Sums the direct entries of the secondary .Logs folder and of the sibling OPS/.Logs
         * folder. It gives 0 without a secondary volume.
         */
        fun getSecondaryLogsSize(context: Context): Long {

            var logFileSize =
                0L

            if (hasSecondaryStorage(context)) {

                var dir =
                    File(secondaryStoragePath(context) + File.separator + LOGS_DIRECTORY)

                dir.apply {

                    if (exists()) {
                        logFileSize +=
                            listFiles()?.sumOf { it.length() } ?: 0L
                    }
                }

                // If the path lacks "Android/data/", the substring throws and the sibling folder
                // is skipped without error; only the first folder counts then.
                try {
                    val storagePath =
                        secondaryStoragePath(context)
                    val dirPath =
                        storagePath.substring(0, storagePath.indexOf("Android/data/"))

                    dir =
                        File(
                            "$dirPath$BOHA_DIRECTORY" + File.separator + LOGS_DIRECTORY
                        )

                    dir.apply {

                        if (exists()) {
                            logFileSize += listFiles()?.sumOf {
                                it.length()
                            } ?: 0L
                        }
                    }
                } catch (e: Exception) {
                }
            }

            return logFileSize
        }

        /**
         * Same two-folder sum for the primary root; it runs whether or not a secondary volume
         * exists.
         */
        fun getPrimaryLogsSize(context: Context): Long {

            var logFileSize =
                0L
            var dir =
                File(primaryStoragePath(context) + File.separator + LOGS_DIRECTORY)

            if (dir.exists()) {

                try {
                    logFileSize += dir.listFiles()?.sumOf {
                        it.length()
                    } ?: 0L
                } catch (e: OutOfMemoryError) {
                    e.printStackTrace()
                }
            }

            // A missing "Android/data/" marker makes substring throw; the empty catch then leaves
            // only the .Logs total.
            try {
                val storagePath =
                    primaryStoragePath(context)
                val dirPath =
                    storagePath.substring(0, storagePath.indexOf("Android/data/"))

                dir =
                    File(dirPath + BOHA_DIRECTORY + File.separator + LOGS_DIRECTORY)

                if (dir.exists()) {

                    try {
                        logFileSize += dir.listFiles()?.sumOf {
                            it.length()
                        } ?: 0L
                    } catch (e: OutOfMemoryError) {
                        e.printStackTrace()
                    }
                }
            } catch (e: Exception) {
            }

            return logFileSize
        }

        /**
         * Maps a logo key to an asset path, e.g. "x1" to "logos/logo_x1.png"; a null key becomes a
         * null name, which loadAssetBitmap turns into null.
         */
        fun loadLogoBitmap(context: Context?, labelingLogoPath: String?): Bitmap? {

            return loadAssetBitmap(
                context,
                labelingLogoPath?.let { "logos/logo_$labelingLogoPath.png" }
            )
        }

        /**
         * Writes the bitmap into the how-tos folder only when no file of that name exists there
         * and a bitmap was given; an existing file is never replaced.
         */
        fun saveBitmapIfMissing(
            context: Context,
            fileName: String,
            bitmap: Bitmap?,
            directAccess: Boolean,
        ) {

            val bitmapFile =
                File(
                    getHowTosDirectory(
                        context,
                        directAccess
                    ) + File.separator + fileName
                )

            if (!bitmapFile.exists() && bitmap != null) {

                saveBitmap(bitmap, getHowTosDirectory(context, directAccess).let { File(it) }, fileName)
            }
        }

        /**
         * Gathers the direct entries of every folder from getLogDirectories that exists, in that
         * list's order.
         */
        fun listLogFiles(context: Context): ArrayList<File> {

            val logFiles =
                ArrayList<File>()

            getLogDirectories(context).forEach {

                val dir = File(it)

                if (dir.exists() && dir.isDirectory) {
                    dir.listFiles()?.let {
                        logFiles.addAll(
                            it
                        )
                    }
                }
            }

            return logFiles
        }

        /**
         * Lists two paths per root, secondary pair first when present: root/.Logs, then the
         * sibling OPS/.Logs. For example, "/storage/emulated/0/Android/data/app/files" adds
         * ".../files/.Logs" and "/storage/emulated/0/OPS/.Logs".
         */
        fun getLogDirectories(context: Context): ArrayList<String> {

            val paths =
                ArrayList<String>()

            if (hasSecondaryStorage(context)) {
                paths.add(secondaryStoragePath(context) + File.separator + LOGS_DIRECTORY)
                paths.add(toOpsLogsPath(secondaryStoragePath(context)))
            }

            paths.add(primaryStoragePath(context) + File.separator + LOGS_DIRECTORY)
            paths.add(toOpsLogsPath(primaryStoragePath(context)))

            return paths
        }

        /**
         * Deletes the logo folder on the primary root, then on the directAccess root; without a
         * secondary volume, the second call finds nothing left.
         */
        fun clearLogoDirectories(context: Context) {

            getLogoDirectory(context, false).let { File(it) }.apply {

                if (exists()) {
                    deleteRecursively()
                }
            }

            getLogoDirectory(context, true).let { File(it) }.apply {

                if (exists()) {
                    deleteRecursively()
                }
            }
        }

        /**
         * Same two-step removal for the how-tos folders.
         */
        fun clearHowTosDirectories(context: Context) {

            getHowTosDirectory(context, false).let { File(it) }.apply {

                if (exists()) {
                    deleteRecursively()
                }
            }

            getHowTosDirectory(context, true).let { File(it) }.apply {

                if (exists()) {
                    deleteRecursively()
                }
            }
        }

        /**
         * Searches the pricing files for the value FileNameHasher.hash returns for name; a null
         * name or no match gives null.
         */
        fun findFilePath(context: Context, name: String?): String? {
            return name?.let {
                FileNameHasher.hash(name).let {
                    findFileByName(context, it)?.path
                }
            }
        }

        /**
         * Returns the first pricing file, secondary root before primary, whose name part contains
         * fileName; a partial match is enough, so a short fileName can hit a longer name.
         */
        fun findFileByName(context: Context, fileName: String): File? {

            var pricingFile: File
            listPricingFiles(context).forEach {

                pricingFile = it

                // Extract the filename without extension
                val fileNameWithoutExt = it.name.substringBeforeDot()

                if (fileNameWithoutExt.contains(fileName)) {

                    return pricingFile
                }
            }

            return null
        }

        /**
         * The same first-partial-match rule over listMenuImages, again secondary before primary.
         */
        fun findMenuImageFile(context: Context, targetFileName: String): File? {

            var pricingImageFile: File
            listMenuImages(context).forEach {

                pricingImageFile = it

                // Extract the filename without extension
                val fileNameWithoutExt = it.name.substringBeforeDot()

                if (fileNameWithoutExt.contains(targetFileName)) {
                    return pricingImageFile
                }
            }

            return null
        }

        /**
         * Builds the same .Media/.images/.pricing path as getPricingDirectory, for each root that
         * exists, secondary first.
         */
        fun listPricingFiles(context: Context): ArrayList<File> {

            val mediaFiles =
                ArrayList<File>()
            var dir: File

            if (hasSecondaryStorage(context)) {

                dir =
                    File(
                        secondaryStoragePath(context) + File.separator + BOHA_MEDIA_DIRECTORY + "${File.separator}" +
                                IMAGES_DIRECTORY + "${File.separator}" + PRICING_DIRECTORY
                    )

                dir.apply {

                    if (exists()) {
                        try {
                            listFiles()?.let {
                                mediaFiles.addAll(it)
                            }
                        } catch (e: OutOfMemoryError) {
                            e.printStackTrace()
                        }
                    }
                }
            }

            dir =
                File(
                    primaryStoragePath(context) + File.separator + BOHA_MEDIA_DIRECTORY + "${File.separator}" +
                            IMAGES_DIRECTORY + "${File.separator}" + PRICING_DIRECTORY
                )

            dir.apply {

                if (exists()) {
                    try {
                        listFiles()?.let {
                            mediaFiles.addAll(it)
                        }
                    } catch (e: OutOfMemoryError) {
                        e.printStackTrace()
                    }
                }
            }

            return mediaFiles
        }

        /**
         * From API 28 on, returns root/.Logs/.Crashes without creating it. Below API 28, it
         * creates the sibling OPS/.Logs folder and returns that path plus .Crashes, or the same
         * suffix under the shared external storage root when the folder is not writable.
         */
        fun getCrashesDirectory(context: Context, directAccess: Boolean): String {

            var directory: String =
                ""

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                directory = (if (hasSecondaryStorage(context) && directAccess) secondaryStoragePath(
                    context
                ) else primaryStoragePath(context)).let {
                    "$it${File.separator}" + "$LOGS_DIRECTORY${File.separator}" + "$CRASHES_DIRECTORY"
                }
            } else {

                var crashLogDirPath: String
                var crashLogDir: File

                if (hasSecondaryStorage(context) && directAccess) {
                    crashLogDirPath = secondaryStoragePath(context) + File.separator + LOGS_DIRECTORY + File.separator + "$CRASHES_DIRECTORY"
                    crashLogDir = File(toOpsLogsPath(crashLogDirPath))

                    crashLogDir.apply {
                        mkdirs()
                    }

                    directory = if (crashLogDir.canWrite()) {
                        crashLogDir.absolutePath + "${File.separator}" + CRASHES_DIRECTORY
                    } else {
                        Environment.getExternalStorageDirectory().absolutePath + "${File.separator}" + BOHA_DIRECTORY + "${File.separator}" + LOGS_DIRECTORY + File.separator + CRASHES_DIRECTORY
                    }
                } else {
                    crashLogDirPath = primaryStoragePath(context) + File.separator + LOGS_DIRECTORY + File.separator + "$CRASHES_DIRECTORY"
                    crashLogDir = File(toOpsLogsPath(crashLogDirPath))

                    crashLogDir.apply {
                        mkdirs()
                    }

                    directory = if (crashLogDir.canWrite()) {
                        crashLogDir.absolutePath + "${File.separator}" + CRASHES_DIRECTORY
                    } else {
                        Environment.getExternalStorageDirectory().absolutePath + "${File.separator}" + BOHA_DIRECTORY + "${File.separator}" + LOGS_DIRECTORY + File.separator + CRASHES_DIRECTORY
                    }
                }
            }

            return directory
        }

        /**
         * root/.data/.menu/.images, the path that listMenuImages scans on both roots.
         */
        fun getMenuImagesDirectory(context: Context, directAccess: Boolean): String {

            return (if (hasSecondaryStorage(context) && directAccess) secondaryStoragePath(context) else primaryStoragePath(
                context
            ))
                .let {
                    "$it${File.separator}$BOHA_DATA_DIRECTORY${File.separator}$DIRECTORY_MENU${File.separator}$DIRECTORY_MENU_IMAGES"
                }
        }

        /**
         * root/.Media/.images, the base for the how-tos, dow, pricing, banner and logo folders and
         * for getMediaFilePath.
         */
        fun getMediaDirectory(context: Context, directAccess: Boolean): String {

            return (if (hasSecondaryStorage(context) && directAccess) secondaryStoragePath(
                context
            ) else primaryStoragePath(context))
                .let { "$it${File.separator}" + "$BOHA_MEDIA_DIRECTORY${File.separator}$IMAGES_DIRECTORY" }
        }

        /**
         * Keeps the path up to the first "Android/data/" and appends OPS/.Logs, discarding the
         * rest. For example, "/storage/sd/Android/data/app/files/.Logs" becomes
         * "/storage/sd/OPS/.Logs". Without the marker, indexOf gives -1, substring throws, and the
         * shared external storage root is used instead.
         */
        private fun toOpsLogsPath(initialCrashLogDirPath: String): String {

            return try {
                val directory: String

                (initialCrashLogDirPath.substring(
                    0,
                    initialCrashLogDirPath.indexOf("Android/data/")
                ) + "OPS").let {

                    directory = it + File.separator + ".Logs"

                    // This return leaves toOpsLogsPath directly from inside the inline let, so the
                    // try expression only supplies a value on the fallback path.
                    return directory
                }

            } catch (e: Exception) {
                e.printStackTrace()
                val logDir =
                    Environment.getExternalStorageDirectory().absolutePath + File.separator + BOHA_DIRECTORY + File.separator + ".Logs"
                logDir
            }
        }
    }
}
