/*
 * Defines one evidence field a task asks for, typed by inputTypeKey, with optional style, uom and
 * type strings. displayOrder defaults to 0.
 */
package com.bridabex.checklist.persistence.database.entity

import com.google.gson.annotations.Expose

class NomeTaskEvidenceInput(
    @Expose val key: String,
    @Expose val displayOrder: Int = 0,
    @Expose val label: String,
    @Expose val inputTypeKey: String,
    @Expose val taskKey: String,
    @Expose val isRequired: Boolean,
    @Expose val style: String?,
    @Expose val uom: String?,
    @Expose val type: String?
) : NomeSyncEntity()
