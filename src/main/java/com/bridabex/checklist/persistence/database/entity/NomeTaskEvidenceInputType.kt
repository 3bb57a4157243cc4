/*
 * Pairs a key with a name for one evidence input type, and carries sync metadata.
 */
package com.bridabex.checklist.persistence.database.entity

import com.google.gson.annotations.Expose

class NomeTaskEvidenceInputType(
    @Expose val key: String,
    @Expose val name: String
) : NomeSyncEntity()
