package com.bridabex.goops.checklist

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.G_2
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import adapters.FileAttachmentAdapter
import adapters.FilePagerAdapter
import adapters.StepListAdapter
import com.bridabex.checklist.persistence.database.viewmodels.ChecklistViewModel
import com.bridabex.checklist.persistence.database.viewmodels.MediaInputEntity
import com.bridabex.checklist.persistence.database.viewmodels.TaskOccurrence
import com.bridabex.checklist.persistence.database.viewmodels.TaskReport
import com.bridabex.checklist.ui.views.inputEvidenceViews.DateEvidenceView.DateEvidenceViewListener
import com.bridabex.checklist.ui.views.inputEvidenceViews.DateTimeEvidenceView.DateTimeEvidenceViewListener
import com.bridabex.checklist.ui.views.inputEvidenceViews.LongTextEvidenceView.LongEvidenceViewListener
import com.bridabex.checklist.ui.views.inputEvidenceViews.MultipleChoiceEvidenceView.MultipleChoiceEvidenceViewListener
import com.bridabex.checklist.ui.views.inputEvidenceViews.NumberEvidenceView.NumberEvidenceViewListener
import com.bridabex.checklist.ui.views.inputEvidenceViews.ShortTextEvidenceView.ShortEvidenceViewListener
import com.bridabex.checklist.ui.views.inputEvidenceViews.SingleChoiceEvidenceView.SingleChoiceEvidenceViewListener
import com.bridabex.checklist.ui.views.inputEvidenceViews.TemperatureEvidenceView.TemperatureEvidenceViewListener
import com.bridabex.checklist.ui.views.inputEvidenceViews.TimeEvidenceView.TimeEvidenceViewListener
import com.bridabex.checklist.utilities.bus.ChecklistMainBus
import com.bridabex.checklist.utilities.getDisplayText
import com.bridabex.checklist.utilities.removeDashes
import com.bridabex.goops.StringResources
import com.bridabex.goops.helpers.PermissionType
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.utilities.Utilities
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences

import e.d_2

import im.delight.android.webview.AdvancedWebView

import permissions.PermissionHelper
import app.nome.data.NomeUserDao

import java.io.File
import java.io.IOException

