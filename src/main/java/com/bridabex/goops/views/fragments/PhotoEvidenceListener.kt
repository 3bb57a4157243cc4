/*
 * Handles the one-time read of executions matching a task. It appends the updater's photo link to
 * the media inputs of the first execution found, writes that execution back, then asks the
 * fragment to reload the task's evidence.
 */
package com.bridabex.goops.views.fragments

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.bridabex.checklist.businesslogic.model.Execution

class PhotoEvidenceListener(private val updater: PhotoEvidenceUpdater) : ValueEventListener {
    /**
     * Read failures are ignored, so neither an update nor a reload happens.
     */
    override fun onCancelled(error: DatabaseError) {}

    override fun onDataChange(snapshot: DataSnapshot) {
        if (snapshot.exists()) {
            // Only the first matching execution is changed; any others for the same task stay as
            // they are.
            val rootChild = snapshot.children.firstOrNull()
            val execution = rootChild?.getValue(Execution::class.java)
            if (execution != null) {
                val inputResults = execution.inputResults
                if (inputResults != null) {
                    // Append the new photo link to every media input of the execution
                    inputResults.forEach { ir ->
                        if (ir.type == "Media") {
                            // Values form a semicolon-terminated list: an empty value plus link a
                            // gives "a;", then adding b gives "a;b;".
                            if (ir.value.isNullOrEmpty()) ir.value = updater.link + ";"
                            else ir.value = ir.value.toString() + updater.link + ";"
                        }
                    }
                    val postVal = HashMap<String, Any>()
                    // The key is a full path, so updateChildren replaces only this execution's
                    // node.
                    postVal["/executions/${rootChild?.key}"] = execution
                    updater.fragment.mDatabase?.updateChildren(postVal)
                    updater.fragment.getTaskEvidence(updater.task)
                }
            }
        }
    }
}
