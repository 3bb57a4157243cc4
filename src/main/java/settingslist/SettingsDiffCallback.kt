/*
 * Tells ListAdapter when two settings entries match: headers match by equal non-empty title, rows
 * match by key, and a header never matches a row.
 */
package settingslist

import androidx.recyclerview.widget.DiffUtil
import com.bridabex.goops.data.SettingsBase
import com.bridabex.goops.data.SettingsHeader
import com.bridabex.goops.data.SettingsItem

class SettingsDiffCallback : DiffUtil.ItemCallback<SettingsBase>() {

    override fun areItemsTheSame(oldItem: SettingsBase, newItem: SettingsBase): Boolean {
        return isSameItem(oldItem, newItem)
    }

    override fun areContentsTheSame(oldItem: SettingsBase, newItem: SettingsBase): Boolean {
        // Contents use the same test, so items with equal keys count as unchanged even when their
        // other fields differ.
        return isSameItem(oldItem, newItem)
    }

    private fun isSameItem(oldItem: SettingsBase, newItem: SettingsBase): Boolean {
        return if (oldItem is SettingsHeader && newItem is SettingsHeader)
            // Headers with an empty title never match, so the diff always treats them as removed
            // and reinserted.
            oldItem.title == newItem.title && oldItem.title.isNotEmpty()
        else if (oldItem is SettingsItem && newItem is SettingsItem) {
            oldItem.key == newItem.key
        } else
            false
    }
}