class TaskDetailFragment : Fragment(), DateEvidenceViewListener, ShortEvidenceViewListener, LongEvidenceViewListener,
    NumberEvidenceViewListener, DateTimeEvidenceViewListener, TimeEvidenceViewListener,
    SingleChoiceEvidenceViewListener, MultipleChoiceEvidenceViewListener,
    TemperatureEvidenceViewListener, View.OnClickListener
{

    //region UI
    private var cameraButton: ImageButton? = null
    private var videoButton: ImageButton? = null
    private var attachButton: ImageButton? = null
    private var closeButton: ImageButton? = null
    private var taskImageView: ImageView? = null
    private var statusIconView: ImageView? = null
    private var assigneeTextView: TextView? = null
    private var headerLayout: LinearLayout? = null
    private var detailsLayout: LinearLayout? = null
    private var titleTextView: TextView? = null
    private var taskDetailsNameView: TextView? = null
    private var categoryTextView: TextView? = null
    private var descriptionText: TextView? = null
    private var cameraLayout: RelativeLayout? = null
    private var stepsLayout: RelativeLayout? = null
    private var inputsLayout: RelativeLayout? = null
    private var mediaPager: ViewPager? = null
    private var dividerView: View? = null
    private var scrollView: NestedScrollView? = null
    private var assigneeView: TextView? = null
    private var statusTextView: TextView? = null
    private var commentView: TextView? = null
    private var priorityTextView: TextView? = null
    private var dueDateTextView: TextView? = null
    private var locationTextView: TextView? = null
    private var checklistNameView: TextView? = null
    private var viewModel: ChecklistViewModel? = null
    private var stepsIconView: ImageView? = null
    private var stepsRecycler: RecyclerView? = null
    private var fileAttachmentAdapter: FileAttachmentAdapter? = null
    private var inputsIconView: ImageView? = null
    private var filePagerAdapter: FilePagerAdapter? = null
    private var evidenceContainer: LinearLayout? = null
    private var stepListAdapter: StepListAdapter? = null
    private var expandIconView: ImageView? = null
    private var collapseIconView: ImageView? = null
    private var progressLabel: TextView? = null
    private var progressValueView: TextView? = null
    private var progressLayout: LinearLayout? = null
    private var actionsLayout: LinearLayout? = null
    private var reportTitleView: TextView? = null
    private var cameraEnabled = false
    private var reportDetailsView: TextView? = null
    private var density: Float = 0f
    private var webView: AdvancedWebView? = null
    private var userPool: NomeUserDao? = null
    private var mediaRecycler: RecyclerView? = null
    private var mediaContainer: LinearLayout? = null
    private var isEditable = false
    private var webViewLayout: RelativeLayout? = null
    private var listener: ChecklistView? = null
    private var currentReport: TaskReport? = null
    private var capturedFilePath: String? = null
    private var inputsRecycler: RecyclerView? = null
    private var isLoaded = false
    private var permissionHelper: PermissionHelper? = null
    //endregion

    //region Properties
    private var occurrenceLiveData = G_2<TaskOccurrence>()
    private var taskSteps = ArrayList<Any>()
    private var taskInputs = ArrayList<Any>()
    private var isFirstLoad = true
    // Read once when the fragment is constructed.
    private var isTablet = SubWayApplication.isTablet
    private val pendingFiles = arrayListOf<String>()
    private var mediaEntities: ArrayList<MediaInputEntity> = arrayListOf()
    private var selectedDate: org.threeten.bp.g_2 = org.threeten.bp.g_2.h0()
    private var selectedItems = ArrayList<Any>()
    private val evidenceViews: MutableList<Any> = ArrayList()
    private var inputReports: List<Any> = ArrayList()
    private var countPair = Pair(0, 0)
    // The launcher is created in a property initializer because result callers must be registered
    // before the fragment is created.
    private val mediaPickerLauncher = registerForActivityResult(d_2(5)) { result ->
        onMediaResult(this, result)
    }
    private var mediaPaths = ArrayList<MediaData>()
    //endregion

    //region Takers

    private fun startTakePicture() {
        // The click is logged before any camera check, so attempts on devices without a camera are
        // still recorded.
        ChecklistMainBus.instance?.sendLogLine("Click on \"Take Picture\"","Task details",
            "[taskKey = ${occurrenceLiveData.e()?.taskMetaExec?.taskKey}]")

        val packageManager = context?.packageManager
        // With no package manager (no context) the camera check is skipped and the capture goes
        // ahead.
        if (packageManager != null && !packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            ChecklistMainBus.instance?.sendLogLine("Device does not have a camera", "Task details", "")
            val message = getString(StringResources.this_device_has_no_camera)
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            return
        }

        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)


        AppLogger.logMessage("takePictureIntent created")



        // If no installed app handles the capture intent, nothing is launched and the user gets no
        // feedback.
        takePictureIntent.resolveActivity(requireActivity().packageManager)?.also {
            // On failure the launch is retried once with the flag cleared
            if (cameraEnabled) {
                try {
                    launchCamera(takePictureIntent)
                } catch (ex:Exception) {
                    ex.printStackTrace()
                    cameraEnabled = false
                    launchCamera(takePictureIntent)
                }
            } else {
                launchCamera(takePictureIntent)
            }
        }



    }

    private fun startTakeVideo() {
        ChecklistMainBus.instance?.sendLogLine("Click on \"Take Video\"","Task details",
            "[taskKey = ${occurrenceLiveData.e()?.taskMetaExec?.taskKey}]")
        val packageManager = context?.packageManager
        // Comparing with false lets a null package manager fall through to the capture, the same
        // as for pictures.
        if (packageManager?.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY) == false) {
            Toast.makeText(context, getString(StringResources.this_device_has_no_camera),
                Toast.LENGTH_SHORT).show()
            ChecklistMainBus.instance?.sendLogLine("Device does not have a camera","Task details","")
            return
        }

        val takeVideoIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)

        takeVideoIntent.resolveActivity(requireActivity().packageManager)?.also {
            // Same single retry with the flag cleared as for pictures.
            if (cameraEnabled) {
                try {
                    launchVideoCapture(takeVideoIntent)
                } catch (ex:Exception) {
                    ex.printStackTrace()
                    cameraEnabled = false
                    launchVideoCapture(takeVideoIntent)
                }
            } else {
                launchVideoCapture(takeVideoIntent)
            }
        }
    }

    private fun launchVideoCapture(takeVideoIntent: Intent){
        // If the output file cannot be created, the error is logged and the camera is never
        // started.
        val videoFile: File? = try {
            createVideoFile()
        } catch (ex: IOException) {
            ChecklistMainBus.instance?.let {
                ex.printStackTrace()
                it.sendLogLine("Error occured creating the video file","Task details","[${Unit}]")
            }
            null
        }

        videoFile?.also {
            // The authority must equal the FileProvider declared as the package name plus
            // ".provider". The camera app receives a content URI rather than a file path.
            val photoURI: Uri = FileProvider.getUriForFile(
                requireContext(),
                requireContext().packageName + ".provider",
                it
            )
            takeVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
            // Quality 0 requests low-quality recording, which keeps files under the size limit.
            takeVideoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY,0)
            // The preference holds megabytes; the extra expects bytes
            val limit = context?.let { ctx ->
                (AppSharedPreferences[ctx].checklistVideoInputSizeLimit * 1024 * 1024).toLong()
            }
            // With a stored limit of 25 this passes 26,214,400 bytes. If the fragment has no
            // context the limit is null.
            takeVideoIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT,limit)
            takeVideoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT,60)
            // The result returns under REQUEST_TAKE_VIDEO and is written to the file created
            // above.
            startActivityForResult(takeVideoIntent,REQUEST_TAKE_VIDEO)
        }
    }

    /* PROCESSING COLLECTED FILES */
    private fun addFileEntry(filepath: String){
        // Empty paths are dropped, so nothing is added when no file was captured.
        if(filepath.isEmpty()) return

        MediaData(filepath)
            .let(mediaPaths::add)
    }

    private fun addCurrentFile(){
        // A null captured path becomes empty and is therefore ignored.
        addFileEntry(capturedFilePath ?: "")
    }
    //endregion

    //region Binders
    private fun bindOccurrence(taskOccurrence: TaskOccurrence) {
        val task = taskOccurrence.taskMetaExec
        val checklist = taskOccurrence.checklistMetaExec

        taskDetailsNameView?.text =
                task.name.getDisplayText(taskOccurrence.taskMetaExec.isRequired == true)
        categoryTextView?.text = task.category
        descriptionText?.text = task.severity
        assigneeView?.text = task.complexity
        locationTextView?.text = task.taskLocation
        
        val assignments = taskOccurrence.taskUserAssignmentAssoc
        // No assignments gives an empty string, which is shown as the anonymous assignee label.
        val assignedTo = if(assignments.isNullOrEmpty()) "" else run {
            val result = arrayListOf<String>()
            
            // Users without a store number are skipped. For type 2 users keyDash holds the dashed
            // UUID form of the id, so an assignment key matches whether or not it was stored with
            // dashes.
            val users = userPool?.getUsers()
                    ?.filter { !it.storeNumber.isNullOrEmpty() }
                    ?.map {
                        it.apply {
                            keyDash = when(this.type){
                                2 -> {
                                    if(Utilities.isUuid(id)) id else Utilities.formatUuid(id)
                                }
                                else -> id
                            }
                        }
                    }

            var day = selectedDate.T().toString()

            // An assignment applies only when the day string is one of its comma-separated tokens;
            // "1" does not match "11".
            assignments.forEach { assoc ->
                if (assoc.days.split(",").contains(day)) {
                    // Removed users are only listed for dates before today
                    val user = users?.find {
                        (it.id == assoc.userKey
                                || it.id == assoc.userKey.removeDashes()
                                || it.keyDash == assoc.userKey
                                || it.keyDash == assoc.userKey.removeDashes())
                                && (selectedDate.t(org.threeten.bp.g_2.h0()) < 0 || !it.isRemoved)
                    } ?: return@forEach
                    result.add("${user.firstName} ${user.lastName}")
                }
            }


            // The same user can be matched by several assignments, so names are de-duplicated
            // before joining.
            result.distinct().joinToString(", ")
        }
        assigneeTextView?.text = if(assignedTo.isEmpty()) getString(StringResources.anonymous_assignee) else assignedTo

        checklistNameView?.text = checklist.name.getDisplayText()
        // Allows one line per newline-separated part of the raw checklist name, so multi-line
        // names are not cut off.
        checklistNameView?.maxLines = checklist.name.split('\n').size
    }

    // Holds when every entity is either not required (a null flag counts as not required) or has
    // at least one file carrying both a path and an execution file key. An empty list counts as
    // all attached.
    private fun areRequiredMediaAttached(): Boolean =
        mediaEntities.all { entity ->
            entity.taskReport?.taskInputMetaExec?.isRequired.let { it == true } == false ||
            entity.filePaths.any {
                // A file with a path but no execution file key does not satisfy a required input.
                it.filePath.isNotEmpty() &&
                it.taskInputExecutionFileKey.isNotEmpty()
            }
        }

    private fun updateCorrectiveAction(report:TaskReport,isRemoved:Boolean){
        viewModel?.updateExecutionInputForCorrectiveAction(report, isRemoved)
    }

    // Size is checked in whole megabytes by integer division and strict less-than. With a limit of
    // 10, a 10.9 MB file counts as 10 and is rejected, while a 9.9 MB file counts as 9 and passes.
    // A missing file or a detached fragment (no context) also fails.
    private fun isValidMedia(filePath: String): Boolean {
        val maxSizeInMB: Number? = context?.let { AppSharedPreferences[it].checklistVideoInputSizeLimit }
        val file = File(filePath)

        val sizeOk = file.exists() &&
                maxSizeInMB != null &&
                (file.length() / (1024 * 1024)) < maxSizeInMB.toInt()

        // The 60 second bound is inclusive and matches the EXTRA_DURATION_LIMIT passed to the
        // video recorder.
        val durationOk = getVideoDurationSeconds(filePath) <= 60L

        return sizeOk && durationOk
    }

    private fun updateStatusLabel(occurrence:TaskOccurrence){
        // A null task meta or a null flag counts as not checkable.
        val areStepCheckable = occurrence.taskMetaExec?.areStepsCheckable.let {
            it == true
        }

        // A disabled task shows the to-do label, with the completed step count only when steps are
        // checkable. An enabled task restores state when its status is exactly "InProgress" and
        // releases resources for any other status.
        if(!occurrence.isTaskEnabled) progressLabel?.let { label ->
            val text = if (areStepCheckable) getString(StringResources.todo_label_checkable,
                formatCompletedSteps("${occurrence.execution?.completedSteps}"))
            else getString(StringResources.todo_label_uncheckable)

            label.text = text
        } else {
            if(occurrence.execution?.status == "InProgress")
                restoreState()
            else
                releaseResources()
        }
    }
    //endregion

    private fun requestCameraPermission(action: () -> Unit) {
        // The action runs only from the helper's callback. If the helper is null, it never runs.
        permissionHelper?.requestPermission(
            PermissionType.CAMERA_CHECKLIST.permission
        ) { action() }
    }

    private fun pushNextAction(nextAction: () -> Unit) {
        // The action is dropped when the parent is not a TaskMainFragment.
        if (parentFragment is TaskMainFragment)
            (parentFragment as TaskMainFragment).delegateNextAction(nextAction)
    }

    //region Companion
    companion object {

        fun newInstance(
            taskOccurrence: TaskOccurrence,
            dateSelected: org.threeten.bp.g_2,
            taskMainFragmentListener: ChecklistView
        ) = TaskDetailFragment().apply {
            getOccurrenceHolder().q(taskOccurrence)
            selectedDate = dateSelected
            listener = taskMainFragmentListener
        }

        /**
         * The request codes tell the photo and video capture results apart.
         */
        private const val REQUEST_TAKE_PHOTO = 1
        private const val REQUEST_TAKE_VIDEO = 2

        //region Keys
        const val DISK_THRESHOLD = "diskThreshold"

        private const val MEDIA_LOCATION = "mediaLocation"
        //endregion
    }
    //endregion
}
