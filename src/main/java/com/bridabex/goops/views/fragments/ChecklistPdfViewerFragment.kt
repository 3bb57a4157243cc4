/*
 * Displays a checklist PDF named and located by fragment arguments, keeping a copy in the app's
 * external files directory. onViewCreated reads the name and link and builds the local File.
 * onStart then either opens that file in the PDFView or, if it is missing or the fragment is not
 * visible, calls downloadPdfFile. That method fetches the link on an IO thread, writes it to the
 * same file, and then loads it or shows an error on the main thread. A file that fails to render
 * is deleted and fetched again, and the hosting activity must implement MvvmFragmentListener,
 * which onResume uses to set up the toolbar.
 */
package com.bridabex.goops.views.fragments

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.util.FitPolicy
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.bridabex.goops.R
import com.bridabex.goops.subventory.widget.Loading.LoadingFragment
import com.bridabex.goops.views.fragments.MvvmFragment.MvvmFragmentListener
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL

class ChecklistPdfViewerFragment : LoadingFragment() {
    //****************************** Variables ********************************** / /

    private val compositeDisposable = CompositeDisposable()
    /**
     * Set in onAttach from the activity; every toolbar call in onResume and onViewCreated depends
     * on it.
     */
    private lateinit var parentListener: MvvmFragmentListener
    /**
     * Both are assigned in onViewCreated only when arguments exist, and they must be set before
     * the path is built there.
     */
    private lateinit var pdfFileName: String
    private lateinit var pdfLink: String
    /**
     * Null until onViewCreated; onStart and downloadPdfFile do nothing while it is null.
     */
    private var pdfFile: File? = null

