package com.bridabex.checklist.businesslogic.model

/**
 * A file attached to a task, as the attachment lists and viewers show it: its name, where it is
 * fetched from, and its kind ("image", "video", "pdf" or "unknown").
 */
data class FileAttachment(
    val name: String?,
    val url: String?,
    val type: String?
)
