/*
 * Shows a forms-and-procedures PDF chosen by URL, with a toolbar menu that closes the screen.
 * onCreateView reads the URL and name from the fragment arguments. onViewCreated then registers
 * the menu. For a valid URL it passes the context, file name and URL to PDFHelper, with a callback
 * that renders the local file for that name in the PDFView. An invalid URL replaces the viewer
 * with an error text. Rendering errors go through onError to an alert whose OK button sends a back
 * press, which leaves the screen.
 */
package com.bridabex.goops.views.fragments

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.TextView
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.listener.OnErrorListener
import com.bridabex.goops.DrawableResources
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.Loading.LoadingFragment
import com.bridabex.goops.MenuResources
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.main.MainActivity
import com.bridabex.goops.toolbar.AppToolbar
import com.bridabex.goops.utilities.JsonFileManager
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.helpers.pdfHelper.PDFHelper as FileDownloader
import app.resources.ColorIds as AppResourceIds
import java.util.concurrent.Callable

/**
 * Implements OnErrorListener so failures can be reported through one method, and onPdfError routes
 * viewer errors into it as well.
 */
class FormsProceduresDetailsFragment : LoadingFragment(), OnErrorListener {
    companion object {
        /**
         * Argument keys read in onCreateView, so callers must store the URL and the display name
         * under these names.
         */
        const val FORMS_PROCEDURES_URL_KEY = "formsProceduresUrl"
        const val FORMS_PROCEDURES_NAME_KEY = "formsProceduresName"
    }

    private var toolbar: AppToolbar? = null
    /**
     * Assigned in onCreateView, which runs before onViewCreated reads url. Reading it before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var url: String
    private lateinit var name: String
    private var menuHost: MenuHost? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Looked up on the host activity, so it is null when the activity has no such view, and
        // every later use is null-safe.
        toolbar = activity?.findViewById<AppToolbar>(ResourceIds.myToolbarView)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = createView(inflater, LayoutIds.fragment_forms_procedures_detail, AppResourceIds.white)
        url = arguments?.getString(FORMS_PROCEDURES_URL_KEY, "") ?: ""
        name = arguments?.getString(FORMS_PROCEDURES_NAME_KEY, "") ?: ""
        showContent()
        return view
    }

    override fun onError(t: Throwable?) {
        showErrorDialog(context)
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume, so the shared toolbar shows this screen's title and icon
        // again after another screen has changed them. This happens on tablets only.
        if (SubWayApplication.isTablet) {
            toolbar?.title = resources.getString(StringResources2.forms_and_proc_no_newline)
            toolbar?.setImage(DrawableResources.ic_forms)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        menuHost = requireActivity()

        // Because the provider is bound to viewLifecycleOwner at RESUMED, the menu shows only
        // while the fragment is resumed and is removed when the view is destroyed. Recreating the
        // view therefore does not stack duplicate menus.
        menuHost?.addMenuProvider(object : MenuProvider {
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {
                    ResourceIds.action_dismiss -> {
                        (activity as? MainActivity)?.onBackPressed()
                        true
                    }
                    else -> false
                }
            }

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(MenuResources.menu_forms, menu)
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)

        val pdfView = view.findViewById<PDFView>(ResourceIds.pdfView)
        val textErrorView = view.findViewById<TextView>(ResourceIds.textError)


        context?.let {
            if (URLUtil.isValidUrl(url)) {
                // The last URL segment names the local file that loadPdf later opens. For example,
                // a URL ending in /docs/form1.pdf gives form1.pdf.
                val fileName = Utilities.getUrlLastSegment(url)
                FileDownloader(
                    it, fileName, url,
                    Callable { loadPdf(it, fileName, pdfView, this) },
                    Callable { noFallback() }
                )
            } else {
                // Without a valid URL nothing is fetched, so the viewer is hidden and the error
                // text is shown in its place. showLoading is called here just as on the success
                // path.
                pdfView?.visibility = View.GONE
                textErrorView?.visibility = View.VISIBLE
                textErrorView?.text = it.resources.getString(StringResources2.error_loading_PDF)
                showLoading()

            }
        }

    }


    /**
     * Returns Nothing? only so it fits the Callable handed to PDFHelper, and the result is always
     * null. It opens the file at page 0 with annotations drawn.
     */
    private fun loadPdf(
        context: Context,
        fileName: String,
        view: PDFView,
        fragment: FormsProceduresDetailsFragment
    ): Nothing? {
        view.fromFile(JsonFileManager.getFormsProcedureFile(context, fileName)).defaultPage(0)
            .onError { e -> onPdfError(fragment, e) }.enableAnnotationRendering(true)
            .load()
        fragment.showLoading()
        return null
    }

    // Rendering errors are reported through the error dialog.
    private fun onPdfError(fragment: FormsProceduresDetailsFragment, e: Throwable) {
        fragment.onError(e)
    }

    /**
     * Second callback for PDFHelper, which does nothing and yields null.
     */
    private fun noFallback(): Nothing? = null
    private fun showErrorDialog(context: Context?) {
        context?.let {
            // The null check on context keeps a detached fragment from trying to build a dialog.
            AlertDialog.Builder(context).setMessage(getString(StringResources2.error_forms))
                .setPositiveButton(getString(StringResources2.ok)) { di, i ->
                    onErrorDismissed(this, di, i)
                }.show()
        }
    }

    /**
     * Dismissing the dialog always leaves the screen, and the dialog interface and button index
     * are ignored.
     */
    private fun onErrorDismissed(fragment: FormsProceduresDetailsFragment, di: DialogInterface, i: Int) {
        fragment.activity?.onBackPressed()
    }
}
