/*
 * Declares an empty class with no members, so only its type distinguishes instances.
 */
package com.bridabex.goops.checklist.database

class ChecklistSyncCompleted {
}
