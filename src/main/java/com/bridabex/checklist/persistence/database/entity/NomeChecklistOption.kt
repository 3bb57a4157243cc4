/*
 * Has read-only properties where only description may be null, so the other three must be
 * supplied.
 */
package com.bridabex.checklist.persistence.database.entity

import com.google.gson.annotations.Expose

class NomeChecklistOption(
    @Expose val key: String,
    @Expose val name: String,
    @Expose val description: String?,
    @Expose val checklistOptionType: String
) : NomeSyncEntity()
