/*
 * Shows one task occurrence: its header, checkable or static steps, attachments, evidence inputs,
 * equipment and a running duration. User actions go to a ChecklistViewModel shared with the parent
 * fragment. The fragment gets a task key through newInstance and observes the selected task with
 * SelectedTaskObserver. Most show and update methods read currentTaskOccurence, so it must be
 * assigned before they run. Collapse toggles are read by their rotation each time a section is
 * rebuilt, 0 meaning collapsed. Photo results come back through onActivityResult and are saved
 * into the selected report, and a Handler ticking once a second redraws elapsed time until a
 * non-running status or view teardown stops it.
 */
package com.bridabex.checklistapp

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.provider.MediaStore
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.lzyzsd.circleprogress.DonutProgress
import com.google.android.flexbox.FlexboxLayout
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import com.zfdang.multiple_images_selector.ImagesSelectorActivity
import com.bridabex.checklistapp.adapter.FileAttachmentAdapter
import com.bridabex.checklistapp.adapter.ImageEvidenceAdapter
import com.bridabex.checklistapp.adapter.LongEvidenceAdapter
import com.bridabex.checklistapp.adapter.ShortEvidenceAdapter
import com.bridabex.checklistapp.adapter.TaskStepAdapter
import com.bridabex.checklistapp.base.Equipment
import com.bridabex.checklistapp.base.FileAttachment
import com.bridabex.checklistapp.database.File
import com.bridabex.checklistapp.database.TaskFileMetaExec
import com.bridabex.checklistapp.database.TaskStepMetaExec
import com.bridabex.checklist.service.interfaces.CommonHeaderIdentifier
import com.bridabex.checklistapp.utillities.ChecklistUtilities
import com.bridabex.checklistapp.utillities.InjectorUtils
import com.bridabex.checklistapp.viewmodels.ChecklistViewModel
import com.bridabex.checklistapp.viewmodels.TaskOccurence
import com.bridabex.checklistapp.viewmodels.TaskReport
import com.bridabex.media.MediaModuleMainActivity
import media.MediaItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.jsoup.Jsoup
import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset

/**
 * Both lateinit properties throw UninitializedPropertyAccessException if read before assignment.
 * onCreate sets viewModel before any view exists. currentTaskOccurence must be set before the
 * step, header, flow, equipment and timer methods are called.
 */
class TaskDetailsFragment : Fragment() {

    /**
     * showEvidences sets these three flags, one per input kind, and hides the reports label only
     * when all three end up true. They start true, so a kind that was never shown counts as
     * hidden.
     */
    var hideLongInput :Boolean = true
    var hideShortInput :Boolean = true
    var hideImages :Boolean = true
    /**
     * This instance is handed to TaskStepAdapter by reference. showCheckableSteps clears and
     * refills the same list, so assigning a new list here would leave the adapter showing the old
     * one.
     */
    var stepsList: ArrayList<TaskStepMetaExec> = ArrayList()

    private var eventBus = EventBus.getDefault()

    /**
     * Absolute path of the last image to add. createImageFile sets it before the camera starts,
     * and each new path from the picker overwrites it. addSelectedImage reads it, so that order
     * must hold, or the read throws.
     */
    lateinit var mCurrentPhotoPath: String
    var imageEvidenceAdapter: ImageEvidenceAdapter?  = null
    private var stepAdapter: TaskStepAdapter? = null
    private var fileAdapter: FileAttachmentAdapter? = null
    /**
     * Replaced again by startDurationTracking. displayProgress reads it on every timer tick.
     */
    lateinit var currentTaskOccurence: TaskOccurence
    lateinit var viewModel: ChecklistViewModel
    /**
     * Rebuilt by showAttachments. The click handler in onViewCreated indexes it by adapter
     * position, so its order must match what the adapter displays.
     */
    private var filesList :ArrayList<FileAttachment> = ArrayList()
    var longEvidenceAdapter: LongEvidenceAdapter? = null
    var shortEvidenceAdapter:ShortEvidenceAdapter? = null
    /**
     * displayEquipment uses only the first entry. When the list is null or empty, the model and
     * supplier texts are set to null and no document rows are added.
     */
    var equipment:ArrayList<Equipment>? = null


    /**
     * Requested in onViewCreated on API 23 and later, before takePicture can be used.
     */
    val permissions = arrayOf(android.Manifest.permission.CAMERA)
    /**
     * 123 must differ from REQUEST_TAKE_PHOTO (1) so that onActivityResult can route the picker
     * result and the camera result to different branches.
     */
    val REQUEST_PICK_PHOTO = 123
    /**
     * Paths of picked and captured images. They are sent to the picker as its initial selection,
     * and after every result the whole list, not only the new paths, is saved through
     * saveMediaInputs.
     */
    private var filePathsArrayList: ArrayList<String> = ArrayList()
    /**
     * These name the report and index that saveMediaInputs writes to. While the report is null,
     * results still add local image rows but nothing reaches the view model.
     */
    var selectedImageEvidence :TaskReport? = null
    var selectedImageReportIndex:Int? = null
    /**
     * saveWorkOrderId reaches the database only through this reference, with safe calls, so while
     * it is null that method makes no query and no write.
     */
    private var mDatabase: DatabaseReference? = null

    companion object {
        /**
         * Bundle key shared by newInstance, which writes it, and onViewCreated, which reads it.
         */
        private var ARG_TASKID  = "taskId"
        /**
         * The key goes into the arguments bundle rather than a constructor parameter. The
         * framework restores arguments when it recreates the fragment, and a constructor parameter
         * would be lost then.
         */
        fun newInstance(taskKey: String): TaskDetailsFragment {
            val fragment = TaskDetailsFragment()
            val args = Bundle()
            args.putString(ARG_TASKID, taskKey)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val factory = InjectorUtils.provideChecklistViewModelFactory(requireContext())
        // The ViewModel is scoped to the parent fragment when there is one, so this fragment and
        // its siblings under the same parent share one ChecklistViewModel and its data. Without a
        // parent it is scoped to this fragment alone.
        viewModel =
            ViewModelProviders.of(parentFragment ?: this, factory)
                .get(ChecklistViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The camera permission is requested each time the view is created on API 23 and later.
        // Older versions grant it at install time.
        if (Build.VERSION.SDK_INT >= 23) {
            requestPermissions(permissions, 200)
        }

        // This is null when the fragment was not built through newInstance. In that case no task
        // is observed and the attachment grid stays empty.
        val taskId = arguments?.getString(ARG_TASKID)
        // The click handler checks the type strings that showAttachments stores: "pdf", "image"
        // and "video". Each match opens the media viewer with the clicked file, and an "unknown"
        // file matches none of the three checks, so nothing opens. The three checks are separate
        // ifs, and since a type holds one value, at most one of them fires.
        fileAdapter =
            FileAttachmentAdapter(filesList, context, object : FileAttachmentAdapter.OnFileClick {
                override fun onClicked(selectedFile: FileAttachment?, position: Int) {
                    if (selectedFile != null) {
                        if (selectedFile.type != null) {
                            if (selectedFile.type.equals("pdf")) {

                                val intent = Intent(
                                    requireContext(),
                                    MediaModuleMainActivity::class.java
                                )

                                val mediaItems = ArrayList<MediaItem>()
                                // The item takes the name and URL from filesList at the clicked
                                // position, a kind label ("PDF" here, "IMAGE" and "VIDEO" in the
                                // blocks below) and the source "ONLINE". The blocks differ only in
                                // that label.
                                val mediaItem = MediaItem(
                                    null,
                                    this@TaskDetailsFragment.filesList[position].name,
                                    this@TaskDetailsFragment.filesList[position].url,
                                    "", "PDF",
                                    "ONLINE",
                                    this@TaskDetailsFragment.filesList[position].type,
                                )
                                mediaItems.add(mediaItem)


                                // MediaModuleMainActivity reads its items and starting index from
                                // these two extras. The same keys are used in addImage.
                                intent.putParcelableArrayListExtra(
                                    "MEDIA_ITEMS",
                                    mediaItems
                                )
                                intent.putExtra(
                                    "MEDIA_STARTING_POSITION",
                                    position
                                )
                                startActivity(intent)
                            }
                        }
                    }

                    // else if it is an image

                    if (selectedFile != null) {
                        if (selectedFile.type != null) {
                            if (selectedFile.type.equals("image")) {

                                val intent = Intent(
                                    requireContext(),
                                    MediaModuleMainActivity::class.java
                                )

                                val mediaItems = ArrayList<MediaItem>()
                                val mediaItem = MediaItem(
                                    null,
                                    this@TaskDetailsFragment.filesList[position].name,
                                    this@TaskDetailsFragment.filesList[position].url,
                                    "", "IMAGE",
                                    "ONLINE",
                                    this@TaskDetailsFragment.filesList[position].type,
                                )
                                mediaItems.add(mediaItem)


                                intent.putParcelableArrayListExtra(
                                    "MEDIA_ITEMS",
                                    mediaItems
                                )
                                intent.putExtra(
                                    "MEDIA_STARTING_POSITION",
                                    position
                                )
                                startActivity(intent)
                            }
                        }
                    }

                    // else if it is a video

                    if (selectedFile != null) {
                        if (selectedFile.type != null) {
                            if (selectedFile.type.equals("video")) {

                                val intent = Intent(
                                    requireContext(),
                                    MediaModuleMainActivity::class.java
                                )

                                val mediaItems = ArrayList<MediaItem>()
                                val mediaItem = MediaItem(
                                    null,
                                    this@TaskDetailsFragment.filesList[position].name,
                                    this@TaskDetailsFragment.filesList[position].url,
                                    "", "VIDEO",
                                    "ONLINE",
                                    this@TaskDetailsFragment.filesList[position].type,
                                )
                                mediaItems.add(mediaItem)


                                intent.putParcelableArrayListExtra(
                                    "MEDIA_ITEMS",
                                    mediaItems
                                )
                                intent.putExtra(
                                    "MEDIA_STARTING_POSITION",
                                    position
                                )
                                startActivity(intent)
                            }
                        }
                    }
                }
            })

        // The attachment grid has three columns. Its adapter is attached before any data arrives
        // and is filled later by showAttachments.
        val attachmentLayoutManager = GridLayoutManager(context, 3)
        requireView().findViewById<RecyclerView>(R.id.taskAttachmentHolderLayout)?.layoutManager =
            attachmentLayoutManager
        requireView().findViewById<RecyclerView>(R.id.taskAttachmentHolderLayout)?.adapter =
            fileAdapter


        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so updates
        // never reach a dead view. A recreated view registers a new observer.
        if (taskId != null) {
            viewModel.getSelectedTask(taskId)
                .observe(viewLifecycleOwner, SelectedTaskObserver(this, taskId))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // ADJUST_PAN shifts the window instead of resizing it, so a focused evidence field stays
        // on screen while the keyboard is open.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        return inflater.inflate(R.layout.fragment_task_detail, null)
    }


    /**
     * Shows the HTML description and toggle; the WebView stays hidden while the toggle is
     * collapsed. The page's title text is read as a small JSON-like object. Example:
     * {"title":"Clean","subtitle":"Daily"} gives title Clean (text after "title": up to the first
     * comma, quotes removed) and subtitle Daily (text after "subtitle":, quotes removed, trailing
     * brace dropped). A comma inside the title cuts it short. A title lacking either word leaves
     * both labels as they were.
     */
    @SuppressLint("SetTextI18n")
    fun showHtml(html: String) {
        val doc = Jsoup.parse(html)
        val titles = doc.title()
        requireView().findViewById<RelativeLayout>(R.id.htmlDescriptionLayout)?.visibility = View.VISIBLE
        requireView().findViewById<WebView>(R.id.htmlDescriptionWebView)?.visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.btnHtmlDescriptionCollapseToggle)?.visibility = View.VISIBLE
        if (requireView().findViewById<ImageView>(R.id.btnHtmlDescriptionCollapseToggle)?.rotation == 0f) {
            requireView().findViewById<WebView>(R.id.htmlDescriptionWebView)?.visibility = View.GONE
        } else {
            if (titles.contains("title") && titles.contains("subtitle")) {
                val title = titles.substringAfter("\"title\":").substringBefore(",").replace("\"".toRegex(), "")
                val subtitle = titles.substringAfter("\"subtitle\":").replace("\"".toRegex(), "").removeSuffix("}")
                requireView().findViewById<TextView>(R.id.htmlDescriptionLabel)?.text = title
                requireView().findViewById<TextView>(R.id.htmlSubtitle)?.text = subtitle
            }
            // The HTML is loaded from a string with an empty base URL, so relative links in it
            // have nothing to resolve against.
            requireView().findViewById<WebView>(R.id.htmlDescriptionWebView)?.loadDataWithBaseURL("", html, "text/html", "UTF-8", "")
        }
    }

    /**
     * Requires currentTaskOccurence. It first paints checkbox states on any rows already laid out,
     * then builds the adapter over stepsList and the completed-steps string. A row click passes
     * the row position to initializeClickedSteps.
     */
    fun initializeStepAdapter() {
        initializeCheckableSteps()
        stepAdapter = TaskStepAdapter(stepsList,currentTaskOccurence.execution?.completedSteps,context, object : TaskStepAdapter.OnStepClick {
                override fun onClicked(selectedStep: TaskStepMetaExec, position: Int) {
                    initializeClickedSteps(position)
                }
            })
        val layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.toDoHolderLayoutCheckable)?.layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.toDoHolderLayoutCheckable)?.adapter = stepAdapter
    }


