/*
 * Feeds a RecyclerView with rows of NomeUser for the modes of SwitchUsersDialog, using one row
 * layout with two holder types. getItemViewType picks the holder from the dialog mode, the
 * checklist singleton's edit mode and disableEditing; onCreateViewHolder builds it, and
 * onBindViewHolder fills in the id, name, role, buttons, background and separator. Selectable rows
 * add and remove users in the caller's selectedUsersChecklist in place. The other rows track one
 * selectedUserId and report clicks, long clicks, edits and removals to the UserActionListener
 * through the companion handlers. The portal icon only opens an information dialog.
 */
package com.bridabex.goops.switchingUsers

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.checklist.ChecklistSingleton
import com.bridabex.goops.R
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.nome.models.NomeUser
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.AppFlavor
import math.ViewHelper

/**
 * A null users list counts as empty. selectedUsersChecklist is kept by reference and changed in
 * place by selectable rows, so the caller reads the picks from its own list. context supplies
 * phone backgrounds and hosts the portal dialog.
 */
class UserListAdapter(
    val users: ArrayList<NomeUser>?,
    private val listener: UserActionListener?,
    private val dialogMode: SwitchUsersDialog.DialogMode,
    private val selectedUsersChecklist: ArrayList<NomeUser>,
    private val disableEditing: Boolean,
    private var context: Context
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Id of the single selected row for UserViewHolder rows. setSelectedUserId sets it, and so do
     * the click, long-click, edit and remove handlers before they call the listener. None of these
     * notifies the adapter, so a row shows a new value only when it is rebound.
     */
    private var selectedUserId: String? = null
    /**
     * View type codes returned by getItemViewType: 1 gives SelectableUserViewHolder, and any other
     * value gives UserViewHolder.
     */
    private var normalViewType = 0
    private val userViewType = 1
    /**
     * Read once when the adapter is built. The UserViewHolder branch of onBindViewHolder reads
     * SubWayApplication.isTablet again at bind time instead.
     */
    private var isTablet = SubWayApplication.isTablet

    override fun getItemCount(): Int {
        return users?.size ?: 0
    }

    /**
     * Picks the same holder for every row, since position is not used. Example: mode NORMAL with
     * the checklist in edit mode and disableEditing false gives 1, while the same case with mode
     * CHECKLIST_SAVE, or with disableEditing true, gives 0.
     */
    override fun getItemViewType(position: Int): Int {
        if (dialogMode == SwitchUsersDialog.DialogMode.CHECKLIST_USER_REASSIGNMENT ||
            dialogMode == SwitchUsersDialog.DialogMode.CHECKLIST_USER_FILTER ||
            (ChecklistSingleton.getInstance()?.isEditMode == true && dialogMode != SwitchUsersDialog.DialogMode.CHECKLIST_SAVE && !disableEditing)
        ) {
            return userViewType
        } else {
            return normalViewType
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SelectableUserViewHolder) {
            // Rejects NO_POSITION and positions past the end of the list. Such a row is left
            // unclickable and unselected.
            if (position != RecyclerView.NO_POSITION && position < (users?.size ?: 0)) {
                val user = users?.get(position)

                if (user != null) {
                    holder.bind(user)
                }
            } else {
                holder.itemView.isClickable = false
                holder.itemView.isSelected = false
            }

            // On phones the dialog mode picks the row background, and the SubOps flavor gets its
            // own selector in reassignment and filter modes.
            if (!isTablet) {
                when (dialogMode) {
                    SwitchUsersDialog.DialogMode.CHECKLIST_ASSIGNMENT -> {
                        holder.nameLayout?.background =
                            AppCompatResources.getDrawable(
                                context,
                                R.drawable.background_selector_item_mobile_assignment
                            )
                    }

                    SwitchUsersDialog.DialogMode.CHECKLIST_USER_REASSIGNMENT,
                    SwitchUsersDialog.DialogMode.CHECKLIST_USER_FILTER -> {
                        if (!isTablet) {
                            var drawable = R.drawable.white_button_manage_selector
                            if (AppFlavor.isSubOps()) {
                                drawable = R.drawable.white_button_manage_selector_subops
                            }
                            holder.nameLayout?.background =
                                AppCompatResources.getDrawable(context, drawable
                                )
                        } else {
                            holder.nameLayout?.background =
                                AppCompatResources.getDrawable(
                                    context, R.drawable.white_button_manage_selector
                                )
                        }
                    }

                    else -> {
                        holder.nameLayout?.background =
                            AppCompatResources.getDrawable(context, R.drawable.white_button_selector)
                    }
                }
            }

            // Selectable rows never offer remove or edit. Only the last row hides its separator:
            // with three users, rows 0 and 1 show it and row 2 does not. It stays visible when
            // users is null.
            holder.removeButton?.visibility = View.GONE
            holder.editButton?.visibility = View.GONE
            holder.separator?.visibility =
                if (users == null || position != users.lastIndex) View.VISIBLE else View.GONE

        } else if (holder is UserViewHolder) {
            if (position != RecyclerView.NO_POSITION && position < (users?.size ?: 0)) {
                val user = users?.get(position)

                // Employee id and role are trimmed before the emptiness check, so a value made
                // only of spaces hides its field.
                if (user?.employeeId?.trim().orEmpty().isNotEmpty()) {
                    holder.employeeIdText?.visibility = View.VISIBLE
                    holder.employeeIdText?.text = user?.employeeId?.trim()
                } else {
                    holder.employeeIdText?.visibility = View.GONE
                }

                // A null name part is rendered as empty. Only two empty, blank or null parts give
                // a blank name, and that makes the row unclickable further down.
                val displayName = "${user?.firstName.orEmpty()} ${user?.lastName.orEmpty()}"
                holder.nameText?.text = displayName

                if (user?.role?.trim().orEmpty().isNotEmpty()) {
                    holder.roleText?.visibility = View.VISIBLE
                    holder.roleText?.text = user?.role?.trim()
                } else {
                    holder.roleText?.visibility = View.GONE
                }

                // Remove and edit are offered in user management for users with a type other than 2
                if (dialogMode == SwitchUsersDialog.DialogMode.USER_MANAGEMENT &&
                    users?.get(position)?.type.let { it != null && it != 2 }
                ) {
                    holder.removeButton?.visibility = View.VISIBLE
                    holder.editButton?.visibility = View.VISIBLE
                } else {
                    holder.removeButton?.visibility = View.GONE
                    holder.editButton?.visibility = View.GONE
                }

                // The portal user icon is shown for users of type 2 or without a type
                if (AppFlavor.hasStoredSubwayValue() && dialogMode == SwitchUsersDialog.DialogMode.USER_MANAGEMENT) {
                    holder.portalUserIcon?.visibility =
                        if (users?.get(position)?.type.let { it == null || it == 2 })
                            View.VISIBLE else View.GONE
                } else {
                    holder.portalUserIcon?.visibility = View.GONE
                }

                if (displayName.trim().isNotEmpty()) {
                    holder.itemView.isClickable = true

                    // Users of another type without a PIN can't be selected unless the PIN check is off
                    if (!AppSettings.isPinEnforced
                        || users?.get(position)?.type == null
                        || users?.get(position)?.pin?.isNotEmpty() == true
                        || users?.get(position)?.type == 2) {
                        // Example: with the PIN enforced, a type 1 user with an empty or null pin
                        // goes to the else branch and shows unselected even when its id equals
                        // selectedUserId. A type 2 user or an untyped user is compared by id.
                        holder.itemView.isSelected = users?.get(position)?.id == selectedUserId
                    } else {
                        holder.itemView.isSelected = false
                    }

                } else {
                    holder.itemView.isClickable = false
                    holder.itemView.isSelected = false
                }

                // On tablets the selected state decides the background. Selected rows get the
                // selector drawable, unselected first and last rows get the transparent color, and
                // unselected middle rows get no background at all.
                if (SubWayApplication.isTablet) {
                    if ((users?.lastIndex == position) || position == 0) {
                        if (holder.itemView.isSelected) {
                            holder.itemView.background =
                                ContextCompat.getDrawable(
                                    SubWayApplication.getAppContext(),
                                    R.drawable.background_selector_item
                                )
                        } else {
                            holder.itemView.background =
                                ContextCompat.getDrawable(
                                    SubWayApplication.getAppContext(),
                                    R.color.transparent
                                )
                        }
                    } else {
                        if (holder.itemView.isSelected) {
                            holder.itemView.background =
                                ContextCompat.getDrawable(
                                    SubWayApplication.getAppContext(),
                                    R.drawable.background_selector_item
                                )
                        } else {
                            holder.itemView.background = null
                        }
                    }
                } else {
                    // On phones, NORMAL mode clears the selection computed above, so no row there
                    // shows as selected.
                    if (dialogMode == SwitchUsersDialog.DialogMode.NORMAL) {
                        holder.itemView.isSelected = false
                    }
                }

                holder.separator?.visibility = if (users == null || position != users.lastIndex)
                    View.VISIBLE else View.GONE

                // Each handler gets the position from this bind, not the holder's current
                // position, and checks it against the list size again when it runs.
                holder.itemView.setOnClickListener {
                   onItemClick(position,this,it)
                }

                // The lambda's false result reports the long press as not consumed.
                holder.itemView.setOnLongClickListener {
                    onItemLongClick(position,this,it)
                    false
                }

                holder.editButton?.setOnClickListener {
                    onEditClick(position,this,it)
                }

                holder.removeButton?.setOnClickListener {
                    onRemoveClick(position,this,it)
                }

                holder.portalUserIcon?.setOnClickListener {
                    onPortalIconClick(position,this,it)
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int,
    ): RecyclerView.ViewHolder {
        // Both holder kinds inflate the same users_list_item layout, so only the holder class, and
        // with it the binding, differs.
        return if (viewType == userViewType) {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.users_list_item, parent, false
            )
            SelectableUserViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.users_list_item, parent, false)
            UserViewHolder(view)
        }
    }

    /**
     * Row for multi-select modes, where a tap toggles the user in the shared
     * selectedUsersChecklist. Its click listener is set once in init, and onBindViewHolder never
     * replaces it.
     */
    inner class SelectableUserViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val nameText: TextView? = view.findViewById(R.id.nameText)
        private val employeeIdText: TextView? = view.findViewById(R.id.employeeIDText)
        val removeButton: ImageButton? = view.findViewById(R.id.remove)
        val editButton: ImageButton? = view.findViewById(R.id.edit)
        val nameLayout: LinearLayout? = view.findViewById(R.id.nameRelative)
        val separator: View? = view.findViewById(R.id.userListItemSeparator)
        private val roleText: TextView? = view.findViewById(R.id.employeeRole)


        init {
            itemView.setOnClickListener { view ->
                toggleSelection(this@SelectableUserViewHolder,this@UserListAdapter, view)
            }
        }

        /**
         * Uses bindingAdapterPosition at tap time, so a tap on a row that is being removed or not
         * yet laid out does nothing. Membership sets the direction: a user already in the list is
         * removed and the row unselected, otherwise the user is added and the row selected.
         */
        private fun toggleSelection(holder : SelectableUserViewHolder,adapter: UserListAdapter,view: View?) {
            view?.let { ViewHelper.handleClick(it) }
            if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                val user = adapter.users?.get(holder.bindingAdapterPosition)
                if (user != null) {
                    if (adapter.selectedUsersChecklist.contains(user)) {
                        holder.itemView.isSelected = false
                        adapter.selectedUsersChecklist.remove(user)
                    } else {
                        holder.itemView.isSelected = true
                        adapter.selectedUsersChecklist.add(user)
                    }
                }
            }
        }

        /**
         * Text fields come from the list entry at bindingAdapterPosition, while the selected state
         * is looked up with the nomeUser argument. A blank display name makes the row unclickable
         * but leaves its selected state as it was.
         */
        fun bind(nomeUser: NomeUser) {
            removeButton?.visibility = View.GONE
            editButton?.visibility = View.GONE

            val user =
                if (users != null) users.get(bindingAdapterPosition) else null

            if (user?.employeeId?.trim().orEmpty()
                    .isNotEmpty()) {
                employeeIdText?.visibility = View.VISIBLE
                employeeIdText?.text = user?.employeeId?.trim()
            } else {
                employeeIdText?.visibility = View.GONE
            }

            val displayName = "${user?.firstName.orEmpty()} ${user?.lastName.orEmpty()}"
            nameText?.text = displayName

            if (user?.role?.trim().orEmpty().isNotEmpty()) {
                roleText?.visibility = View.VISIBLE
                roleText?.text = user?.role?.trim()
            } else {
                roleText?.visibility = View.GONE
            }

            if (displayName.trim().isNotEmpty()) {
                itemView.isClickable = true
                itemView.isSelected = selectedUsersChecklist.contains(nomeUser)
            } else {
                itemView.isClickable = false
            }
        }
    }

    /**
     * Holder for single-select and management modes. It only looks up views, and onBindViewHolder
     * fills them and sets their listeners on every bind. A view missing from the layout is null
     * and skipped by the safe calls.
     */
    inner class UserViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val employeeIdText: TextView? = view.findViewById(R.id.employeeIDText)
        val nameText: TextView? = view.findViewById(R.id.nameText)
        val roleText: TextView? = view.findViewById(R.id.employeeRole)
        val portalUserIcon: ImageButton? = view.findViewById(R.id.portalUserIcon)
        val removeButton: ImageButton? = view.findViewById(R.id.remove)
        val editButton: ImageButton? = view.findViewById(R.id.edit)
        val separator: View? = view.findViewById(R.id.userListItemSeparator)
    }

    /**
     * Stores the id only, so the caller has to refresh the rows for the highlight to move.
     */
    fun setSelectedUserId(userId: String?) {
        this.selectedUserId = userId
    }


    /**
     * Callbacks for UserViewHolder rows. Each receives the adapter and the user at the clicked
     * position after selectedUserId has been set to that user's id. The portal icon has no
     * callback here.
     */
    interface UserActionListener {
        fun onItemClicked(adapter: UserListAdapter,user: NomeUser)
        fun onItemLongClicked(adapter: UserListAdapter,user: NomeUser)
        fun onRemove(adapter: UserListAdapter,user: NomeUser)
        fun onEdit(adapter: UserListAdapter,user: NomeUser)
    }

    /**
     * These handlers take the adapter as a parameter. Because they sit inside the class, they can
     * still read and write its private fields.
     */
    companion object{

        /**
         * Records the clicked user as selected and passes it on. The row highlight itself changes
         * only on the next rebind.
         */
        private fun onItemClick(position: Int,adapter: UserListAdapter,view: View?){
            view?.let { ViewHelper.handleClick(it) }
            if (position != RecyclerView.NO_POSITION && position < (adapter.users?.size ?: 0)) {
                adapter.users?.get(position)?.let { user->
                    adapter.selectedUserId = user.id
                    adapter.listener?.onItemClicked(adapter,user)
                }
            }

            view?.let { ViewHelper.handleClick(it) }
        }

        /**
         * Forwards only in USER_MANAGEMENT mode and for users with a type other than 2, the same
         * users that get remove and edit buttons. Other long presses change nothing. It always
         * returns false, but the caller in onBindViewHolder ignores the value.
         */
        private fun onItemLongClick(position: Int,adapter: UserListAdapter,view: View?): Boolean {
            view?.let { ViewHelper.handleClick(it) }
            if (position != RecyclerView.NO_POSITION && position < (adapter.users?.size ?: 0)) {
                adapter.users?.get(position)?.let { user->
                    if (adapter.dialogMode == SwitchUsersDialog.DialogMode.USER_MANAGEMENT && user.type != null && user.type != 2) {
                        adapter.selectedUserId = user.id
                        adapter.listener?.onItemLongClicked(adapter,user)
                    }
                }
            }

            return false
        }

        private fun onEditClick(position: Int,adapter: UserListAdapter,view: View?){
            view?.let { ViewHelper.handleClick(it) }
            if (position != RecyclerView.NO_POSITION && position < (adapter.users?.size ?: 0)) {
                adapter.users?.get(position)?.let { user->
                    adapter.selectedUserId = user.id
                    adapter.listener?.onEdit(adapter,user)
                }
            }
        }

        private fun onRemoveClick(position: Int,adapter: UserListAdapter,view: View?){
            view?.let { ViewHelper.handleClick(it) }
            if (position != RecyclerView.NO_POSITION && position < (adapter.users?.size ?: 0)) {
                adapter.users?.get(position)?.let { user->
                    adapter.selectedUserId = user.id
                    adapter.listener?.onRemove(adapter,user)
                }
            }
        }

        /**
         * Shows an information dialog whose OK button only dismisses it. The user at the position
         * is never read, so the bounds check only decides whether the dialog appears.
         */
        private fun onPortalIconClick(position: Int,adapter: UserListAdapter,view: View?){
            view?.let { ViewHelper.handleClick(it) }
            if (position != RecyclerView.NO_POSITION && position < (adapter.users?.size ?: 0)) {
                AlertDialog.Builder(adapter.context)
                    .setTitle(adapter.context.getString(R.string.portal_user))
                    .setMessage(
                        adapter.context.getString(R.string.portal_user_dialog_message)
                    )
                    .setCancelable(true)
                    .setNegativeButton(android.R.string.ok, null)
                    .show()
            }
        }
    }
}
