/*
 * Shows a dialog listing log files and lets the user email them, copy them into a
 * Downloads/OpsLogs folder, or delete them all. The paths come from NotificationService in
 * onCreateView and become the shared logFiles list; the adapter keeps its own copy of that list. A
 * row's action button, or the export-all footer, opens an ActionDialogFragment, which calls back
 * through onExportSelected or onSaveSelected. Exporting sends one file as is or several as a zip,
 * through EmailSender or EmailDialogFragment depending on the email preference. Saving uses
 * MediaStore on Android 10 and later and a plain file copy before that.
 */
package com.bridabex.goops.views.fragments.newsettings

import android.app.Dialog
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import app.configcheck.LogFileManager
import app.email.EmailDialogFragment
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.StyleIds
import com.bridabex.goops.manager.DemoModeManager
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.services.EmailSender
import com.bridabex.goops.subventory.services.LogManager
import com.bridabex.goops.subventory.services.NotificationService
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.subventory.utilities.AppPreferences
import com.bridabex.goops.subventory.utilities.FileZipper
import com.bridabex.goops.utilities.FileManager
import java.io.File
import java.io.FileInputStream

/**
 * Implements ActionDialogFragment.ActionListener so the action dialog can hand the chosen files
 * back to exportLogs or saveLogFiles.
 */
class LogFileListDialogFragment : DialogFragment(), ActionDialogFragment.ActionListener {

    private lateinit var rootView: View
    private lateinit var logList: ListView
    private var backLayout: LinearLayout? = null
    private var adapter: LogFileAdapter? = null
    private var exportAllView: TextView? = null
    private var removeAllView: TextView? = null
    private lateinit var exportRemoveAllView: View
    /**
     * Full list used by export-all and remove-all; the adapter gets a separate mutable copy, so
     * replacing this list does not change the rows on screen.
     */
    private var logFiles = listOf<LogFileManager.LogFileInfo>()

    /**
     * Receives either the single file of a tapped row or the whole logFiles list from the footer.
     */
    override fun onExportSelected(selectedFile: List<LogFileManager.LogFileInfo>) {
        exportLogs(selectedFile)
    }

