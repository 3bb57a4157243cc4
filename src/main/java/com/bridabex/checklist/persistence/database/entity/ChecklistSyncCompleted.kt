/*
 * Declares an empty class with no members, so only its type carries meaning.
 */
package com.bridabex.checklist.persistence.database.entity

class ChecklistSyncCompleted
