/*
 * Has read-only properties where isEnabled defaults to true but may be null, and checklistCategory
 * is nullable.
 */
package com.bridabex.checklist.persistence.database.entity

import com.google.gson.annotations.Expose

class NomeChecklist(
    @Expose val key: String,
    @Expose val name: String,
    @Expose val isEnabled: Boolean? = true,
    @Expose val checklistTypeOptionKey: String,
    @Expose val checklistCategory: Int?
) : NomeSyncEntity()