    override fun onSaveSelected(selectedFile: List<LogFileManager.LogFileInfo>) {
        saveLogFiles(selectedFile)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tablets keep the default dialog frame; phones get a frameless full-screen style.
        if (!SubWayApplication.isTablet) {
            setStyle(STYLE_NO_FRAME, StyleIds.FullScreenDialog) // 풀스크린으로 설정
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // requestFeature has to run before the dialog's content is set, which is why it
            // happens here and not in onCreateView.
            window?.requestFeature(Window.FEATURE_NO_TITLE)
            applyDialogStyle(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        LogManager.logFormatted("SILogFileListFragment")
        rootView = inflater.inflate(LayoutIds.log_list_view, container, false)
        logList = rootView.findViewById(ResourceIds.loglistView)
        backLayout = rootView.findViewById(ResourceIds.linear_layout_back)
        // Inflated without a parent and added as a list footer, so it scrolls in after the last
        // row.
        exportRemoveAllView = inflater.inflate(LayoutIds.log_footer, null)
        exportAllView = exportRemoveAllView.findViewById(ResourceIds.exportAll)
        removeAllView = exportRemoveAllView.findViewById(ResourceIds.removeAllLogs)
        logList.addFooterView(exportRemoveAllView)
        // The !! throws if the service returns null instead of a list.
        val notificationsList = NotificationService().getAllNotifications(context)!!
        // 각 파일을 LogFileManager.LogFileInfo 형태로 변환
        val files = notificationsList.mapNotNull { filePath ->
            val file = File(filePath)
            // Directory entries are dropped, so logFiles can be shorter than notificationsList.
            if (!file.isDirectory) {
                LogFileManager.LogFileInfo().apply {
                    name = file.name
                    fullPath = file.absolutePath
                    lastModified = file.lastModified()
                }
            } else null
        }
        logFiles = files   // 관리할 전체 리스트 초기화
        // Checks the unfiltered path list, and only ever sets VISIBLE here; the starting
        // visibility comes from the footer layout.
        if (notificationsList.isNotEmpty())
            exportRemoveAllView.visibility = View.VISIBLE
        // The row callback opens the action dialog for just that one file.
        adapter = LogFileAdapter(
            inflater,
            logFiles.toMutableList()
        ) { logFile ->
            val actionDialog = ActionDialogFragment(listOf(logFile), this)
            activity?.let { actionDialog.show(it.supportFragmentManager, actionDialog.tag) }
        }
        logList.adapter = adapter
        // Replaced again in onViewCreated; both listeners end in dismiss().
        backLayout?.setOnClickListener { dismissOnClick(it) }
        exportAllView?.setOnClickListener { onExportAllClick(it) }
        removeAllView?.setOnClickListener { onRemoveAllClick(it) }
        return rootView
    }

    override fun onStart() {
        super.onStart()
        // Reapplies the animation, full-size layout and zero dim each time the fragment starts, on
        // top of the first call in onCreateDialog.
        dialog?.let { applyDialogStyle(it) }
    }

    /**
     * Returns the same dialog it was given so it can be used inside apply in onCreateDialog.
     */
    private fun applyDialogStyle(dialog: Dialog): Dialog {
        val window = dialog.window
        val windowLayout = window?.attributes
        windowLayout?.windowAnimations = StyleIds.FastDialogAnimation
        window?.attributes = windowLayout
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window?.setDimAmount(0f)
        return dialog
    }

    private fun dismissOnClick(view: View) {
        dismiss()
    }

    private fun onExportAllClick(view: View) {
        showActionDialog()
    }

    private fun onRemoveAllClick(view: View) {
        confirmClearLogs()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        backLayout?.setOnClickListener {
            onCloseClick(view)
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun confirmClearLogs() {
        // Without an attached context no confirmation is shown and nothing is deleted.
        val ctx = context ?: return
        val alertDialog = AlertDialog.Builder(ctx, StyleIds.MaterialAlertDialogStyle)
            .setTitle(ctx.getString(StringResources2.clear_local_logs))
            .setMessage(StringResources2.are_you_sure_you_want_to_delete_all_logs)
            .setPositiveButton(ctx.getString(StringResources2.yes)) { di, i ->
                clearAllLogs(ctx, di, i)
            }
            .setNegativeButton(ctx.getString(StringResources2.no), null)
            .create()
        alertDialog.show()
    }

    /**
     * The dialog and button arguments are unused. Files are deleted from logFiles, not from the
     * adapter's copy, and a path that no longer exists is skipped.
     */
    private fun clearAllLogs(ctx: Context, di: DialogInterface, i: Int) {
        val fm = FileManager(ctx)
        for (fileInfo in logFiles) {
            val exists = fm.fileExists(fileInfo.fullPath)
            if (exists) fm.deleteFile(fileInfo.fullPath)
        }
        AppLogger.logMessage("All logs are cleared")
        logFiles = emptyList()
        // The adapter holds its own list, so it must be cleared and notified separately or the old
        // rows stay visible.
        adapter?.clear()
        adapter?.notifyDataSetChanged()
        // Hides the export and remove footer because nothing is left to act on.
        exportRemoveAllView.visibility = View.GONE
    }

    private fun showActionDialog() {
        // Passes the whole list; if it is empty, exportLogs returns without doing anything.
        val actionDialog = ActionDialogFragment(logFiles, this)
        activity?.let { actionDialog.show(it.supportFragmentManager, actionDialog.tag) }
    }

    private fun exportLogs(selectedFile: List<LogFileManager.LogFileInfo>) {
        if (selectedFile.isEmpty()) return
        activity?.let { currentActivity ->
            if (!AppPreferences.getInstance(SubWayApplication.getAppContext()).isEmailEnabled) {
                // One file is attached by its own path; two or more are zipped first, so three
                // logs become a single OpsLogs.zip attachment.
                val fileName =
                    if (selectedFile.size == 1) selectedFile.first()
                        .fullPath else zipLogFiles(selectedFile)
                val subject = getString(
                    StringResources2.s_log_file,
                    getString(StringResources2.app_name)
                )
                val bodyText = String.format(
                    getString(StringResources2.log_file_attached_for_location_s),
                    DemoModeManager.getCachedStoreNumber(context)
                )
                EmailSender.sendFeedback(currentActivity, "", subject, bodyText, false, null, fileName)
            } else {
                // With email enabled the selection is always zipped, even a single file; a null or
                // empty zip path becomes an empty attachment list.
                val filePaths = zipLogFiles(selectedFile)?.takeIf {
                    it.isNotEmpty()
                }?.let { listOf(it) } ?: emptyList()

                EmailDialogFragment.newInstance(
                    filePaths, EmailDialogFragment.EmailType.Logs,
                    null, null, emptyList()
                )
                    .show(currentActivity.supportFragmentManager, null)
            }
        }
    }

    /**
     * Every file is attempted even after a failure, so with three files where the second fails,
     * the other two are still copied but the failure toast is shown.
     */
    private fun saveLogFiles(selectedFile: List<LogFileManager.LogFileInfo>) {
        var isFailed = false
        for (file in selectedFile) {
            val result = saveLogFile(file)
            if (!result) isFailed = true
        }
        if (isFailed)
            Toast.makeText(
                context, StringResources2.file_s_copy_failed,
                Toast.LENGTH_LONG
            ).show()
        else
            Toast.makeText(
                context, StringResources2.file_s_copied_to_the_download_folder_successfully,
                Toast.LENGTH_LONG
            ).show()
    }

    private fun saveLogFile(logFile: LogFileManager.LogFileInfo): Boolean {
        // A detached fragment reports failure for each file.
        val context = context ?: return false
        val file = File(logFile.fullPath)
        // FileProvider.getUriForFile throws IllegalArgumentException if the file lies outside the
        // paths configured for this authority; the URI is only used to look up the MIME type.
        val authority = "${context.applicationContext.packageName}.provider"
        val fileUri = FileProvider.getUriForFile(context, authority, file)
        val mimeType = context.contentResolver.getType(fileUri) ?: "application/octet-stream"
        // On Android 10 and later the copy goes through the MediaStore Downloads collection with a
        // relative path, without direct file access.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val collection = MediaStore.Downloads.EXTERNAL_CONTENT_URI
            val path = Environment.DIRECTORY_DOWNLOADS + "/OpsLogs/"
            val contentValues = ContentValues().apply {
                put(MediaStore.Downloads.DISPLAY_NAME, file.name)
                put(MediaStore.Downloads.MIME_TYPE, mimeType)
                put(MediaStore.Downloads.RELATIVE_PATH, path)
            }
            // Removes an entry with the same name and folder first, so saving again replaces it
            // instead of adding a second entry.
            deleteExistingMediaFile(context, file, path)
            val resolver = context.contentResolver
            val destinationUri = resolver.insert(collection, contentValues)
            if (destinationUri != null) {
                // copyTo returns the number of bytes written; the !! throws if the resolver gives
                // no output stream.
                val returnBytes = resolver.openOutputStream(destinationUri).use { outputStream ->
                    FileInputStream(file.path).use { inputStream ->
                        inputStream.copyTo(outputStream!!)
                    }
                }
                // A zero-byte copy, such as an empty log file, is reported as a failure.
                if (returnBytes > 0) Log.d("FileSave", "File copied successfully ${destinationUri.path}")
                else {
                    Log.d("FileSave", "File copy failed ${destinationUri.path}")
                    return false
                }
            } else {
                Log.e("FileSave", "Failed to insert new file.")
                return false
            }
        } else {
            // Before Android 10 the file is copied straight into the public Downloads folder;
            // Kotlin's File.copyTo creates the missing OpsLogs directory and overwrite=true
            // replaces an older copy.
            val downloadsDir =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            val logsDir = File(downloadsDir, "OpsLogs")
            val destinationFile = File(logsDir, file.name)
            return try {
                File(logFile.fullPath).copyTo(destinationFile, true)
                AppLogger.logMessage("Copy log file succeeded $destinationFile")
                true
            } catch (e: Exception) {
                AppLogger.logMessage("Copy log file failed ${e.message}")
                false
            }
        }
        // Reached only after a successful MediaStore copy.
        return true
    }

    /**
     * Looks up an existing Downloads entry by display name and relative path and deletes only the
     * first match found.
     */
    private fun deleteExistingMediaFile(context: Context, file: File, inPath: String) {
        val resolver = context.contentResolver
        val uri = MediaStore.Downloads.EXTERNAL_CONTENT_URI
        val projection = arrayOf(MediaStore.Downloads._ID)
        val selection =
            MediaStore.Downloads.DISPLAY_NAME + " = ? AND " + MediaStore.MediaColumns.RELATIVE_PATH + " = ?"
        // inPath is the same string saveLogFile stored as RELATIVE_PATH, trailing slash included,
        // so the two can match.
        val selectionArgs = arrayOf(file.name, inPath)
        val itemUri = resolver.query(uri, projection, selection, selectionArgs, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Downloads._ID))
                ContentUris.withAppendedId(uri, id)
            } else null
        }
        if (itemUri != null) {
            resolver.delete(itemUri, null, null)
        }
    }

