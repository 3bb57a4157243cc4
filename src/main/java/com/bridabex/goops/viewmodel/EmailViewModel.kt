/*
 * Passes email requests straight to the repository and returns its live data. With no repository
 * each call returns null and nothing is sent; attachments default to null.
 */
package com.bridabex.goops.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bridabex.goops.repository.EmailRepository
import java.io.File

class EmailViewModel(
    private val repository: EmailRepository?
) : ViewModel() {

    fun sendEmail(
        to: List<String>,
        subject: String,
        content: String,
        urls: List<String>,
        files: List<File>,
        attachments: List<String>? = null
    ): MutableLiveData<*>? {
        return repository?.sendEmail(to, subject, content, urls, files, attachments)
    }

}
