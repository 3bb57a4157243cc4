/*
 * Lists users as rows and lets taps build a selection of employee keys. Taps change the caller's
 * selectedUsers list in place, while usersKeysCompletedSurvey is only read and locks completed
 * users as selected and unclickable. onCreateViewHolder sets the click handler once per holder,
 * and onBindViewHolder goes through bindItem to the holder's bind.
 */
package app.compliance.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.checklist.utilities.md5ToGuid
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds

class UsersComplianceAdapter(
    val items: ArrayList<NomeUser>?,
    private val selectedUsers: ArrayList<String>,
    private val usersKeysCompletedSurvey: List<String>
) :
    RecyclerView.Adapter<UsersComplianceAdapter.UserViewHolder>() {
    private var filter: String? = null

    private var itemViewType = 0

    override fun getItemCount(): Int = items?.size ?: 0

    /**
     * itemViewType never changes here, so every row reports type 0 and onCreateViewHolder ignores
     * viewType.
     */
    override fun getItemViewType(position: Int): Int = itemViewType

    // Stores the current filter text
    fun setFilter(filter: String?) {
        this.filter = filter
    }

    fun bindItem(holder: UserViewHolder, index: Int) {
        // An index outside items, or NO_POSITION, leaves the row not clickable and not selected,
        // and bind is not called.
        if (index == RecyclerView.NO_POSITION || index >= (items?.size ?: 0)) {
            holder.itemView.isClickable = false
            holder.itemView.isSelected = false
        } else {
            val item = items?.get(index)
            item?.let { holder.bind(it) }
        }
    }

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        bindItem(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
        val layout = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.users_compliance_list_item, parent, false)
        return UserViewHolder(layout)
    }

    inner class UserViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val nameView: TextView = itemView.findViewById(ResourceIds.nameText)
        private val employeeIdView: TextView = itemView.findViewById(ResourceIds.employeeIDText)
        private val completedView: TextView = itemView.findViewById(ResourceIds.textCompletedSurvey)

        init {
            // The user is looked up from bindingAdapterPosition on each tap, so a recycled holder
            // acts on the row it shows now.
            itemView.setOnClickListener { view -> onItemClick(this, this@UsersComplianceAdapter, view) }
        }

        private fun onItemClick(
            viewHolder: UserViewHolder,
            adapter: UsersComplianceAdapter,
            view: View?
        ) {
            if (viewHolder.bindingAdapterPosition == RecyclerView.NO_POSITION) return
            val itemsArray = items
            val user = itemsArray?.get(viewHolder.bindingAdapterPosition) ?: return
            // Completed users can't be toggled; this check looks at employeeKey only.
            if (usersKeysCompletedSurvey.contains(user.employeeKey)) return
            if (selectedUsers.contains(user.employeeKey) || selectedUsers.contains(user.employeeKeyDash)) {
                // Deselect
                viewHolder.itemView.isSelected = false
                selectedUsers.remove(user.employeeKey)
                // Removes the dash form if the user has one; otherwise removes the md5ToGuid form
                // of employeeKey.
                if (user.employeeKeyDash != null) selectedUsers.remove(user.employeeKeyDash)
                else {
                    val guid: String? = user.employeeKey?.md5ToGuid()
                    selectedUsers.remove(guid)
                }
            } else {
                // select
                viewHolder.itemView.isSelected = true
                // Selecting stores only the plain employeeKey; a null key changes the highlight
                // but adds nothing.
                user.employeeKey?.let{ adapter.selectedUsers.add(it)}

            }
        }

        fun bind(nomeUser: NomeUser) {
            val items: ArrayList<NomeUser>? = items
            // The shown name comes from items at the holder's position, while the checks below use
            // the nomeUser argument.
            val user: NomeUser? = items?.let { it[bindingAdapterPosition] }
            employeeIdView.visibility = View.GONE
            val userFullNameString = "${user?.firstName} ${user?.lastName}"
            nameView.text = userFullNameString
            // A blank name, e.g. both parts empty giving " ", makes the row unclickable and leaves
            // its selection and label as they were from its last bind.
            if (userFullNameString.trim().isNotEmpty()) {
                itemView.isClickable = true
                val isCompleted = usersKeysCompletedSurvey.contains(nomeUser.employeeKey) || usersKeysCompletedSurvey.contains(nomeUser.employeeKeyDash)
                if (!isCompleted) {
                    val isSelected = selectedUsers.contains(nomeUser.employeeKey) || selectedUsers.contains(nomeUser.employeeKeyDash)
                    itemView.isSelected = isSelected
                    completedView.visibility = View.INVISIBLE
                } else {
                    // Completed rows show as selected whatever selectedUsers holds.
                    itemView.isSelected = true
                    itemView.isClickable = false
                    completedView.visibility = View.VISIBLE
                }
            } else {
                itemView.isClickable = false
            }
        }

    }
}