    /**
     * completedSteps is read one character at a time. '0' paints an empty box and '1' a filled
     * box; only these two characters move on to the next child index. Only rows
     * already laid out are touched, because getChildAt returns null for the others and the ?.
     * chain skips them. A null string leaves the icons and the label as they were.
     */
    private fun initializeCheckableSteps(){
        val completedSteps = currentTaskOccurence.execution?.completedSteps
        var i :Int = 0
        if(completedSteps != null) {
            // Example: "1|0|1" paints child 0 filled, child 1 empty and child 2 filled. The two
            // separator characters leave the index unchanged.
            for (c in completedSteps) {
                if (c.toString() == "0") {
                    requireView().findViewById<RecyclerView>(R.id.toDoHolderLayoutCheckable)
                        ?.getChildAt(i)?.findViewById<ImageView>(R.id.checkboxIcon)
                        ?.setImageResource(R.drawable.ic_ok_checklist)
                } else if (c.toString() == "1") {
                    requireView().findViewById<RecyclerView>(R.id.toDoHolderLayoutCheckable)
                        ?.getChildAt(i)?.findViewById<ImageView>(R.id.checkboxIcon)
                        ?.setImageResource(R.drawable.ic_ok_filled_checklist)
                }
                if (c == '0' || c == '1') i++
            }
            // The step label gets its count text, such as "2 / 3", from getNumberOfCompletedTasks.
            requireView().findViewById<TextView>(R.id.toDoLabelText)?.text =
                getString(
                    R.string.todo_label_checkable,
                    getNumberOfCompletedTasks(currentTaskOccurence.execution?.completedSteps)
                )
            requireView().findViewById<RecyclerView>(R.id.toDoHolderLayoutCheckable)?.invalidate()
        }
    }
    /**
     * Rebuilds the static step list from scratch, and hides the to-do section when there are no
     * steps. While the toggle is collapsed, a single empty row of the item layout is added instead
     * of the steps. When the toggle is expanded, each step becomes a row in
     * UncheckableStepComparator order, with its duration and a text such as "2.   Wipe tray" for
     * displayOrder 2.
     */
    fun showUncheckableSteps(steps: List<TaskStepMetaExec>) {
        if (steps.size > 0) {
            requireView().findViewById<LinearLayout>(R.id.toDoHolderLayoutUncheckable)?.visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.toDoLabelLayout)?.visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.estimatedTimeTextView)?.visibility = View.VISIBLE

            requireView().findViewById<ImageView>(R.id.btnToDoListCollapseToggle)?.visibility =
                if (steps.size >= 1) View.VISIBLE else View.GONE

            // Clearing first keeps rows from piling up when this runs again for the same or
            // another task.
            requireView().findViewById<LinearLayout>(R.id.toDoHolderLayoutUncheckable)?.removeAllViews()

