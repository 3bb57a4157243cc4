/*
 * Shows one checklist task occurrence and writes the user's answers, step checks and captured
 * media back through ChecklistViewModel. The occurrence arrives through occurrenceLiveData, set by
 * newInstance or updateCurrentTaskStatus. Its observer calls bindTaskOccurrence, which resets
 * every section and hands off to bindOccurrence, updateStatusLabel, showAttachments, the two step
 * renderers and rebuildEvidenceViews. Evidence views report back through the listener overrides
 * into saveExecutionInput, and single-choice answers can insert or remove corrective-action inputs
 * in taskReports, with hidden ones parked in allTaskInputs. Camera and photo-picker media is saved
 * against currentReport, which setTaskReport must set first, and step toggles and status writes
 * are queued on the parent TaskMainFragment.
 */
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
import com.bridabex.goops.PluralResources
import com.bridabex.goops.helpers.PermissionType
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.utilities.Utilities
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences


import im.delight.android.webview.AdvancedWebView

import app.nome.data.NomeUserDao

import java.io.File
import java.io.IOException
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.media.MediaMetadataRetriever
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.PopupWindow
import callbacks.FourArgFunction
import com.bridabex.checklist.ui.views.inputEvidenceViews.DateEvidenceView
import com.bridabex.checklist.ui.views.inputEvidenceViews.DateTimeEvidenceView
import com.bridabex.checklist.ui.views.inputEvidenceViews.LongTextEvidenceView
import com.bridabex.checklist.ui.views.inputEvidenceViews.MultipleChoiceEvidenceView
import com.bridabex.checklist.ui.views.inputEvidenceViews.NumberEvidenceView
import com.bridabex.checklist.ui.views.inputEvidenceViews.ShortTextEvidenceView
import com.bridabex.checklist.ui.views.inputEvidenceViews.SingleChoiceEvidenceView
import com.bridabex.checklist.ui.views.inputEvidenceViews.TemperatureEvidenceView
import com.bridabex.checklist.ui.views.inputEvidenceViews.TimeEvidenceView
import com.bridabex.goops.R
import com.bridabex.goops.utilities.AppStorage
import org.threeten.bp.LocalDate
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.bridabex.checklist.ChecklistSingleton
import com.bridabex.checklist.persistence.database.entity.TaskStepMetaExec
import com.bridabex.checklist.utilities.ChecklistUtilities
import java.util.ArrayList
import app.evidence.ImageViewerDialog
import com.bridabex.checklist.businesslogic.model.FileAttachment
import com.bridabex.checklist.utilities.getTodaysAssignments
import com.bridabex.goops.manager.AppSettings
import media.MediaItem
import com.bridabex.media.MediaModuleMainActivity
import org.threeten.bp.LocalTime
import com.bridabex.checklist.persistence.database.entity.NomeTaskAdditionalContent
import com.bridabex.checklist.utilities.EvidenceType
import com.bridabex.checklist.utilities.ImageFilePath
import com.bridabex.checklist.utilities.identifyingMediaType
import android.app.AlertDialog
import androidx.lifecycle.MutableLiveData
import com.bridabex.goops.StringResources2 as TextResources
import com.bridabex.goops.views.fragments.FlagPair
import callbacks.ActionCallback
import android.graphics.Bitmap
import android.text.TextUtils
import com.bridabex.checklist.persistence.database.viewmodels.FilePathKeyEntity
import com.bridabex.checklist.ui.views.inputEvidenceViews.InputEvidenceView
import com.bridabex.checklist.utilities.getFileNameWithoutExtension
import com.bridabex.goops.StringResources2
import app.evidence.MediaEvidenceView
import android.app.Activity
import app.markup.JsoupFragments
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import com.bridabex.checklist.ChecklistModule
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.printer.DeviceIdHelper
import com.bridabex.goops.utilities.ViewModelFactories
import app.camera.PermissionManager as PermissionHelper

/**
 * Implements the nine evidence view listeners so that each view built in rebuildEvidenceViews,
 * which receives this fragment as its listener, reports input straight back here. As
 * View.OnClickListener it serves the attachment, assignee and warning buttons, all routed through
 * onClick by view id.
 */
