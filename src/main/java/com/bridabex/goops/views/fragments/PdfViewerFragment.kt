/*
 * Shows a cached PDF, chosen by an id in the fragment arguments, in a PDF view with a toolbar
 * menu. Print and email are usable only for temperature-log reports. onAttach needs the host
 * activity to implement both listener interfaces, and onCreate reads the id, report kind and save
 * flag. onViewCreated finds the views and registers the menu. onStart then asks PdfFileCache for
 * the file and draws it with displayFile, showing an error dialog when the result is not a file
 * from memory. The host hears onClose from that dialog and when the fragment is destroyed.
 */
package com.bridabex.goops.views.fragments

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.appcompat.app.AlertDialog
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders

import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.util.FitPolicy
import com.bridabex.goops.DrawableResources
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.Loading.LoadingFragment
import com.bridabex.goops.MenuResources
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.manager.FetchResult
import com.bridabex.goops.manager.PdfFileCache
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.toolbar.AppToolbar
import com.bridabex.goops.viewmodel.TempLogViewModel
import com.bridabex.goops.views.activities.SubOpsMainActivity
import app.viewmodel.factory.BasicViewModelFactory
import sidemenu.SideMenuListener
import app.config.AppConstants.ReportKind

import java.io.File

class PdfViewerFragment : LoadingFragment() {
    private lateinit var listener : PdfViewerFragmentListener
    private lateinit var sideMenuListener: SideMenuListener
    private lateinit var viewModel : TempLogViewModel
    private var pdfView : PDFView? = null
    private var progressBar : ProgressBar? = null
    private var toolbar : AppToolbar? = null
    private var menuHost : MenuHost? = null
    /**
     * Starts at 0, but onCreate replaces it with getInt("PDF"), which also gives 0 when the key is
     * absent.
     */
    var pdfId : Int? = 0
    /**
     * Sets the tablet toolbar title in onResume and whether the print and email items are enabled;
     * null or any other kind leaves the title alone and disables those items.
     */
    private var pdfType : ReportKind? = ReportKind.TEMP_LOGS
    private var savePdf : Boolean = true

    interface PdfViewerFragmentListener {
        fun onClose()
    }

