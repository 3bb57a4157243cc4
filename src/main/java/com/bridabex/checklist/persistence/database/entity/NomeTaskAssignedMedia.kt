/*
 * Links one media item to a task by key, with a display order defaulting to 0.
 */
package com.bridabex.checklist.persistence.database.entity

import com.google.gson.annotations.Expose

class NomeTaskAssignedMedia(
    @Expose val key: String,
    @Expose val mediaKey: String,
    @Expose val displayOrder: Int = 0,
    @Expose val taskKey: String
) : NomeSyncEntity()
