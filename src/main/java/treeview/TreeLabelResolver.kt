package treeview

import com.bridabex.goops.database.media.NomeMediaCategory
import tree.MediaTreeNode

/** Finds the name of a category in a category tree. */
object TreeLabelResolver {
    /** The name of the category with [categoryId], searched depth first; null when none has it. */
    fun resolveLabel(categoryId: String?, tree: List<MediaTreeNode>): String? {
        for (node in tree) {
            val category = node.data as? NomeMediaCategory
            if (category != null && category.id == categoryId) return category.name
            resolveLabel(categoryId, node.children)?.let { return it }
        }
        return null
    }
}
