/*
 * Click handler for one evidence option view: on click it passes the chosen option string and its
 * task to the fragment's saveCheck.
 */
package com.bridabex.goops.views.fragments

import android.view.View

import com.bridabex.checklist.businesslogic.model.Task

class EvidenceOptionClickListener(private val option: String, private val fragment: TaskDetailsFragment,
                                  private val task: Task): View.OnClickListener {
    override fun onClick(v: View) {
        fragment.saveCheck(option, task)
    }
}
