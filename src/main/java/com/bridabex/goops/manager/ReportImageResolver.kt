package com.bridabex.goops.manager

import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.utilities.Utilities
import repository.Base64Repository

class ReportImageResolver(private val appDatabase: AppDatabase) : Base64Repository {
    override fun resolveImageByHash(hash: String?): String? {
        // Values that are not valid hashes pass through unchanged; an unknown hash yields null.
        if (!Utilities.isValidHash(hash)) return hash
        return appDatabase.reportImageDao().getImageByHash(hash)?.image
    }
}