class TaskDetailFragment : Fragment(), DateEvidenceViewListener, ShortEvidenceViewListener, LongEvidenceViewListener,
    NumberEvidenceViewListener, DateTimeEvidenceViewListener, TimeEvidenceViewListener,
    SingleChoiceEvidenceViewListener, MultipleChoiceEvidenceViewListener,
    TemperatureEvidenceViewListener, View.OnClickListener
{    //region UI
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
    // Obtained in onCreate from the parent fragment's scope when there is a parent, so the parent
    // sees the same instance. Every use in this class goes through a safe call, so before
    // onCreate, or when creation failed, the writes are silently skipped.
    internal var viewModel: ChecklistViewModel? = null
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
    // Set in onViewCreated from AppSettings.mediaFilesLocation, true when that is 1. It is passed
    // to AppStorage.getCapturedMediaDirectory and as the mediaLocation extra, so it chooses where
    // captured files are written, not whether the camera may be used.
    private var cameraEnabled = false
    private var reportDetailsView: TextView? = null
    // Holds the storage threshold read in onViewCreated, from the SD card setting when
    // cameraEnabled is true and from internal storage otherwise. It is sent as the diskThreshold
    // extra and handed to FilePagerAdapter and ImageViewerDialog.
    private var density: Float = 0f
    private var webView: AdvancedWebView? = null
    // User DAO from AppDatabase, set in onCreate. bindOccurrence resolves assignee names from it,
    // and when it is null no user can match, so the anonymous label is shown.
    private var userPool: NomeUserDao? = null
    private var mediaRecycler: RecyclerView? = null
    private var mediaContainer: LinearLayout? = null
    private var isEditable = false
    private var webViewLayout: RelativeLayout? = null
    private var listener: ChecklistView? = null
    // Media input that the next camera capture or library pick is saved to. setTaskReport fills it
    // when the add-evidence dialog opens, and onActivityResult and onLibraryMediaSelected read it.
    // While it is null, collected files are recorded in mediaPaths but not saved to any input.
    private var currentReport: TaskReport? = null
    // Absolute path of the last file created for capture, or of the last library pick that was
    // accepted. createImageFile and createVideoFile set it before the camera app starts and
    // onActivityResult reads it afterwards, because the capture result itself carries no path.
    private var capturedFilePath: String? = null
    private var inputsRecycler: RecyclerView? = null
    private var isLoaded = false
    private var permissionHelper: PermissionHelper? = null
    //endregion

    //region Properties
    var occurrenceLiveData = MutableLiveData<TaskOccurrence?>()
    // Alias of attachments; the attachment click handler in bindTaskOccurrence indexes it with
    // adapter positions, so both names always see the same list.
    private val taskSteps get() = attachments
    private var taskInputs = ArrayList<Any>()
    private var isFirstLoad = true
    var isTablet = SubWayApplication.isTablet
    private val pendingFiles = arrayListOf<String>()
    // Read by areRequiredMediaAttached and cleared by rebuildEvidenceViews whenever it builds a
    // media input; an empty list counts as all required media being attached.
    private var mediaEntities: ArrayList<MediaInputEntity> = arrayListOf()
    // Day being viewed, set by newInstance. It selects which assignment days match in
    // bindOccurrence, chooses the due warning text, and is passed to every evidence view.
    var selectedDate: org.threeten.bp.LocalDate = org.threeten.bp.LocalDate.now()
    private var selectedItems = ArrayList<Any>()
    private val evidenceViews: MutableList<Any> = ArrayList()
    private var inputReports: List<Any> = ArrayList()
    // Scroll position captured before a single-choice answer rebuilds the evidence views, and
    // restored once the new views are in place.
    private var countPair = Pair(0, 0)
    // Registered as a field initializer, so registration happens while the fragment is
    // constructed, before it reaches the created state as the Activity Result API requires. The
    // picker lets the user choose at most 5 items and passes the chosen URIs to
    // onLibraryMediaSelected.
    private val mediaPickerLauncher = registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia(5)) { result ->
        onLibraryMediaSelected(result)
    }
    // Every accepted camera or library file is appended here through addFileEntry, one MediaData
    // per path.
    private var mediaPaths = ArrayList<MediaData>()
    //endregion

    //region Takers

    fun takePicture() {
        // Logs the click, turns away devices without any camera with a toast, then builds the
        // capture intent and passes it to openCameraIntent, which creates the target file before
        // launching.
        ChecklistMainBus.getInstance()?.sendLogLine("Click on \"Take Picture\"","Task details",
            "[taskKey = ${occurrenceLiveData.value?.taskMetaExec?.taskKey}]")

        val packageManager = context?.packageManager
        // A null package manager, meaning the fragment has no context, skips this check instead of
        // stopping.
        if (packageManager != null && !packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            ChecklistMainBus.getInstance()?.sendLogLine("Device does not have a camera", "Task details", "")
            val message = getString(StringResources2.this_device_has_no_camera)
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            return
        }

        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)


        AppLogger.logMessage("takePictureIntent created")



        // resolveActivity returns null when no installed app handles image capture; then nothing
        // happens and no message is shown.
        takePictureIntent.resolveActivity(requireActivity().packageManager)?.also {
            // On failure the launch is retried once with the flag cleared
            if (cameraEnabled) {
                try {
                    openCameraIntent(takePictureIntent)
                } catch (ex:Exception) {
                    ex.printStackTrace()
                    cameraEnabled = false
                    openCameraIntent(takePictureIntent)
                }
            } else {
                openCameraIntent(takePictureIntent)
            }
        }



    }

    // Same flow as takePicture for video, ending in launchVideoCapture. A null package manager
    // makes the comparison below null rather than false, so the camera check is skipped in that
    // case too.
    fun takeVideo() {
        ChecklistMainBus.getInstance()?.sendLogLine("Click on \"Take Video\"","Task details",
            "[taskKey = ${occurrenceLiveData.value?.taskMetaExec?.taskKey}]")
        val packageManager = context?.packageManager
        if (packageManager?.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY) == false) {
            Toast.makeText(context, getString(StringResources2.this_device_has_no_camera),
                Toast.LENGTH_SHORT).show()
            ChecklistMainBus.getInstance()?.sendLogLine("Device does not have a camera","Task details","")
            return
        }

        val takeVideoIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)

        takeVideoIntent.resolveActivity(requireActivity().packageManager)?.also {
            // cameraEnabled also chooses the directory in createVideoFile, so clearing it after a
            // failure makes the second attempt ask AppStorage for the directory chosen with false.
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

    // Creates the output file first; if that throws an IOException the error is logged and the
    // intent is never started. The FileProvider authority is the package name plus .provider, so a
    // provider with exactly that authority must be declared or getUriForFile throws.
    private fun launchVideoCapture(takeVideoIntent: Intent){
        val videoFile: File? = try {
            createVideoFile()
        } catch (ex: IOException) {
            ChecklistMainBus.getInstance()?.let {
                ex.printStackTrace()
                it.sendLogLine("Error occured creating the video file","Task details","[${Unit}]")
            }
            null
        }

        videoFile?.also {
            val photoURI: Uri = FileProvider.getUriForFile(
                requireContext(),
                requireContext().packageName + ".provider",
                it
            )
            takeVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
            // EXTRA_VIDEO_QUALITY 0 requests the capture app's low quality setting, which keeps
            // files under the size limit for longer.
            takeVideoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY,0)
            // The preference holds megabytes; the extra expects bytes
            val limit = context?.let { ctx ->
                (AppSharedPreferences[ctx].getChecklistVideoInputSizeLimit() * 1024 * 1024).toLong()
            }
            // Example: a stored limit of 10 gives 10 * 1024 * 1024 = 10485760 bytes. Without a
            // context the limit is null and a null extra is put.
            takeVideoIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT,limit)
            // The 60 second cap matches the duration rule in isValidMedia, so camera videos and
            // library videos are held to the same length.
            takeVideoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT,60)
            // The result arrives in onActivityResult under REQUEST_TAKE_VIDEO, where the
            // capturedFilePath set by createVideoFile is read.
            startActivityForResult(takeVideoIntent,REQUEST_TAKE_VIDEO)
        }
    }

    /* PROCESSING COLLECTED FILES */
    private fun addFileEntry(filepath: String){
        // An empty path adds nothing; addCurrentFile maps a null capturedFilePath to an empty
        // string so it lands here.
        if(filepath.isEmpty()) return

        MediaData(filepath)
            .let(mediaPaths::add)
    }

    private fun addCurrentFile(){
        addFileEntry(capturedFilePath ?: "")
    }
    //endregion

    //region Binders
    private fun bindOccurrence(taskOccurrence: TaskOccurrence) {
        // Fills the header labels from the task and resolves assignee names for selectedDate;
        // whether the task is required is passed to getDisplayText along with the task name.
        val task = taskOccurrence.taskMetaExec
        val checklist = taskOccurrence.checklistMetaExec

        taskDetailsName?.text =
                task.name.getDisplayText(taskOccurrence.taskMetaExec.isRequired == true)
        categoryTextView?.text = task.category
        severityTextView?.text = task.severity
        // assigneeView is bound to complexityTextView in onViewCreated, so this line fills the
        // complexity field.
        assigneeView?.text = task.complexity
        locationTextView?.text = task.taskLocation
        
        val assignments = taskOccurrence.taskUserAssignmentAssoc
        val assignedTo = if(assignments.isNullOrEmpty()) "" else run {
            val result = arrayListOf<String>()
            
            // Users without a store number are dropped. For type 2 users keyDash becomes the id in
            // UUID form, formatted when it is not one already; other types keep the id as is. The
            // match below then compares ids and keyDash both with and without dashes.
            val users = userPool?.getAll()
                    ?.filter { !it.storeNumber.isNullOrEmpty() }
                    ?.map {
                        it.apply {
                            keyDash = when(this.type){
                                2 -> {
                                    if(Utilities.isUuid(id)) id else Utilities.formatAsUuid(id)
                                }
                                else -> id
                            }
                        }
                    }

            // Assignment days are a comma-separated list of day-of-month numbers. For example days
            // "1,15,30" match when selectedDate is the 15th, while "5" does not. Only the day
            // number is compared, so the same day in any month matches.
            var day = selectedDate.dayOfMonth.toString()

            assignments.forEach { assoc ->
                if (assoc.days.split(",").contains(day)) {
                    // Removed users are only listed for dates before today
                    val user = users?.find {
                        (it.id == assoc.userKey
                                || it.id == assoc.userKey.removeDashes()
                                || it.keyDash == assoc.userKey
                                || it.keyDash == assoc.userKey.removeDashes())
                                && (selectedDate.compareTo(org.threeten.bp.LocalDate.now()) < 0 || !it.isRemoved)
                    } ?: return@forEach
                    result.add("${user.firstName} ${user.lastName}")
                }
            }


            // A user matched by several assignments is listed once; names are joined with a comma
            // and a space.
            result.distinct().joinToString(", ")
        }
        // No matching user gives the anonymous label rather than an empty field.
        assigneeTextView?.text = if(assignedTo.isEmpty()) getString(StringResources2.anonymous_assignee) else assignedTo

        checklistNameView?.text = checklist.name.getDisplayText()
        // Lets a checklist name written on several lines show all of them; a name with one newline
        // gets maxLines 2.
        checklistNameView?.maxLines = checklist.name.split('\n').size
    }

    // True when every media entity is either not required or has at least one file with both a
    // non-empty path and a non-empty execution file key. A required input whose only file has a
    // path but no key counts as missing, and an empty list yields true.
    private fun areRequiredMediaAttached(): Boolean =
        mediaEntities.all { entity ->
            entity.taskReport?.taskInputMetaExec?.isRequired.let { it == true } == false ||
            entity.filePaths.any {
                it.filePath.isNotEmpty() &&
                it.taskInputExecutionFileKey.isNotEmpty()
            }
        }

    // The flag tells the view model whether the corrective-action input was taken out of
    // taskReports (true, from hideCorrectiveActions) or inserted into it (false, from
    // showCorrectiveAction).
    private fun updateCorrectiveAction(report:TaskReport,isRemoved:Boolean){
        viewModel?.updateExecutionInputForCorrectiveAction(report, isRemoved)
    }

    // Accepts a file only when it exists, a context is available, its size in whole megabytes is
    // below the stored limit and its duration is at most 60 seconds. Size uses integer division:
    // with a limit of 25 a 24.9 MB file counts as 24 and passes, while a 25.3 MB file counts as 25
    // and fails.
    private fun isValidMedia(filePath: String): Boolean {
        val maxSizeInMB: Number? = context?.let { AppSharedPreferences[it].getChecklistVideoInputSizeLimit() }
        val file = File(filePath)

        val sizeOk = file.exists() &&
                maxSizeInMB != null &&
                (file.length() / (1024 * 1024)) < maxSizeInMB.toInt()

        // getVideoDurationSeconds returns 0 for a missing or unreadable file, so in those cases
        // this test passes and only the size test can reject the file.
        val durationOk = getVideoDurationSeconds(filePath) <= 60L

        return sizeOk && durationOk
    }

    // For a disabled task the progress label shows the checkable text with the completed count, or
    // the uncheckable text. For an enabled task the label is left alone, and restoreState runs
    // when the execution is InProgress, releaseResources otherwise.
    private fun updateStatusLabel(occurrence:TaskOccurrence){
        val areStepCheckable = occurrence.taskMetaExec?.areStepsCheckable.let {
            it == true
        }

        // completedSteps goes into a string template, so a null execution yields the text "null";
        // it holds no '1' characters and counts as 0 completed.
        if(!occurrence.isTaskEnabled) progressLabel?.let { label ->
            val text = if (areStepCheckable) getString(StringResources2.todo_label_checkable,
                formatCompletedSteps("${occurrence.execution?.completedSteps}"))
            else getString(StringResources2.todo_label_uncheckable)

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
        // The action runs only from onPermissionGranted; nothing in this method runs it when the
        // permission is denied.
        permissionHelper?.requestPermission(
            PermissionType.CAMERA_CHECKLIST.permission,
            object : PermissionHelper.SimplePermissionCallback() { override fun onPermissionGranted() = action() })
    }

    // When the parent is not a TaskMainFragment the action is dropped, so step toggles and status
    // writes queued through here never run in that case.
    private fun pushNextAction(nextAction: () -> Unit) {
        if (parentFragment is TaskMainFragment)
            (parentFragment as TaskMainFragment).delegateNextAction(nextAction)
    }

    //region Companion
    companion object {

        /**
         * Request codes that onActivityResult handles; results with any other code are ignored
         * there.
         */
        private const val REQUEST_TAKE_PHOTO = 1
        private const val REQUEST_TAKE_VIDEO = 2

        //region Keys
        const val DISK_THRESHOLD = "diskThreshold"

        /**
         * Same value as the mediaLocation extra key, which showImages writes as a literal.
         */
        private const val MEDIA_LOCATION = "mediaLocation"
        //endregion
        fun newInstance(
            taskOccurrence: TaskOccurrence,
            dateSelected: LocalDate,
            taskMainFragmentListener: ChecklistView
        ): TaskDetailFragment {
            // Sets the LiveData value before any view exists. onViewCreated later observes it and
            // LiveData delivers this latest value, which triggers the first bindTaskOccurrence.
            // occurrenceHolder is the same object as occurrenceLiveData.
            return TaskDetailFragment().apply {
                occurrenceHolder.value = taskOccurrence
                selectedDate = dateSelected
                listener = taskMainFragmentListener
            }
        }
    
}
    //endregion

    private var stepsRecyclerView: RecyclerView? = null
    private var attachmentRecycler: RecyclerView? = null
    private var scrollLeftButton: ImageButton? = null
    private var scrollRightButton: ImageButton? = null
    private var footerLayout: RelativeLayout? = null
    // Corrective-action inputs taken off the screen by hideCorrectiveActionInputs, one entry per
    // taskInputKey. showCorrectiveAction and addSelectedCorrectiveActions look children up here,
    // and toggleStep only completes a task automatically when this list is empty.
    val allTaskInputs: MutableList<TaskReport> = ArrayList()
    // Inputs currently shown, in display order, rebuilt by rebuildEvidenceViews. A visible
    // corrective action sits right after the single-choice input that opened it, and the index
    // arithmetic in showCorrectiveAction and hideCorrectiveActions depends on that.
    private var taskReports: MutableList<TaskReport>? = null
    // Registers a one-shot layout listener: after the next layout it shows the scroll buttons only
    // when the attachment row's scroll range is wider than rootLayout, whose width is taken as 0
    // when it is null. The listener then unregisters itself, so each call measures once.
    private fun collapseImageSection() {
        attachmentRecycler?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val isScrolling =
                    (attachmentRecycler?.computeHorizontalScrollRange() ?: 0) > (rootLayout?.width ?: 0)

                if (isScrolling) {
                    scrollLeftButton?.visibility = View.VISIBLE
                    scrollRightButton?.visibility = View.VISIBLE
                } else {
                    scrollLeftButton?.visibility = View.INVISIBLE
                    scrollRightButton?.visibility = View.INVISIBLE
                }

                attachmentRecycler?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                attachmentRecycler?.viewTreeObserver?.removeGlobalOnLayoutListener(this)
            }
        })
    }

    // Creates the directory first, then an empty file named JPEG_, a yyyyMMdd_HHmmss timestamp, an
    // underscore, random digits added by createTempFile and .jpg, so two captures in the same
    // second still get distinct names. The path goes to capturedFilePath before the camera runs.
    @Throws(IOException::class)
    private fun createImageFile(): File {
        context?.let { File(AppStorage.getCapturedMediaDirectory(it, cameraEnabled)).mkdirs() }
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(
            Date()
        )
        val storageDir = File(context?.let { AppStorage.getCapturedMediaDirectory(it, cameraEnabled) })
        AppLogger.logMessage("createImageFile - $storageDir")
        val image = File.createTempFile(
            "JPEG_${timeStamp}_",  /* prefix */
            ".jpg",  /* suffix */
            storageDir /* directory */
        )
        capturedFilePath = image.absolutePath
        return image
    }

    // Same as createImageFile with an MP4_ prefix and an .mp4 suffix; the apply block stores the
    // path before the file is returned to launchVideoCapture.
    @Throws(IOException::class)
    private fun createVideoFile(): File {
        context?.let { File(AppStorage.getCapturedMediaDirectory(it, cameraEnabled)).mkdirs() }
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())

        return File.createTempFile(
            "MP4_${timeStamp}_",  /* prefix */
            ".mp4",  /* suffix */
            File(context?.let { AppStorage.getCapturedMediaDirectory(it, cameraEnabled) }) /* directory */
        ).apply {
            capturedFilePath = absolutePath
        }
    }

    // Counts the '1' characters in the flag string and sets them against the number of steps in
    // the occurrence. For example "1|0|1" with three steps gives "2 / 3". Separators never count,
    // and a null argument gives 0.
    private fun formatCompletedSteps(completedSteps: String?): String {
        val count = completedSteps?.count() { it.toString() == "1" } ?: 0
        return "$count / ${occurrenceLiveData.value?.stepMetaExecList?.size}"
    }

    // Works like pushNextAction for FourArgFunction actions and is likewise skipped when the
    // parent is not a TaskMainFragment.
    private fun runNextAction(action: FourArgFunction) {
        (parentFragment as? TaskMainFragment)?.runNextAction(action)
    }

    // Marks one file of a media input as removed and informs the view model. A local file is
    // matched by both path and key. Otherwise filePath is treated as a remote url: it is matched
    // in the report's filesList, and the input file whose fileKey points to it is marked instead.
    // When neither lookup succeeds the key sent is null, though the path is still passed.
    private fun removeMediaFile(selectedImage: TaskReport, filePath: String?, mediaInputExecutionFile: String?) {
        val inputFile = selectedImage.taskInputFilesList?.find {
            it != null && it.filePath == filePath && it.key == mediaInputExecutionFile
        }
        val inputFileKey = if (inputFile != null) {
            inputFile.isRemoved = true
            inputFile.key
        } else {
            val file = taskReports
                ?.find { it == selectedImage }?.filesList
                ?.find { it?.url == filePath }
            selectedImage.taskInputFilesList?.find { it?.fileKey == file?.key }?.isRemoved = true
            file?.key
        }

        viewModel?.updateExecutionInputSilent(selectedImage, listOfNotNull(filePath), true, inputFileKey)
    }

    // Reads the duration metadata in milliseconds and truncates it to whole seconds: 60999 ms
    // gives 60 and passes isValidMedia, while 61000 ms gives 61 and fails. A missing file, missing
    // metadata or any exception gives 0, and the retriever is released in every case.
    private fun getVideoDurationSeconds(filePath: String): Long {
        val file = File(filePath)
        if (!file.exists()) return 0

        val mediaMetadataRetriever = MediaMetadataRetriever()
        val durationMillis = try {
            mediaMetadataRetriever.setDataSource(context, Uri.fromFile(file))

            // Get the duration of the video in milliseconds
            mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0L
        } catch (e: Exception) {
            0L
        } finally {
            // Release the resources of MediaMetadataRetriever
            mediaMetadataRetriever.release()
        }
        val durationInSeconds = TimeUnit.MILLISECONDS.toSeconds(durationMillis)

        return durationInSeconds
    }

    // Keeps at most one corrective action shown under a single-choice report, picked by the chosen
    // choice's childTaskInputKey. When that child is in allTaskInputs but not yet displayed, any
    // action already shown below the report is hidden first and the child is inserted right after
    // the report. A child that is already displayed changes nothing. When the choice has no child,
    // a shown action is hidden. Other input types are ignored.
    private fun showCorrectiveAction(report: TaskReport?, childTaskInputKey: String?) {
        if (report != null && report.inputType == "single_choice") {
            allTaskInputs.firstOrNull { it.taskInputMetaExec.taskInputKey == childTaskInputKey }.also { correctiveAction ->
                correctiveAction?.let { taskInput ->
                    if (taskReports?.contains(taskInput) == false) {
                        if (report.isShowingCorrectiveAction) {
                            // The corrective action already on screen is assumed to sit at
                            // reportIndex + 1, following the ordering rule of taskReports.
                            val reportIndex = taskReports?.indexOf(report)
                            val shownCorrectiveAction = reportIndex?.plus(1)?.let { index -> taskReports?.get(index) }
                            reportIndex?.let { index -> hideCorrectiveActions(report, index, shownCorrectiveAction) }
                        }

                        taskReports?.indexOf(report)?.let { reportIndex ->
                            taskReports?.add(reportIndex + 1, taskInput)
                        }
                        report.isShowingCorrectiveAction = true
                        updateCorrectiveAction(taskInput, false)
                    }
                }

                if (correctiveAction == null) {
                    if (report.isShowingCorrectiveAction) {
                        val reportIndex = taskReports?.indexOf(report)
                        reportIndex?.let { index -> hideCorrectiveActions(report, index, taskReports?.get(index + 1)) }
                    }
                }
            }
        }
    }

    // Removes the corrective action at index + 1, plus any nested ones that
    // evaluateReportsWithCorrectiveActions finds below it, then clears the parent's flag.
    private fun hideCorrectiveActions(report: TaskReport?, index: Int, shownCorrectiveAction: TaskReport?) {
        val removeIndexes = evaluateReportsWithCorrectiveActions(shownCorrectiveAction, index + 1).toMutableList()
        removeIndexes.add(index + 1)

        // Indexes are removed from highest to lowest so earlier removals do not shift the ones
        // still pending; for [3, 4] index 4 goes first, and 3 still points at the same report.
        for (removeIndex in removeIndexes.sortedDescending()) {
            val taskInput = taskReports?.get(removeIndex)
            // The answer is emptied, or the files removed, and the view model is told before the
            // report leaves the list, so a hidden corrective action keeps no stale value.
            clearReport(taskInput)
            taskInput?.let {
                updateCorrectiveAction(it, true)
            }

            taskReports?.removeAt(removeIndex)
            if (taskInput?.inputType == "single_choice") {
                taskInput.isShowingCorrectiveAction = false
            }
        }
        report?.isShowingCorrectiveAction = false
    }

    /**
     * Changes the visibility composition of corrective TaskInputs.
     *
     * @param taskInputs task reports to be modified.
     * @return task reports after modification.
     */
    private fun hideCorrectiveActionInputs(taskInputs: MutableList<TaskReport>?) = taskInputs.also {
        // Every input that is the child of some single-choice choice is taken out of the list and
        // stored in allTaskInputs, replacing any entry with the same key.
        // addSelectedCorrectiveActions then puts back only the children of currently selected
        // choices. A null or empty list is returned unchanged.
        val removeIndexes: MutableList<Int> = arrayListOf()
        if (!it.isNullOrEmpty()) {
            for (report in it.indices) {
                if (it[report].inputType == "single_choice") {
                    // The flag is reset here and set again by addSelectedCorrectiveActions for
                    // each report whose selected child is re-inserted.
                    it[report].isShowingCorrectiveAction = false
                    it[report].choiceList?.forEach { choice ->
                        choice?.childTaskInputKey?.let { taskInputKey ->
                            it.indexOfFirst { taskInput ->
                                taskInput.taskInputMetaExec.taskInputKey == taskInputKey
                            }.takeIf { inputKey -> inputKey != -1 }?.let { inputKey ->
                                allTaskInputs.removeAll { taskInput ->
                                    taskInput.taskInputMetaExec.taskInputKey == taskInputKey
                                }
                                allTaskInputs.add(it[inputKey])
                                removeIndexes.add(inputKey)
                            }
                        }
                    }
                }
            }
            // distinct because two choices can point to the same child; descending so each removal
            // leaves the lower indexes valid.
            removeIndexes.distinct().sortedDescending().forEach { taskIndex ->
                it.removeAt(taskIndex)
            }

            addSelectedCorrectiveActions(it)
        }
    }

    // Shows the assignee text in a focusable popup under assigneeTextView, centred horizontally.
    // The popup is measured with unspecified specs to get its natural width: a 300 px anchor with
    // a 200 px popup gives x = 50. The y offset of -15 px pulls it up toward the anchor.
    private fun showAssigneeMessage(message: String?) {
        val inflater = activity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val tooltipView = inflater.inflate(R.layout.tooltip_assignees, footerLayout, false)
        val tooltip = PopupWindow(tooltipView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        val messageText = tooltipView.findViewById<TextView>(R.id.assigneesTooltipText)
        messageText?.text = message
        tooltip.setBackgroundDrawable(
            BitmapDrawable()
        )
        tooltip.isOutsideTouchable = true
        tooltipView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        val x = ((assigneeTextView?.width ?: 0) - tooltipView.measuredWidth) / 2
        tooltip.showAsDropDown(assigneeTextView, x, -15, Gravity.CENTER)
    }

    // Redraws the check icons of the step rows currently attached to stepsRecyclerView from the
    // stored completedSteps string and refreshes the progress label. With no execution or no flag
    // string, nothing changes.
    private fun updateStepCheckmarks() {
        occurrenceLiveData.value?.execution?.completedSteps?.let { steps ->
            var stepIndex = 0

            // Each flag sets the icon of the next child. '0' clears the icon, '1' checks it, and any
            // other character is skipped without advancing stepIndex.
            for (i in steps.indices.step(1)) {
                if (steps[i].toString() == "0") {
                    stepsRecyclerView?.getChildAt(stepIndex)?.findViewById<ImageView>(R.id.checkboxIcon)
                        ?.setImageResource(R.drawable.common_unselected_circle)
                } else if (steps[i].toString() == "1") {
                    stepsRecyclerView?.getChildAt(stepIndex)?.findViewById<ImageView>(R.id.checkboxIcon)
                        ?.setImageResource(R.drawable.common_selected_circle)
                }
                if (steps[i] == '0' || steps[i] == '1') stepIndex += 1
            }

            progressLabel?.text = getString(R.string.todo_label_checkable, formatCompletedSteps(occurrenceLiveData.value?.execution?.completedSteps.toString()))

            stepsRecyclerView?.invalidate()
        }
    }

    private var rootLayout: RelativeLayout? = null
    private var summaryView: TextView? = null
    private var attachmentAdapter : FileAttachmentAdapter? = null
    private var stepsAdapter: StepListAdapter? = null
    // Same LiveData instance as occurrenceLiveData; a write through either name reaches the
    // observer set up in onViewCreated.
    private val occurrenceHolder = occurrenceLiveData

    // Steps shown in the checkable list, sorted by displayOrder in updateSteps and empty while
    // that list is collapsed. toggleStep checks positions against it and sizes the flag list by
    // it.
    private var checkedSteps = ArrayList<TaskStepMetaExec>()
    // Attachments of the current occurrence, rebuilt by showAttachments and shared with the
    // attachment adapter and the image filters.
    private var attachments = ArrayList<FileAttachment>()

    private val activityResultLauncher: ActivityResultLauncher<PickVisualMediaRequest> = mediaPickerLauncher

    // Flips one step's flag and persists it, but only for an enabled task and a position inside
    // checkedSteps. The work is queued through pushNextAction and is skipped if the fragment has
    // lost its context by the time it runs.
    private fun toggleStep(position: Int) {
        val occurrence = occurrenceHolder.value
        if (occurrence != null && occurrence.isTaskEnabled) {
            if (position in 0 until checkedSteps.size) {
                pushNextAction action@{
                    val act = this.context ?: return@action
                    val operatorName: String = AppSharedPreferences.get(act).getOperatorName()
                    val currentExecution = occurrenceHolder.value?.execution
                    val updatedStatus: String
                    var isCompleted = false

                    // Step states are stored as "|"-separated "0"/"1" flags, one per step
                    if (currentExecution == null) {
                        // With no execution yet, the first tap can only check. For 3 steps and
                        // position 1 the list becomes 0,1,0 and the string "0|1|0".
                        val currentStepsStatus = checkedSteps.map { "0" }.toMutableList()
                        currentStepsStatus[position] = "1"
                        updatedStatus = currentStepsStatus.joinToString("|")
                        // Each flag sits at position * 2 because every separator takes one
                        // character, so for position 1 index 2 holds '1' and that row's icon is
                        // set.
                        if ((position * 2) < updatedStatus.length && updatedStatus[(position * 2)].toString() == "1") {
                            stepsRecyclerView?.getChildAt(position)?.findViewById<ImageView>(R.id.checkboxIcon)
                                ?.setImageResource(R.drawable.common_selected_circle)
                            isCompleted = !updatedStatus.contains("0")
                        }
                        // computeButtonState reads occurrenceLiveData; while it still has no
                        // execution, the first flag is false and the write below also stays
                        // InProgress.
                        viewModel?.updateCurrentExecution("InProgress", operatorName, updatedStatus)
                    } else {
                        var currentStepsStatus = currentExecution.completedSteps?.split('|')?.toMutableList() ?: mutableListOf()
                        // A stored string whose flag count differs from checkedSteps, for example
                        // after steps were added or removed, is rebuilt as all zeros, so this tap
                        // then checks the step.
                        if (currentStepsStatus.size != checkedSteps.size) {
                            AppLogger.logScreenEvent("Mismatch between stepsList size (${checkedSteps.size}) and currentExecution.completedSteps size (${currentStepsStatus.size}). Rebuilding status.", "TaskDetailsFragment", "")
                            currentStepsStatus = checkedSteps.map { "0" }.toMutableList()
                            if (currentExecution.completedSteps.isNullOrEmpty() && position < currentStepsStatus.size) {
                                currentStepsStatus[position] = "0"
                            }
                        }

                        if (position < currentStepsStatus.size) {
                            if (currentStepsStatus[position] == "0") {
                                currentStepsStatus[position] = "1"
                                stepsRecyclerView?.getChildAt(position)?.findViewById<ImageView>(R.id.checkboxIcon)
                                    ?.setImageResource(R.drawable.common_selected_circle)
                                // The task only counts as completed when no flag is 0 after this
                                // tap.
                                isCompleted = !currentStepsStatus.contains("0")
                            } else {
                                currentStepsStatus[position] = "0"
                                stepsRecyclerView?.getChildAt(position)?.findViewById<ImageView>(R.id.checkboxIcon)
                                    ?.setImageResource(R.drawable.common_unselected_circle)
                                isCompleted = false
                            }
                            updatedStatus = currentStepsStatus.joinToString("|")
                        } else {
                            AppLogger.logScreenEvent("Position $position is out of bounds for currentStepsStatus size ${currentStepsStatus.size}", "TaskDetailsFragment", "")
                            return@action
                        }
                    }

                    run {
                        if (isCompleted) {
                            // computeButtonState(false) skips the step count check because the
                            // stored completedSteps does not contain this tap yet. Whenever
                            // corrective-action inputs are parked in allTaskInputs the task is not
                            // completed here and stays InProgress.
                            if (computeButtonState(false).first && allTaskInputs.isEmpty()) {
                                viewModel?.updateCurrentExecution(
                                    "Completed",
                                    operatorName,
                                    updatedStatus
                                )
                                runNextAction(ExecutionLocationUpdate(this@TaskDetailFragment))
                                viewModel?.sync(occurrenceHolder.value?.storeId, true)
                            } else {
                                viewModel?.updateCurrentExecution(
                                    "InProgress",
                                    operatorName,
                                    updatedStatus
                                )
                            }
                        } else {
                            viewModel?.updateCurrentExecution(
                                "InProgress",
                                operatorName,
                                updatedStatus
                            )
                            // Unchecking a step queues the forced location update instead of the
                            // normal one used on completion.
                            runNextAction(ExecutionLocationUpdateForced(this@TaskDetailFragment))
                        }
                    }
                    // Uses the freshly built string, since the stored one may not be refreshed
                    // yet.
                    val newSummarySource = updatedStatus
                    this@TaskDetailFragment.progressLabel?.text = getString(
                        R.string.todo_label_checkable,
                        formatCompletedSteps(newSummarySource)
                    )
                    this@TaskDetailFragment.stepsRecyclerView?.invalidate()
                }
            } else {
                AppLogger.logScreenEvent("initializeClickedSteps: Invalid position $position for stepsList size ${checkedSteps.size}", "TaskDetailsFragment", "")
            }
        }
    }

    // Builds a fresh StepListAdapter over checkedSteps and the stored flag string. A tap toggles a
    // step only outside edit mode, only for today, and only once the view model has a selected
    // date. The icon refresh before it acts on rows of the adapter still attached.
    private fun updateStepsAdapter() {
        updateStepCheckmarks()
        stepsAdapter = StepListAdapter(checkedSteps, occurrenceHolder.value?.execution?.completedSteps, context, object: StepListAdapter.OnStepClickListener {
            override fun onStepClick(selectedStep: TaskStepMetaExec, position: Int) {
                viewModel?.currentSelectedDate?.let {
                    if (ChecklistSingleton.getInstance()?.isEditMode == false && ChecklistUtilities.isTodaySelected(it)) {
                        toggleStep(position)

                        ChecklistMainBus.getInstance()?.sendLogLine("Click on step ${selectedStep.desc}","", "[stepKey = ${selectedStep.key}]")
                    }
                }
            }
        })
        stepsRecyclerView?.layoutManager = LinearLayoutManager(context)
        stepsRecyclerView?.adapter = stepsAdapter
    }

    // Re-inserts, right after each single-choice report, the corrective-action input of its
    // selected choice, which is the choice whose key equals the saved input. Each insertion marks
    // the report as showing and rescans the updated list, so a re-inserted single-choice child
    // gets its own child inserted below it. The same list is returned, or unchanged when null or
    // empty.
    private fun addSelectedCorrectiveActions(list: MutableList<TaskReport>?) : MutableList<TaskReport>? {
        val allInputs = allTaskInputs
        if(list.isNullOrEmpty()) return list

        for (i in 0..list.size - 1) {
            val taskInputReport = list[i]
            val choiceList = taskInputReport.choiceList
            if (taskInputReport.inputType == "single_choice" && choiceList != null) {
                for (choice in choiceList) {
                    var index = -1
                    var key = choice?.childTaskInputKey
                    if(key != null) {
                        index = allInputs.indexOfFirst{
                            it.taskInputMetaExec.taskInputKey == key
                        }
                        // Only the selected choice may insert its child: if the saved input is the
                        // key of choice B, a child key on choice A is ignored.
                        val actualChoice = taskInputReport.choiceList?.find {
                            it?.key == taskInputReport.taskInputExecution?.input
                        }
                        val isCheckedChoice = actualChoice == choice
                        if(index != -1 && isCheckedChoice) {
                            val inputChild = allInputs[index]
                            if (inputChild !in list) {
                                list.add(i +1, allInputs[index])
                                taskInputReport.isShowingCorrectiveAction = true
                                addSelectedCorrectiveActions(list)
                                break
                            }
                        }
                    }
                }
            }
        }
        return list
    }

    // Opens the system photo picker for images and videos; the result reaches
    // onLibraryMediaSelected through mediaPickerLauncher.
    private fun showInventoryActionLauncher() {
        activityResultLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageAndVideo))
    }

    // Its type stands obfuscated (kotlin.u_2) and nothing reads the field, so no use tells the real class.
    private var disposable: Any? = null

    private var dueLabelView: TextView? = null
    private var dateContainer: LinearLayout? = null
    private var dueWarningText: TextView? = null
    private var headerTv: TextView? = null

    private var htmlToggleIcon: ImageView? = null
    private var collapsedLayout: LinearLayout? = null

    private var helpWebView: AdvancedWebView? = null
    private var checkboxContainer: LinearLayout? = null
    private var descriptionArrow: ImageView? = null

    private var stepsHeader: LinearLayout? = null
    private var stepsToggleIcon: ImageView? = null
    private var arrowIcon: ImageView? = null

    private var attachmentContainer: LinearLayout? = null
    private var addButton: ImageButton? = null

    private var attachmentPreviousButton: ImageButton? = null
    private var attachmentEnlargeButton: ImageButton? = null

    // Reset to true by bindTaskOccurrence and set to false when a media input is built;
    // rebuildEvidenceViews hides the camera area only while it is still true and no evidence view
    // was added.
    private var firstLoad: Boolean = true

    // Set through setEditable and passed to the listener's select-all state on each bind.
    private var editable: Boolean = false

    // Computed at the end of bindTaskOccurrence; the assignee tooltip in onClick opens only while
    // it is true.
    private var hasTodaysAssignments: Boolean = false

    // Binds a task occurrence to the detail views: due warning, labels, description, attachments and steps
    private fun bindTaskOccurrence(taskOccurrence: TaskOccurrence) {
        listener?.setSelectAllEnabled(taskOccurrence.isTaskEnabled == true, editable)

        // The disabled-task warning is hidden in edit mode and for enabled tasks; otherwise one of
        // several texts is chosen from selectedDate.
        dateContainer?.apply {
            var visibility = View.VISIBLE
            if (ChecklistSingleton.getInstance()?.isEditMode == true || taskOccurrence.isTaskEnabled == true) {
                visibility = View.GONE
            } else {
                dueWarningText?.let { dueWarning ->
                    val text: String
                    // A date two or more days back gives the previous-days text, and any future
                    // date the future-days text. Yesterday and today fall through to the
                    // advanced-checklist check, and without an advanced checklist they also get
                    // the previous-days text.
                    if (selectedDate.isBefore(LocalDate.now().minusDays(1))) {
                        text = getString(R.string.task_due_warning_previous_days)
                    } else if (selectedDate.isAfter(LocalDate.now())) {
                        text = getString(R.string.checklist_task_past_due_warning_future_days)
                    } else if (ChecklistUtilities.isUsingAdvancedChecklist(selectedDate)) {
                        val openingTime = AppSettings.locationOpeningTime
                        // The before-business-day text needs three things: a configured opening
                        // time, the LocalTime check against it, and a selectedDate equal to LocalDate.now().
                        // Missing any of them drops to the next branches.
                        if (openingTime != null && LocalTime.now().isBefore(openingTime) && selectedDate == LocalDate.now()) {
                            text = getString(R.string.task_due_warning_before_business_day)
                        } else if (AppSettings.isDebugTrackingEnabled) {
                            if (taskOccurrence.timeLimit?.endTime != null && LocalTime.now().isAfter(taskOccurrence.timeLimit?.endTime)) {
                                text = getString(R.string.checklist_task_past_due_warning)
                            } else {
                                text = getString(R.string.task_due_warning_previous_days)
                            }
                        } else {
                            text = getString(R.string.task_due_warning_previous_days)
                        }
                    } else {
                        text = getString(R.string.task_due_warning_previous_days)
                    }
                    dueWarning.text = text
                }
            }
            this.visibility = visibility
        }

        // Views from the previous occurrence are removed, because the same fragment is rebound
        // every time occurrenceLiveData changes.
        if(attachmentContainer != null){
            attachmentContainer!!.removeAllViews()
        }

        checkedSteps.clear()
        stepsAdapter?.notifyDataSetChanged()

        // Reset so rebuildEvidenceViews can tell whether this occurrence has a media input.
        firstLoad = true

        // A rotation of 90 marks a section as expanded and 0 as collapsed throughout this class,
        // so rebinding expands the sections whose icons are bound; the renderers below read these
        // rotations.
        stepsToggleIcon?.rotation = 90f

        descriptionArrow?.rotation = 90f
        htmlToggleIcon?.rotation = 90f
        arrowIcon?.rotation = 90f

        collapsedLayout?.visibility = View.GONE

        updateDetailVisibility()
        scrollView?.scrollTo(0, 0)

        val areStepsCheckable = taskOccurrence.taskMetaExec.areStepsCheckable

        if (areStepsCheckable == true) {
            progressLabel?.text = getString(
                R.string.todo_label_checkable,
                formatCompletedSteps(taskOccurrence.execution?.completedSteps.toString())
            )

            ChecklistMainBus.getInstance()?.sendLogLine(
                "Has tasks checkable",
                "Task details",
                "[taskKey = ${taskOccurrence.taskMetaExec.taskKey} | taskMetaExecKey = ${occurrenceLiveData.value?.taskMetaExec?.key}]"
            )

            // checkedSteps was cleared above, so this adapter starts empty; updateSteps further
            // down fills it and notifies the adapter.
            updateStepsAdapter()
        } else {
            renderSteps(taskOccurrence.stepMetaExecList)
            ChecklistMainBus.getInstance()?.sendLogLine(
                "Doesn't have tasks checkable",
                "Task details",
                "[taskKey = ${taskOccurrence.taskMetaExec.taskKey} | taskMetaExecKey = ${occurrenceLiveData.value?.taskMetaExec?.key}]"
            )

            progressLabel?.text = getString(R.string.todo_label_uncheckable)
        }

        bindOccurrence(taskOccurrence)
        updateStatusLabel(taskOccurrence)

        // Advanced-checklist occurrences show the HTML section only when the additional content
        // has both a title and an HTML description; other occurrences need only a non-null
        // htmlDescription on the task.
        if (taskOccurrence.fromAdvancedChecklist) {
            val nomeTaskAdditionalContent = taskOccurrence.nomeTaskAdditionalContent
            val title = nomeTaskAdditionalContent?.title
            val description = nomeTaskAdditionalContent?.htmlDescription
            if (nomeTaskAdditionalContent != null && !title.isNullOrEmpty() && !description.isNullOrEmpty()) {
                showHtmlSection(nomeTaskAdditionalContent.htmlDescription ?: "", nomeTaskAdditionalContent)
                htmlToggleIcon?.setOnClickListener { v ->
                    onHtmlSectionToggleClick(nomeTaskAdditionalContent, v)
                }
            } else {
                checkboxContainer?.visibility = View.GONE
                helpWebView?.visibility = View.GONE
                htmlToggleIcon?.visibility = View.GONE
            }
        } else {
            val description = taskOccurrence.taskMetaExec.htmlDescription
            if (description != null) {
                showHtmlSection(description, taskOccurrence.nomeTaskAdditionalContent)
                htmlToggleIcon?.setOnClickListener { v ->
                    onHtmlCollapseToggleClick(description, v)
                }
            } else {
                checkboxContainer?.visibility = View.GONE
                helpWebView?.visibility = View.GONE
                htmlToggleIcon?.visibility = View.GONE
            }
        }

        // taskFiles is a list of pairs whose second element is the file entity; showAttachments
        // rebuilds attachments from it before the adapter below is created.
        val itemsList = taskOccurrence.taskFiles
        showAttachments(itemsList)

        // Adapter and click handling are set up only when at least one attachment exists;
        // otherwise the previous adapter stays attached to the recycler.
        if (attachments.isNotEmpty()) {
            attachmentPrevious?.setOnClickListener(this)
            addButton?.setOnClickListener(this)
            attachmentAdapter = FileAttachmentAdapter(attachments, context ,object :
                FileAttachmentAdapter.OnFileClickListener {
                override fun onFileClick(fileAttachment: FileAttachment, position: Int){

                    ChecklistMainBus.getInstance()?.sendLogLine("Opening attachment ${fileAttachment?.type} named ${(taskSteps[position] as FileAttachment).name}", "Task details", "")


                    // pdf and video attachments open MediaModuleMainActivity with a single online
                    // item, and the diskThreshold extra carries density. Images open in the inline
                    // pager on tablets or in ImageViewerDialog on phones.
                    if (fileAttachment != null) {
                        if (fileAttachment.type != null && fileAttachment.type!!.equals("pdf")) {

                            val intent = Intent(requireContext(), MediaModuleMainActivity::class.java)
                            val mediaItems:ArrayList<MediaItem> = ArrayList()
                            mediaItems.add(MediaItem(null, (taskSteps[position] as FileAttachment).name, (taskSteps[position] as FileAttachment).url, "", "PDF", "ONLINE", (taskSteps[position] as FileAttachment).type))
                            intent.putParcelableArrayListExtra("MEDIA_ITEMS", mediaItems)
                            intent.putExtra("MEDIA_STARTING_POSITION", position)
                            intent.putExtra("diskThreshold", density)

                            startActivity(intent)

                        } else if (fileAttachment != null) {
                            if (fileAttachment.type != null && fileAttachment.type!!.equals("image")) {
                                // Images are located by index among images only. With attachments
                                // [pdf, image A, image B], tapping image B at position 2 selects
                                // image index 1.
                                val allImages = taskSteps.filter { (it as FileAttachment).type == "image" } as ArrayList<FileAttachment>

                                if (allImages.isNotEmpty()) {


                                    // On tablets the inline image section is expanded and the
                                    // scroll buttons are measured again.
                                    if (isTablet) {
                                        imagePager?.setCurrentItem(allImages.indexOf(fileAttachment), true)
                                        collapsedLayout?.visibility = View.VISIBLE
                                        collapseImageSection()
                                    } else {
                                        val newPosition = allImages.indexOf( taskSteps[position])
                                        if (newPosition != -1) {

                                            ImageViewerDialog(allImages, newPosition, density, taskSteps).show(childFragmentManager, "")

                                        }
                                    }
                                }
                            } else if (fileAttachment != null) {
                                if (fileAttachment.type != null && fileAttachment.type!!.equals("video")) {
                                    val intent = Intent(requireContext(), MediaModuleMainActivity::class.java)
                                    val mediaItems:ArrayList<MediaItem> = ArrayList()
                                    mediaItems.add(MediaItem(null, (taskSteps[position] as FileAttachment).name, (taskSteps[position] as FileAttachment).url, "", "VIDEO", "ONLINE", (taskSteps[position] as FileAttachment).type))
                                    intent.putParcelableArrayListExtra("MEDIA_ITEMS", mediaItems)
                                    intent.putExtra("MEDIA_STARTING_POSITION", position)
                                    intent.putExtra("diskThreshold", density)

                                    startActivity(intent)
                                }
                            }
                        }
                    }
                }

            })

            val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

            attachmentRecycler?.layoutManager = layoutManager
            attachmentRecycler?.adapter = attachmentAdapter
        }

        val stepMetaExecList = taskOccurrence.stepMetaExecList

        // The header click passes areStepsCheckable, so toggling keeps using the renderer chosen
        // for this occurrence.
        stepsHeader?.setOnClickListener { v ->
            onStepsCollapseToggleClick(areStepsCheckable, stepMetaExecList, v)
        }



        // Runs after the rotations were reset to 90, so checkable steps are copied into
        // checkedSteps and shown expanded.
        if (areStepsCheckable == true) {
            updateSteps(stepMetaExecList)
        } else {
            renderSteps(stepMetaExecList)
        }

        rebuildEvidenceViews()

        // The day number of selectedDate is passed as a string to getTodaysAssignments, in the
        // same form bindOccurrence compares against the assignment days.
        val today = selectedDate.dayOfMonth
        val todaysAssignments = occurrenceLiveData.value?.taskUserAssignmentAssoc?.let {
            it.getTodaysAssignments(today.toString())
        }

        hasTodaysAssignments = !todaysAssignments.isNullOrEmpty()
    }


    private var contentLayout: LinearLayout? = null
    private var viewPager: ViewPager? = null
    private var recyclerView: RecyclerView? = null
    private var isProcessing = false
    private var taskMainFragmentListener: ChecklistView? = null
    // Scratch list of paths for one save, cleared at the start of each camera result and each
    // library pick and then passed to saveMediaInputs.
    private var filePaths: java.util.ArrayList<String> = ArrayList()
    /**
     * Clear the user input for the task
     * @param report the task report
     */
    private fun clearReport(report: TaskReport?) {
        //clear input and update the task
        when(report?.inputType) {
            "short_answer" -> saveExecutionInput(report, "", EvidenceType.SHORTTEXT, null)
            "paragraph" -> saveExecutionInput(report, "", EvidenceType.LONGTEXT, null)
            "number" -> saveExecutionInput(report, "", EvidenceType.NUMBER, null)
            "temperature" -> saveExecutionInput(report, "", EvidenceType.TEMPERATURE, null)
            "date" -> saveExecutionInput(report, "", EvidenceType.DATE, null)
            "time" -> saveExecutionInput(report, "", EvidenceType.TIME, null)
            "date_time" -> saveExecutionInput(report, "", EvidenceType.DATETIME, null)
            "single_choice" -> saveExecutionInput(report, "", EvidenceType.SINGLECHOICE, taskReports?.filter { it.inputType == "single_choice" }?.indexOfFirst { it == report })
            "multiple_choice" -> saveExecutionInput(report, "", EvidenceType.MULTIPLECHOICE, taskReports?.filter { it.inputType == "multiple_choice" }?.indexOfFirst { it == report })
            "pictures_videos" -> {
                // Each media file not yet removed is removed by its local path when it has one;
                // otherwise it is removed by the url of the uploaded file its fileKey points to.
                // Files with neither a path nor a url are left as they are.
                taskReports?.filter { it.inputType == "pictures_videos" }?.firstOrNull { it == report }?.let { img ->
                    img.taskInputFilesList?.filter { it != null && !it.isRemoved }?.forEach { execFile ->
                        if (!execFile?.filePath.isNullOrEmpty()) {
                            if (execFile != null) {
                                execFile.filePath?.let { removeMediaFile(img, it, execFile.key) }
                            }
                        } else {
                            // files without a local path are removed by their remote url
                            img.filesList?.firstOrNull { it?.key == execFile?.fileKey }?.let { file ->
                                val url = file.url
                                if (url != null && url.isNotEmpty()) {
                                    removeMediaFile(img, url, execFile?.key)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Click callback for html description header
     * @param htmlDescription the html description
     */
    private fun onHtmlCollapseToggleClick(htmlDescription: String, view: View) {
        // Flips the icon between 0 (collapsed) and 90 (expanded); any rotation other than 0
        // becomes 0. showHtmlSection then reads the new rotation, and with null content the title
        // and subtitle come only from the description text or keep their earlier values.
        ChecklistMainBus.getInstance()?.sendLogLine("Click on the collapse on HTML section button was clicked [btnHtmlDescriptionCollapseToggle]", "Task details", "")
        htmlToggleIcon?.rotation = if (htmlToggleIcon?.rotation != 0f) 0f else 90f
        showHtmlSection(htmlDescription, null)
    }

    /**
     * Click callback for to do steps header
     * @param expanded true if is expanded
     * @param steps the to do steps
     */
    private fun onStepsCollapseToggleClick(expanded: Boolean?, steps: List<TaskStepMetaExec>, view: View) {
        // The parameter receives areStepsCheckable from bindTaskOccurrence, so true redraws the
        // checkable list and anything else redraws the static rows.
        ChecklistMainBus.getInstance()?.sendLogLine("Click on the collapse on steps section button was clicked [toDoLabelLayout] ", "Task details", "")
        stepsToggleIcon?.rotation = if (stepsToggleIcon?.rotation != 0f) 0f else 90f
        if (expanded == true)
            updateSteps(steps)
        else
            renderSteps(steps)
    }

    /**
     * Check if corrective action should be shown
     * For all inputs with corrective action and selected values, check choices list if there is a child key equal to next report's task input key
     * If there is a match, show the corrective action (next report)
     * @param report the corrective action report
     * @param index index of the corrective action report in the list of reports
     */
    private fun evaluateReportsWithCorrectiveActions(report: TaskReport?, index: Int): List<Int> {
        var anyReportShowsCorrectiveAction = true
        var report = report
        var index = index
        val result = arrayListOf<Int>()
        while (anyReportShowsCorrectiveAction) {
            if (report?.inputType == "single_choice" && report.isShowingCorrectiveAction) {
                var evaluateChildVisibility = false
                report.choiceList?.forEach {
                    if (it?.childTaskInputKey != null) {
                        // A child is only recognised when it sits directly below its parent in
                        // taskReports.
                        if (taskReports?.get(index + 1)?.taskInputMetaExec?.taskInputKey == it.childTaskInputKey) {
                            result.add(index + 1)
                            evaluateChildVisibility = true
                        }
                    }
                }
                index++
                val nextReport = taskReports?.get(index)
                //if node still shows and child report node should show as well
                if (nextReport != null && evaluateChildVisibility)
                    report = nextReport
                if (result.isNotEmpty())
                    continue //repeat
            }
            anyReportShowsCorrectiveAction = false
        }
        // Indexes can be collected more than once across passes, so they are deduplicated before
        // hideCorrectiveActions adds index + 1.
        return result.distinct()
    }

    /**
     * Click callback for html description header
     * @param taskAdditionalContent the additional content holding the html description
     */
    private fun onHtmlSectionToggleClick(taskAdditionalContent: NomeTaskAdditionalContent, view: View) {
        // Advanced-checklist variant: the additional content is passed along so showHtmlSection
        // can fill the title and subtitle from it.
        ChecklistMainBus.getInstance()?.sendLogLine("Click on the collapse on HTML section button was clicked [btnHtmlDescriptionCollapseToggle]", "Task details", "")
        htmlToggleIcon?.rotation = if (htmlToggleIcon?.rotation != 0f) 0f else 90f
        showHtmlSection(taskAdditionalContent.htmlDescription ?: "", taskAdditionalContent)
    }

    /**
     * Click callback for task details header
     */
    private fun onDetailsToggleClick(view: View) {
        // Flips the details arrow and shows or hides the detail rows through
        // updateDetailVisibility.
        ChecklistMainBus.getInstance()?.sendLogLine("Click on the collapse button [btnDetailsCollapseToggle]", "Task details", "[taskKey = ${occurrenceLiveData.value?.taskMetaExec?.taskKey} | taskMetaExecKey = ${occurrenceLiveData.value?.taskMetaExec?.key}]")
        arrowIcon?.rotation = if (arrowIcon?.rotation != 0f) 0f else 90f
        updateDetailVisibility()
    }

    /**
     * Click callback for input evidence header
     */
    private fun onEvidenceToggleClick(view: View) {

        // After the flip, rebuildEvidenceViews hides the evidence area at rotation 0 or recreates
        // every input view at 90.
        ChecklistMainBus.getInstance()?.sendLogLine("Click on the collapse on input evidence section button was clicked [toDoLabelLayout] ", "Task details", "")
        descriptionArrow?.rotation = if (descriptionArrow?.rotation != 0f) 0f else 90f
        rebuildEvidenceViews()
    }

    /**
     * Method called when user picks media from the library
     */
    private fun onLibraryMediaSelected(uris: List<Uri>) {
        // An empty list, as from a cancelled picker, does nothing. Each URI is resolved to a path:
        // unresolvable ones are skipped without being counted, videos must pass isValidMedia, and
        // other files are accepted as they are. Accepted paths are saved in one call against
        // currentReport and a single dialog reports the rejected count; two photos and one
        // oversized video save the photos and report 1 file.
        var unsupportedFiles = 0

        if (uris.isNotEmpty()) {
            ChecklistMainBus.getInstance()?.sendLogLine("Added medias from library", "Task details", "[number of items is ${uris.size}]")

            filePaths.clear()

            for (imageUri in uris) {
                val selectedImagePath: String? = ImageFilePath.getPath(requireContext(), imageUri)

                if (selectedImagePath != null) {
                    val isValid = if (selectedImagePath.identifyingMediaType() == "VIDEO") {
                        isValidMedia(selectedImagePath)
                    } else {
                        true
                    }

                    if (!isValid) {
                        unsupportedFiles++
                    } else {
                        // capturedFilePath is reused so addCurrentFile can record the path; after
                        // the loop it holds the last accepted pick.
                        capturedFilePath = selectedImagePath
                        addCurrentFile()
                        filePaths.add(selectedImagePath)
                    }
                }
            }

            if (unsupportedFiles != 0) {
                showVideoSizeError(unsupportedFiles)
            }

            if (filePaths.isNotEmpty()) {
                filePaths.forEach { path ->
                    AppLogger.logMessage("filePathsArrayList: $path")
                }
                saveMediaInputs(filePaths, currentReport)
            }
        }
    }

    /**
     * Choose file from library
     */
    private fun onChooseFromLibraryClick() {
        // The picker opens only after the storage permission is granted, through the helper's
        // callback.
        ChecklistMainBus.getInstance()?.sendLogLine("Click on \"Choose from library\"", "Task details", "[taskKey = ${occurrenceLiveData.value?.taskMetaExec?.taskKey}]")
        permissionHelper?.requestPermission(PermissionType.READ_WRITE_EXTERNAL_STORAGE_GENERIC.permission, object : PermissionHelper.SimplePermissionCallback() {
            override fun onPermissionGranted() {
                showInventoryActionLauncher()
            }
        })
    }

    // Main task actions
    private fun saveExecutionInput(report: TaskReport?, input: String?, inputType: EvidenceType, choiceListPosition: Int?, callback: (() -> Unit)? = null) {
        //check task is editable
        if (viewModel?.currentSelectedDate?.let { ChecklistUtilities.isTodaySelected(it) } != true) {
            // Also returns when the view model or its selected date is missing, and then the
            // callback is never invoked.
            return
        }
        //update tasks values
        if (input != null && report != null)
            // The callback is handed to updateExecutionInput, which decides when it runs;
            // singleChoiceEvidenceFilled depends on it to rebuild the views after the answer is
            // stored.
            viewModel?.updateExecutionInput(report.taskInputMetaExec, input, inputType, choiceListPosition) { callback?.invoke() }

        // Clearing the answer of a required non-media input that already has an execution sets the
        // task back to InProgress, queued on the parent. Emptying a required number field on a
        // completed task reopens it, for example. A null input counts as empty here.
        if (report?.taskInputMetaExec?.inputType != "pictures_videos" && input.isNullOrEmpty()) {
            if (report?.taskInputExecution != null) {
                if (report.taskInputMetaExec.isRequired == true) {
                    //set progress only for required
                    pushNextAction {
                        context?.let {
                            val operatorName = AppSharedPreferences.getInstance(it).getOperatorName()
                            viewModel?.updateCurrentExecution("InProgress", operatorName)
                        }
                    }
                }
            }
        }
    }

    private var imagePager: ViewPager? = null
    private var attachmentsContainer: RelativeLayout? = null
    private var checklistLabelText: TextView? = null
    private var complexityLabelText: TextView? = null
    private var assigneeLabelText: TextView? = null
    private var categoryLabelText: TextView? = null
    private var stepsContainer: View? = null
    private var imagePagerAdapter: FilePagerAdapter? = null
    /**
     * Orders steps ascending by displayOrder.
     */
    class StepDisplayOrderComparator : Comparator<TaskStepMetaExec> {
        override fun compare(x: TaskStepMetaExec, y: TaskStepMetaExec): Int {
            return x.displayOrder.compareTo(y.displayOrder)
        }
    }

    // Expects the second element of each pair to be the checklist file entity; showAttachments
    // sorts taskFiles with it.
    class FileNameComparator : Comparator<Pair<*, *>> {
        override fun compare(x: Pair<*, *>, y: Pair<*, *>): Int {
            val fileX = x.second as com.bridabex.checklist.persistence.database.entity.File
            val fileY = y.second as com.bridabex.checklist.persistence.database.entity.File

            return fileX.name.orEmpty().lowercase(Locale.getDefault()).compareTo(
                fileY.name.orEmpty().lowercase(
                    Locale.getDefault()
                )
            )
        }
    }

    // Sends the whole batch of paths in one silent update, passing false where removeMediaFile
    // passes true; without a current report the paths are dropped.
    private fun saveMediaInputs(filePaths: ArrayList<String>, mediaInput: TaskReport?) {
        AppLogger.logMessage("TaskDetailsFragment - saveMediaInputs")
        if (mediaInput != null) {
            viewModel?.updateExecutionInputSilent(mediaInput, filePaths, false)
        }
    }


    // Returns FlagPair(first, second). first is true when the steps pass, every required input is
    // filled and no temperature input fails to parse. second is true when some input is empty
    // while none is required, or when the task has uncheckable steps and all its required inputs
    // are filled. Without an execution both are false.
    private fun computeButtonState(shouldVerifySteps: Boolean = true): FlagPair {
        val currentOccurrence = occurrenceLiveData.value
        if (currentOccurrence?.execution == null) return FlagPair(false, false)

        val currExec = occurrenceLiveData.value
        val areStepsCheckable = currExec?.taskMetaExec?.areStepsCheckable == true

        // Steps check
        val stepsChecked = if (currentOccurrence.stepMetaExecList.isNotEmpty()) {
            // Checkable steps pass only when the count of '1' flags equals checkedSteps.size:
            // "1|1|0" with three steps counts 2 and fails. Uncheckable steps, or a call with
            // verification off, pass, and an occurrence without steps never passes.
            if (areStepsCheckable && shouldVerifySteps) {
                val stepsToLoop = occurrenceLiveData.value?.execution?.completedSteps
                var completedSteps = 0
                for (step in stepsToLoop.toString().indices) {
                    val char = stepsToLoop.toString()[step]
                    if (char == '1') completedSteps += 1
                }

                completedSteps == checkedSteps.size
            } else true
        } else false

        // Task input checks
        val requiredExists = taskReports?.any { it.taskInputMetaExec.isRequired == true }
        var requiredInputsValid = true
        var invalidExists = false

        if (requiredExists == true) {
            // At least one task input is required: every required input has to be filled
            requiredInputsValid = taskReports?.all {
                if (it.taskInputMetaExec.isRequired == true) {
                    // A media input counts as filled when at least one of its files is not
                    // removed; any other input when its saved text is non-empty.
                    if (it.taskInputMetaExec.inputType == "pictures_videos"
                    ) { // Files check
                        if (it.taskInputFilesList?.any { file ->
                                file?.isRemoved == false
                            } != true) return@all false
                    } else { // Length check
                        if (it.taskInputExecution?.input.isNullOrEmpty()) return@all false
                    }
                }

                true
            } != false
        } else if (taskReports?.isNotEmpty() == true) {
            // No required input: checking whether any input is left unfilled
            invalidExists = taskReports?.any {
                if (it.taskInputMetaExec.inputType == "pictures_videos"
                ) { // Files check
                    if (it.taskInputFilesList?.any { file ->
                            file?.isRemoved == false
                        } != true) return@any true
                } else { // Length check
                    if (it.taskInputExecution?.input.isNullOrEmpty()) return@any true
                }
                false
            } == true
        }

        // Final result - both steps and task inputs are checked
        val invalidFlag = if (currentOccurrence.stepMetaExecList.isNotEmpty()
            && !areStepsCheckable
            && requiredExists == true
            && requiredInputsValid
        ) true else invalidExists

        // The temperature check reads the evidence views on screen, so the result depends on
        // rebuildEvidenceViews having run for this occurrence.
        return FlagPair(
            stepsChecked && requiredInputsValid && shouldShowInvalidTemperatureDialog().isEmpty(),
            invalidFlag
        )
    }

    // Rebuilds attachments from the file pairs, typing each file by identifyingMediaType of its
    // url: PDF, IMAGE and VIDEO become pdf, image and video. Anything else, including a missing
    // url, becomes unknown, with a fallback name when the file has none. Images also feed a new
    // FilePagerAdapter for the inline pager. A null or empty list hides the attachment area.
    private fun showAttachments(pair: List<Pair<*, *>>?) {
        if (!pair.isNullOrEmpty()) {
            ChecklistMainBus.getInstance()
                ?.sendLogLine("Showing attachments", "Task details", "")

            attachmentsContainer?.visibility = View.VISIBLE
            attachmentRecycler?.visibility = View.VISIBLE

            attachments.clear()
            // The sort ignores case because names are lowercased with the default locale. A null
            // file name sorts as an empty string.
            val files =
                pair.sortedWith(FileNameComparator())

            for (entry in files) {
                val file = entry.second as com.bridabex.checklist.persistence.database.entity.File?
                val mediaType = file?.url?.let { it.identifyingMediaType() }

                if (mediaType != null) {
                    when (mediaType) {
                        "PDF" -> {
                            attachments.add(FileAttachment(file?.name, file?.url, "pdf"))
                            continue
                        }

                        "IMAGE" -> {
                            attachments.add(
                                FileAttachment(
                                    file?.name, file?.url, "image"
                                )
                            )
                            continue
                        }

                        "VIDEO" -> {
                            attachments.add(FileAttachment(file?.name, file?.url, "video"))
                            continue
                        }
                    }
                }

                attachments.add(
                    FileAttachment(
                        file?.name ?: getString(TextResources.unknown_file_type),
                        file?.url,
                        "unknown"
                    )
                )
            }


            // Notifies the adapter from a previous bind, if one exists; bindTaskOccurrence creates
            // a new adapter right after this call.
            attachmentAdapter?.notifyDataSetChanged()

            // Filter only images
            val imageOnly = ArrayList<FileAttachment>()
            // The pager gets only images, in the same order as attachments; onClick relies on that
            // when it maps the pager index back to an image.
            for (file in attachments) {
                if (file.type.contentEquals("image")) imageOnly.add(file)
            }
            imagePagerAdapter =
                FilePagerAdapter(
                    childFragmentManager, imageOnly,
                    density
                )
            imagePager?.adapter = imagePagerAdapter

            collapseImageSection()
        } else {
            attachmentsContainer?.visibility = View.GONE
            attachmentRecycler?.visibility = View.GONE
        }
    }

    // Fills checkedSteps, sorted by displayOrder, only while the steps section is expanded (icon
    // rotation not 0). A collapsed section leaves it empty so the adapter shows no rows, and an
    // empty step list hides the whole section.
    private fun updateSteps(steps: List<TaskStepMetaExec>) {
        checkedSteps.clear()
        if (steps.isNotEmpty()) {
            stepsHeader?.visibility = View.VISIBLE
            dueLabelView?.visibility = View.VISIBLE
            stepsToggleIcon?.visibility = if (steps.isNotEmpty()) View.VISIBLE else View.GONE
            if (stepsToggleIcon?.rotation == 0f) {
                checkedSteps.clear()
                stepsRecyclerView?.visibility = View.GONE
            } else {
                stepsRecyclerView?.visibility = View.VISIBLE
                val stepsOrdered =
                    steps.sortedWith(StepDisplayOrderComparator())

                for (step in stepsOrdered) {
                    checkedSteps.add(step)
                }
                stepsAdapter?.notifyDataSetChanged()
            }
            stepsAdapter?.notifyDataSetChanged()
        } else {
            stepsContainer?.visibility = View.GONE
            stepsHeader?.visibility = View.GONE
            dueLabelView?.visibility = View.GONE
            stepsRecyclerView?.visibility = View.GONE
        }
    }

    // Hides the detail rows when arrowIcon's rotation is 0 and shows them otherwise, including
    // when arrowIcon is null.
    private fun updateDetailVisibility() {
        if (arrowIcon?.rotation == 0f) {
            checklistNameView?.visibility = View.GONE
            assigneeView?.visibility = View.GONE
            categoryLabelText?.visibility = View.GONE
            categoryTextView?.visibility = View.GONE
            checklistLabelText?.visibility = View.GONE
            complexityLabelText?.visibility = View.GONE
            assigneeLabelText?.visibility = View.GONE
            assigneeTextView?.visibility = View.GONE
        } else {
            checklistNameView?.visibility = View.VISIBLE
            assigneeView?.visibility = View.VISIBLE
            categoryLabelText?.visibility = View.VISIBLE
            categoryTextView?.visibility = View.VISIBLE
            checklistLabelText?.visibility = View.VISIBLE
            complexityLabelText?.visibility = View.VISIBLE
            assigneeLabelText?.visibility = View.VISIBLE
            assigneeTextView?.visibility = View.VISIBLE

        }
    }

    // Plural message picked by the number of rejected files, with the stored megabyte limit as its
    // argument.
    private fun showVideoSizeError(numberOfFiles: Int) {
        val maxFileSize =
            context?.let { AppSharedPreferences.getInstance(it).getChecklistVideoInputSizeLimit() }
        val dialogBuilder = AlertDialog.Builder(context)
            .setMessage(
                resources.getQuantityString(
                    PluralResources.video_size_error, numberOfFiles,
                    maxFileSize
                )
            )
            .setNegativeButton(android.R.string.ok, null)
            .create()

        dialogBuilder.show()
    }

    // Rebuilds the evidence section from the current occurrence: sorts its inputs, removes
    // corrective actions whose choice is not selected, and adds one view per remaining input in
    // that order. Views accept input only for InProgress or Completed executions of enabled tasks
    // outside edit mode. At rotation 0 the section is only hidden and taskReports keeps its
    // previous content.
    private fun rebuildEvidenceViews() {
        val taskOccurrence = occurrenceHolder.value
        pendingFiles.clear()

        // Evidence can only be entered while the task is in progress or completed
        val enableEvidenceInput = taskOccurrence?.execution?.status == "InProgress"
            || taskOccurrence?.execution?.status == "Completed"

        if (this.descriptionArrow?.rotation == 0.0f) {
            mediaRecycler?.visibility = View.GONE
            evidenceContainer?.visibility = View.GONE
        } else {
            evidenceContainer?.visibility = View.VISIBLE
            evidenceContainer?.removeAllViews()

            val inputTypeNames = arrayListOf<String>()
            val sortedInputs = taskOccurrence?.taskInputs?.toMutableList()
            // Only lists of two or more inputs are sorted; TaskReportOrderComparator decides the
            // order.
            if (sortedInputs != null && sortedInputs.size > 1) {
                sortedInputs.sortWith(TaskReportOrderComparator())
            }
            // taskReports is replaced here; the index lookups in the corrective-action methods and
            // the positions handed to choice views all refer to this new list.
            taskReports = this.hideCorrectiveActionInputs(sortedInputs)
            taskReports?.forEach {
                inputTypeNames.add(it.inputType)

                var view: InputEvidenceView? = null

                when (it.inputType) {
                    "short_answer" -> {
                        view = ShortTextEvidenceView(context, it, this, true)
                    }
                    "number" -> {
                        view = NumberEvidenceView(requireContext(), it, this, true)
                    }
                    "date_time" -> {
                        view = DateTimeEvidenceView(context, it, this, true)
                    }
                    "time" -> {
                        view = TimeEvidenceView(context, it, this, true)
                    }
                    "date" -> {
                        view = DateEvidenceView(context, it, this, true)
                    }
                    "single_choice" -> {
                        // A choice view gets its index among inputs of the same type: the second
                        // single-choice input gets 1 whatever its overall position, and
                        // clearReport computes the same index.
                        val enumType = taskReports?.filter { item ->
                            item.inputType == "single_choice"
                        }?.indexOf(it)
                        view = enumType?.let { enumValue ->
                            SingleChoiceEvidenceView(context, it, enumValue, this, true)
                        }
                    }
                    "multiple_choice" -> {
                        val enumType = taskReports?.filter { item ->
                            item.inputType == "multiple_choice"
                        }?.indexOf(it)
                        view = enumType?.let { enumValue ->
                            MultipleChoiceEvidenceView(context, it, enumValue, this, true)
                        }
                    }
                    "paragraph" -> {
                        view = LongTextEvidenceView(requireContext(), it, this, true)
                    }
                    "temperature" -> {
                        view = TemperatureEvidenceView(context, it, this, true)
                    }
                    "pictures_videos" -> {
                        // A media input exists, so the camera area stays visible at the end of
                        // this method.
                        firstLoad = false
                        mediaEntities.clear()
                        val pathsList: ArrayList<FilePathKeyEntity> = arrayListOf()
                        it.taskInputFilesList?.filter { file ->
                            file != null && !file.isRemoved
                        }?.forEach { file ->
                            val path = file?.filePath
                            if (path.isNullOrEmpty()) {
                                // No local file yet: fall back to the uploaded file's url
                                it.filesList?.find { f ->
                                    f?.key == file?.fileKey
                                }?.let { f ->
                                    val url = f.url
                                    if (url != null && url.isNotEmpty()) {
                                        pathsList.add(FilePathKeyEntity(url, file?.key ?: ""))
                                    }
                                }
                            } else if (file != null) {
                                pathsList.add(FilePathKeyEntity(path, file.key))
                            }
                        }
                        val mediaListener = object : MediaEvidenceView.MediaEvidenceListener {
                            override fun addEvidence(selectedImage: TaskReport) {
                                ChecklistMainBus.getInstance()
                                    ?.sendLogLine("Add image clicked", "Task details", "")
                                // Adding evidence is allowed only outside edit mode, for an
                                // enabled task, and while the execution is InProgress or
                                // Completed; otherwise the tap does nothing.
                                if (ChecklistSingleton.getInstance()?.isEditMode == false
                                    && occurrenceHolder.value?.isTaskEnabled == true
                                    && enableEvidenceInput
                                ) {
                                    // Stores the tapped input as the target, so the camera or
                                    // picker result is saved to it.
                                    setTaskReport(selectedImage)
                                    val options: Array<String> = arrayOf(
                                        getString(StringResources2.take_picture),
                                        getString(StringResources2.take_video),
                                        getString(StringResources2.choose_library)
                                    )
                                    val dialog = AlertDialog.Builder(requireContext())
                                        .setTitle(getString(StringResources2.add_evidence))
                                        .setItems(options) { _, which ->
                                            val selectedOption = options[which]

                                            // Options are matched by their display text, so the
                                            // three labels have to stay distinct.
                                            when (selectedOption) {
                                                getString(StringResources2.take_picture) -> {
                                                    // Taking a photo or video waits for the camera
                                                    // permission, while picking from the library runs
                                                    // directly.
                                                    requestCameraPermission { takePicture() }
                                                }
                                                getString(StringResources2.take_video) -> {
                                                    requestCameraPermission { takeVideo() }
                                                }
                                                getString(StringResources2.choose_library) -> {
                                                    onChooseFromLibraryClick()
                                                }
                                            }
                                        }
                                        .setNegativeButton(StringResources2.cancel) { dialogInterface, _ ->
                                            dialogInterface.dismiss()
                                        }
                                        .create()
                                    dialog.show()
                                }
                            }

                            override fun showImages(
                                filePathArray: ArrayList<FilePathKeyEntity>,
                                position: Int
                            ) {
                                val intent = Intent(
                                    requireContext(),
                                    MediaModuleMainActivity::class.java
                                )
                                // mediaLocation carries cameraEnabled, the same storage choice
                                // used for capture paths.
                                intent.putExtra("mediaLocation", cameraEnabled)
                                intent.putExtra(
                                    "diskThreshold",
                                    density
                                )
                                val mediaList = ArrayList<MediaItem>()
                                // Entries without a path are dropped, so position indexes the
                                // filtered list; a position outside it opens the viewer without a
                                // starting position.
                                val filtered = filePathArray.filter { item ->
                                    item.filePath.isNotEmpty()
                                }

                                filtered.map { item ->
                                    item.filePath
                                }.forEach { file ->
                                    val mediaType = file.identifyingMediaType()

                                    val fileName = if (mediaType == "VIDEO") {
                                        file.getFileNameWithoutExtension()
                                    } else {
                                        getString(StringResources2.capture)
                                    }

                                    val url = if (!TextUtils.isEmpty(file) && file.startsWith("http")) file else "file://$file"
                                    TextUtils.isEmpty(file)

                                    val location = if (!TextUtils.isEmpty(file) && file.startsWith("http")) "ONLINE" else "LOCAL"
                                    mediaList.add(
                                        MediaItem(
                                            name = fileName,
                                            filePath = url,
                                            thumbnailPath = file,
                                            type = mediaType,
                                            source = location,
                                            description = getString(StringResources2.image_evidence)
                                        )
                                    )
                                }

                                intent.putParcelableArrayListExtra(
                                    "MEDIA_ITEMS",
                                    mediaList
                                )

                                if (position >= 0 && position < mediaList.size) {
                                    ChecklistMainBus.getInstance()
                                        ?.sendLogLine("media clicked (" + mediaList[position].type + ") with path " + mediaList[position].filePath, "Task details", "")
                                    intent.putExtra("MEDIA_STARTING_POSITION", position)
                                }
                                startActivity(intent)
                            }

                            override fun removeEvidence(
                                selectedImage: TaskReport,
                                filePath: String,
                                mediaKey: String
                            ) {
                                // No dialog appears when the fragment has no context.
                                AlertDialog.Builder(context ?: return)
                                    .setTitle(getString(StringResources2.delete_confirmation))
                                    .setNegativeButton(getString(StringResources2.cancel)) { di, _ ->
                                        di.dismiss()
                                    }
                                    .setPositiveButton(getString(StringResources2.delete_action)) { _, _ ->
                                        ChecklistMainBus.getInstance()?.sendLogLine("Deleting media file [mediaInputExecutionFileKey: ${mediaKey}]", "Task details", "")
                                        removeMediaFile(
                                            selectedImage,
                                            filePath,
                                            mediaKey
                                        ).let {
                                            // After the removal, a required input left with no
                                            // active file gets its views rebuilt through the
                                            // parent queue.
                                            val hasActiveFile = selectedImage.taskInputFilesList?.any { f ->
                                                f != null && !f.isRemoved
                                            } ?: false
                                            if (selectedImage.taskInputMetaExec.isRequired == true
                                                && !hasActiveFile
                                            ) {
                                                pushNextAction { rebuildEvidenceViews() }
                                            }
                                        }
                                    }
                                    .create().show()
                            }
                        }
                        val mediaView = MediaEvidenceView(requireContext(), it, pathsList, mediaListener)
                        // Edit visibility is set to true for a disabled task and to false for an
                        // enabled task that accepts evidence; an enabled task whose execution is
                        // neither InProgress nor Completed gets neither call.
                        taskOccurrence?.let { occ ->
                            if (!occ.isTaskEnabled) mediaView.updateEditVisibility(true)
                            else if (enableEvidenceInput && occ.isTaskEnabled) mediaView.updateEditVisibility(false)
                        }
                        mediaView.bindEvidence(it.taskInputMetaExec.isRequired
                            ?: false, selectedDate)
                        evidenceContainer?.addView(mediaView)
                    }
                    else -> {}
                }
                view?.let { inputEvidenceView ->
                    inputEvidenceView.setUpInputEvidence(
                        it.taskInputMetaExec.label,
                        it.taskInputExecution?.input ?: "",
                        it.taskInputMetaExec.isRequired ?: false,
                        selectedDate
                    )
                    // Disabled when evidence is not accepted or the task is disabled.
                    inputEvidenceView.enableDisableView(enableEvidenceInput && taskOccurrence?.isTaskEnabled != false)
                    evidenceContainer?.addView(inputEvidenceView)
                }
            }

            // Edit mode then disables every InputEvidenceView child, whatever the step above
            // decided, and hides the inline image section.
            if (ChecklistSingleton.getInstance()?.isEditMode == true) {
                val childCount = evidenceContainer?.childCount ?: 0
                for (i in 0 until childCount) {
                    val view = evidenceContainer?.getChildAt(i)

                    if (view is InputEvidenceView) {
                        view.enableDisableView(false)
                    }
                }

                collapsedLayout?.visibility = View.GONE
            }

            val inputTypesString = inputTypeNames.joinToString(" | ")

            if (inputTypesString.isNotEmpty()) ChecklistMainBus
                .getInstance()
                ?.sendLogLine(
                    "The task has the following evidence input: $inputTypesString",
                    "Task details",
                    "[taskKey = ${taskOccurrence?.taskMetaExec?.taskKey} | taskMetaExecKey = ${taskOccurrence?.taskMetaExec?.key}]"
                )

            // Hide the camera area when there is no media input and nothing else to show
            if (firstLoad && evidenceContainer?.childCount == 0)
                cameraLayout?.visibility = View.GONE
            else cameraLayout?.visibility = View.VISIBLE
        }
    }

    private var stepsRootView: View? = null

    private var attachmentInflater: LinearLayout? = null

    private var helpTextView: TextView? = null

    private var checkboxIcon: ImageView? = null

    private var evidenceInputsContainer: LinearLayout? = null

    private var allSteps: List<TaskStepMetaExec>? = null

    fun getOccurrenceHolder(): MutableLiveData<TaskOccurrence?> {
        return this.occurrenceHolder
    }

    fun getSteps(): List<TaskStepMetaExec>? {
        return this.allSteps
    }

    fun setSteps(steps: List<TaskStepMetaExec>?) {
        this.allSteps = steps
    }

    // Must be called before a capture or pick starts; the add-evidence dialog calls it for the
    // tapped media input.
    fun setTaskReport(taskReport: TaskReport?) {
        currentReport = taskReport
    }

    // Shows the help area and, when it is expanded, fills the title and subtitle and loads the raw
    // HTML into helpWebView. Non-advanced occurrences first look for title and subtitle fields in
    // the plain text of the HTML and fall back to the additional content; advanced ones use only
    // the additional content. Empty content values leave the previous texts in place.
    private fun showHtmlSection(
        rawHelpText: String,
        taskAdditionalContent: NomeTaskAdditionalContent?
    ) {
        ChecklistMainBus.getInstance()
            ?.sendLogLine("showing HTML section", "Task details", "[url is $rawHelpText]")

        // Tag-free text of the description, used only to find the title and subtitle fields.
        val helpText = JsoupFragments.parseFragment(rawHelpText).text()

        checkboxContainer?.visibility = View.VISIBLE
        helpWebView?.visibility = View.VISIBLE
        htmlToggleIcon?.visibility = View.VISIBLE

        // A toggle icon at rotation 0 means the section is collapsed
        if (htmlToggleIcon?.rotation == 0f) {
            helpWebView?.visibility = View.GONE
        } else if (occurrenceHolder.value?.fromAdvancedChecklist == false) {
            // Take the title and subtitle from the "title" / "subtitle" fields of the content text
            if (helpText.contains("title") && helpText.contains("subtitle")) {
                // Example: text {"title":"A","subtitle":"B"} gives title A, taken after "title":
                // up to the first comma with quotes removed, and subtitle B, taken after
                // "subtitle": with quotes and a trailing } removed. A comma inside the title cuts
                // it at that point.
                val title =
                    helpText.substringAfter("\"title\":").substringBefore(",").replace("\"", "")
                val subTitle = helpText.substringAfter("\"subtitle\":")
                    .replace("\"", "").removeSuffix("}")

                commentView?.text = title
                helpTextView?.text = subTitle
            } else {
                if (taskAdditionalContent?.title?.isNotEmpty() == true) {
                    commentView?.text = taskAdditionalContent.title
                }

                if (taskAdditionalContent?.subTitle?.isNotEmpty() == true) {
                    helpTextView?.text = taskAdditionalContent.subTitle
                }
            }

            helpWebView?.settings?.javaScriptEnabled = true
            helpWebView?.settings?.allowContentAccess = true
            helpWebView?.settings?.javaScriptCanOpenWindowsAutomatically = true
            helpWebView?.settings?.domStorageEnabled = true
            helpWebView?.scrollTo(0, 0)

            helpWebView?.loadDataWithBaseURL(
                "file:///android_asset/",
                rawHelpText,
                "text/html",
                "UTF-8",
                null
            )
        } else {
            if (taskAdditionalContent?.title?.isNotEmpty() == true) {
                commentView?.text = taskAdditionalContent.title
            }

            if (taskAdditionalContent?.subTitle?.isNotEmpty() == true) {
                helpTextView?.text = taskAdditionalContent.subTitle
            }

            helpWebView?.settings?.javaScriptEnabled = true
            helpWebView?.settings?.allowContentAccess = true
            helpWebView?.settings?.javaScriptCanOpenWindowsAutomatically = true
            helpWebView?.settings?.domStorageEnabled = true
            helpWebView?.scrollTo(0, 0)

            helpWebView?.loadDataWithBaseURL(
                "file:///android_asset/",
                rawHelpText,
                "text/html",
                "UTF-8",
                null
            )
        }
    }

    // Draws steps as static rows, sorted with StepDisplayOrderComparatorAlt. Collapsed (rotation
    // 0) adds one unfilled row into the hidden container and keeps its checkbox icon in
    // checkboxIcon; expanded adds one row per step with its duration in minutes and a bulleted
    // description. An empty list hides the steps area.
    private fun renderSteps(steps: List<TaskStepMetaExec>) {
        if (steps.isEmpty()) {
            stepsRootView?.visibility = View.GONE
            stepsHeader?.visibility = View.GONE
            dueLabelView?.visibility = View.GONE
            attachmentInflater?.visibility = View.GONE
        } else {
            stepsHeader?.visibility = View.VISIBLE
            dueLabelView?.visibility = View.VISIBLE
            stepsToggleIcon?.visibility = if (steps.isEmpty()) View.GONE else View.VISIBLE

            attachmentInflater?.removeAllViews()

            // A toggle icon at rotation 0 means the steps list is collapsed
            if (stepsToggleIcon?.rotation == 0f) {
                attachmentInflater?.visibility = View.GONE

                val stepControl = LayoutInflater.from(requireContext())
                    .inflate(LayoutIds.todo_list_item_uncheckable, null)
                attachmentInflater?.addView(stepControl)
                checkboxIcon = stepControl.findViewById<ImageView>(ResourceIds.checkboxIcon)
            } else {
                attachmentInflater?.visibility = View.VISIBLE

                for (step in steps.sortedWith(StepDisplayOrderComparatorAlt())) {
                    val stepControl = LayoutInflater.from(requireContext())
                        .inflate(LayoutIds.todo_list_item_uncheckable, null)
                    val duration = stepControl.findViewById<TextView>(ResourceIds.to_do_duration)
                    val description = stepControl.findViewById<TextView>(ResourceIds.to_do_description)

                    duration?.text = context?.getString(
                        StringResources2.step_duration_label,
                        step.durationInMinutes.toString()
                    )

                    description?.text = "\u2022  " + step.desc

                    attachmentInflater?.addView(stepControl)
                }
            }
        }
    }

    // Ignores occurrences of other tasks. Assigning occurrenceHolder also notifies the observer,
    // which runs a full bindTaskOccurrence, and then the status label and evidence views are
    // refreshed again here.
    fun updateCurrentTaskStatus(taskOccurrence: TaskOccurrence) {
        if (occurrenceHolder.value?.taskMetaExec?.taskKey == taskOccurrence.taskMetaExec.taskKey) {
            occurrenceHolder.value = taskOccurrence

            allSteps = ArrayList()

            updateStatusLabel(taskOccurrence)
            rebuildEvidenceViews()
        }
    }

    fun restoreState() {}

    fun releaseResources() {}

    // Does nothing without an execution; otherwise queues a Completed write with the current
    // operator name on the parent.
    fun completeExecution() {
        if (occurrenceHolder.value?.execution == null) {
            return
        }

        pushNextAction {
            val currentContext = context
            if (currentContext != null) {
                val operatorName =
                    AppSharedPreferences.getInstance(currentContext).getOperatorName()

                viewModel?.updateCurrentExecution("Completed", operatorName)
            }
        }
    }

    // Only an InProgress execution whose steps and required inputs pass can lead anywhere. If the
    // second flag is also set and the task is enabled it returns true and leaves the status alone;
    // otherwise it queues completeExecution and returns false. All checkable steps checked and no
    // inputs gives (true, false), so the task is completed and false returned.
    fun isTaskCompletable(): Boolean {
        val execution = occurrenceHolder.value?.execution

        val operatorRulesFlag = computeButtonState()

        if (execution != null && execution.status == "InProgress" && operatorRulesFlag.first) {
            if (operatorRulesFlag.second && occurrenceHolder.value?.isTaskEnabled == true) {
                return true
            }
            completeExecution()
        }

        return false
    }

    // Each evidence callback logs the value and stores it through saveExecutionInput with the
    // matching EvidenceType; nothing is saved unless today is selected.
    override fun dateEvidenceFilled(taskReport: TaskReport?, dateInput: String) {

        ChecklistMainBus.getInstance()
            ?.sendLogLine("User input on date evidence input: $dateInput", "Task details", "")

        saveExecutionInput(taskReport, dateInput, EvidenceType.DATE, null)
    }

    override fun longEvidenceFilled(taskReport: TaskReport?, longInput: String) {
        ChecklistMainBus.getInstance()
            ?.sendLogLine("User input on long evidence input: $longInput", "Task details", "")

        saveExecutionInput(taskReport, longInput, EvidenceType.LONGTEXT, null)
    }

    override fun numberEvidenceFilled(taskReport: TaskReport?, numberInput: String) {
        ChecklistMainBus.getInstance()
            ?.sendLogLine("User input on number evidence input: $numberInput", "Task details", "")

        saveExecutionInput(taskReport, numberInput, EvidenceType.NUMBER, null)
    }

    override fun dateTimeEvidenceFilled(taskReport: TaskReport?, dateTimeInput: String) {
        ChecklistMainBus.getInstance()?.sendLogLine(
            "User input on datetime evidence input: $dateTimeInput",
            "Task details",
            ""
        )

        saveExecutionInput(taskReport, dateTimeInput, EvidenceType.DATETIME, null)
    }

    // choiceListPosition is the same-type index the view was built with in rebuildEvidenceViews,
    // passed through unchanged.
    override fun multipleChoiceEvidenceFilled(
        taskReport: TaskReport?,
        multipleChoiceInput: String,
        choiceListPosition: Int
    ) {

        ChecklistMainBus.getInstance()?.sendLogLine(
            "[User input on multiple choice evidence input ID: $multipleChoiceInput]",
            "Task details",
            ""
        )

        saveExecutionInput(
            taskReport,
            multipleChoiceInput,
            EvidenceType.MULTIPLECHOICE,
            choiceListPosition
        )
    }

    // Checks the views on screen: true as soon as a required InputEvidenceView has an empty input;
    // otherwise true only when areRequiredMediaAttached fails.
    fun hasIncompleteEvidence(): Boolean {
        var foundIncompleteInput = false

        val childs = evidenceContainer?.childCount ?: 0

        for (i in 0 until childs) {
            val evidenceView = evidenceContainer?.getChildAt(i)

            if (evidenceView is InputEvidenceView &&
                evidenceView.getIsEvidenceRequired() &&
                evidenceView.getEvidenceInput().isNullOrEmpty()
            ) {
                foundIncompleteInput = true
                break
            }
        }

        if (!foundIncompleteInput) {
            foundIncompleteInput = !areRequiredMediaAttached()
        }

        return foundIncompleteInput
    }

    // If the file cannot be created the error is logged and the camera is not started; otherwise
    // the result returns to onActivityResult under REQUEST_TAKE_PHOTO.
    private fun openCameraIntent(takePictureIntent: Intent) {
        var photoFile: File? = null
        try {
            photoFile = createImageFile()
        } catch (ex: IOException) {
            ChecklistMainBus.getInstance()
                ?.sendLogLine(
                    "Error occured creating the image file",
                    "Task details",
                    "[${ex.printStackTrace()}]"
                )
        }

        photoFile?.also {
            val photoURI: Uri = FileProvider.getUriForFile(
                requireContext(),
                "${requireContext().packageName}.provider",
                it
            )
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
            AppLogger.logMessage("photoFile - $photoURI")

            startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO)
        }
    }

    // Handles only the two capture request codes. On RESULT_OK the path prepared before the camera
    // started is recorded and saved to currentReport; any other result is only logged.
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        imageReturnedIntent: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent)
        AppLogger.logMessage("TaskDetailsFragment - onActivityResult")

        // Cleared for every result, including those with other request codes.
        filePaths.clear()

        if (requestCode == REQUEST_TAKE_PHOTO || requestCode == REQUEST_TAKE_VIDEO) {
            if (resultCode == Activity.RESULT_OK) {
                ChecklistMainBus.getInstance()
                    ?.sendLogLine(
                        "Added image/video from camera",
                        "Task details",
                        "[path = $capturedFilePath]"
                    )

                addCurrentFile()

                capturedFilePath?.let(filePaths::add)
                saveMediaInputs(filePaths, currentReport)
                for (filePath: String? in filePaths) {
                    AppLogger.logMessage("filePathsArrayList: $filePath")
                }
            } else {
                ChecklistMainBus.getInstance()
                    ?.sendLogLine(
                        "Result not okay when added image/video from camera",
                        "Task details",
                        "[result code = $resultCode]"
                    )
            }
        }
    }

    // attachmentEnlarge opens the image shown in the pager; the pager index is used against the
    // image-only list, which lines up because the pager adapter was built from the same filter.
    // attachmentNext jumps to the last attachment, and attachmentPrevious smooth-scrolls back to
    // the first.
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.attachmentEnlarge -> {
                val filteredAttachments = attachments.filter { it.type == "image" }
                if (filteredAttachments.isNotEmpty()) {
                    val position = imagePager?.currentItem ?: 0
                    val attachment = filteredAttachments[position]

                    val intent = Intent(requireContext(), MediaModuleMainActivity::class.java)
                    val mediaItems = arrayListOf(
                        MediaItem(
                            name = attachment.name,
                            filePath = attachment.url,
                            thumbnailPath = "",
                            type = "IMAGE",
                            source = "ONLINE",
                            description = attachment.type
                        )
                    )
                    intent.putParcelableArrayListExtra("MEDIA_ITEMS", mediaItems)
                    intent.putExtra("MEDIA_STARTING_POSITION", 0)
                    intent.putExtra("diskThreshold", density)
                    startActivity(intent)
                }
            }


            R.id.assigneTextView -> {
                if (hasTodaysAssignments) {
                    showAssigneeMessage(assigneeTextView?.text.toString())
                }
            }
            R.id.attachmentPrevious -> {
                attachmentRecycler?.smoothScrollToPosition(0)
            }
            R.id.attachmentNext -> {
               attachmentRecycler?.scrollToPosition(attachments.lastIndex)
            }
            R.id.attachmentClose -> {
                collapsedLayout?.visibility = View.GONE
                collapseImageSection()
            }
            // Hides the not-executable warning until the next bind chooses again.
            R.id.checklistNotExecutableClose -> {
                dateContainer?.visibility = View.GONE
            }
        }
    }

    private var arrowButton: ImageView? = null
    private var taskDetailsName: TextView? = null
    private var severityTextView: TextView? = null
    private var separatorView: View? = null
    private var attachmentPrevious : ImageButton? = null
    private var checklistNotExecutableCloseImage: ImageView? = null
    private var attachmentCloseButton : ImageButton? = null
    private var actionLayout: RelativeLayout? = null
    // Drops references kept beyond the view. removeObservers(this) removes observers registered
    // with the fragment itself; the one from onViewCreated is tied to viewLifecycleOwner.
    override fun onDestroy() {
        super.onDestroy()
        attachmentRecycler = null
        permissionHelper = null
        occurrenceLiveData.removeObservers(this)
    }

    // Forwarding first lets the helper run the callbacks given in requestCameraPermission and
    // onChooseFromLibraryClick.
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        permissionHelper?.onRequestPermissionsResult(requestCode, permissions, grantResults)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    // Builds the permission helper and the view model before any view exists. The view model is
    // scoped to the parent fragment when there is one, so both share it; if the lookup throws, one
    // is built directly from ChecklistModule's repository, or it stays null when there is no
    // module.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val factory = ViewModelFactories.createChecklistViewModelFactory()

        permissionHelper =
            PermissionHelper(context, this,null, DeviceIdHelper.isBohaTerminal(context))
        println("Checklistmodule is ${if (ChecklistModule.instance != null) "not null" else "null"}")
        Utilities.initializeChecklistModule(requireContext())
        viewModel = try {
            val vmOwner = getParentFragment() ?: this
            ViewModelProviders.of(vmOwner, factory).get(ChecklistViewModel::class.java)
            } catch (e: Exception) {
                ChecklistModule.instance?.let { ChecklistViewModel(it.repository) }
            }
        userPool = context?.let { AppDatabase.getAppDatabase(it).nomeUsersDao() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_task_detail, container, false)
    }

    // Looks up the views, wires the click listeners, and only then starts observing
    // occurrenceLiveData, so bindTaskOccurrence finds every view already assigned.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        attachmentRecycler = view.findViewById(R.id.taskAttachmentHolderLayout)
        // A value of 1 selects the SD card: cameraEnabled becomes true and density takes the SD
        // card threshold; any other value uses internal storage.
        cameraEnabled = if (AppSettings.mediaFilesLocation == 1) {
            density = AppSettings.getSdCardThreshold()
            true
        } else {
            density = AppSettings.getInternalStorageThreshold()
            false
        }
        // UI View bindings
        attachmentEnlargeButton= view.findViewById<ImageButton>(R.id.attachmentEnlarge)
        attachmentCloseButton= view.findViewById<ImageButton>(R.id.attachmentClose)
        checklistNotExecutableCloseImage= view.findViewById<ImageView>(R.id.checklistNotExecutableClose)
        arrowButton= view.findViewById<ImageView>(R.id.btnDetailsCollapseToggle)
        assigneeTextView = view.findViewById<TextView>(R.id.assigneTextView)
        dateContainer = view.findViewById<LinearLayout>(R.id.disabledTaskTextLayout)
        dueWarningText = view.findViewById<TextView>(R.id.pastDueTextView)
        collapsedLayout = view.findViewById<LinearLayout>(R.id.taskDetailsImageSection)
        attachmentsContainer= view.findViewById<RelativeLayout>(R.id.taskAttachmentsLayout)
        imagePager= view.findViewById<ViewPager>(R.id.imageSectionViewPager)
        separatorView= view.findViewById<View>(R.id.toDoSeparator)
        taskDetailsName= view.findViewById<TextView>(R.id.taskDetailsName)
        categoryTextView= view.findViewById<TextView>(R.id.categoryTextView)
        severityTextView= view.findViewById<TextView>(R.id.severityTextView)
        scrollView = view.findViewById<NestedScrollView>(R.id.parentScrollView)
        assigneeView = view.findViewById<TextView>(R.id.complexityTextView)
        checklistNameView = view.findViewById<TextView>(R.id.checklistTextView)
        locationTextView = view.findViewById<TextView>(R.id.locationTextView)
        attachmentPrevious = view.findViewById<ImageButton>(R.id.attachmentPrevious)
        // addButton is the attachmentNext button, which onClick uses to jump to the last
        // attachment.
        addButton = view.findViewById<ImageButton>(R.id.attachmentNext)
        footerLayout = view.findViewById<RelativeLayout>(R.id.taskDetailsParent)
        complexityLabelText = view.findViewById<TextView>(R.id.complexity_label_txt)
        categoryLabelText = view.findViewById<TextView>(R.id.categoryLabel)
        checklistLabelText = view.findViewById<TextView>(R.id.checklist_label_txt)
        actionLayout = view.findViewById<RelativeLayout>(R.id.detailsSection)
        assigneeLabelText = view.findViewById<TextView>(R.id.assignee_label_txt)
        stepsRecyclerView = view.findViewById<RecyclerView>(R.id.toDoHolderLayoutCheckable)
        descriptionArrow = view.findViewById<ImageView>(R.id.btnReportCollapseToggle)
        attachmentContainer = view.findViewById<LinearLayout>(R.id.toDoHolderLayoutUncheckable)
        stepsToggleIcon = view.findViewById<ImageView>(R.id.btnToDoListCollapseToggle)
        htmlToggleIcon = view.findViewById<ImageView>(R.id.btnHtmlDescriptionCollapseToggle)
        progressLabel = view.findViewById<TextView>(R.id.toDoLabelText)
        checkboxContainer = view.findViewById<LinearLayout>(R.id.htmlDescriptionLayout)
        commentView = view.findViewById<TextView>(R.id.htmlDescriptionLabel)
        helpWebView = view.findViewById<AdvancedWebView>(R.id.htmlDescriptionWebView)
        helpTextView = view.findViewById<TextView>(R.id.htmlSubtitle)
        stepsHeader = view.findViewById<LinearLayout>(R.id.toDoLabelLayout)
        dueLabelView = view.findViewById<TextView>(R.id.estimatedTimeTextView)
        mediaRecycler = view.findViewById<RecyclerView>(R.id.photoRecyclerView)
        evidenceContainer = view.findViewById<LinearLayout>(R.id.inputEvidenceLayout)
        cameraLayout = view.findViewById<RelativeLayout>(R.id.reportsLabelLayout)

        attachmentEnlargeButton?.setOnClickListener(this)
        attachmentCloseButton?.setOnClickListener(this)
        checklistNotExecutableCloseImage?.setOnClickListener(this)
        arrowButton?.setOnClickListener{onDetailsToggleClick(it)}
        descriptionArrow?.setOnClickListener{onEvidenceToggleClick(it)}
        assigneeTextView?.setOnClickListener(this)

        // A null value posted to occurrenceLiveData throws here, so only non-null occurrences may
        // be set while the view exists.
        occurrenceLiveData.observe(viewLifecycleOwner) { occurrence ->
            bindTaskOccurrence(occurrence!!)
        }
    }

    override fun shortEvidenceFilled(taskReport: TaskReport?, shortInput: String) {
        ChecklistMainBus.getInstance()?.sendLogLine("User input on short evidence input: $shortInput", "Task details", "")
        saveExecutionInput(taskReport, shortInput, EvidenceType.SHORTTEXT, null)
    }

    /**
     * Returns the title of the first temperature input that cannot be parsed as a number,
     * or an empty string if all temperature inputs are valid
     */
    fun shouldShowInvalidTemperatureDialog(): String {
        for (i in 0 until (evidenceContainer?.childCount ?: 0)) {
            val view = evidenceContainer?.getChildAt(i)
            if (view is TemperatureEvidenceView) {
                val input = view.getEvidenceInput()
                // Empty inputs are skipped, and the trimmed text must parse as a Double: " 4.5 "
                // passes, while "4,5" returns that view's title.
                if (input.isNotEmpty()) {
                    try {
                        val temp = input.trim().toDouble()
                        // If we can parse it, it's valid
                    } catch (e: Exception) {
                        // Invalid temperature input found - return the title to show in dialog
                        return  view.getInputTitle()
                    }
                }
            }
        }
        return "" // All temperature inputs are valid
    }

    override fun singleChoiceEvidenceFilled(taskReport: TaskReport?, singleChoiceInput: String, choiceListPosition: Int, childText: String?) {
        ChecklistMainBus.getInstance()?.sendLogLine("[User input on single choice evidence input ID: $singleChoiceInput]", "Task details", "")
        // Inputs are only saved when today is selected
        val sel = viewModel?.currentSelectedDate
        if (sel?.let { ChecklistUtilities.isTodaySelected(it) } != true) {
            return
        }
        // Once the answer is stored, the scroll position is saved, the corrective action for
        // childText is shown or hidden, and the views are rebuilt. The position is restored in a
        // posted runnable so it applies after the rebuilt views are in place.
        saveExecutionInput(taskReport, singleChoiceInput, EvidenceType.SINGLECHOICE, choiceListPosition) {
            val x = scrollView?.scrollX?: 0
            val y = scrollView?.scrollY?: 0
            countPair = Pair(x, y)
            showCorrectiveAction(taskReport, childText)
            rebuildEvidenceViews()
            scrollView?.let {
                it.post {
                    scrollView?.scrollTo(countPair.first, countPair.second)
                }
            }
        }
    }

    override fun temperatureEvidenceFilled(taskReport: TaskReport?, temperatureInput: String) {
        ChecklistMainBus.getInstance()?.sendLogLine("User input on temperature evidence input: $temperatureInput", "Task details", "")
        
        // Saved regardless of validation
        saveExecutionInput(taskReport, temperatureInput, EvidenceType.TEMPERATURE, null)
    }

    override fun timeEvidenceFilled(taskReport: TaskReport?, timeInput: String) {
        ChecklistMainBus.getInstance()?.sendLogLine("User input on time evidence input: $timeInput", "Task details", "")
        saveExecutionInput(taskReport, timeInput, EvidenceType.TIME, null)
    }


    // Stored only; bindTaskOccurrence passes it to the listener on the next bind.
    fun setEditable(w: Boolean) {
        editable = w
    }

    // Record of one collected file; only filePath is set in this class, and equality compares all
    // three fields.
    data class MediaData(
        private val filePath: String,
        private  var localThumbPath: String? = null,
        private var serverPath: String? = null
    )
}