    //****************************** Overrides *********************************** / /
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The cast checks the activity, not the passed context, and a mismatch is rethrown
            // with a message naming the activity.
            parentListener = activity as MvvmFragmentListener
        } catch (castException: ClassCastException) {
            throw ClassCastException("$activity must implement MvvmFragmentListener")
        }

    }

    override fun onStart() {
        super.onStart()

        // Check if the pdf exists
        pdfFile?.let { pdf ->

            if (pdf.exists() && isVisible) {
                // A cached file that fails to render is deleted, and onError downloads it again.
                requireView().findViewById<PDFView>(R.id.pdfView)
                        .fromFile(pdf)
                        .pageFitPolicy(FitPolicy.WIDTH)
                        .onError { pdf.delete()
                            downloadPdfFile()}
                        .load()
                removeLoading()
            } else {
                // Reached when the file is missing or the fragment is not visible, so in the
                // second case the download overwrites the cached copy.
                downloadPdfFile()
            }
        }
    }

    fun downloadPdfFile() {
        // Written on the IO thread inside map and read later in subscribe on the main thread. It
        // stays false for a non-200 response, a null stream or any exception.
        var success = false
        // Download the PDF from the server
        pdfFile?.let { pdf ->

            val disposal = Observable.just("").map {

                // Exceptions are caught here rather than passed downstream, so the subscriber
                // always runs and relies on success to learn the outcome. The finally block
                // disconnects in every case.
                var urlConnection: HttpURLConnection? = null
                try {
                    val url = URL(pdfLink)
                    urlConnection =
                        FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
                    val responseCode = urlConnection.responseCode
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        val inputStream = urlConnection.inputStream
                        if (inputStream != null) {
                            inputStream.use {
                            FileOutputStream(pdf).use { outputStream ->
                            val buffer = ByteArray(1024)
                            // Copies in 1024-byte chunks until read returns -1 at end of stream;
                            // for example, a 2500-byte file is written as 1024, 1024 and 452
                            // bytes.
                            var i = inputStream.read(buffer)
                            while (i > 0) {
                                outputStream.write(buffer, 0, i)
                                i = inputStream.read(buffer)
                            }
                            outputStream.flush()
                            outputStream.close()
                            inputStream.close()
                            }
                            }
                            success = true
                        } else {
                            pdf.delete()
                        }
                    } else {
                        pdf.delete()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Deleting after a failed copy keeps onStart from later opening a truncated
                    // file.
                    pdf.delete()
                } finally {
                    urlConnection?.disconnect()
                }
            }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { putLoading() }
                    .subscribe {
                        // Runs on the main thread after map finishes; the loading view shown at
                        // subscription stays up until one of these branches removes it.
                        if (success) {
                            removeLoading()
                            if (pdf.exists()) {
                                // The PDF is drawn only if the fragment is still visible;
                                // otherwise the file stays on disk for the next onStart.
                                if (isVisible) {
                                    requireView().findViewById<PDFView>(R.id.pdfView)
                                            .fromFile(pdf)
                                            .pageFitPolicy(FitPolicy.WIDTH)
                                            .load()
                                    removeLoading()
                                }
                            } else {
                                showDownloadError()
                            }

                        } else {
                            showDownloadError()
                        }
                    }

            // Tracked so that onDestroy can dispose a download still in flight.
            compositeDisposable.add(disposal)
        }
    }

    /**
     * Pressing OK calls the activity's onBackPressed, which leaves this viewer.
     */
    fun showDownloadError() {
        removeLoading()
        val builder = AlertDialog.Builder(activity)
        builder.setMessage("Something went wrong...")
                .setPositiveButton("OK") { dialog, which ->
                    activity?.onBackPressed()
                }
        builder.show()
    }

    //****************************** Lifecycle *********************************** / /
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflateLoading(inflater, R.layout.fragment_checklist_pdf_viewer, R.color.white)
    }

    /**
     * Runs on every resume, so the toolbar title and the Dismiss button are set again each time
     * the fragment returns to the front. pdfFileName is already set because onViewCreated comes
     * first.
     */
    override fun onResume() {
        super.onResume()
        // Adjust the toolbar for the PDF viewer
        parentListener.renameToolbar(pdfFileName)


        context?.let {
            parentListener.changeToolbarIcon(ContextCompat.getDrawable(it, R.drawable.pdf_media))
        }
        parentListener.hideLeftToolbarButton()
        parentListener.showRightToolbarButton()
        parentListener.renameRightToolbarButton("Dismiss")
        parentListener.changeToolbarRightButtonAction(11)
        parentListener.changeToolbarPrintButtonAction(8)
        parentListener.changeToolbarEmailButtonAction(8)

    }

    override fun onDestroy() {
        super.onDestroy()
        // clear disposes the pending download, so its subscriber does not run after destruction.
        compositeDisposable.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Show the toolbar
        parentListener.onShowToolbar()


        // Read the PDF name and link from the arguments
        if (arguments != null) {
            // A missing key falls back to an empty string. An empty pdfLink makes URL throw
            // MalformedURLException, which is caught, so the download reports an error.
            pdfFileName = arguments!!.getString("PDF_NAME") ?: ""
            pdfLink = arguments!!.getString("PDF_LINK") ?: ""

        }

        // Build the local path of the PDF
        val path = "" + activity?.getExternalFilesDir(null).toString() + File.separator + pdfFileName + ".pdf"
        // For a name such as Checklist the path is the external files directory followed by
        // /Checklist.pdf, so each name maps to one cached file.
        pdfFile = File(path)



    }


    companion object {

        /**
         * Null parameters are left out of the bundle, and onViewCreated then uses empty strings
         * for them.
         */
        fun newInstance(pdfLink: String?, pdfFileName: String?): ChecklistPdfViewerFragment {
            val cpvf = ChecklistPdfViewerFragment()
            val b = Bundle()
            if (pdfLink != null) { b.putString("PDF_LINK", pdfLink) }
            if (pdfFileName != null) { b.putString("PDF_NAME", pdfFileName) }
            cpvf.setArguments(b)
            return cpvf
        }
    }


}