            if (requireView().findViewById<ImageView>(R.id.btnToDoListCollapseToggle)?.rotation == 0f) {
                val lineInflater = LayoutInflater.from(requireContext())
                val line = lineInflater.inflate(R.layout.todo_list_item_uncheckable, null)
                requireView().findViewById<LinearLayout>(R.id.toDoHolderLayoutUncheckable)?.addView(line)
            } else {
                steps.sortedWith(UncheckableStepComparator()).map { step ->
                    val lineInflater = LayoutInflater.from(requireContext())
                    val line = lineInflater.inflate(R.layout.todo_list_item_uncheckable, null)
                    line?.findViewById<TextView>(R.id.to_do_duration)?.text =
                        context?.getString(R.string.step_duration_label, step.durationInMinutes.toString())
                    line?.findViewById<TextView>(R.id.to_do_description)?.text =
                        step.displayOrder.toString() + ".   " + step.desc
                    requireView().findViewById<LinearLayout>(R.id.toDoHolderLayoutUncheckable)?.addView(line)
                }
            }
        } else {
            requireView().findViewById<View>(R.id.toDoSeparator)?.visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.toDoLabelLayout)?.visibility = View.GONE
            requireView().findViewById<TextView>(R.id.estimatedTimeTextView)?.visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.toDoHolderLayoutUncheckable)?.visibility = View.GONE
        }
    }

    /**
     * nextAction is handed to requestUsename only when the parent is a TaskMainFragment. Under any
     * other parent, or with no parent, it is never run.
     */
    fun getUserName(nextAction: () -> Unit) {
        if (parentFragment is TaskMainFragment) {
            (parentFragment as TaskMainFragment).requestUsename(nextAction)
        }
    }

    /**
     * In preview this does nothing. Otherwise the work waits for the user-name step. An execution
     * with a status updates its steps through incompleteSteps, and one with a null status goes
     * through initializeSteps and then starts the timer; only that path starts it. Both pass the
     * clicked position and the step count, and with no execution nothing is written.
     */
    private fun initializeClickedSteps(position:Int){
        // The lambda captures this flag, so the timer check below sees which branch ran.
        var initializeSteps = false

        if (!currentTaskOccurence.preview) {
            getUserName{
                if (currentTaskOccurence.execution != null && currentTaskOccurence.execution!!.status != null) {
                    viewModel.updateExecutionInput(currentTaskOccurence.execution!!.taskExecId, currentTaskOccurence.execution!!.incompleteSteps(position,currentTaskOccurence.stepMetaExecList.size), "")
                }
                    else if (currentTaskOccurence.execution != null) {
                    initializeSteps = true
                    viewModel.updateExecutionInput(currentTaskOccurence.execution!!.taskExecId, currentTaskOccurence.execution!!.initializeSteps(position,currentTaskOccurence.stepMetaExecList.size), "")
                }
                // start timer
                if (currentTaskOccurence.execution != null && initializeSteps) {
                    startDurationTracking(currentTaskOccurence)
                }
            }
        }
    }

    /**
     * A null or empty list hides the attachment section. Otherwise the section is shown, and while
     * the toggle is expanded filesList is rebuilt in FileAttachmentComparator order. While it is
     * collapsed, only the grid is hidden and filesList keeps its previous entries. The type from
     * convertToMediaType picks the lowercase string that the click handler matches. Any other
     * result, including null, becomes "unknown", with a fallback name when the file has none.
     */
    fun showAttachments(pair: List<Pair<TaskFileMetaExec, File?>>?) {
        if (pair != null) {
            if (pair.isNotEmpty()) {
                requireView().findViewById<RelativeLayout>(R.id.taskAttachmentsLayout)?.visibility =
                    View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.taskAttachmentHolderLayout)?.visibility =
                    View.VISIBLE

                requireView().findViewById<ImageView>(R.id.btnTaskAttachmentsListCollapseToggle)?.visibility =
                    if (pair.isNotEmpty()) View.VISIBLE else View.GONE

                if (requireView().findViewById<ImageView>(R.id.btnTaskAttachmentsListCollapseToggle)?.rotation == 0f) {
                    requireView().findViewById<RecyclerView>(R.id.taskAttachmentHolderLayout)?.visibility = View.GONE
                } else {

                    // reset the list so attachments don't accumulate when switching tasks
                    this.filesList.clear()
                    // return@map leaves the lambda for this entry, so a matched type never also
                    // reaches the "unknown" add below.
                    pair.sortedWith(FileAttachmentComparator()).map { f ->
                        val type = ChecklistUtilities.convertToMediaType(f.second?.url)
                        if (type != null) {
                            when (type) {
                                "IMAGE" -> {
                                    this.filesList.add(
                                        FileAttachment(
                                            f.second?.name,
                                            f.second?.url,
                                            "image"
                                        )
                                    )
                                    return@map
                                }
                                "VIDEO" -> {
                                    this.filesList.add(
                                        FileAttachment(
                                            f.second?.name,
                                            f.second?.url,
                                            "video"
                                        )
                                    )
                                    return@map
                                }
                                "PDF" -> {
                                    this.filesList.add(
                                        FileAttachment(
                                            f.second?.name,
                                            f.second?.url,
                                            "pdf"
                                        )
                                    )
                                    return@map
                                }
                            }
                        }
                        this.filesList.add(
                            FileAttachment(
                                f.second?.name ?: getString(R.string.unknown_file_type),
                                f.second?.url,
                                "unknown"
                            )
                        )


                    }

                    // A single full refresh fits here, because the list was cleared and refilled,
                    // not edited in place.
                    fileAdapter?.notifyDataSetChanged()
                }
            } else {
                requireView().findViewById<RelativeLayout>(R.id.taskAttachmentsLayout)?.visibility =
                    View.GONE
                requireView().findViewById<RecyclerView>(R.id.taskAttachmentHolderLayout)?.visibility =
                    View.GONE
            }
        } else {
            requireView().findViewById<RelativeLayout>(R.id.taskAttachmentsLayout)?.visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.taskAttachmentHolderLayout)?.visibility =
                View.GONE
        }
    }

    /**
     * Nothing happens when no camera app can handle the intent. When the file cannot be created,
     * the IOException message is shown in a toast.
     */
    fun takePicture() {
        if(Build.BRAND?.lowercase(java.util.Locale.getDefault())?.contains("transact") == true) {
            Toast.makeText(context, getString(R.string.this_device_has_no_camera), Toast.LENGTH_SHORT).show()
        }
        // With EXTRA_OUTPUT set, the camera writes the photo into the given file and not into the
        // result intent. That is why onActivityResult takes the image from mCurrentPhotoPath.
        // resolveActivity returns null when no installed app handles the capture action.
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (takePictureIntent.resolveActivity(requireActivity().packageManager) != null) {
            // Create the File where the photo should go
            var photoFile: java.io.File? = null
            try {
                photoFile = createImageFile()
            } catch (ex: IOException) {
                Toast.makeText(context, ex.localizedMessage ?: ex.toString(), Toast.LENGTH_SHORT).show()
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // FileProvider wraps the file path in a content URI under the authority
                // packageName + ".provider". That authority must match a provider declared for the
                // app, or getUriForFile throws IllegalArgumentException.
                val photoURI = FileProvider.getUriForFile(requireContext(), requireContext().packageName + ".provider", photoFile)
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                // The result comes back to onActivityResult with REQUEST_TAKE_PHOTO.
                startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO)
            }
        }
    }

    /**
     * Creates an empty .jpg in the app's external Pictures directory, named JPEG_ plus a
     * yyyyMMdd_HHmmss stamp plus random characters added by createTempFile, so two captures in the
     * same second still get different names. If getExternalFilesDir returns null, createTempFile
     * uses the default temporary directory. The side effect on mCurrentPhotoPath is what the
     * camera branch of onActivityResult reads.
     */
    @Throws(IOException::class)
    private fun createImageFile(): java.io.File {
        // Create an image file name
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val storageDir = requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES)

        val imageFile = java.io.File.createTempFile(
            "JPEG_${timeStamp}_", /* prefix */
            ".jpg", /* suffix */
            storageDir /* directory */
        )

        mCurrentPhotoPath = imageFile.absolutePath
        return imageFile
    }

    /**
     * Decodes the image twice: first only its bounds, then its pixels subsampled toward a square
     * of the unit_140 dimension. The bitmap is shown in toImageView and written as a PNG next to
     * the original, and completion then receives that thumbnail path. If the second decode returns
     * null, nothing is shown or written and completion is not called.
     */
    fun setImageThumbnail(imagePath: String,toImageView: ImageView, completion :(String) -> Unit ) {
        // Get the target thumbnail size
        val targetW: Int = resources.getDimension(R.dimen.unit_140).toInt()
        val targetH: Int = resources.getDimension(R.dimen.unit_140).toInt()

        val bmOptions = BitmapFactory.Options().apply {
            // Get the dimensions of the bitmap
            inJustDecodeBounds = true

            BitmapFactory.decodeFile(imagePath, this)

            val photoW: Int = outWidth

            val photoH: Int = outHeight

            // Determine how much to scale down the image
            val scaleFactor: Int = Math.min(photoW / targetW, photoH / targetH)

            // Decode the image file into a Bitmap sized to the target
            inJustDecodeBounds = false
            // Example: a 4032x3024 photo with a 420 pixel target gives min(9, 7) = 7. The decoder
            // uses a power of two at or below that, 4, and yields about 1008x756. A photo smaller
            // than the target gives 0, which the decoder treats as 1, so it is decoded at full
            // size.
            inSampleSize = scaleFactor
        }
        BitmapFactory.decodeFile(imagePath, bmOptions)?.also { bitmap ->
            toImageView.setImageBitmap(bitmap)

            val originalImagePath = java.io.File(imagePath)
            val fileName = originalImagePath.name
            // Example: /dir/JPEG_x.jpg becomes /dir/thumbJPEG_x.jpg. The .jpg name stays although
            // the content written is PNG.
            val imagePathString =  originalImagePath.parent + "/" + "thumb" + fileName.toString()
            // use closes the stream even when compress throws.
            FileOutputStream(imagePathString).use { out ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 0 /*ignored for PNG*/, out)
            }
            completion(imagePathString)
        }
    }

    /**
     * Opens the multi-image picker with at most 5 images, no camera tile, and the current paths
     * preselected. The picker then returns the full selection, which onActivityResult uses to
     * replace filePathsArrayList. When the lowercased brand contains "transact", or the brand
     * chain yields null, a toast is shown and the picker is not opened.
     */
    fun pickPhoto(){
        if(Build.BRAND?.lowercase(java.util.Locale.getDefault())?.contains("transact") != false) {
            Toast.makeText(context, getString(R.string.this_device_has_no_gallery), Toast.LENGTH_SHORT).show()
        }
        else {
            val intent4 = Intent(context, ImagesSelectorActivity::class.java)
            // max number of images to be selected
            intent4.putExtra("selector_max_image_number", 5)
            // min image size is 1000
            intent4.putExtra("selector_min_image_size", 1000)
            intent4.putExtra("selector_show_camera", false);
            intent4.putStringArrayListExtra("selector_initial_selected_list", filePathsArrayList);
            startActivityForResult(intent4, REQUEST_PICK_PHOTO)
        }
    }

    /**
     * Saves only when a target report was chosen. The full path list goes to the view model each
     * time, along with the stored index and the flag false.
     */
    private fun saveMediaInputs(filePaths: ArrayList<String>,mediaInput: TaskReport?,index:Int?) {
        if(mediaInput != null){
            viewModel.updateExecutionInputSilent(mediaInput,filePaths,index,false)
        }
    }

    /**
     * Routes camera results in onActivityResult. Its value must stay distinct from
     * REQUEST_PICK_PHOTO.
     */
    val REQUEST_TAKE_PHOTO = 1

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        imageReturnedIntent: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent)
        // Results with any other request code, and results other than RESULT_OK, fall through with
        // no effect.
        when (requestCode) {
            REQUEST_PICK_PHOTO -> if (resultCode == Activity.RESULT_OK) {
                // The selector's list replaces the stored paths. Every returned path not already
                // shown is added as an image through mCurrentPhotoPath before the whole list is saved.
                filePathsArrayList = imageReturnedIntent?.getStringArrayListExtra("selector_results") as ArrayList<String>
                for (path in filePathsArrayList) {
                    if (mediaItems.any { it.filePath == path }) continue
                    mCurrentPhotoPath = path.toString()
                    addSelectedImage()
                }
                saveMediaInputs(filePathsArrayList,selectedImageEvidence , selectedImageReportIndex)
            }
            // createImageFile set mCurrentPhotoPath before the camera started, so that file is
            // shown, appended to the stored paths, and the whole list is saved. No duplicate check
            // is made here; each capture has its own temp file name.
            REQUEST_TAKE_PHOTO -> if (resultCode == Activity.RESULT_OK) {
                addSelectedImage()
                filePathsArrayList.add(mCurrentPhotoPath)
                            saveMediaInputs(filePathsArrayList,selectedImageEvidence , selectedImageReportIndex)
            }
        }
    }

    /**
     * Data-class equality covers all three fields, and addImage uses it through indexOf. The
     * duplicate check in onActivityResult compares filePath alone.
     */
    data class MediaData(val filePath: String, var localThumbPath: String? = null,
                    var serverPath:String?=null)


    /**
     * Holds every image added in this fragment, in the order added. Nothing in this class removes
     * entries, so the list spans all picker and camera results of the fragment instance.
     */
    var mediaItems = ArrayList<MediaData>()
    /**
     * Records the path, then inflates an evidence row. Tapping its image opens the media viewer
     * over every recorded image, starting at this one.
     */
    private fun addImage(filepath:String) {

        val mediaData = MediaData(filepath)
        mediaItems.add(mediaData)
        val item = layoutInflater.inflate(R.layout.item_evidence, null)

        //set image on click listener
        item.findViewById<ImageView>(R.id.imageView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(
                    requireContext(),
                    MediaModuleMainActivity::class.java
                )

                val mediaItems = ArrayList<MediaItem>()
                for (item in this@TaskDetailsFragment.mediaItems) {
                    val mediaItem = MediaItem(
                        null,
                        getString(R.string.capture),
                        if (TextUtils.isEmpty(filepath) || !filepath.contains("http")) "file://" + item.filePath else item.filePath,
                        if (TextUtils.isEmpty(filepath)) item.localThumbPath else item.filePath,
                        "IMAGE",
                        "ONLINE",
                        getString(R.string.image_evidence),
                    )
                    mediaItems.add(mediaItem)
                }

                intent.putParcelableArrayListExtra(
                    "MEDIA_ITEMS",
                    mediaItems
                )
                intent.putExtra(
                    "MEDIA_STARTING_POSITION",
                    this@TaskDetailsFragment.mediaItems.indexOf(mediaData)
                )
                this@TaskDetailsFragment.startActivity(intent)
            }
        })
    }

    /**
     * Reads mCurrentPhotoPath, so callers must set it first.
     */
    private fun addSelectedImage() {
        addImage(mCurrentPhotoPath)
    }

    /**
     * While the reports toggle is collapsed, the three lists are hidden and no adapter is built.
     * Otherwise taskInputs are split by inputType, each kind paired with its indices in
     * taskInputs, so adapter rows can be mapped back to the full list. Example: paragraph,
     * pictures_videos, short_answer, pictures_videos give image indices [1, 3], short [2] and long
     * [0]. Inputs of any other type are left out.
     */
    fun showEvidences(taskOccurence: TaskOccurence){

        val images: ArrayList<TaskReport> = ArrayList()
        val imageIndices: ArrayList<Int> = ArrayList()

        val shortInput: ArrayList<TaskReport> = ArrayList()
        val shortIndices: ArrayList<Int> = ArrayList()

        val longInput: ArrayList<TaskReport> = ArrayList()
        val longIndices: ArrayList<Int> = ArrayList()

        if (requireView().findViewById<ImageView>(R.id.btnReportCollapseToggle)?.rotation == 0f) {
            requireView().findViewById<RecyclerView>(R.id.photoRecyclerView)?.visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.longInputRecyclerView)?.visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.shortInputRecyclerView)?.visibility = View.GONE
        }
        else {
            if (taskOccurence.taskInputs != null) {
                for ((mCounter, mItem) in (taskOccurence.taskInputs!!).withIndex()) {
                    if (mItem.inputType == "pictures_videos") {
                        imageIndices.add(mCounter)
                        images.add(mItem)
                    }
                    if (mItem.inputType == "short_answer") {
                        shortIndices.add(mCounter)
                        shortInput.add(mItem)
                    }
                    if (mItem.inputType == "paragraph") {
                        longIndices.add(mCounter)
                        longInput.add(mItem)
                    }
                }
            }

            if (imageIndices.size > 0) {
                requireView().findViewById<RecyclerView>(R.id.photoRecyclerView)?.visibility = View.VISIBLE
                hideImages = false
                //combining indexed image inputs(images array) and the array of indices(imageIndices array)
                //in an imageEvidenceAdapter

                imageEvidenceAdapter = ImageEvidenceAdapter(
                    context,
                    images,
                    imageIndices,
                    object : ImageEvidenceAdapter.ImageEvidenceItemOnClick {
                        override fun onClicked(position: Int) {

                        }
                    })
                //if the task is in preview mode,delete image button is hidden
                if (taskOccurence.preview) {
                    imageEvidenceAdapter?.hideItemView(true)
                    imageEvidenceAdapter?.notifyDataSetChanged()
                } else {
                    if (currentTaskOccurence.execution?.status == "InProgress") {
                        if (!currentTaskOccurence.preview) {
                            imageEvidenceAdapter?.hideItemView(false)
                            imageEvidenceAdapter?.notifyDataSetChanged()
                        }
                    }
                }

                val imagesLayoutManager = LinearLayoutManager(
                    context
                )
                requireView().findViewById<RecyclerView>(R.id.photoRecyclerView)?.layoutManager =
                    imagesLayoutManager
                requireView().findViewById<RecyclerView>(R.id.photoRecyclerView)?.adapter =
                    imageEvidenceAdapter

            } else {
                // With no image inputs, the equipment separator is hidden along with the photo
                // list.
                requireView().findViewById<View>(R.id.checklist_equipment_separator)?.visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.photoRecyclerView)?.visibility = View.GONE
                hideImages= true
            }
            if (longIndices.size > 0) {
                hideLongInput = false
                requireView().findViewById<RecyclerView>(R.id.longInputRecyclerView)?.visibility = View.VISIBLE

                //long text inputs(longInput array) shown in a LongEvidenceAdapter

                longEvidenceAdapter = LongEvidenceAdapter(
                    longInput,
                    object : LongEvidenceAdapter.LongEvidenceItemOnClick {
                        // A save is made only while the execution is InProgress, and the keyboard
                        // is hidden after it. The status is read from the occurrence passed in,
                        // not from currentTaskOccurence.
                        override fun onSaveClicked(longInputEvidence: TaskReport, text: String) {
                            if(taskOccurence.execution?.status == "InProgress") {
                                saveLongInputs(longInputEvidence,text)
                                activity?.let { ChecklistUtilities.hideKeyboard(it) }
                            }
                        }

                        override fun onLongTextClicked() {
                        }
                    })

                val longInputLayoutManager = LinearLayoutManager(
                    context
                )
                requireView().findViewById<RecyclerView>(R.id.longInputRecyclerView)?.layoutManager =
                    longInputLayoutManager
                requireView().findViewById<RecyclerView>(R.id.longInputRecyclerView)?.adapter =
                    longEvidenceAdapter

                // The save button is enabled only for a non-preview InProgress execution, and
                // disabled in every other case.
                if(currentTaskOccurence.execution?.status == "InProgress"){
                    if (!currentTaskOccurence.preview) {
                        longEvidenceAdapter?.updateButtonView(true)
                    }
                    else{
                        longEvidenceAdapter?.updateButtonView(false)
                    }
                } else{
                    longEvidenceAdapter?.updateButtonView(false)
                }

            }
            else {
                requireView().findViewById<RecyclerView>(R.id.longInputRecyclerView)?.visibility = View.GONE
                hideLongInput = true
            }
            if (shortIndices.size > 0) {
                hideShortInput = false
                requireView().findViewById<RecyclerView>(R.id.shortInputRecyclerView)?.visibility = View.VISIBLE
                shortEvidenceAdapter = ShortEvidenceAdapter(
                    shortInput,
                    object : ShortEvidenceAdapter.ShortEvidenceItemOnClick {
                        // Same rule as for paragraphs: a save only while InProgress, then the
                        // keyboard is hidden.
                        override fun onSaveClicked(shortInputEvidence: TaskReport, text: String) {
                            if(taskOccurence.execution?.status == "InProgress") {
                                saveShortInputs(shortInputEvidence,text)
                                activity?.let { ChecklistUtilities.hideKeyboard(it) }
                            }
                        }

                        override fun onShortTextClicked() {
                        }
                    })
                val shortInputLayoutManager = LinearLayoutManager(
                    context
                )
                requireView().findViewById<RecyclerView>(R.id.shortInputRecyclerView)?.layoutManager =
                    shortInputLayoutManager
                requireView().findViewById<RecyclerView>(R.id.shortInputRecyclerView)?.adapter =
                    shortEvidenceAdapter
                if(currentTaskOccurence.execution?.status == "InProgress") {
                    if (!currentTaskOccurence.preview) {
                        shortEvidenceAdapter?.updateButtonView(true)
                    } else{
                        shortEvidenceAdapter?.updateButtonView(false)
                    }
                }
                else {
                    shortEvidenceAdapter?.updateButtonView(false)
                }
            } else {
                requireView().findViewById<RecyclerView>(R.id.shortInputRecyclerView)?.visibility = View.GONE
                hideShortInput = true
            }
            // The reports label is hidden only when none of the three kinds is present. This
            // method never makes it visible again.
            if (hideShortInput && hideLongInput && hideImages) {
                requireView().findViewById<RelativeLayout>(R.id.reportsLabelLayout)?.visibility = View.GONE
            }
        }
    }

    /**
     * Refreshes the whole list so that every row picks up the flag. Before showEvidences has built
     * an adapter, both this and enableDeleteImage do nothing.
     */
    fun disableDeleteImage() {
        imageEvidenceAdapter?.hideItemView(true)
        imageEvidenceAdapter?.notifyDataSetChanged()
    }

    fun enableDeleteImage(){
        imageEvidenceAdapter?.hideItemView(false)
        imageEvidenceAdapter?.notifyDataSetChanged()
    }

    /**
     * Rotation 0 means collapsed, so the detail rows are hidden; any other rotation shows them.
     * Only visibility changes here, and updateHeaderInformation sets the texts.
     */
    fun showDetails() {
        val isVisible :Boolean = requireView().findViewById<ImageView>(R.id.btnDetailsCollapseToggle)?.rotation == 0f
        val detailsVisibility = if (isVisible) View.GONE else View.VISIBLE
        requireView().findViewById<TextView>(R.id.complexity_label_txt)?.visibility = detailsVisibility
        requireView().findViewById<TextView>(R.id.complexityTextView)?.visibility = detailsVisibility
        requireView().findViewById<TextView>(R.id.categoryLabel)?.visibility = detailsVisibility
        requireView().findViewById<TextView>(R.id.categoryTextView)?.visibility = detailsVisibility
        requireView().findViewById<TextView>(R.id.checklist_label_txt)?.visibility = detailsVisibility
        requireView().findViewById<TextView>(R.id.checklistTextView)?.visibility = detailsVisibility
        requireView().findViewById<TextView>(R.id.assignee_label_txt)?.visibility = detailsVisibility
        requireView().findViewById<TextView>(R.id.assigneTextView)?.visibility = detailsVisibility
    }

    /**
     * A warning with a single OK button, handled by EmptyInputDialogListener.
     */
    fun emptyInputDialog(){
        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.warning))
            .setMessage(getString(R.string.warning_message))
            .setNegativeButton(getString(R.string.ok), EmptyInputDialogListener)
            .create().show()
    }



    /**
     * Paragraph text is saved only when both the report and the text are non-null. saveShortInputs
     * checks only the report and passes null text through to the view model.
     */
    private fun saveLongInputs(paragraphInput:TaskReport?,longText:String?){
        if(paragraphInput != null && longText != null) {
            viewModel.updateExecutionInput(paragraphInput.taskInputMetaExec, longText)
        }
    }
    private fun saveShortInputs(paragraphInput:TaskReport?,shortText:String?){
        if(paragraphInput != null) {
            viewModel.updateExecutionInput(paragraphInput.taskInputMetaExec, shortText)
        }
    }

    /**
     * Refills stepsList, the list stepAdapter was built on. It is filled in
     * CheckableStepComparator order while the toggle is expanded and left empty while it is
     * collapsed. No steps hides the to-do section. Until initializeStepAdapter has run,
     * stepAdapter is null, so the list changes but no rows refresh.
     */
    fun showCheckableSteps(steps: List<TaskStepMetaExec>){
        stepsList.clear()
        if (steps.isNotEmpty()) {
            requireView().findViewById<RecyclerView>(R.id.toDoHolderLayoutCheckable)?.visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.toDoLabelLayout)?.visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.estimatedTimeTextView)?.visibility = View.VISIBLE

            requireView().findViewById<ImageView>(R.id.btnToDoListCollapseToggle)?.visibility =
                if (steps.isNotEmpty()) View.VISIBLE else View.GONE

            if (requireView().findViewById<ImageView>(R.id.btnToDoListCollapseToggle)?.rotation == 0f) {
                stepsList.clear()
            } else {
                steps.sortedWith(CheckableStepComparator()).map { step ->
                    stepsList.add(step)
                }
                stepAdapter?.notifyDataSetChanged()
            }
            stepAdapter?.notifyDataSetChanged()
        } else {

            requireView().findViewById<View>(R.id.toDoSeparator)?.visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.toDoLabelLayout)?.visibility = View.GONE
            requireView().findViewById<TextView>(R.id.estimatedTimeTextView)?.visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.toDoHolderLayoutCheckable)?.visibility = View.GONE

        }
    }


    /**
     * Handler() binds to the looper of the thread that constructs the fragment, and every tick
     * runs on it.
     */
    val timerHandler = Handler()
    /**
     * Each run redraws the elapsed time and reposts itself one second later. A single run
     * therefore starts a once-a-second loop that lasts until removeCallbacks.
     */
    var timerRunnable: Runnable = object : Runnable {
        override fun run() {
            displayProgress()
            timerHandler.postDelayed(this, 1000)
        }
    }
    /**
     * The first tick runs at once, so the display updates without a one-second delay. A call while
     * a loop is running starts a second chain of posts. removeCallbacks in stopDurationTracking
     * removes every pending post of this runnable and so ends all chains.
     */
    private fun startDurationTracking(occurence: TaskOccurence){
        currentTaskOccurence = occurence
       timerRunnable.run()
    }
    private fun stopDurationTracking(){
        timerHandler.removeCallbacks(timerRunnable)
    }

    /**
     * Only an InProgress execution adds the time since startDate, measured against the current UTC
     * time, so startDate is read as UTC. Other statuses show only the stored runningTimeInSeconds.
     * Example: started 25 minutes 30 seconds ago with 600 stored seconds gives 1530 + 600 = 2130
     * s, 35 whole minutes, shown as 00:35. The donut's max is the task's total minutes. At or
     * above it the finished stroke turns pause_action and the unfinished stroke finished_donut; at
     * twice the max the unfinished stroke turns pause_action too.
     */
    @SuppressLint("SetTextI18n")
    private fun displayProgress(){
        if(currentTaskOccurence.execution != null &&currentTaskOccurence.execution?.startDate!= null){
            val duration = if(currentTaskOccurence.execution?.status == "InProgress") (org.threeten.bp.Duration.between(currentTaskOccurence.execution?.startDate,LocalDateTime.now(ZoneOffset.UTC)).toMillis()/1000) else 0L
            var totalTimeElapsed = duration + currentTaskOccurence.execution!!.runningTimeInSeconds

            // Integer division drops leftover seconds: 119 s counts as 1 minute.
            totalTimeElapsed /= 60
            // The second field is the minutes modulo 60, so 135 minutes shows as 02:15. Hours are
            // not capped, so 1500 minutes shows as 25:00.
            requireView().findViewById<TextView>(R.id.selectedTaskTimePassed)?.text = String.format("%02d:%02d",
                TimeUnit.MINUTES.toHours(totalTimeElapsed),
                TimeUnit.MINUTES.toMinutes(totalTimeElapsed)- TimeUnit.MINUTES.toHours(totalTimeElapsed) * 60
            )
            requireView().findViewById<DonutProgress>(R.id.taskProgressIndicator)?.setMax(currentTaskOccurence.totalDurationInMinutes)
            requireView().findViewById<DonutProgress>(R.id.taskProgressIndicator)?.setProgress(totalTimeElapsed.toFloat())

            // The comparison uses the max just set, so the thresholds follow the current task's
            // total duration.
            if(totalTimeElapsed.toFloat() >= requireView().findViewById<DonutProgress>(R.id.taskProgressIndicator).max) {
                requireView().findViewById<DonutProgress>(R.id.taskProgressIndicator)
                    ?.setFinishedStrokeColor(
                        context?.let {
                            ContextCompat.getColor(
                                it,
                                R.color.pause_action
                            )
                        } ?: Color.RED)
                requireView().findViewById<DonutProgress>(R.id.taskProgressIndicator)
                    ?.setUnfinishedStrokeColor(context?.let {
                        ContextCompat.getColor(
                            it,
                            R.color.finished_donut
                        )
                    } ?: Color.RED)

                if(totalTimeElapsed.toFloat() >= (2f * requireView().findViewById<DonutProgress>(R.id.taskProgressIndicator).max)) {
                    requireView().findViewById<DonutProgress>(R.id.taskProgressIndicator)
                        ?.setUnfinishedStrokeColor(
                            context?.let {
                                ContextCompat.getColor(
                                    it,
                                    R.color.pause_action
                                )
                            } ?: Color.RED)
                }

            }

        }
    }

    /**
     * Counts from startDate to 23:59:59 on the same date, plus runningTimeInSeconds, whatever the
     * status. Example: a start at 22:00:00 with 300 stored seconds gives 7199 + 300 = 7499 s, 124
     * minutes, shown as 02:04. The text and colour thresholds follow displayProgress.
     */
    private fun displayCompletedProgress(){
        // time is null only when startDate is null, and the block below runs only when startDate
        // is set, so the time!! there holds.
        val time = currentTaskOccurence.execution?.startDate?.toLocalDate()?.atTime(23,59,59)
        if(currentTaskOccurence.execution != null && currentTaskOccurence.execution?.startDate!= null){

                // elapsed time is counted up to the end of the start day
                val duration = Duration.between(currentTaskOccurence.execution?.startDate, time!!).toMillis()/1000
                var totalTimeElapsed = duration + currentTaskOccurence.execution!!.runningTimeInSeconds

                totalTimeElapsed /= 60
                requireView().findViewById<TextView>(R.id.selectedTaskTimePassed)?.text = String.format("%02d:%02d",
                    TimeUnit.MINUTES.toHours(totalTimeElapsed),
                    TimeUnit.MINUTES.toMinutes(totalTimeElapsed)- TimeUnit.MINUTES.toHours(totalTimeElapsed) * 60
                )
                requireView().findViewById<DonutProgress>(R.id.taskProgressIndicator)?.setMax(currentTaskOccurence.totalDurationInMinutes)
                requireView().findViewById<DonutProgress>(R.id.taskProgressIndicator)?.setProgress(totalTimeElapsed.toFloat())

                if(totalTimeElapsed.toFloat() >= requireView().findViewById<DonutProgress>(R.id.taskProgressIndicator).max) {
                    requireView().findViewById<DonutProgress>(R.id.taskProgressIndicator)
                        ?.setFinishedStrokeColor(
                            context?.let {
                                ContextCompat.getColor(
                                    it,
                                    R.color.pause_action
                                )
                            } ?: Color.RED)
                    requireView().findViewById<DonutProgress>(R.id.taskProgressIndicator)
                        ?.setUnfinishedStrokeColor(context?.let {
                            ContextCompat.getColor(
                                it,
                                R.color.finished_donut
                            )
                        } ?: Color.RED)

                    if (totalTimeElapsed.toFloat() >= (2f * requireView().findViewById<DonutProgress>(
                            R.id.taskProgressIndicator
                        ).max)
                    ) {
                        requireView().findViewById<DonutProgress>(R.id.taskProgressIndicator)
                            ?.setUnfinishedStrokeColor(
                                context?.let {
                                    ContextCompat.getColor(
                                        it,
                                        R.color.pause_action
                                    )
                                } ?: Color.RED)
                    }
                }

        }
    }

    /**
     * The timer is stopped when the view is destroyed and on detach, since a tick after the view
     * is gone would fail in requireView.
     */
    override fun onDestroyView() {
        // Stopping before super keeps a queued tick from running against a view that is about to
        // be released.
        stopDurationTracking()
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        stopDurationTracking()
    }

    /**
     * nextAction runs only through SkipDialogListener on the positive button. The negative button
     * passes null, so it just dismisses the dialog.
     */
    fun promptSkipThen(nextAction: () -> Unit) {
        AlertDialog.Builder(requireActivity())
            .setTitle(getString(R.string.skip_task))
            .setMessage(getString(R.string.skip_task_confirmation))
            .setPositiveButton(getString(R.string.positive), SkipDialogListener(nextAction))
            .setNegativeButton(getString(R.string.negative), null)
            .create().show()
    }

    /**
     * Runs nextAction at once; no dialog is shown.
     */
    fun promptCompletionIfNeededThen(nextAction: () -> Unit) {
            nextAction()

    }

    /**
     * nextAction runs only through CompleteDialogListener on the positive button. The negative
     * button only dismisses.
     */
    fun promptCompletionIfNeededOnTodosThen(nextAction: () -> Unit){
            AlertDialog.Builder(requireActivity())
                .setTitle(getString(R.string.complete_task))
                .setMessage(getString(R.string.complete_task_confirmation_on_todos))
                .setPositiveButton(R.string.positive, CompleteDialogListener(nextAction))
                .setNegativeButton(R.string.negative, null)
                .create().show()
    }

    /**
     * Example: three steps give "1|1|1", and an empty list gives "" because dropLast on an empty
     * string returns it unchanged. The result has the same format that initializeCheckableSteps
     * and getNumberOfCompletedTasks read.
     */
    fun checkAllSteps(steps: List<TaskStepMetaExec>):String{
        //String of "1|" for every step in the steps array.
        //the trailing separator is removed with dropLast(1).
        var checkedSteps = ""
        steps.map { _ ->
            checkedSteps += "1|"
        }
        return checkedSteps.dropLast(1)
    }

    /**
     * Example: two steps give "0|0", and an empty list gives "".
     */
    fun unCheckAllSteps(steps: List<TaskStepMetaExec>):String{
        //String of "0|" for every step in the steps array.
        //the trailing separator is removed with dropLast(1).
        var uncheckedSteps = ""
        steps.map{ _ ->
            uncheckedSteps += "0|"
        }
        return uncheckedSteps.dropLast(1)
    }

    /**
     * Each control gets a listener that holds this fragment. setOnClickListener replaces any
     * earlier listener, so repeated calls do not stack handlers.
     */
    fun hookFlowControls(taskOccurence: TaskOccurence) {
        requireView().findViewById<TextView>(R.id.textViewTaskStartPause)
            ?.setOnClickListener(StartPauseClickListener(this))
        requireView().findViewById<TextView>(R.id.textViewTaskStop)
            ?.setOnClickListener(StopClickListener(this))
        requireView().findViewById<TextView>(R.id.textViewTaskSkip)
            ?.setOnClickListener(SkipClickListener(this))
    }

    /**
     * Requires currentTaskOccurence. A null or empty assignee shows the anonymous label.
     */
    fun updateHeaderInformation() {
        val task = currentTaskOccurence.taskMetaExec
        val checklist = currentTaskOccurence.checklistMetaExec
        requireView().findViewById<TextView>(R.id.taskDetailsName)?.text = task.name
        requireView().findViewById<TextView>(R.id.categoryTextView)?.text = task.category
        requireView().findViewById<TextView>(R.id.severityTextView)?.text = task.severity
        requireView().findViewById<TextView>(R.id.complexityTextView)?.text = task.complexity
        requireView().findViewById<TextView>(R.id.locationTextView)?.text = task.taskLocation

        if(task.assignee.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.assigneTextView)?.text = getString(R.string.anonymous_assignee)
        }
        else{
            requireView().findViewById<TextView>(R.id.assigneTextView)?.text = task.assignee
        }

        requireView().findViewById<TextView>(R.id.checklistTextView)?.text = checklist.name
    }

    /**
     * The preview branch disables all three controls, shows time counted to the end of the start
     * day, sets the labels by status, and returns without touching the timer. Otherwise each
     * status sets enabled state and alpha. InProgress starts the timer and allows image deletion.
     * Null stops the timer without drawing a frame. Paused, Skipped and Completed draw one last
     * frame, then stop the timer and block deletion. A status string not listed matches no branch
     * and changes nothing.
     */
    fun updateUIOnFlowUpdate() {
        // Only true counts as checkable in the label choices below, so a null flag shows the
        // uncheckable label.
        val stepsAreCheckable = currentTaskOccurence.taskMetaExec.areStepsCheckable
        if (currentTaskOccurence.preview) {
            requireView().findViewById<TextView>(R.id.textViewTaskStartPause)?.isEnabled = false
            requireView().findViewById<TextView>(R.id.textViewTaskStartPause)?.alpha = .8f
            requireView().findViewById<DonutProgress>(R.id.taskProgressIndicator)?.alpha = .8f
            requireView().findViewById<TextView>(R.id.textViewTaskSkip)?.isEnabled = false
            requireView().findViewById<TextView>(R.id.textViewTaskSkip)?.alpha = .4f
            requireView().findViewById<TextView>(R.id.textViewTaskStop)?.isEnabled = false
            requireView().findViewById<TextView>(R.id.textViewTaskStop)?.alpha = .4f
            displayCompletedProgress()

            requireView().findViewById<DonutProgress>(R.id.taskProgressIndicator)?.visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.textViewTaskStop)?.visibility = View.INVISIBLE

            when (currentTaskOccurence.execution?.status) {
                null -> {
                    requireView().findViewById<TextView>(R.id.textViewTaskStartPause)?.setBackgroundResource(R.drawable.start_background)
                    requireView().findViewById<TextView>(R.id.toDoLabelText)?.text =
                        if (stepsAreCheckable == true)
                            getString(
                                R.string.todo_label_checkable,
                                getNumberOfCompletedTasks(currentTaskOccurence.execution?.completedSteps)
                            ) else getString(R.string.todo_label_uncheckable)
                }
                "InProgress" -> {
                    requireView().findViewById<TextView>(R.id.textViewTaskStartPause)?.setBackgroundResource(R.drawable.start_background)
                    requireView().findViewById<TextView>(R.id.textViewTaskStartPause)?.text = getString(R.string.pause)
                    requireView().findViewById<TextView>(R.id.selectedTaskStatus)?.text = getString(R.string.task_status_Incomplete)
                    displayCompletedProgress()
                    requireView().findViewById<TextView>(R.id.toDoLabelText)?.text =
                        if (stepsAreCheckable == true)
                            getString(
                                R.string.todo_label_checkable,
                                getNumberOfCompletedTasks(currentTaskOccurence.execution?.completedSteps)
                            ) else getString(R.string.todo_label_uncheckable)
                }
                "Paused" -> {
                    requireView().findViewById<TextView>(R.id.textViewTaskStartPause)?.setBackgroundResource(R.drawable.start_background)
                    requireView().findViewById<TextView>(R.id.textViewTaskStartPause)?.text = getString(R.string.resume)
                    requireView().findViewById<TextView>(R.id.selectedTaskStatus)?.text = getString(R.string.task_status_Incomplete)
                    requireView().findViewById<TextView>(R.id.toDoLabelText)?.text =
                        if (stepsAreCheckable == true)
                            getString(
                                R.string.todo_label_checkable,
                                getNumberOfCompletedTasks(currentTaskOccurence.execution?.completedSteps)
                            ) else getString(R.string.todo_label_uncheckable)
                }
                "Skipped" -> {
                    requireView().findViewById<TextView>(R.id.textViewTaskStartPause)?.setBackgroundResource(R.drawable.start_background)
                    requireView().findViewById<TextView>(R.id.selectedTaskStatus)?.text = currentTaskOccurence.execution?.status
                    requireView().findViewById<TextView>(R.id.toDoLabelText)?.text =
                        if (stepsAreCheckable == true)
                            getString(
                                R.string.todo_label_checkable,
                                getNumberOfCompletedTasks(currentTaskOccurence.execution?.completedSteps)
                            ) else getString(R.string.todo_label_uncheckable)
                }
                "Completed" -> {
                    requireView().findViewById<TextView>(R.id.textViewTaskStartPause)?.setBackgroundResource(R.drawable.start_background)
                    requireView().findViewById<TextView>(R.id.selectedTaskStatus)?.text = currentTaskOccurence.execution?.status
                    requireView().findViewById<TextView>(R.id.toDoLabelText)?.text =
                        if (stepsAreCheckable == true)
                            getString(
                                R.string.todo_label_checkable,
                                getNumberOfCompletedTasks(currentTaskOccurence.execution?.completedSteps)
                            ) else getString(R.string.todo_label_uncheckable)


                }
            }
            // Returning here keeps the live-status branch below from re-enabling the controls or
            // starting the timer in preview.
            return
        }
        when (currentTaskOccurence.execution?.status) {
            null -> {
                requireView().findViewById<TextView>(R.id.textViewTaskStartPause)?.isEnabled = true
                requireView().findViewById<TextView>(R.id.textViewTaskStartPause)?.alpha = 1f
                requireView().findViewById<TextView>(R.id.textViewTaskSkip)?.isEnabled = true
                requireView().findViewById<TextView>(R.id.textViewTaskSkip)?.alpha = 1f
                requireView().findViewById<TextView>(R.id.textViewTaskStop)?.isEnabled = false
                requireView().findViewById<TextView>(R.id.textViewTaskStop)?.alpha = .4f
                requireView().findViewById<TextView>(R.id.selectedTaskStatus)?.text = getString(R.string.task_status_Incomplete)
                requireView().findViewById<TextView>(R.id.selectedTaskTimePassed)?.text = getString(R.string.task_tap_to_start)
                requireView().findViewById<DonutProgress>(R.id.taskProgressIndicator)?.visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.textViewTaskStop)?.visibility = View.INVISIBLE
                // Ends any tick loop still running from an earlier state.
                stopDurationTracking()
                disableDeleteImage()
            }
            "Paused" -> {
                requireView().findViewById<TextView>(R.id.textViewTaskStartPause)?.isEnabled = true
                requireView().findViewById<TextView>(R.id.textViewTaskStartPause)?.alpha = 1f
                requireView().findViewById<TextView>(R.id.textViewTaskSkip)?.isEnabled = true
                requireView().findViewById<TextView>(R.id.textViewTaskSkip)?.alpha = 1f
                requireView().findViewById<TextView>(R.id.textViewTaskStop)?.isEnabled = true
                requireView().findViewById<TextView>(R.id.textViewTaskStop)?.alpha = 1f
                requireView().findViewById<TextView>(R.id.selectedTaskStatus)?.text = getString(R.string.task_status_paused)
                requireView().findViewById<TextView>(R.id.textViewTaskStop)?.visibility = View.VISIBLE
                // The frame is drawn before the timer stops. Since the status is not InProgress,
                // only the stored seconds count; for example, 1500 s shows as 00:25.
                displayProgress()
                stopDurationTracking()
                requireView().findViewById<TextView>(R.id.textViewTaskStartPause)?.text = getString(R.string.resume)
                requireView().findViewById<TextView>(R.id.textViewTaskStartPause)?.setBackgroundResource(R.drawable.resume_background)
                disableDeleteImage()
            }
            "Skipped" -> {
                requireView().findViewById<TextView>(R.id.textViewTaskStartPause)?.isEnabled = true
                requireView().findViewById<TextView>(R.id.textViewTaskStartPause)?.alpha = 1f
                requireView().findViewById<TextView>(R.id.textViewTaskSkip)?.isEnabled = false
                requireView().findViewById<TextView>(R.id.textViewTaskSkip)?.alpha = .4f
                requireView().findViewById<TextView>(R.id.textViewTaskStop)?.isEnabled = false
                requireView().findViewById<TextView>(R.id.textViewTaskStop)?.alpha = .4f
                requireView().findViewById<TextView>(R.id.textViewTaskStop)?.visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.textViewTaskStartPause)?.text = getString(R.string.resume)
                requireView().findViewById<TextView>(R.id.selectedTaskStatus)?.text = getString(R.string.task_status_skipped)
                requireView().findViewById<TextView>(R.id.textViewTaskStartPause)?.setBackgroundResource(R.drawable.start_background)
                displayProgress()
                stopDurationTracking()
                disableDeleteImage()
            }
            "Completed" -> {
                requireView().findViewById<TextView>(R.id.textViewTaskStartPause)?.isEnabled = true
                requireView().findViewById<TextView>(R.id.textViewTaskStartPause)?.alpha = 1f
                requireView().findViewById<TextView>(R.id.textViewTaskSkip)?.isEnabled = false
                requireView().findViewById<TextView>(R.id.textViewTaskSkip)?.alpha = .4f
                requireView().findViewById<TextView>(R.id.textViewTaskStop)?.isEnabled = false
                requireView().findViewById<TextView>(R.id.textViewTaskStop)?.alpha = .4f
                requireView().findViewById<TextView>(R.id.textViewTaskStartPause)?.text = getString(R.string.resume)
                requireView().findViewById<TextView>(R.id.textViewTaskStop)?.visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.selectedTaskStatus)?.text = getString(R.string.task_status_complete)
                requireView().findViewById<TextView>(R.id.textViewTaskStartPause)?.setBackgroundResource(R.drawable.start_background)
                displayProgress()
                stopDurationTracking()
                disableDeleteImage()

            }
            "InProgress" -> {
                requireView().findViewById<TextView>(R.id.textViewTaskStartPause)?.isEnabled = true
                requireView().findViewById<TextView>(R.id.textViewTaskStartPause)?.alpha = 1f
                requireView().findViewById<TextView>(R.id.textViewTaskSkip)?.isEnabled = true
                requireView().findViewById<TextView>(R.id.textViewTaskSkip)?.alpha = 1f
                requireView().findViewById<TextView>(R.id.textViewTaskStop)?.isEnabled = true
                requireView().findViewById<TextView>(R.id.textViewTaskStop)?.alpha = 1f
                requireView().findViewById<TextView>(R.id.selectedTaskStatus)?.text = getString(R.string.task_status_in_progress)
                requireView().findViewById<TextView>(R.id.textViewTaskStartPause)?.text = getString(R.string.pause)
                requireView().findViewById<TextView>(R.id.textViewTaskStartPause)?.setBackgroundResource(R.drawable.pause_background)
                requireView().findViewById<DonutProgress>(R.id.taskProgressIndicator)?.visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.textViewTaskStop)?.visibility = View.VISIBLE
                // Each update while InProgress runs a tick at once; startDurationTracking explains
                // what repeated calls do.
                startDurationTracking(currentTaskOccurence)
                enableDeleteImage()
            }
        }
    }

    /**
     * Counts '1' characters against the number of step records, not against the length of the
     * string. Example: "1|0|1" with three steps gives "2 / 3", and a null string gives "0 / 3".
     */
    fun getNumberOfCompletedTasks(completedSteps: String?) :String{
        var trues = 0
        val totalSize = currentTaskOccurence.stepMetaExecList.size
        if (completedSteps != null) {
            for (c in completedSteps) {
                if (c.toString() == "1") {
                    trues++
                }
            }
        }
        return "$trues / $totalSize"
    }

     /**
      * Shows equipment only for a task whose name equals one fixed literal, ignoring case; any
      * other task hides every equipment view. Only the first equipment entry is read. A click on
      * the label flips the toggle between 90 (expanded) and 0 (collapsed), and the current
      * rotation is applied at once. Document rows are rebuilt each call: one PDF-icon row per
      * manual, with DocumentClickListener, and one video-icon row per video.
      */
     fun displayEquipment() {
         val e = equipment?.firstOrNull()

        if (!currentTaskOccurence.taskMetaExec.name.equals("clean coffee machine", ignoreCase = true)) {
        requireView().findViewById<View>(R.id.equipment_separator)?.visibility = View.GONE
        requireView().findViewById<RelativeLayout>(R.id.equipment_label_layout)?.visibility = View.GONE
        requireView().findViewById<TextView>(R.id.equipment_model_label_txt)?.visibility = View.GONE
        requireView().findViewById<TextView>(R.id.equipment_supplier_label_txt)?.visibility = View.GONE
        requireView().findViewById<TextView>(R.id.equipment_model_txt)?.visibility = View.GONE
        requireView().findViewById<TextView>(R.id.equipment_supplier_txt)?.visibility = View.GONE
        requireView().findViewById<RelativeLayout>(R.id.equipment_servicing_layout)?.visibility = View.GONE
        requireView().findViewById<FlexboxLayout>(R.id.equipment_attachments_layout)?.visibility = View.GONE
    } else {
        requireView().findViewById<View>(R.id.equipment_separator)?.visibility = View.VISIBLE
        requireView().findViewById<RelativeLayout>(R.id.equipment_label_layout)?.visibility = View.VISIBLE
        requireView().findViewById<RelativeLayout>(R.id.equipment_label_layout)?.setOnClickListener {
            if (requireView().findViewById<ImageView>(R.id.btn_equipment_collapse_toggle)?.rotation == 90f) {
                requireView().findViewById<ImageView>(R.id.btn_equipment_collapse_toggle)?.setRotation(0f)
                collapseEquipment()
            } else {
                requireView().findViewById<ImageView>(R.id.btn_equipment_collapse_toggle)?.setRotation(90f)
                expandEquipment()
            }
        }

        // Applies the stored rotation now, so the section opens in the state its toggle was left
        // in.
        if (requireView().findViewById<ImageView>(R.id.btn_equipment_collapse_toggle)?.rotation == 90f) {
            expandEquipment()
        } else {
            collapseEquipment()
        }

        requireView().findViewById<TextView>(R.id.equipment_model_label_txt)?.visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.equipment_model_txt)?.visibility = View.VISIBLE
        // Cleared first, so repeated calls do not duplicate the document rows.
        requireView().findViewById<FlexboxLayout>(R.id.equipment_attachments_layout)?.removeAllViews()

        requireView().findViewById<TextView>(R.id.equipment_model_txt)?.text = e?.equipmentModelName
        requireView().findViewById<TextView>(R.id.equipment_supplier_txt)?.text = e?.manufacturerName

        // an existing work order is opened, otherwise a service can be scheduled
        if (e?.workOrderId ?: 0 > 0) {
            // The condition reads as (workOrderId ?: 0) > 0. A null equipment or a null or zero id
            // shows the schedule button instead; with null equipment, that button's click does
            // nothing.
            requireView().findViewById<Button>(R.id.btn_schedule_service)?.visibility = View.GONE
            requireView().findViewById<Button>(R.id.work_order_label)?.visibility = View.VISIBLE
            requireView().findViewById<Button>(R.id.work_order_label)?.text = getString(R.string.equipment_work_order_label, e?.workOrderId)
            requireView().findViewById<Button>(R.id.work_order_label)?.setOnClickListener {
                e?.workOrderId?.let { workOrderId ->
                    openWorkOrderInBohaService(workOrderId)
                }
            }
        } else {
            requireView().findViewById<Button>(R.id.work_order_label)?.visibility = View.GONE
            requireView().findViewById<Button>(R.id.btn_schedule_service)?.visibility = View.VISIBLE
            requireView().findViewById<Button>(R.id.btn_schedule_service)?.setOnClickListener {
                e?.let { it1 -> displayScheduleServiceDialog(it1) }
            }
        }

        val manuals = e?.manuals
        val videos = e?.videos
        //for manual
        if (manuals != null && manuals.isNotEmpty()) {
            for (m in manuals) {
                // A row is inflated only while the fragment has a context; without one, that
                // document is skipped.
                val itemView = context?.let { LayoutInflater.from(it).inflate(R.layout.layout_equipment_document, null) }
                itemView?.findViewById<TextView>(R.id.equipment_document_name)?.text = m.displayText
                itemView?.findViewById<ImageView>(R.id.equipment_document_type_icon)?.setImageResource(R.drawable.ic_pdf_file)

                itemView?.setOnClickListener(DocumentClickListener )
                itemView?.let { requireView().findViewById<FlexboxLayout>(R.id.equipment_attachments_layout)?.addView(it) }
            }
        }

        //for videos
        if (videos != null && videos.isNotEmpty()) {
            for (v in videos) {
                val itemView = context?.let { LayoutInflater.from(it).inflate(R.layout.layout_equipment_document, null) }
                itemView?.findViewById<TextView>(R.id.equipment_document_name)?.text = v.displayText
                itemView?.findViewById<ImageView>(R.id.equipment_document_type_icon)?.setImageResource(R.drawable.ic_video_checklist)
                itemView?.setOnClickListener{
                    if (v.link != null) {
                        v.displayText
                    }
                }
                itemView?.let { requireView().findViewById<FlexboxLayout>(R.id.equipment_attachments_layout)?.addView(it) }
            }
        }
    }
}

    /**
     * Hides the collapsible part. The model name row set by displayEquipment stays visible.
     */
    private fun collapseEquipment() {
        requireView().findViewById<TextView>(R.id.equipment_supplier_label_txt)?.visibility = View.GONE
        requireView().findViewById<TextView>(R.id.equipment_supplier_txt)?.visibility = View.GONE
        requireView().findViewById<RelativeLayout>(R.id.equipment_servicing_layout)?.visibility = View.GONE
        requireView().findViewById<FlexboxLayout>(R.id.equipment_attachments_layout)?.visibility = View.GONE
    }

    /**
     * Shows the supplier, servicing and document rows that collapseEquipment hides.
     */
    private fun expandEquipment() {
        requireView().findViewById<TextView>(R.id.equipment_supplier_label_txt)?.visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.equipment_supplier_txt)?.visibility = View.VISIBLE
        requireView().findViewById<RelativeLayout>(R.id.equipment_servicing_layout)?.visibility = View.VISIBLE
        requireView().findViewById<FlexboxLayout>(R.id.equipment_attachments_layout)?.visibility = View.VISIBLE
    }

    /**
    when equipment item is clicked, the user  is presented with a dialog that asks if they want servicing, maintenance or to cancel
     */
    private fun displayScheduleServiceDialog(equipment: Equipment){
        // The dialog is not cancelable, so back presses and outside taps do not close it and one
        // of the three buttons must be used. The servicing and maintenance listeners get the
        // context, this fragment and the equipment. When the fragment has no context, no dialog
        // appears.
        context?.let { context ->
        AlertDialog.Builder(context)
            .setCancelable(false)
            .setTitle(getString(R.string.equipment_dialog_title))
            .setMessage(getString(R.string.equipment_dialog_message))
            .setNeutralButton(R.string.cancel, CancelServiceDialogListener)
            .setNegativeButton(R.string.equipment_dialog_servicing_button,ServicingDialogListener(context,this@TaskDetailsFragment,equipment))
            .setPositiveButton(R.string.equipment_dialog_maintenance_button,MaintenanceDialogListener(context,this@TaskDetailsFragment,equipment))
            .create()
            .show()
        }
    }

    /**
    Creates a work order for the given equipment.
     */
     fun createWorkOrder(equipment: Equipment,authToken: String){
        // The request is subscribed on the IO scheduler, and its results arrive on the main
        // thread. Success goes to WorkOrderSuccessConsumer, and any error shows a toast if the
        // fragment still has a context. When the fragment has no context, no request is made.
        context?.let { context ->
            viewModel.createWorkOrder(context, CommonHeaderIdentifier.HeaderType.COMMON,equipment,authToken)
                ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(WorkOrderSuccessConsumer(this@TaskDetailsFragment,equipment,authToken),
                Consumer<Throwable>{
                    this@TaskDetailsFragment.context?.let {
                        Toast.makeText(it, getString(R.string.equipment_schedule_failure_msg), Toast.LENGTH_LONG).show() }
                }
            )
        }
    }

    /**
     * Example: id 42 gives a deep-link URI ending in woId=42. The launch intent for the named
     * package is reused with its action changed to VIEW and its data set to this URI. CLEAR_TOP
     * removes activities above an existing instance of the target. When the package is not
     * installed there is no launch intent, and nothing happens.
     */
    fun openWorkOrderInBohaService(workOrderId:Int) {
        val baseURI = "bohaServiceDeepLink://open?woId=$workOrderId"
        val uri = Uri.parse(baseURI)
        val launchIntent = context?.packageManager?.getLaunchIntentForPackage("com.bridabex.bohaservice")
        if (launchIntent != null) {
            with(launchIntent) {
                action = Intent.ACTION_VIEW
                data = uri
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            startActivity(launchIntent)
        }
    }

   /**
    * Negative ids are ignored, and zero passes. The query selects equipmentModels children whose
    * storeEquipmentId equals the id, given as a Double because the query compares numbers as
    * Double. The first match gets workOrderId set and is written back whole under
    * /equipmentModels/ plus its key in a single updateChildren call. No match, or a cancelled
    * query, changes nothing.
    */
   fun saveWorkOrderId(storeEquipmentId:Int, workOrderId: Int){
    if(storeEquipmentId < 0 || workOrderId < 0){
        return
    }
    //query the db to get equipment item
    // update equipment with work order Id
       val bohaServiceSubTree = mDatabase?.child("equipmentModels")
       // A single-value listener reads once and then detaches, so later changes to the data do not
       // run this update again.
       bohaServiceSubTree?.orderByChild("storeEquipmentId")?.equalTo(storeEquipmentId.toDouble())?.addListenerForSingleValueEvent(object : ValueEventListener {
           override fun onDataChange(dataSnapshot: DataSnapshot) {
               if (dataSnapshot.exists()) {
                   val equipmentList = dataSnapshot.children.firstOrNull()
                   val equipment = equipmentList?.getValue(Equipment::class.java)
                   if (equipmentList != null && equipment != null) {
                       equipment.workOrderId = workOrderId
                       val childUpdates: MutableMap<String, Any> = HashMap()
                       val equipmentModelsSubTree = "/equipmentModels/" + equipmentList.key
                       childUpdates[equipmentModelsSubTree] = equipment
                       mDatabase?.updateChildren(childUpdates)
                   }

               }
           }

           override fun onCancelled(databaseError: DatabaseError) {
               return
           }
       })
   }

}
