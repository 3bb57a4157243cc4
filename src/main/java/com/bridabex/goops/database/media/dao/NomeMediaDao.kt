/*
 * Reads and clears NomeMedia rows through Room, with inserts and other writes coming from BaseDao.
 * Most queries are scoped to one storeNumber; the lookups by filename, findAll, nukeTable and the
 * Category read are not. The category and item queries join NomeMedia to ParentItem by matching
 * itemFilename to ParentItem.filename, and searchItems also joins Category by categoryFilename. A
 * media row is therefore found under a parent item's name only when such a ParentItem row exists.
 */
package com.bridabex.goops.database.media.dao

import com.bridabex.goops.database.interfaces.BaseDao
import androidx.room.Dao
import androidx.room.Query
import com.bridabex.goops.database.media.NomeMedia

@Dao
abstract class NomeMediaDao : BaseDao<NomeMedia> {

    @Query("SELECT name, filename FROM Category")
    abstract fun findMediaCategoryForeignKeys(): List<String>

    @Query("SELECT * FROM NomeMedia " +
            "WHERE storeNumber = :storeNumber " +
            "ORDER BY filename")
    /**
     * Binding a null storeNumber makes the = comparison never true in SQL, so null yields an empty
     * list.
     */
    abstract fun getAllMedia(storeNumber: String?): List<NomeMedia>

    @Query("SELECT mediaFilename FROM NomeMedia " +
            "WHERE storeNumber = :storeNumber " +
            "GROUP BY mediaFilename")
    /**
     * Grouping by mediaFilename returns each distinct mediaFilename once for the store; the order
     * of the result is not specified.
     */
    abstract suspend fun getMediaBrands(storeNumber: String?): List<String>

    @Query("SELECT * FROM NomeMedia " +
            "WHERE storeNumber = :storeNumber " +
            "   AND categoryFilename = :categoryId " +
            "GROUP BY itemFilename")
    /**
     * GROUP BY itemFilename collapses the rows to one per item within the category; SQLite picks
     * which media row represents each item.
     */
    abstract fun getMediaByCategory(storeNumber: String, categoryId: String): List<NomeMedia>

    @Query("SELECT * FROM NomeMedia nm " +
            "    INNER JOIN ParentItem " +
            "WHERE nm.storeNumber = :storeNumber " +
            "    AND nm.categoryFilename = :categoryId " +
            "    AND ParentItem.name = :variantParentId " +
            "    AND nm.itemFilename = ParentItem.filename " +
            "ORDER BY mediaFilename")
    /**
     * variantParentId is matched against ParentItem.name, not its filename; the join condition
     * sits in WHERE, which gives the same rows as an ON clause.
     */
    abstract fun getMediaByCategoryForItem(storeNumber: String, categoryId: String, variantParentId: String): List<NomeMedia>

    @Query("SELECT * FROM NomeMedia nm " +
            "    INNER JOIN ParentItem " +
            "WHERE nm.storeNumber = :storeNumber " +
            "    AND nm.categoryFilename = :categoryId " +
            "    AND ParentItem.name = :variantParentId " +
            "    AND nm.itemFilename = ParentItem.filename " +
            "    AND nm.mediaFilename = :query " +
            "ORDER BY mediaFilename")
    /**
     * Same rows as getMediaByCategoryForItem, further narrowed to those whose mediaFilename equals
     * query exactly.
     */
    abstract fun searchMediaByCategoryForItem(storeNumber: String, categoryId: String, variantParentId: String, query: String): List<NomeMedia>

    @Query("SELECT * FROM NomeMedia nm " +
            "    INNER JOIN ParentItem i " +
            "    INNER JOIN Category c " +
            "WHERE nm.storeNumber = :storeNumber " +
            "    AND (i.name LIKE :query || '%' OR i.name LIKE '%' || :query || '%') " +
            "    AND nm.itemFilename = i.filename " +
            "    AND nm.categoryFilename = c.filename " +
            "    AND nm.categoryFilename = :categoryId " +
            "ORDER BY i.name")
    /**
     * Matches item names containing query anywhere, e.g. query "bag" finds both "Tote bag" and
     * "Bagel", since SQLite LIKE ignores ASCII case by default; results are sorted by item name.
     */
    abstract fun searchItems(storeNumber: String, categoryId: String, query: String): List<NomeMedia>

    @Query("SELECT * FROM NomeMedia " +
            "WHERE storeNumber = :storeNumber " +
            "    AND filename IN(:ids) ")
    /**
     * Room expands ids into one bound parameter per element of the IN list.
     */
    abstract fun getAllMediaIn(storeNumber: String, ids: List<String>): List<NomeMedia>

    @Query("SELECT * FROM NomeMedia " +
            "WHERE filename = :mediaId")
    abstract fun getMediaItem(mediaId: String): NomeMedia

    @Query("SELECT length FROM NomeMedia " +
            "WHERE filename = :mediaId")
    /**
     * Returns null when no row has that filename.
     */
    abstract fun getMediaItemLength(mediaId: String?): Long?

    @Query("SELECT SUM(length) FROM NomeMedia " +
            "WHERE storeNumber = :storeNumber")
    /**
     * SUM over no rows is NULL in SQL, so a store with no media gives null rather than 0.
     */
    abstract fun getTotalMediaLength(storeNumber: String): Long?

    @Query("SELECT COUNT(*) FROM NomeMedia " +
            "WHERE storeNumber = :storeNumber")
    abstract fun getTotalNumberOfMedia(storeNumber: String): Int

    @Query("SELECT * FROM NomeMedia")
    abstract fun findAll(): List<NomeMedia>

    /**
     * Deletes every row for every store, not just one.
     */
    @Query("DELETE FROM NomeMedia")
    abstract fun nukeTable()
}
