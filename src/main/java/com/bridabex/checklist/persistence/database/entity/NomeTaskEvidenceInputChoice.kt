/*
 * One selectable choice for an evidence input, found by taskEvidenceInputKey.
 * childTaskEvidenceInputKey can hold the key of another evidence input.
 */
package com.bridabex.checklist.persistence.database.entity

import com.google.gson.annotations.Expose

class NomeTaskEvidenceInputChoice(
    @Expose val key: String,
    @Expose val displayOrder: Int = 0,
    @Expose val taskEvidenceInputKey: String,
    @Expose val choice: String?,
    @Expose val color: String?,
    @Expose val childTaskEvidenceInputKey: String?
) : NomeSyncEntity()
