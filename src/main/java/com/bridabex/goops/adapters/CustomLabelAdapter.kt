/*
 * Shows a recursive list of label widget groups, where each row has a title, a disclosure arrow,
 * an optional add button and a nested RecyclerView. Binding chooses the nested adapter by the kind
 * of model. Entity models and ordinary groups get a CustomLabelWidgetAdapter, while "product" and
 * "menuItem" groups nest another CustomLabelAdapter one level deeper, which indents that level
 * further. Tapping a row toggles its position in expandedPositions and rebinds every row. The lock
 * state and listeners reach each nested adapter when binding creates it.
 */
package com.bridabex.goops.adapters

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.ShapeDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources.ColorIds
import com.bridabex.goops.DrawableResources
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.entity.customlabel.CustomLabelEntityWidgetModel
import com.bridabex.goops.entity.customlabel.CustomLabelWidgetGroupModel
import com.bridabex.goops.entity.customlabel.CustomLabelWidgetModel
import com.bridabex.goops.helpers.SwipeButtonsCallback
import com.bridabex.goops.manager.UserRolesManager.LockState
import com.bridabex.goops.utilities.toPx

/**
 * A null groups list shows no rows. depth sets this level's indentation and is raised by one for
 * each nested CustomLabelAdapter.
 */
