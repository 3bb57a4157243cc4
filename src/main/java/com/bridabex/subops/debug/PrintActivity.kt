/*
 * Takes a list of file names from the launching intent, checks that every file exists, merges them
 * into one PDF report file and passes that file to the system print manager. The printed flag
 * splits the work across resumes: the first resume prints, and any later resume closes the
 * activity.
 */
package com.bridabex.subops.debug

import android.content.Context
import android.os.Bundle
import android.print.PrintManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import bn.p_2
import com.bridabex.accuops.R
import pdf.PdfMerger
import printing.PdfDocumentAdapter
import util.FileHelper

class PrintActivity : AppCompatActivity() {
    /**
     * Set only after a print job has been submitted, so that a later resume finishes the activity
     * instead of printing again.
     */
    private var printed = false
    private var links: List<String> = mutableListOf()

    private fun releaseLinks() {
        links.forEach {
            FileHelper.deleteFile(this@PrintActivity, it)
        }
    }

    override fun onCreate(savedSaveInstanceState: android.os.Bundle?) {
        super.onCreate(savedSaveInstanceState)
        setContentView(R.layout.activity_print)
        // A missing extra leaves links empty, and then onResume finishes the activity without
        // printing.
        links = intent.extras?.getStringArrayList(ARG_LINKS)?.let { p_2.R0(it) } ?: mutableListOf()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Every linked file is deleted when the activity is destroyed other than for a
        // configuration change, whether or not printing ran.
        if (!isChangingConfigurations) {
            releaseLinks()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!printed) {
            if (links.isEmpty()) {
                finish()
                return
            }

            // A single missing file aborts the whole job with a toast, so nothing is merged.
            val isFileExist = links.all {
                FileHelper.fileExists(this@PrintActivity, it)
            }

            if (!isFileExist) {
                Toast.makeText(this@PrintActivity, getString(R.string.file_does_not_exist), Toast.LENGTH_SHORT).show()
                finish()
                return
            }

            val printManager = getSystemService(Context.PRINT_SERVICE) as PrintManager

            val jobName =
                getString(R.string.app_name) +
                        getString(R.string._pdf_document)

            val file = FileHelper.getFile(this,"REPORT_PDF.pdf")



            val path = file?.absolutePath

            // When getFile returns null, nothing is printed and printed stays false, so these
            // steps run again on the next resume.
            if (path != null) {
                // Merge all linked documents into the single report file before printing it
                val builder = PdfMerger()

                builder.setDestinationFileName(path)

                for (i in 0..<links.size){
                    // Names that getFile cannot resolve are skipped without notice, so the merge
                    // can hold fewer documents than links.
                    FileHelper.getFile(this, links[i])?.let { builder.addSource(it) }
                }

                builder.mergeDocuments(false)
                printManager.print(jobName, PdfDocumentAdapter(path), null)
                printed = true
            }
        } else {
            finish()
        }
    }

    companion object {
        const val ARG_LINKS = "ARG_LINKS"
    }
}
