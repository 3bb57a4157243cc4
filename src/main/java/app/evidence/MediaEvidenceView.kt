/*
 * Shows the media attached to one task report as a wrapping flexbox list and passes image taps,
 * adds and removes to a MediaEvidenceListener. bindEvidence must run before the list has an
 * adapter; it sets the label and edit button state and builds a fresh MediaListAdapter from
 * mediaEntity on every call. updateEditVisibility and enableDisableView change hideEditButton and
 * then run bindEvidence again with the stored evidenceRequired and currentDate. Adds and removes
 * are ignored when a date is set and it is not today's.
 */
package app.evidence

import adapters.MediaListAdapter
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.bridabex.checklist.persistence.database.viewmodels.FilePathKeyEntity
import com.bridabex.checklist.persistence.database.viewmodels.MediaInputEntity
import com.bridabex.checklist.persistence.database.viewmodels.TaskReport
import com.bridabex.checklist.ui.views.inputEvidenceViews.InputEvidenceClickListener
import com.bridabex.checklist.ui.views.inputEvidenceViews.InputEvidenceView
import com.bridabex.checklist.utilities.ChecklistUtilities
import com.bridabex.checklist.utilities.getDisplayText
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.StringResources2
import org.threeten.bp.LocalDate

class MediaEvidenceView(
    context: Context,
    taskReport: TaskReport,
    filePaths: ArrayList<FilePathKeyEntity>,
    mediaEvidenceViewListener: MediaEvidenceListener,
    clickListener: InputEvidenceClickListener? = null
) : InputEvidenceView(context), MediaListAdapter.MediaActionListener {

    /**
     * Callbacks that do the real work of showing, adding and removing evidence.
     */
    interface MediaEvidenceListener {
        fun showImages(filePaths: ArrayList<FilePathKeyEntity>, position :Int)
        fun addEvidence(taskReport: TaskReport)
        fun removeEvidence(taskReport: TaskReport, filePath : String, key : String)
    }

    private var editButton: Button? = null
    private var evidenceList: RecyclerView? = null
    private var labelView: TextView? = null
    private var filePaths: ArrayList<FilePathKeyEntity>? = null
    private var clickListener: InputEvidenceClickListener? = null
    private var adapter: MediaListAdapter? = null
    private var listener: MediaEvidenceListener? = null
    private var mediaEntity: MediaInputEntity? = null
    private var editing = false
    private var evidenceRequired = false
    /**
     * Starts as true, so the edit button stays hidden until something sets it to false and binds
     * again.
     */
    var hideEditButton : Boolean? = true

    /**
     * taskReport and currentDate are inherited properties; mediaEntity is built once from the
     * constructor's filePaths and reused by every later bind.
     */
    init {
        this.taskReport = taskReport
        this.filePaths = filePaths
        this.listener = mediaEvidenceViewListener
        this.clickListener = clickListener
        this.mediaEntity = MediaInputEntity(taskReport, filePaths)
        init(context)
    }

    private fun init(context: Context) {
        val view = inflate(context, LayoutIds.image_evidence_item, this)
        editButton = view.findViewById(ResourceIds.photoEvidenceEditButton)
        evidenceList = view.findViewById(ResourceIds.evidenceContainer)
        labelView = view.findViewById(ResourceIds.photoEvidence)

    }

    /**
     * toggleEditMode returns the new mode, which switches the button text between done and edit.
     */
    private fun onEditClicked(view: View?) {
        val mediaAdapter = evidenceList?.adapter as? MediaListAdapter
        mediaAdapter?.let {
            editing = it.toggleEditMode()
            editButton?.text =
                context?.getString(if (editing) StringResources2.done else StringResources2.edit_action)
        }
        mediaAdapter?.notifyDataSetChanged()
    }

    /**
     * mediaEntityId is not used; the listener gets the entity's full path list and the tapped
     * index.
     */
    override fun onImageClick(mediaEntityId: String, clickedIndexed: Int) {
        mediaEntity?.let { entity ->
            listener?.showImages(
                entity.filePaths,
                clickedIndexed)
        }
    }

    /**
     * Leaving edit mode here means the next bind resets the button text to edit.
     */
    override fun onAddClick(mediaEntityId: String) {
        if (currentDate != null) {
            if (!ChecklistUtilities.isTodaySelected(currentDate!!)) {
                return
            }
        }
        editing = false
        mediaEntity?.let { entity ->
            entity.taskReport?.let { task ->
                listener?.addEvidence(
                    task
                )
            }
        }

    }

    /**
     * Removal needs clickedIndex - 1 to be below the count of non-null files not marked removed,
     * and clickedIndex inside filePaths; with two such files and three paths, index 2 passes
     * because 1 < 2 and 2 < 3.
     */
    override fun onRemoveClick(mediaEntityId: String, clickedIndex: Int) {
        if (currentDate != null) {
            if (!ChecklistUtilities.isTodaySelected(currentDate!!)) {
                return
            }
        }
        mediaEntity?.let { entity ->
            entity.taskReport?.let { task ->
                task.taskInputFilesList?.let { files ->
                    if (clickedIndex - 1 < files.filterNotNull()
                            .filter { !it.isRemoved }
                            .size && clickedIndex < entity.filePaths.size) {
                        listener?.removeEvidence(
                            task,
                            entity.filePaths[clickedIndex].filePath,
                            entity.filePaths[clickedIndex].taskInputExecutionFileKey
                        )
                    }
                }
            }
        }
    }

    /**
     * The argument is stored directly as hideEditButton, so passing true hides the edit button.
     */
    fun updateEditVisibility(visible : Boolean){
        hideEditButton = visible
        bindEvidence(evidenceRequired, currentDate)
        adapter?.notifyDataSetChanged()
    }

    /**
     * Disabling the view hides the edit button; enabling it allows the button to show again when a
     * complete path exists.
     */
    override fun enableDisableView(enabled: Boolean) {
        hideEditButton = !enabled
        bindEvidence(evidenceRequired, currentDate)
        adapter?.notifyDataSetChanged()
    }

    /**
     * Returns "true" as soon as one entry has both a non-empty path and a non-empty key, and ""
     * otherwise, including when the list is null or empty.
     */
    override fun getEvidenceInput(): String? {
        return if (filePaths == null || filePaths?.isEmpty()!!) {
            ""
        } else {
            filePaths?.forEach { entity ->
                if (entity.filePath.length > 0 && entity.taskInputExecutionFileKey.length > 0) {
                    return@getEvidenceInput "true"
                }
            }
            ""
        }
    }

    override fun getIsEvidenceRequired(): Boolean {
        return evidenceRequired
    }

    override fun setUpInputEvidence(
        evidenceTitle: String,
        editTextValue: String,
        isRequired: Boolean,
        date: LocalDate?
    ) {

    }

    /**
     * The label comes from taskReport and is marked required from its own isRequired flag, not
     * from isRequired.
     */
    fun bindEvidence(isRequired: Boolean, date: LocalDate? = null) {
        evidenceRequired = isRequired
        currentDate = date
        editButton?.setOnClickListener { view: View? -> onEditClicked(view) }
        val label = taskReport?.taskInputMetaExec?.label ?: ""
        labelView?.text = label.getDisplayText(taskReport?.taskInputMetaExec?.isRequired == true)

        // When not hidden, the button is made visible only if some entry has both path and key;
        // otherwise its visibility is left as it was.
        if (hideEditButton == true) {
            editButton?.visibility = View.GONE
        } else if (filePaths != null && !filePaths?.isEmpty()!!) {
            filePaths?.find {
                (it.filePath.isNotEmpty() && it.taskInputExecutionFileKey.isNotEmpty())
            }?.let {
                editButton?.visibility = View.VISIBLE
            }
        }

        // During edit mode the done text set by onEditClicked is kept.
        if (!editing) {
            editButton?.text = context?.getString(StringResources2.edit_action)
        }
        val layoutManager = FlexboxLayoutManager(context).apply {
            setFlexDirection(0)
            setFlexWrap(1)
        }

        this.evidenceList?.layoutManager = layoutManager

        // A new adapter on every bind means the list is rebuilt from mediaEntity each time.
        val adapter = mediaEntity?.let { MediaListAdapter(context, it, this) }
        this.adapter = adapter
        evidenceList?.adapter = adapter

    }


}