    /**
     * Each cast is rethrown with a message naming the activity, so a host missing either interface
     * fails here at attach instead of at a later callback that uses these lateinit fields.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            this.listener = activity as PdfViewerFragmentListener
        } catch (e: ClassCastException) {
            throw ClassCastException("${this.activity} must implement PdfViewerFragmentListener")
        }

        try {
            this.sideMenuListener = activity as SideMenuListener
        } catch (e: ClassCastException) {
            throw ClassCastException("${this.activity} must implement SideMenuListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            this.pdfId = it.getInt("PDF")
            // A missing key gives null, which turns off the report actions in the menu.
            this.pdfType = it.getSerializable("PDF_TYPE") as ReportKind?
            this.savePdf = it.getBoolean(SAVE_PDF)
        }
        // Looked up in the activity's layout, so it stays null when no such view exists, and every
        // later use is null-safe.
        this.toolbar = activity?.findViewById(ResourceIds.myToolbarView)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val repository = SubWayApplication.getTempLogRepository()
        viewModel = ViewModelProviders.of(this, BasicViewModelFactory(repository))[TempLogViewModel::class.java]
        return inflater.inflate(LayoutIds.fragment_pdf_viewer, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every destruction of the fragment, so the host hears onClose here as well as
        // from the fetch error dialog.
        listener.onClose()
    }

    override fun onResume() {
        super.onResume()
        // Tablets retitle the shared toolbar for the report kind; other devices disable the side
        // menu instead.
        if (SubWayApplication.isTablet) {
            when (pdfType) {
                ReportKind.TEMP_LOGS -> {
                    toolbar?.title = resources.getString(StringResources2.temperature_logs)
                    toolbar?.setImage(DrawableResources.ic_forms)
                }
                ReportKind.FORMS -> {
                    toolbar?.title = resources.getString(StringResources2.forms_and_proc_no_newline)
                }
                else -> {}
            }
        }
        else {
            sideMenuListener.setSideMenuEnabled(false)
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back to the fragment fetches again. A memory hit that
        // carries a file is drawn and ends the callback early.
        context?.let { ctx ->
            PdfFileCache.fetchFile(ctx, pdfId) { event ->
                if (event is FetchResult.FetchFromMemory && event.file != null) {
                    displayFile(event.file)
                    return@fetchFile
                }
                // Every other result reaches the error dialog. FailureFetchLatest first draws the
                // outdated copy if there is one, and this flag picks the message about failing to
                // get the latest version.
                val hasOutdatedFile = event is FetchResult.FailureFetchLatest
                if (event is FetchResult.FailureFetchLatest) {
                    event.outdatedFile?.let { displayFile(it) }
                }
                val onFetchErrorBuilder = AlertDialog.Builder(ctx)
                val onFetchErrorDialog = onFetchErrorBuilder.create()
                onFetchErrorDialog.setTitle(getString(StringResources2.temp_logs_fetch_error_title))
                onFetchErrorDialog.setMessage(
                    if (hasOutdatedFile) getString(StringResources2.temp_logs_fetch_latest_error_message)
                    else getString(StringResources2.temp_logs_fetch_error_message)
                )
                // -1 is DialogInterface.BUTTON_POSITIVE. For FailureFetchLatest the button only
                // dismisses, so the outdated file stays on screen. Any other failure closes the
                // viewer through onClose.
                onFetchErrorDialog.setButton(-1, getString(StringResources2.close)) { _: DialogInterface, which: Int ->
                    if (event is FetchResult.FailureFetchLatest) {
                        onFetchErrorDialog.dismiss()
                    } else {
                        listener.onClose()
                    }
                }
                onFetchErrorDialog.show()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // toolbar menu
        menuHost = requireActivity()
        // Tied to viewLifecycleOwner at RESUMED, so these items show only while the view is
        // resumed and are removed with the view.
        menuHost?.addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(MenuResources.menu_pdf_viewer, menu)
            }

            override fun onPrepareMenu(menu: Menu) {
                super.onPrepareMenu(menu)
                val num = pdfType
                // Only TEMP_LOGS gets full opacity (255) and enabled items. Every other kind, null
                // included, dims the icons to 125 of 255 and disables them.
                if (num == ReportKind.TEMP_LOGS) {
                    menu.findItem(ResourceIds.action_printer_report)?.icon?.alpha = 255
                    menu.findItem(ResourceIds.action_email_report)?.icon?.alpha = 255

                    menu.findItem(ResourceIds.action_printer_report).isEnabled = true
                    menu.findItem(ResourceIds.action_email_report).isEnabled = true
                } else {
                    menu.findItem(ResourceIds.action_printer_report)?.icon?.alpha = 125
                    menu.findItem(ResourceIds.action_email_report)?.icon?.alpha = 125

                    menu.findItem(ResourceIds.action_printer_report).isEnabled = false
                    menu.findItem(ResourceIds.action_email_report).isEnabled = false
                }
            }
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Stays true for the three handled ids and becomes false otherwise, so unhandled
                // items can go to other menu handlers.
                var ret = true

                when (menuItem.itemId) {
                    ResourceIds.action_dismiss -> {
                        (activity as? SubOpsMainActivity)?.onBackPressed()
                    }
                    ResourceIds.action_printer_report -> {
                        (activity as? SubOpsMainActivity)?.handleFragmentChange()
                    }
                    ResourceIds.action_email_report -> {
                        (activity as? SubOpsMainActivity)?.onReportsActionClicked()
                    }
                    else -> {
                        ret = false
                    }
                }

                return ret
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)

        // onStart comes after this, so displayFile finds these views already set.
        pdfView = view.findViewById(ResourceIds.pdfView)
        progressBar = view.findViewById(ResourceIds.progress_pdf_view)
    }

    companion object {
        /**
         * Argument key read in onCreate next to the literal "PDF" and "PDF_TYPE" keys.
         */
        const val SAVE_PDF = "SAVE_PDF"
    }

    /**
     * Fits pages to the view width and hides the progress bar when loading ends or fails; if the
     * PDF view was not found, nothing is drawn.
     */
    private fun displayFile(file: File) {
        pdfView?.fromFile(file)
            ?.pageFitPolicy(FitPolicy.WIDTH)
            ?.onLoad { progressBar?.visibility = View.GONE }
            ?.onError { progressBar?.visibility = View.GONE }
            ?.load()
    }
}
