/*
 * Holds a single optional ActionCallback that defaults to null.
 */
package com.bridabex.checklist.persistence.database.entity

import callbacks.ActionCallback

class ChecklistEditModeCancelClicked
constructor(
    val nextAction: ActionCallback? = null
)
