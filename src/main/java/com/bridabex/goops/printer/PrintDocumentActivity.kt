/*
 * Screen that prints a set of stored files as a single job. onCreate reads the file names from the
 * ARG_LINKS extra; the first onResume checks that every file exists, merges them into
 * REPORT_PDF.pdf and hands that file to the Android print framework through FilePrintAdapter. The
 * print dialog pauses the activity, so the next onResume sees printJobLaunched set and finishes.
 * onDestroy then deletes the listed files, except on a configuration change.
 */
package com.bridabex.goops.printer

import android.os.Bundle
import android.print.PrintManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.bridabex.goops.R
import com.bridabex.goops.utilities.JsonFileManager
import printing.FilePrintAdapter
import com.tom_roush.pdfbox.io.MemoryUsageSetting
import com.tom_roush.pdfbox.multipdf.PDFMergerUtility

class PrintDocumentActivity : AppCompatActivity() {

    /**
     * Set after the first print attempt, so the resume that follows the print dialog closes the
     * screen instead of printing again.
     */
    private var printJobLaunched: Boolean = false
    private var listOfLinks: MutableList<String> = mutableListOf()

    private fun deleteAllFiles() {
        for (fileName in listOfLinks) {
            JsonFileManager.deleteSubOpsFile(this, fileName)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_print)
        // A missing extra leaves the list empty, and onResume then finishes at once.
        listOfLinks = intent.extras?.getStringArrayList(ARG_LINKS)?.toMutableList() ?: mutableListOf()
    }

    /**
     * The listed files are deleted on every destroy except a configuration change, whether or
     * not printing happened.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (!isChangingConfigurations) {
            deleteAllFiles()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!printJobLaunched) {
            if (listOfLinks.isNotEmpty()) {
                // The loop stops at the first missing file, and a single missing file cancels the
                // whole job with a toast.
                var allNotNull = true
                for (i in listOfLinks) {
                    allNotNull = JsonFileManager.subOpsFileExists(this, i)
                    if (!allNotNull) {
                        break
                    }
                }
                if (allNotNull) {
                    val printManager = getSystemService(PRINT_SERVICE) as PrintManager
                    val jobName = getString(R.string.app_name) + getString(R.string._pdf_document)
                    val fileFirst = JsonFileManager.getSubOpsFile(this, "REPORT_PDF.pdf")
                    fileFirst?.absolutePath?.let { path ->
                        val merger = PDFMergerUtility()
                        merger.setDestinationFileName(path)
                        for (i in listOfLinks.indices) {
                            val file = JsonFileManager.getSubOpsFile(this, listOfLinks[i])
                            file?.let {
                                merger.addSource(file)
                            }
                        }
                        try {
                            // The merge keeps every source document in main memory, so memory use
                            // grows with the total size of the files.
                            merger.mergeDocuments(MemoryUsageSetting.setupMainMemoryOnly())
                            printManager.print(jobName, FilePrintAdapter(path), null)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Toast.makeText(this, getString(R.string.file_does_not_exist), Toast.LENGTH_SHORT).show()
                            finish()
                        }
                        printJobLaunched = true
                    }
                } else {
                    Toast.makeText(this, getString(R.string.file_does_not_exist), Toast.LENGTH_SHORT).show()
                    finish()
                }
            } else {
                finish()
            }
        } else {
            // Reached on the resume after the print dialog, whether the user printed or cancelled.
            finish()
        }
    }

    companion object {
        const val ARG_LINKS = "ARG_LINKS"
    }
}
