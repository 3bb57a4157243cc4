/*
 * Shows a RecyclerView of image-evidence rows, one per TaskReport, each with a label, an add
 * button, an edit/done toggle and a flexbox of thumbnails. On each bind, a row drops the
 * thumbnails from earlier binds, collects image paths from the report's input files, and inflates
 * one thumbnail per path. User actions go to the ImageEvidenceItemOnClick listener, which also
 * draws local thumbnails, while remote images load through Picasso. A single deletionMode flag
 * shared by all rows shows close buttons and blocks image clicks, and pressing add or done turns
 * it off.
 */
package com.bridabex.checklistapp.adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import com.squareup.picasso.Picasso
import com.bridabex.checklistapp.R
import com.bridabex.checklistapp.viewmodels.TaskReport

/**
 * Expects imageEvidenceIndexes to have at least as many entries as imageEvidenceList, because the
 * add handler reads it at the same adapter position.
 */
class ImageEvidenceAdapter(
    val context: Context?,
    private val imageEvidenceList: ArrayList<TaskReport>,
    private val imageEvidenceIndexes: ArrayList<Int>,
    private var onImageEvidenceClicked: ImageEvidenceItemOnClick
) :
    RecyclerView.Adapter<ImageEvidenceAdapter.ViewHolder>() {

    /**
     * Holds only the most recently inflated thumbnail, and the inflate loop overwrites it on each
     * pass.
     */
    var itemImageEvidence: View? = null
    /**
     * Only a value of exactly true hides the edit button, so false and null both leave it eligible
     * to show.
     */
    var hideEditButton: Boolean? = true
    /**
     * Used as a countdown in the add handler, where it is reset to the child count before each
     * use.
     */
    var sizeOfItems = 0
    /**
     * Belongs to the adapter rather than to a row, so toggling it from one row also changes how
     * clicks behave in every other row.
     */
    private var deletionMode = false

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val addImageButton: ImageButton = view.findViewById(R.id.addImageButton)
        val title: TextView = view.findViewById(R.id.photoEvidence)
        val editButton: TextView = view.findViewById(R.id.photoEvidenceEditButton)
        val container: FlexboxLayout = view.findViewById(R.id.evidenceContainer)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.image_evidence_item, parent, false)
        return (ViewHolder(view))
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val list: ArrayList<String> = ArrayList()
        val image = imageEvidenceList[position]
        sizeOfItems = holder.container.childCount
        //Populate the UI
        if (image.taskInputMetaExec.isRequired == true) {
            holder.title.text = image.taskInputMetaExec.label.plus("*")
        } else {
            holder.title.text = image.taskInputMetaExec.label
        }
        // Pressing add also leaves deletion mode. It resets the button text, hides every close
        // button and stops any wiggle animation in this row's container.
        holder.addImageButton.setOnClickListener {
            // Sends the report, its mapped index from imageEvidenceIndexes and the raw adapter
            // position.
            onImageEvidenceClicked.onAddImageClicked(
                image,
                imageEvidenceIndexes[position],
                position
            )
            holder.editButton.text = context?.getString(R.string.edit_action)
            deletionMode = false
            sizeOfItems = holder.container.childCount
            // Walks the children from last to first, so a container with 3 children visits indexes
            // 2, 1 and 0.
            while (sizeOfItems > 0) {
                holder.container.getChildAt(sizeOfItems - 1)?.apply {
                    findViewById<ImageView>(R.id.closeButton)?.visibility = ImageView.GONE
                }
                holder.container.getChildAt(sizeOfItems - 1)?.apply {
                    clearAnimation()
                }
                sizeOfItems -= 1
            }
        }

        holder.editButton.setOnClickListener {
            val animation = AnimationUtils.loadAnimation(context, R.anim.wiggle_image)
            // The flag is flipped after the branch, so each click switches between showing close
            // buttons with the done label and hiding them with the edit label.
            if (deletionMode) {
                // Exit deletion mode
                for (i in holder.container.childCount downTo 1) {
                    holder.container
                        .getChildAt(i - 1)?.apply {
                            findViewById<ImageView>(R.id.closeButton)?.visibility = ImageView.GONE
                        }
                    holder.container
                        .getChildAt(i - 1)?.apply {
                            clearAnimation()
                        }
                }
                holder.editButton.text = context?.getString(R.string.edit_action)

            } else {
                // Enter deletion mode
                for (i in holder.container.childCount downTo 1) {
                    holder.container
                        .getChildAt(i - 1)?.apply {
                            findViewById<ImageView>(R.id.closeButton)?.visibility = ImageView.VISIBLE
                        }
                    holder.container
                        .getChildAt(i - 2)?.apply {
                            startAnimation(animation)
                        }
                }
                holder.editButton.text = context?.getString(R.string.done)
            }
            deletionMode = !deletionMode
        }
        // The child count here is measured before this bind rebuilds the thumbnails. When
        // hideEditButton is not true and the container is empty, the visibility is left as it was.
        if (hideEditButton == true) {
            holder.editButton.visibility = View.GONE
        } else if (holder.container.childCount > 0) {
            holder.editButton.visibility = View.VISIBLE
        }


        // Skips null or removed inputs. An input with an empty filePath is resolved through
        // filesList: for example, fileKey "k1" adds the URL of every non-removed file whose key is
        // "k1". Otherwise the filePath itself is added.
        image.taskInputFilesList?.forEach outerLoop@{ taskInputFileExec ->
            if (taskInputFileExec == null || taskInputFileExec.isRemoved) return@outerLoop
            if (taskInputFileExec.filePath.isNullOrEmpty()) image.filesList?.forEach { file ->
                if (file?.isRemoved == false && TextUtils.equals(
                        taskInputFileExec.fileKey,
                        file.key
                    )
                ) {
                    file.url?.let { list.add(it) }
                }
            } else taskInputFileExec.filePath?.let { list.add(it) }
        }

        // Add one thumbnail view per collected image path
        for (i in holder.container.childCount - 1 downTo 0) {
            if (holder.container.getChildAt(i)?.findViewById<View>(R.id.closeButton) != null) {
                holder.container.removeViewAt(i)
            }
        }
        list.forEachIndexed { index, s ->
            val childCount: Int = holder.container.childCount
            itemImageEvidence = LayoutInflater.from(context).inflate(R.layout.item_evidence, null)
            // Captures this pass's view so that the delete listener acts on its own thumbnail and
            // not on the shared field that later passes overwrite.
            val evidenceView = itemImageEvidence
            itemImageEvidence?.findViewById<ImageView>(R.id.imageView)?.setOnClickListener {
                if (!deletionMode) {
                    // Passes the whole path list with the tapped index, so the listener can page
                    // through every image in this row.
                    onImageEvidenceClicked.onImageClicked(position, list[index], index, list)
                }
            }

            // Deletion needs confirmation. Cancel only dismisses the dialog, and nothing happens
            // when context is null.
            itemImageEvidence?.findViewById<ImageView>(R.id.closeButton)?.setOnClickListener { view ->
                //Confirmation Dialog
                context?.let { context ->
                    AlertDialog
                        .Builder(context)
                        .setTitle(context.getString(R.string.delete_confirmation))
                        .setNegativeButton(context.getString(R.string.cancel)) { dialogInterface: DialogInterface, _: Int ->
                            dialogInterface.dismiss()
                        }
                        .setPositiveButton(context.getString(R.string.delete_action)) { _: DialogInterface, _: Int ->
                            onImageEvidenceClicked.onDeleteImageClicked(image, list[index])
                            evidenceView?.let { view ->
                                val animationDuration = 300L
                                val endPositionY = view.height.toFloat()
                                view.animate()
                                    ?.translationY(endPositionY)
                                    ?.alpha(0f)
                                    ?.setDuration(animationDuration)
                                    ?.setListener(object : AnimatorListenerAdapter() {
                                        override fun onAnimationEnd(animation: Animator) {
                                            super.onAnimationEnd(animation)
                                            view.visibility = View.GONE
                                        }
                                    })
                            }
                            holder.container.removeView(evidenceView)
                        }.create()
                }?.show()
            }

            // Inserts before the current last child. When the container is empty the index is -1,
            // which makes ViewGroup append the view.
            holder.container.addView(itemImageEvidence, childCount - 1)

            // Remote images are loaded with Picasso, local ones through the callback
            if (s.contains("http")) {
                Picasso.get().load(s).into(itemImageEvidence?.findViewById<ImageView>(R.id.imageView))
            } else {
                itemImageEvidence?.findViewById<ImageView>(R.id.imageView)?.let { imageView ->
                    onImageEvidenceClicked.setThumbnail(s, imageView)
                }
            }
        }
    }

    /**
     * One row per TaskReport.
     */
    override fun getItemCount() = imageEvidenceList.size

    /**
     * Stores the flag and rebinds every row so that each edit button picks up the new visibility.
     */
    fun hideItemView(hidden: Boolean) {
        hideEditButton = hidden
        notifyDataSetChanged()
    }

    // interface to handle events when an item is clicked.
    interface ImageEvidenceItemOnClick {
        /**
         * index is the entry from imageEvidenceIndexes and position is the adapter position.
         */
        fun onAddImageClicked(selectedImage: TaskReport, index: Int, position: Int)
        fun onEditImageClicked()
        fun onDoneImageClicked()
        fun onImageClicked(
            position: Int,
            filePath: String,
            index: Int,
            filePathArray: java.util.ArrayList<String>
        )

        /**
         * Receives the path as it appears in the row's list, so for key-matched files it is the
         * file URL.
         */
        fun onDeleteImageClicked(selectedImage: TaskReport, filePath: String)
        /**
         * Called for non-remote paths, with the thumbnail ImageView that should display the image.
         */
        fun setThumbnail(filepath: String, view: ImageView): Unit
    }


}
