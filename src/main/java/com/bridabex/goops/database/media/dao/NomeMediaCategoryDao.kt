/*
 * Room queries over media categories, most limited to one store and tenant and to active,
 * undeleted rows with orderType 'All'. Most also check NomeMediaAssociation so that only
 * categories with linked items come back. Text filters use SQL LIKE, so callers put any %
 * wildcards into the query string. Results are sorted by name or by index_order.
 */
package com.bridabex.goops.database.media.dao

import com.bridabex.goops.database.interfaces.BaseDao
import androidx.room.Dao
import androidx.room.Query
import com.bridabex.goops.database.media.NomeMediaCategory

@Dao
abstract class NomeMediaCategoryDao : BaseDao<NomeMediaCategory> {
    /**
     * A category passes only when it has a non-removed association for the variant parent and also
     * an associated menu item whose id matches the pattern. The two subqueries run separately, so
     * they may match different association rows.
     */
    @Query("""SELECT MC.* FROM NomeMediaCategory MC 
                        WHERE MC.storeNumber=:storeNumber AND MC.tenantId=:tenantId 
                        AND MC.orderType='All' AND MC.active=1 AND MC.deleted=0
                        AND ((SELECT COUNT(*) FROM NomeMediaAssociation MA 
                        WHERE MA.categoryId=MC.id AND MA.variantParentId=:variantParentId AND MA.isRemoved=0)>0) 
                        AND ((SELECT COUNT(*) FROM NomeMenuItem MI 
                        INNER JOIN NomeMediaAssociation MA2 ON MA2.itemId=MI.id
                        WHERE MA2.categoryId=MC.id AND MI.id LIKE :query)>0)
                        ORDER BY MC.name ASC""")
    abstract fun filterCategoriesByQueryWithItem(storeNumber:String, query:String, variantParentId:String, tenantId: String):List<NomeMediaCategory>

    /**
     * Matches the pattern against the category name and counts the item's associations whatever
     * their isRemoved value.
     */
    @Query("""SELECT MC.* FROM NomeMediaCategory MC 
                        WHERE MC.storeNumber=:storeNumber AND MC.tenantId=:tenantId AND MC.name LIKE :query AND MC.orderType='All' AND MC.active=1 AND MC.deleted=0
                        AND ((SELECT COUNT(*) FROM NomeMediaAssociation MA 
                        WHERE MA.categoryId=MC.id AND MA.itemId=:itemId)>0) 
                        ORDER BY MC.name ASC""")
    abstract fun filterCategoriesForItem(storeNumber:String, query:String, itemId:String, tenantId: String):List<NomeMediaCategory>

    /**
     * The join yields one row per matching association, and GROUP BY collapses those rows so that
     * each category appears once.
     */
    @Query("""SELECT MC.* FROM NomeMediaCategory MC 
                        INNER JOIN NomeMediaAssociation MA ON MA.categoryId=MC.id AND MA.variantParentId=:variantParentId
                        WHERE MC.storeNumber=:storeNumber AND MC.tenantId=:tenantId AND MC.orderType='All' AND MC.active=1 AND MC.deleted=0
                        GROUP BY MA.categoryId ORDER BY MC.name ASC""")
    abstract fun getCategoriesForItem(storeNumber:String, variantParentId:String, tenantId: String):List<NomeMediaCategory>

    /**
     * The CASE key puts index_order 0 last; orders 0, 2, 1 come back as 1, 2, 0. There is no store
     * or tenant filter.
     */
    @Query("SELECT * FROM NomeMediaCategory WHERE active = 1 AND deleted=0 ORDER BY CASE WHEN index_order=0 THEN 1 ELSE 0 END, index_order ASC")
    abstract fun findAll(): List<NomeMediaCategory>

    /**
     * The LEFT JOIN keeps categories without associations, and GROUP BY removes the duplicates it
     * adds.
     */
    @Query("""SELECT MC.* FROM NomeMediaCategory MC 
                        LEFT JOIN NomeMediaAssociation MA ON MA.categoryId=MC.id
                        WHERE MC.storeNumber=:storeNumber AND MC.tenantId=:tenantId AND MC.orderType='All' AND MC.active=1 AND MC.deleted=0 GROUP BY MC.id ORDER BY CASE WHEN MC.index_order=0 THEN 1 ELSE 0 END, MC.index_order ASC""")
    abstract suspend fun getMediaCategories(storeNumber: String?, tenantId: String?): List<NomeMediaCategory>

    @Query("""SELECT MA.* FROM NomeMediaCategory MA WHERE MA.id=:parentId""")
    abstract fun getCategoryById(parentId: String?): NomeMediaCategory?

    @Query("""SELECT MC.* FROM NomeMediaCategory MC 
                        INNER JOIN NomeMediaAssociation MA ON MA.categoryId=MC.id
                        WHERE MC.storeNumber=:storeNumber AND MC.tenantId=:tenantId AND MC.name LIKE :query
                        AND MC.orderType='All' AND MC.active=1 AND MC.deleted=0
                        GROUP BY MC.id ORDER BY MC.name ASC""")
    abstract suspend fun filterCategoriesByQuery(query:String, storeNumber:String?, tenantId: String?):List<NomeMediaCategory>

    /**
     * The tenant test sits inside the COUNT subquery, so a category passes only when it has that
     * tenant and an associated menu item whose name matches the pattern.
     */
    @Query("""SELECT MC.* FROM NomeMediaCategory MC 
                        INNER JOIN NomeMediaAssociation MA ON MA.categoryId=MC.id
                        WHERE MC.storeNumber=:storeNumber AND MC.orderType='All' AND MC.active=1 AND MC.deleted=0
                        AND ((SELECT COUNT(*) FROM NomeMediaAssociation MA 
                        INNER JOIN NomeMenuItem MI ON MI.id=MA.itemId WHERE MA.categoryId=MC.id AND MC.tenantId=:tenantId AND MI.name LIKE :query)>0) 
                        GROUP BY MC.id ORDER BY MC.name ASC""")
    abstract suspend fun filterCategoriesByItems(storeNumber:String?, query:String, tenantId: String?):List<NomeMediaCategory>

    @Query("DELETE FROM NomeMediaCategory")
    abstract fun nukeTable()

    /**
     * Counts every category for the store, including inactive and deleted ones, across all
     * tenants.
     */
    @Query("SELECT COUNT(*) FROM NomeMediaCategory WHERE storeNumber=:storeNumber")
    abstract fun getTotalNumberOfMediaCategories(storeNumber: String): Int
}
