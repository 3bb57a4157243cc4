/*
 * Builds the category tree for one media tree and optional group code, optionally narrowed by a
 * search query. invoke loads the matching categories from the repository and pulls in each one's
 * ancestors through fixCategoryParents. MediaCategoryHelper then assembles the root categories,
 * and each root is wrapped in a MediaTreeNode whose children buildCategoryTree attaches
 * recursively in case-insensitive name order. The returned Boolean tells whether the query matched
 * category names directly.
 */
package com.bridabex.goops.nomeMediaModule.usecases

import com.bridabex.goops.database.media.NomeMediaCategory
import com.bridabex.goops.manager.MediaCategoryHelper
import com.bridabex.goops.nomeMediaModule.NeoMediaRepository
import com.bridabex.goops.utilities.AppFlavor
import com.bridabex.goops.utilities.Utilities
import tree.MediaTreeNode

class GetCategoryTreeUseCase (
    private val neoMediaRepository: NeoMediaRepository,
    private val mediaDataManager: MediaCategoryHelper
) {
    /**
     * Walks up the parent chain one lookup at a time and appends each ancestor to result, so the
     * tree can be rooted even when only a deep category matched. It returns quietly on a null
     * category, a missing parentId or a parent the repository can't find.
     */
    private suspend fun fixCategoryParents(
        category: NomeMediaCategory?,
        result: MutableList<NomeMediaCategory>
    ) {
        val parentId = category?.parentId ?: return

        val parent = neoMediaRepository.getCategoryById(parentId) ?: return

        // Stop once the parent is already collected, so parent links that form a cycle don't recurse forever
        val duplicate = result.singleOrNull { it.id == parent.id }
        if (duplicate != null) return

        result.add(parent)
        fixCategoryParents(parent, result)
    }

    /**
     * Each child gets its own node, and recursion goes only into children that have children of
     * their own. With a null parentNode the nodes are built but attached nowhere.
     */
    fun buildCategoryTree(category: NomeMediaCategory?, parentNode: MediaTreeNode?) {
        if (category == null) return

        category.subCategory?.sortedWith(CaseInsensitiveNameComparator())?.forEach { subCategory ->
            val node = MediaTreeNode(subCategory)
            parentNode?.addChild(node)
            if (!subCategory.subCategory.isNullOrEmpty()) {
                buildCategoryTree(subCategory, node)
            }
        }
    }

    suspend operator fun invoke(
        treeName: String,
        groupCode: String?,
        query: String
    ): Pair<List<MediaTreeNode>, Boolean> {
        // For example, "cam" becomes "%cam%". An empty query stays empty and selects the
        // unfiltered branch below.
        val queryString = if (query.isNotEmpty()) "%$query%" else ""

        val categories = mutableListOf<NomeMediaCategory>()
        var hasName = false

        if (queryString.isEmpty()) {
            val plainCategories = neoMediaRepository.getMediaCategories(treeName, groupCode)
            categories.addAll(plainCategories)
        }else{
            val plainCategories = neoMediaRepository.filterCategoriesByQuery(
                queryString,
                treeName,
                groupCode
            )
            hasName = plainCategories.isNotEmpty()
            categories.addAll(plainCategories)

            // Item matches are tried only when no category name matched, so hasName stays false
            // for them.
            if (!hasName) {
                val hasItem = neoMediaRepository.filterCategoriesByItems(
                    treeName,
                    queryString,
                    groupCode
                )
                categories.addAll(hasItem)
            }
        }

        // Iterate over a snapshot, since parents get appended to the list itself
        categories.toList().forEach {
            fixCategoryParents(it, categories)
        }

        if (categories.isEmpty()) {
            return Pair(emptyList(), hasName)
        }
        var nodes = mediaDataManager.buildCategoryTree(categories, null)
        if (Utilities.shouldNormalizeSearch()) {
            nodes = mediaDataManager.flattenSubCategories(nodes)!!
        }
        // Roots are sorted only under this flavor check and only when there is more than one root.
        if(AppFlavor.hasStoredSubwayValue()){
            if(nodes.size > 1){
                nodes.sortWith(CaseInsensitiveNameComparatorCopy())
            }
        }
        val mediaTreeNodes = mutableListOf<MediaTreeNode>()
        nodes.forEach { category ->
            val categoryNode = MediaTreeNode(category)
            buildCategoryTree(category, categoryNode)
            mediaTreeNodes.add(categoryNode)
        }
        return Pair(mediaTreeNodes, hasName)
    }

    /**
     * compareValues puts a null name before any name, and lowercasing makes "apple" sort before
     * "Banana".
     */
    internal class CaseInsensitiveNameComparator : Comparator<NomeMediaCategory> {
        override fun compare(s1: NomeMediaCategory, s2: NomeMediaCategory): Int {
            val name1 = s1.name?.lowercase()
            val name2 = s2.name?.lowercase()
            return compareValues(name1, name2)
        }
    }

    internal class CaseInsensitiveNameComparatorCopy : Comparator<NomeMediaCategory> {
        override fun compare(s1: NomeMediaCategory, s2: NomeMediaCategory): Int {
            val name1 = s1.name?.lowercase()
            val name2 = s2.name?.lowercase()
            return compareValues(name1, name2)
        }
    }
}
