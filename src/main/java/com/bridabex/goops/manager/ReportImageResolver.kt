/*
 * Looks up a stored image string by its hash; null or non-MD5 input is returned unchanged.
 */
package com.bridabex.goops.manager

import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.utilities.Utilities
import app.repository.Base64Repository

class ReportImageResolver(private val appDatabase: AppDatabase) : Base64Repository {
    override fun get(hash: String?): String? {
        if (hash == null || !Utilities.isMd5Hash(hash)) return hash
        return appDatabase.reportImageDao().getImageByHash(hash)?.image
    }
}