class CustomLabelAdapter (
    val context: Context, private var groups: ArrayList<CustomLabelWidgetGroupModel>?, private var expandedPositions: ArrayList<Int>?,
    private val itemClickListener: CustomLabelWidgetAdapter.CustomLabelWidgetListener?, private val widgetGroupListener: WidgetGroupListener,
    private val depth: Int, private var lockedStatus: LockState
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * onWidgetClicked fires from the swipe edit button of "customList" groups, and
     * onGroupTypeClicked fires from the add button of "product" and "menuItem" groups.
     */
    interface WidgetGroupListener {
        fun onWidgetClicked(position: Int, widget: CustomLabelWidgetModel?)
        fun onGroupTypeClicked(type: String)
    }

    override fun getItemCount(): Int {
        return groups?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // Because each position is its own view type, a holder is only reused for the same
        // position, so its nested recycler and swipe helper stay with that group.
        return position
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is WidgetGroupViewHolder) {
            val categoryView = holder.categoryView
            val arrowView = holder.arrowView
            val addEntityView = holder.addEntityView
            val wrapperView = holder.wrapperView
            val recyclerView = holder.recyclerView
            categoryView.text = groups?.get(position)?.name

            // A position found in expandedPositions hides its nested list and leaves the arrow
            // unrotated, while any other position shows the list with the arrow turned 90 degrees.
            if (expandedPositions?.contains(position) == true) {
                recyclerView.visibility = View.GONE
                arrowView.setImageDrawable(ContextCompat.getDrawable(context, DrawableResources.disclose_right))
                arrowView.rotation = 0f
            }
            else {
                recyclerView.visibility = View.VISIBLE
                arrowView.setImageDrawable(ContextCompat.getDrawable(context, DrawableResources.disclose_right))
                arrowView.rotation = 90f
            }

            wrapperView.setOnClickListener {
                // The listener captures the position from bind time, which stays valid because
                // notifyDataSetChanged rebinds every row. If expandedPositions is null, nothing
                // toggles, but the rows still rebind.
                if (expandedPositions != null && !expandedPositions!!.contains(position)) {
                    expandedPositions?.add(position)
                }
                else {
                    expandedPositions?.remove(position)
                }
                notifyDataSetChanged()
            }

            val model = groups?.get(position)
            if (model is CustomLabelEntityWidgetModel) {
                val adapter = CustomLabelWidgetAdapter(model.widgetModels, itemClickListener, depth, lockedStatus)
                val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                recyclerView.layoutManager = layoutManager
                recyclerView.adapter = adapter
                recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {})

                addEntityView.visibility = View.GONE
                addEntityView.setOnClickListener(null)
            } else if (model != null) {
                if (model.type == "product" || model.type == "menuItem") {
                    // Copies the child groups into a fresh list, using an empty list when they are
                    // null. The nested adapter starts with no positions in its list, so all of its
                    // groups open expanded.
                    val groups = ArrayList<CustomLabelWidgetGroupModel>(model.widgetGroupModels ?: ArrayList())
                    val adapter = CustomLabelAdapter(context, groups, ArrayList(), itemClickListener, widgetGroupListener, depth + 1, lockedStatus)
                    val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                    recyclerView.layoutManager = layoutManager
                    recyclerView.adapter = adapter

                    addEntityView.visibility = View.VISIBLE
                    addEntityView.setOnClickListener {
                        // type is non-null here because it has just matched "product" or
                        // "menuItem".
                        widgetGroupListener.onGroupTypeClicked(model.type!!)
                    }
                } else {
                    val adapter = CustomLabelWidgetAdapter(model.widgetModels, itemClickListener, depth, lockedStatus)
                    val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                    recyclerView.layoutManager = layoutManager
                    recyclerView.adapter = adapter

                    // Only "customList" groups get swipe actions. For example, swiping row 2 and
                    // tapping its right button passes 2 and that group's third widget model to the
                    // listener.
                    if (model.type == "customList") {
                        val buttonsActions = object : SwipeButtonsCallback.ButtonsActions() {
                            override fun onRightButtonClick(position: Int) {
                                widgetGroupListener.onWidgetClicked(position, model.widgetModels?.get(position))
                            }
                        }

                        // The previous helper and overlay are detached before new ones are
                        // attached, so rebinding the same holder does not stack swipe handlers or
                        // overlay drawings.
                        holder.itemTouchHelper?.attachToRecyclerView(null)
                        holder.swipeOverlay?.let { recyclerView.removeItemDecoration(it) }
                        val swipeButtonsCallback = SwipeButtonsCallback(buttonsActions)
                        swipeButtonsCallback.setDeleteLabel(context.getString(StringResources2.edit_action))
                        val itemTouchHelper = ItemTouchHelper(swipeButtonsCallback)
                        itemTouchHelper.attachToRecyclerView(recyclerView)
                        holder.itemTouchHelper = itemTouchHelper

                        // ItemDecoration.onDraw runs before the rows are drawn, so the callback's
                        // overlay is painted beneath them.
                        val swipeOverlay = object : RecyclerView.ItemDecoration() {
                            override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                                swipeButtonsCallback.drawOverlay(c)
                            }
                        }
                        recyclerView.addItemDecoration(swipeOverlay)
                        holder.swipeOverlay = swipeOverlay
                    }

                    addEntityView.visibility = View.GONE
                    addEntityView.setOnClickListener(null)
                }
            }
        }
    }

    inner class WidgetGroupViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val indentationView: View = itemView.findViewById(ResourceIds.view_widget_list_indentation)
        val categoryView: TextView = itemView.findViewById(ResourceIds.category)
        val arrowView: ImageView = itemView.findViewById(ResourceIds.arrow)
        val addEntityView: ImageView = itemView.findViewById(ResourceIds.add_entity)
        val wrapperView: LinearLayout = itemView.findViewById(ResourceIds.wrapper)
        val recyclerView: RecyclerView = itemView.findViewById(ResourceIds.recycler_view)
        var itemTouchHelper: ItemTouchHelper? = null
        var swipeOverlay: RecyclerView.ItemDecoration? = null

        init {
            // Adds a 2-pixel separator line between the nested rows once per holder, in the color
            // from common_line_separator.
            val divider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            divider.setDrawable(ShapeDrawable().apply {
                paint.color = ContextCompat.getColor(context, ColorIds.common_line_separator)
                intrinsicHeight = 2
                intrinsicWidth = view.width
            })
            recyclerView.addItemDecoration(divider)

            val layoutParams = indentationView.layoutParams as? LinearLayout.LayoutParams
            // The indentation grows by 30 units per level before toPx converts it; for example,
            // depth 2 passes 60. The width is left unchanged if the view's params are not
            // LinearLayout params.
            layoutParams?.width = (30 * depth).toPx()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.row_custom_label_widget, parent, false)
        return WidgetGroupViewHolder(view)
    }

    /**
     * Nested adapters receive the lock state only when a bind creates them, so rebinding every row
     * is what passes the new value down.
     */
    fun setLockedStatus(value: LockState) {
        lockedStatus = value
        notifyDataSetChanged()
    }
}
