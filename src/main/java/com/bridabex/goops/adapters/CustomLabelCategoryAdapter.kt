/*
 * Shows a list of custom label categories, each row holding a nested list of its templates that
 * can be collapsed by tapping the row. Binding a row reuses or creates a template adapter for that
 * category and keeps it in a cache keyed by category id. One selection (category id, template
 * index) is shared by all rows: choosing a template in any category moves it there, and every row
 * is rebound so the other lists clear theirs. The lock state is pushed to each template adapter on
 * bind.
 */
package com.bridabex.goops.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bridabex.goops.DrawableResources
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.entity.customlabel.CustomLabelTemplateCategoryModel
import com.bridabex.goops.helpers.SwipeButtonsCallback
import com.bridabex.goops.manager.UserRolesManager

/**
 * categories and expandedIds are shared list references; toggleExpanded changes expandedIds in
 * place, so the caller's list sees the change.
 */
class CustomLabelCategoryAdapter(
    private val context: Context,
    private var categories: ArrayList<CustomLabelTemplateCategoryModel>?,
    private var expandedIds: ArrayList<Int>?,
    private val templateListener: CustomLabelTemplateAdapter.OnTemplateSelectListener,
    private val deleteListener: DeleteListener,
    private var lockedStatus: UserRolesManager.LockState,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Keyed by category id rather than position, so one template adapter survives rebinds for the
     * same category.
     */
    private val templateAdapters = mutableMapOf<Int, CustomLabelTemplateAdapter>()
    /**
     * Holds the category id and template index; starts on the first template of the first
     * category, or -1 if there are no categories.
     */
    private var selection = Pair(categories?.firstOrNull()?.id ?: -1, 0)

    interface DeleteListener {
        fun onDelete(position: Int)
    }

    /**
     * A null category list shows zero rows.
     */
    override fun getItemCount(): Int {
        return categories?.size ?: 0
    }

    /**
     * The full rebind is what carries the new lock state into every cached template adapter.
     */
    fun setLockedStatus(lockedStatus: UserRolesManager.LockState) {
        this.lockedStatus = lockedStatus

        notifyDataSetChanged()
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        @SuppressLint("RecyclerView") position: Int
    ) {
        if (holder is CategoryViewHolder) {
            val category = categories?.get(position)

            category?.let {
                holder.nameText.text = it.name

                // Only the first row gets the plain arrow; every other row gets the branded one.
                if (position == 0) {
                    holder.arrowImage.setImageDrawable(ContextCompat.getDrawable(context, DrawableResources.disclose_right))
                } else {
                    holder.arrowImage.setImageDrawable(ContextCompat.getDrawable(context, DrawableResources.disclose_right_branded))
                }

                // A position found in expandedIds hides the templates and leaves the arrow
                // unrotated; otherwise the list shows and the arrow points down at 90 degrees.
                if (expandedIds?.contains(position) == true) {
                    holder.templatesList.visibility = View.GONE
                    holder.arrowImage.rotation = 0.0F
                } else {
                    holder.templatesList.visibility = View.VISIBLE
                    holder.arrowImage.rotation = 90.0F
                }

                // The listener captures the position from this bind, which stays valid because
                // each position has its own view type.
                holder.wrapperLayout.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        toggleExpanded(position, v)
                    }
                })

                val lm = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                // Reuse the adapter cached for this category, refreshing its templates
                val ad = templateAdapters[it.id]?.apply { setItems(it.templates) }
                    ?: CustomLabelTemplateAdapter(context, it.id, it.templates, object : CustomLabelTemplateAdapter.OnTemplateSelectListener {
                        override fun onTemplateSelected(templateId: Int?, index: Int, text: String?, selectionAborted: () -> Unit) {
                            // The old selection is kept so the abort callback can restore it and
                            // rebind all rows before telling the template adapter.
                            val oldValue = selection
                            templateListener.onTemplateSelected(templateId, index, text) {
                                selection = oldValue
                                notifyDataSetChanged()

                                selectionAborted()
                            }
                            selection = Pair(it.id, index)
                            notifyDataSetChanged()
                        }
                    })
                templateAdapters[it.id] = ad
                // Only the row whose category matches the selection shows a selected index; all
                // others get -1, so one template stays selected across the whole list.
                if (selection.first == it.id) {
                    ad.selectedIndex = selection.second
                } else {
                    ad.selectedIndex = -1
                }
                ad.setLockState(lockedStatus)
                holder.templatesList.layoutManager = lm
                holder.templatesList.adapter = ad

                // The swipe-to-delete helper is attached only for the first row, and the flag
                // keeps a rebound holder from stacking a second helper and decoration.
                if (position == 0 && !holder.swipeAttached) {
                    holder.swipeAttached = true
                    val itemTouchHelper = SwipeButtonsCallback(object : SwipeButtonsCallback.ButtonsActions() {
                        override fun onRightButtonClick(position: Int) {
                            deleteListener.onDelete(position)
                        }
                    })

                    itemTouchHelper.setDeleteLabel(context.getString(StringResources2.delete_action))

                    val itemTouchmHelper = ItemTouchHelper(itemTouchHelper)
                    itemTouchmHelper.attachToRecyclerView(holder.templatesList)

                    // The decoration lets the swipe callback draw its buttons on every pass that
                    // draws the nested list.
                    holder.templatesList.addItemDecoration(object : RecyclerView.ItemDecoration() {
                        override fun onDraw(
                            c: Canvas,
                            parent: RecyclerView,
                            state: RecyclerView.State
                        ) {
                            // Draw the buttons to the screen.
                            itemTouchHelper.drawOverlay(c)
                        }
                    })
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.row_custom_label_category, parent, false)
        return CategoryViewHolder(view)
    }

    /**
     * Returning the position makes each row its own view type, so a holder is only ever rebound at
     * the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * The position is toggled in or out of expandedIds, then all rows are rebound.
     */
    private fun toggleExpanded(position: Int, view: View?) {
        if (expandedIds?.contains(position) == false) {
            this.expandedIds?.add(position)
        } else {
            this.expandedIds?.remove(position)
        }
        notifyDataSetChanged()
    }

    inner class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameText: TextView = itemView.findViewById(ResourceIds.category)
        val arrowImage: ImageView = itemView.findViewById(ResourceIds.arrow)
        val wrapperLayout: LinearLayout = itemView.findViewById(ResourceIds.wrapper)
        val templatesList: RecyclerView = itemView.findViewById(ResourceIds.recycler_view)
        var swipeAttached = false
    }
}
