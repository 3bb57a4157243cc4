/*
 * Handles the taps that the image-evidence adapter forwards to TaskDetailsFragment. When the
 * execution is in progress and not a preview, adding an image records the selected report and
 * index on the fragment, then offers a camera or library choice. Tapping an image opens the media
 * viewer on every path in the list. Deleting flags the matching input files as removed, first by
 * remote key and otherwise by local path, then saves the report through the view model. Thumbnails
 * are drawn by the fragment.
 */
package com.bridabex.checklistapp

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.text.TextUtils
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import com.bridabex.checklistapp.adapter.ImageEvidenceAdapter
import com.bridabex.checklistapp.viewmodels.TaskReport
import com.bridabex.media.MediaModuleMainActivity
import media.MediaItem

class EvidenceItemClickListener(private val fragment: TaskDetailsFragment) : ImageEvidenceAdapter.ImageEvidenceItemOnClick {
    override fun onAddImageClicked(selectedImage: TaskReport, index: Int, position: Int) {
        // Adding evidence is allowed only while the status is exactly "InProgress" and the
        // occurrence is not a preview; otherwise the tap does nothing.
        if (fragment.currentTaskOccurence.execution?.status == "InProgress" && !fragment.currentTaskOccurence.preview) {
                                // The chosen report and index are stored on the fragment before
                                // the dialog opens, because neither takePicture nor pickPhoto is
                                // passed them.
                                fragment.setSelectedImageEvidence(selectedImage)
                                fragment.setSelectedImageReportIndex(index)

                                val options = arrayOf<CharSequence>(fragment.getString(R.string.take_picture), fragment.getString(R.string.choose_library))
                                val builder = AlertDialog.Builder(fragment.requireContext())
                                builder.setTitle(fragment.getString(R.string.add_evidence))
                                builder.setItems(options) { dialog, item ->
                                    when {
                                        // The tapped option is matched by its text against the
                                        // same string resources, so the branch does not depend on
                                        // the options' order.
                                        options[item] == fragment.getString(R.string.take_picture) -> {
                                            fragment.takePicture()
                                        }
                                        options[item] == fragment.getString(R.string.choose_library) -> {
                                            fragment.pickPhoto()
                                        }
                                    }
                                }
                                builder.setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                                builder.create().show()
            }
    }

    /**
     * The viewer always gets the whole filePathArray. Only index is used, as the starting item,
     * while position and filePath are ignored.
     */
    override fun onImageClicked(position: Int, filePath: String, index: Int, filePathArray: ArrayList<String>) {

        val context: Context = fragment.requireContext()
        val intent =
            Intent(context, MediaModuleMainActivity::class.java)
        val mediaItemArrayList: MutableList<MediaItem> =
            ArrayList()
        for ((_, image) in filePathArray.withIndex())
        {
            // remote images are used as they are, local ones get a file:// prefix
            val media = if (!TextUtils.isEmpty(image) && image.contains("http")) image else "file://$image"
            TextUtils.isEmpty(image)
            val source =
                fragment.getString(R.string.capture)
            val type = "IMAGE"
            val mediaStatus =
                "ONLINE"
            val mediaName = fragment.getString(R.string.image_evidence)
            val displayOrder = 1
            // Each MediaItem gets both the prefixed URI in media and the unchanged path in image.
            mediaItemArrayList.add(
                MediaItem(
                    null,
                    source,
                    media,
                    image,
                    type,
                    mediaStatus,
                    mediaName,
                )
            )
        }
        // mediaItemArrayList is created as an ArrayList, so this cast holds at runtime.
        intent.putParcelableArrayListExtra(
            "MEDIA_ITEMS",
            mediaItemArrayList as ArrayList<out Parcelable>
        )
        intent.putExtra(
            "MEDIA_STARTING_POSITION",
            index
        )
        fragment.startActivity(intent)
    }


    override fun onDoneImageClicked() {
    }

    /**
     * Only the first task input's file list is searched. The save call at the end runs whether or
     * not any file was flagged.
     */
    override fun onDeleteImageClicked(selectedImage: TaskReport, filePath: String){
        // Mark the matching input files as removed
        fragment.currentTaskOccurence.taskInputs?.first()?.let { taskReport ->
            taskReport.taskInputFilesList?.forEach { taskReportFile ->

                if(taskReportFile?.filePath.isNullOrEmpty()){

                    // The key is looked up again for each file with an empty path. If several
                    // filesList entries have this url, the last one's key wins.
                    var firebaseKey = ""
                    fragment.currentTaskOccurence.taskInputs?.first()?.let { it ->
                        it.filesList?.forEach { reportFile ->
                            if(TextUtils.equals(reportFile?.url, filePath)){
                                firebaseKey = reportFile?.key ?: ""
                            }
                        }
                    }

                    // An empty key never matches, so a remote file with no url match stays
                    // unflagged.
                    if(firebaseKey.isNotEmpty() && firebaseKey == taskReportFile?.fileKey){
                        taskReportFile?.removed = true
                    }
                } else if(TextUtils.equals(taskReportFile?.filePath, filePath)){
                    taskReportFile?.removed = true
                }

            }
        }
        // The tapped path is passed as a one-element list, with null and true as the other
        // arguments.
        fragment.viewModel.updateExecutionInputSilent(selectedImage, arrayListOf(filePath), null, true)
    }

    override fun onEditImageClicked() {
    }

    override fun setThumbnail(
        filepath: String,
        view: ImageView
    ) {
        // The fragment loads the thumbnail into the given view, and the completion callback is
        // empty.
        fragment.setImageThumbnail(filepath, view) {}
    }
}
