/*
 * Has read-only properties where only key is required, while name, type and filePath may be null.
 */
package com.bridabex.checklist.persistence.database.entity

import com.google.gson.annotations.Expose

class NomeMedia(
    @Expose val key: String,
    @Expose val name: String?,
    @Expose val type: Int?,
    @Expose val filePath: String?
) : NomeSyncEntity()
