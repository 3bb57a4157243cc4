/*
 * Feeds a two-level expandable side menu in which groups are top-level menu entries and children
 * are each group's visible sub-items, both drawn by inflating or reusing row views. The group list
 * can be swapped with setGroups. setSelectedGroup records which group id is selected plus a flag,
 * then redraws all rows, and getGroupView reads both values to decide how each group's expand
 * indicator looks. Because rows are recycled, each binding sets every visual property in both
 * branches so no state from a previous item remains.
 */
package com.bridabex.goops.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bridabex.goops.ColorResourceIds
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.entity.SideMenuItemModel
import sidemenu.SideMenuListener
import com.bridabex.goops.subventory.SubWayApplication
import app.resources.ColorIds

/**
 * Extended from BaseExpandableListAdapter to provide fields and logic for the expandable list
 * view for side menu.
 * @property context the activity where this menu is implemented
 * @property groups list of menu groups combined with the relevant menu item
 */
class SideMenuAdapter(
    private val context: Context,
    private var groups: List<SideMenuItemModel>?,
    private var selectedGroupId: Int? = null,
    listener: SideMenuListener? = null
) : BaseExpandableListAdapter() {
    /**
     * When true, groups other than selectedGroupId hide their expand indicator; it is set only
     * through setSelectedGroup.
     */
    private var selectedGroupFlag: Boolean = false

    /**
     * Returns null when groups is null; a position out of range for either list throws rather than
     * returning null.
     */
    override fun getChild(groupPosition: Int, childPosition: Int): SideMenuItemModel? {
        // Get the visible sub-item at the given position
        return groups?.get(groupPosition)?.visibleSubMenuItems?.get(childPosition)
    }

    /**
     * Ids are positions within the group, so children of different groups share ids.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        // The child position is used as the id
        return childPosition.toLong()
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        val currentView = convertView
            ?: LayoutInflater.from(context).inflate(LayoutIds.submenu_subops_row, parent, false)

        val childItem = getChild(groupPosition, childPosition)

        val layoutView = currentView.findViewById<RelativeLayout>(ResourceIds.subMenuItemLayout)
        val textName = currentView.findViewById<TextView>(ResourceIds.textViewName)
        val sideMenuItemBadge = currentView.findViewById<ImageView>(ResourceIds.side_menu_item_badge)
        childItem?.let { item ->
            textName.text = item.name
            // INVISIBLE, unlike GONE, keeps the badge's space in the layout.
            if (item.badgeCount > 0) {
                sideMenuItemBadge.visibility = View.VISIBLE
            } else {
                sideMenuItemBadge.visibility = View.INVISIBLE
            }
            val color = if (item.isSelected) {
                ContextCompat.getColor(
                    SubWayApplication.getAppContext(),
                    ColorResourceIds.sliding_menu_item_selected
                )
            } else {
                // A color int of 0 is fully transparent, which clears a highlight left by a
                // recycled selected row.
                0
            }
            layoutView?.setBackgroundColor(color)
            textName.setTextColor(ContextCompat.getColor(context, ColorResourceIds.sliding_menu_text_item))
        }
        return currentView
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return groups?.get(groupPosition)?.visibleSubMenuItems?.size ?: 0
    }

    override fun getGroup(groupPosition: Int): SideMenuItemModel? {
        return groups?.get(groupPosition)
    }

    override fun getGroupCount(): Int {
        return groups?.size ?: 0
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        val currentView = convertView
            ?: LayoutInflater.from(context).inflate(LayoutIds.menu_subops_row, parent, false)

        val group = getGroup(groupPosition)

        val groupIndicator = currentView.findViewById<ImageView>(ResourceIds.groupIndicator)
        val groupIcon = currentView.findViewById<ImageView>(ResourceIds.imageViewIcon)
        val textName = currentView.findViewById<TextView>(ResourceIds.textViewName)
        val textBadge = currentView.findViewById<TextView>(ResourceIds.text_side_menu_item_badge)

        group?.let { item ->
            groupIndicator?.visibility = if (item.visibleSubMenuItems.isNotEmpty()) View.VISIBLE else View.INVISIBLE
            // The indicator is rotated 270 degrees by default and 0 only when this group is the
            // selected one and expanded. For example, with selectedGroupId 3 and the flag true,
            // group 3 expanded gets 0, group 3 collapsed gets 270, and group 5 gets 270 with its
            // indicator hidden.
            var indicatorRotation = 270f
            if (item.id == selectedGroupId) {
                if (isExpanded) {
                    indicatorRotation = 0f
                }
            } else if (selectedGroupFlag) {
                groupIndicator?.visibility = View.INVISIBLE
            }
            groupIndicator?.rotation = indicatorRotation
            textName.text = item.name
            item.icon?.let { res ->
                groupIcon.setImageResource(res.toInt())
            }
            if (item.badgeCount > 0) {
                textBadge.visibility = View.VISIBLE
                textBadge.text = item.badgeCount.toString()
            } else {
                // GONE, unlike the child badge's INVISIBLE, removes the count's space when there
                // is nothing to show.
                textBadge.visibility = View.GONE
            }
            if (item.enabled == true) {
                groupIcon.alpha = 0.5f
            } else {
                groupIcon.alpha = 1f
            }
            if (item.isSelected) {
                currentView.setBackgroundColor(ContextCompat.getColor(context, ColorResourceIds.sliding_menu_item_selected))
            } else {
                currentView.setBackgroundColor(ContextCompat.getColor(context, ColorIds.transparent))
            }
        }

        return currentView
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    /**
     * Only replaces the reference; rows are redrawn when notifyDataSetChanged next runs, for
     * example through setSelectedGroup.
     */
    fun setGroups(menuItems: List<SideMenuItemModel>?) {
        this.groups = menuItems
    }

    /**
     * Redraws all rows because the selection changes the indicator of every group, not just one.
     */
    fun setSelectedGroup(groupId: Int?, flag: Boolean) {
        this.selectedGroupId = groupId
        this.selectedGroupFlag = flag
        notifyDataSetChanged()
    }
}
