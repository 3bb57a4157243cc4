/*
 * Groups a task report with its attached files. Each instance gets a random UUID string as its
 * entityId when it is built.
 */
package com.bridabex.checklist.persistence.database.viewmodels

import java.util.ArrayList
import java.util.UUID

class MediaInputEntity (val taskReport: TaskReport?, val filePaths:ArrayList<FilePathKeyEntity>){
    val entityId = UUID.randomUUID().toString()
}