    /**
     * The zip has a fixed name, so each export deletes and overwrites the previous archive.
     */
    private fun zipLogFiles(selectedFile: List<LogFileManager.LogFileInfo>): String? {
        if (selectedFile.isEmpty()) return null
        val file = File(selectedFile.first().fullPath)
        // Placed beside the first selected file; for /data/logs/a.log this gives
        // /data/logs/OpsLogs.zip.
        val zipFileName = "${file.parent?.trimEnd('/')}/OpsLogs.zip"
        AppLogger.logMessage("rmh zip file: $zipFileName")
        File(zipFileName).delete()
        FileZipper(
            selectedFile.map { it.fullPath }.toTypedArray(),
            zipFileName
        ).zip() // 로그 파일들을 zip으로 압축
        return zipFileName
    }

    /**
     * Each row shows a file name, and its action button reports that file through onActionClick.
     */
    private class LogFileAdapter(
        private val inflater: LayoutInflater,
        private var files: List<LogFileManager.LogFileInfo>,
        private val onActionClick: (LogFileManager.LogFileInfo) -> Unit
    ) : BaseAdapter() {

        /**
         * Only swaps in an empty list; the caller has to call notifyDataSetChanged afterwards.
         */
        fun clear() {
            files = emptyList()
        }

        override fun getCount(): Int {
            return files.size
        }

        override fun getItem(position: Int): Any {
            return files[position]
        }

        /**
         * Every row returns the same id, 0.
         */
        override fun getItemId(position: Int): Long {
            return 0
        }

        /**
         * The file comes from the button's tag, which getView sets on each bind.
         */
        private fun onRowActionClick(view: View) {
            val selectedFile = view.tag as LogFileManager.LogFileInfo // 파일 정보 가져오기
            onActionClick(selectedFile) // 클릭된 파일을 전달
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val holder: LogFileViewHolder
            var view = convertView

            // A new row is inflated only when there is no recycled view; otherwise the holder
            // stored in its tag is reused.
            if (view == null) {
                view = inflater.inflate(LayoutIds.log_file_row, null)
                holder = LogFileViewHolder().apply {
                    rowView = view.findViewById(ResourceIds.logRow)
                    actionButton = view.findViewById(ResourceIds.actionButton)
                    fileNameText = view.findViewById(ResourceIds.fileNameText)
                }
                view.tag = holder
            } else {
                holder = view.tag as LogFileViewHolder
            }

            val selectedFile = files[position]

            holder.fileNameText.text = selectedFile.name
            // Tags are set again on every bind because a recycled row may have shown a different
            // file before.
            holder.actionButton.tag = selectedFile
            holder.actionButton.setOnClickListener(::onRowActionClick)
            // The row's tag is set, but no click listener is attached to the row here.
            holder.rowView.tag = selectedFile
            return view!!
        }

        private class LogFileViewHolder {
            lateinit var rowView: View
            lateinit var actionButton: ImageView
            lateinit var fileNameText: TextView
        }
    }
}
