/*
 * Reads media categories and media report batches from the database, turning null DAO results into
 * empty lists.
 */
package app.data

import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.media.NomeMediaCategory

class MediaCategoryRepository(private val database: AppDatabase) {
    
    fun getCategoriesForItem2(menuItemId: String, menuNomeId: String, menuSizeId: String): List<NomeMediaCategory> {
        return database.nomeMediaCategoryDao().getCategoriesForItem(menuItemId, menuNomeId, menuSizeId) ?: ArrayList()
    }
    
    fun getCategoryById2(id: String?): NomeMediaCategory? {
        // A null id returns null at once, without querying the DAO.
        return database.nomeMediaCategoryDao().getCategoryById(id ?: return null)
    }
    
    fun getMediaReports(menuItemId: String?, menuNomeId: String?, menuSizeId: String?): List<*> {
        // Batches come back as an untyped list, so callers must cast the elements.
        return database.mediaReportDao().findBatches(menuItemId, menuNomeId, menuSizeId) ?: ArrayList<Any?>()
    }
}
