/*
 * Shows an HTML report from intent extras in a WebView and lets the user email or print it as a
 * PDF. onCreate reads the extras, sets up the WebView, adds the menu provider and loads the HTML.
 * Both menu actions go through generatePdf, which hands the WebView to ReportExporter. On success,
 * buildReportFileName and buildPdfPath turn the cached "report.pdf" into a file named after the
 * report, store and time. Emailing the employee health report first passes a permission check,
 * which may open a switch-users dialog that calls emailReport again. Leaving through the toolbar
 * tears the WebView down, and onDestroy schedules background deletion of the temp files.
 */
package com.bridabex.goops.views.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.print.PrintManager
import android.text.TextUtils
import android.text.format.DateFormat
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.MimeTypeMap
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout

import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.core.view.MenuProvider

import app.camera.PermissionManager
import app.email.EmailDialogFragment
import pdf.PdfRenderer
import printing.FilePrintAdapter

import com.github.barteksc.pdfviewer.PDFView
import com.bridabex.checklist.ui.views.LollipopFixedWebView
import com.bridabex.goops.R
import com.bridabex.goops.manager.DemoModeManager
import com.bridabex.goops.manager.UserRolesManager
import com.bridabex.goops.nome.models.NomeUser
import com.bridabex.goops.printer.DeviceIdHelper
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.subventory.utilities.FileUtils
import com.bridabex.goops.subventory.utilities.ReportExporter
import com.bridabex.goops.switchingUsers.SwitchUsersAction
import com.bridabex.goops.switchingUsers.SwitchUsersDialog
import com.bridabex.goops.toolbar.AppToolbar
import com.bridabex.goops.utilities.Utilities
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences

import java.io.File
import java.util.Date

/**
 * Open it with the Intent from create(). All fields below are filled once in onCreate from the
 * extras and the layout.
 */
class WebReportActivity : OpsBaseActivity() {

    /**
     * Emptied by releaseWebView, which removes the report view from the screen.
     */
    private var containerLayout: FrameLayout? = null
    private var toolbar: AppToolbar? = null
    /**
     * Same object as reportWebView after setup. releaseWebView sets it to null, and after that
     * generatePdf and emailReport do nothing.
     */
    private var webView: WebView? = null
    private var pdfView: PDFView? = null
    private var reportTitle: String? = null
    private var htmlContent: String? = null
    private var reportPdfPath: String? = null
    private var shareable = false
    /**
     * Falls back to "Report". It names the exported PDF and also selects which temp files
     * clearTempFiles deletes.
     */
    private var sharingFileName: String? = null
    /**
     * Used as the print job name, with an empty string when no title was given.
     */
    private var sharingEmailTitle: String? = null
    /**
     * Passed to loadData, with "UTF-8" used when the extra is absent.
     */
    private var encoding: String? = null
    private var reportHelper: PermissionManager? = null

    private var reportWebView: LollipopFixedWebView? = null
    private var pdfReportView: PDFView? = null

    override fun onConnectionChanged(isConnected: Boolean) {
        updateInternetStatus(isConnected)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate and setContentView so that the inflated views
        // already use the mobile theme.
        if(!SubWayApplication.isTablet){setTheme(R.style.MobileAppTheme)}
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_report)


        reportHelper = PermissionManager(this, null, this, DeviceIdHelper.isBohaTerminal(this))

        addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_web_report, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                when(menuItem.itemId) {
                    R.id.action_web_report_email -> {
                        emailReport()
                    }

                    // Printing reuses the PDF export. If the export fails, the callback gets null
                    // and nothing is printed.
                    R.id.action_web_report_print -> {
                        generatePdf {
                            it?.let {

                                // The name carries a timestamp taken when the export finishes, so
                                // every print or email produces a new file name.
                                val fileName = buildReportFileName()
                                buildPdfPath(fileName)?.let { path ->
                                    printPdf(this@WebReportActivity, path, sharingEmailTitle ?: "")
                                }
                            }
                        }
                    }
                }
                return false
            }
        })


        reportTitle = intent.getStringExtra(EXTRA_REPORT_TITLE)
        htmlContent = intent.getStringExtra(EXTRA_REPORT_HTML_STRING)
        reportPdfPath = intent.getStringExtra(EXTRA_REPORT_PDF_STRING)
        shareable = intent.getBooleanExtra(EXTRA_SHAREABLE, false)
        // A missing extra becomes "Report" here, so later null checks on this field never fall
        // back.
        sharingFileName = intent.getStringExtra(EXTRA_SHARING_FILENAME) ?: "Report"
        sharingEmailTitle = intent.getStringExtra(EXTRA_SHARING_EMAIL_TITLE)
        encoding = intent.getStringExtra(EXTRA_ENCODING)

        reportWebView = findViewById(R.id.webview_web_report)
        pdfReportView = findViewById(R.id.pdfview_web_report)

        toolbar = findViewById(R.id.myToolbarView)
        toolbar?.hideMenuButton()

        containerLayout = findViewById(R.id.container)

        // Holds the configured view, or null if the layout has no such view. Every later WebView
        // use then becomes a no-op.
        webView = reportWebView?.let {
            val webSettings = it.settings
            webSettings.builtInZoomControls = true
            webSettings.displayZoomControls = false
            webSettings.useWideViewPort = true
            webSettings.loadWithOverviewMode = true
            webSettings.javaScriptEnabled = true
            it.scrollBarStyle = WebView.SCROLLBARS_OUTSIDE_OVERLAY
            it.isScrollbarFadingEnabled = false
            // Together with wide viewport and overview mode, this very small initial scale makes
            // the page open zoomed out to fit the screen width.
            it.setInitialScale(1)
            it.webChromeClient = object : WebChromeClient() {
                override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                    // Console output from the report's JavaScript goes to logcat. Returning true
                    // marks the message as handled.
                    Log.d("WebView", consoleMessage?.message() ?: "Nothing got from js message")
                    return true
                }
            }
            it
        }
        // The PDF view is never filled here; loadContent only hides it.
        pdfView = pdfReportView

        setupToolbar()
        // Content is loaded after the toolbar is set up and after the WebView is configured above.
        loadContent()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()

        reportHelper = null
        // The background deletion is queued after super.onDestroy, so it runs after the activity
        // is gone.
        clearTempFiles(this)
    }





    private fun setupToolbar() {
        toolbar?.setSubTitle(
            DemoModeManager.getDisplayStoreName(this) ?: ""
        )
        setSupportActionBar(toolbar?.toolbar)
        supportActionBar?.let {
            it.setDisplayShowTitleEnabled(false)
        }
        toolbar?.showBackButton {
            // The WebView is torn down before leaving, and both the back button and a title tap do
            // the same thing.
            releaseWebView()
            onBackPressed()
        }
        toolbar?.setTitleClickListener {
            releaseWebView()
            onBackPressed()
        }

        // Only tablets show the report title in the toolbar; phones get the light style and no
        // title.
        if (SubWayApplication.isTablet) {
            toolbar?.title = reportTitle ?: ""
            toolbar?.applyThemedStyle()
        } else {
            toolbar?.applyLightStyle()
        }
    }

    private fun loadContent() {
            //Load the html in WebView
            htmlContent?.let {
                webView?.loadData(
                    it, "text/html",
                    encoding ?: "UTF-8"
                )
            }

            pdfView?.visibility = View.GONE
            webView?.visibility = View.VISIBLE

    }


    private fun updateInternetStatus(hasInternet:Boolean)
    {
        toolbar?.setInternetStatus(if(hasInternet) R.drawable.ic_internet_online else R.drawable.ic_internet_offline)
    }


    /**
     * Called when the permission check fails. A pending session goes straight to switching users;
     * otherwise the user first sees a warning that offers the switch.
     */
    private fun handlePermission() {
        if (hasPendingSession())
            showSwitchUsers()
        else
            showPermissionDenied()
    }

    private fun showPermissionDenied() {
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.warning))
            .setMessage(getString(R.string.you_do_not_have_permission))
            .setNegativeButton(R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .setPositiveButton(getString(R.string.switch_user)) { dialog, _ ->
                showSwitchUsers()
                dialog.dismiss()
            }
            .create()
            .show()
    }

    private fun showSwitchUsers() {
        // After a confirmed switch, emailReport runs again and repeats the permission check for
        // the newly active user. Cancelling leaves the report open with nothing sent.
        SwitchUsersDialog.create(SwitchUsersDialog.DialogMode.NORMAL, false, object : SwitchUsersAction {
            override fun onActionConfirmed(username: String?, employee: NomeUser?, password: String?, kioskMode: Boolean) {
                onClose2()
                emailReport()
            }

            override fun onActionCancelled() {
                //nothing to do, keep showing this page
            }
        }).show(supportFragmentManager, SwitchUsersDialog::class.simpleName)
    }

    private fun emailReport() {

        // The employee health report needs an extra permission check
        reportTitle?.let {
            // The title is compared, ignoring case, with the localized string resource. The extra
            // must therefore match the text in the current locale to trigger the check.
            if (it.equals(getString(R.string.employee_health), ignoreCase = true)) {
                val hasTimerPersmission = UserRolesManager.hasPermissions(this, UserRolesManager.getTimerPermissionIds(), "1")
                // The email is blocked when the timer permissions are missing or when a session is
                // still pending.
                if (!hasTimerPersmission || hasPendingSession()) {
                    handlePermission()
                    return
                }
            }
        }

        // Nothing happens once releaseWebView has cleared the view. Otherwise the exported PDF is
        // renamed and attached as a single file.
        webView?.let {
            generatePdf {
                it?.let {
                    val fileName = buildReportFileName()
                    buildPdfPath(fileName)?.let { path ->
                        val files = listOf(File(path))
                        sendReportEmail(files)
                    }
                }
            }
        }
    }

    /**
     * Passes the fixed cache name "report.pdf" and the target name with ".pdf" appended. A null
     * result means the email or print step is skipped.
     */
    private fun buildPdfPath(fileName: String): String? {
        return FileUtils.copyCacheFile(this, "report.pdf", "$fileName.pdf")
    }

    /**
     * Example: sharing name "Sales" with store "42" gives "Sales_42_" followed by a 14-digit
     * timestamp.
     */
    private fun buildReportFileName(): String {
        val fileName = sharingFileName ?: "Report"
        val storeNumber = SubWayApplication.getCurrentStoreNumber()
        return buildFileNameWithStore(fileName, storeNumber)
    }

    /**
     * When webView is null, the callback is never invoked. Otherwise it receives the exported path
     * on success or null on failure.
     */
    private fun generatePdf(callback: ((String?) -> Unit)?) {
        webView?.let { view ->
            ReportExporter.exportReport(this, view, this, object : PdfRenderer.RenderCallback {
                override fun onSuccess(path: String) {
                    callback?.invoke(path)
                }

                override fun onFailure() {
                    callback?.invoke(null)
                }
            })
        }
    }

    /**
     * Any exception from the print service or adapter is caught and logged, so a failed print
     * leaves the activity open with no message to the user.
     */
    private fun printPdf(activity: Activity, path: String, subject: String) {
        try {
            val printService = activity.getSystemService(Context.PRINT_SERVICE) as PrintManager
            val printAdapter = FilePrintAdapter(path)
            printService.print(subject, printAdapter, null)
        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.logScreenEvent("printPDF Exception: ${e.message}", "WebReportActivity", "")

        }
    }

    private fun sendReportEmail(files: List<File>?) {
        // The stored preference picks the route: the in-app email dialog, or the device's share
        // sheet.
        val sendFromApp = !AppSharedPreferences.get(SubWayApplication.getAppContext()).isSendEmailFromDeviceClient()

        if (sendFromApp) {
            val attachments = files?.map { it.absolutePath } ?: emptyList()
            val subject = getString(R.string.email_report_title_s, SubWayApplication.getCurrentStoreNumber())
            val body = getString(R.string.email_report_body_s, SubWayApplication.getCurrentStoreNumber())
            // Every report from this screen uses the same email type, together with a
            // store-numbered subject and body.
            val emailType = EmailDialogFragment.EmailType.TemperatureLog
            val dialog = EmailDialogFragment.newInstance(attachments, emailType, subject, body)
            dialog.show(supportFragmentManager, EmailDialogFragment::class.simpleName)
        } else {
            // Only the first file is shared; both callers pass a one-file list.
            val path = files?.get(0)?.absolutePath
            path?.let { startShareIntent(this, Intent.ACTION_SEND, it) }
        }

    }

    /**
     * Steps run in order: detach from the container, clear state, load a blank page, pause, then
     * destroy. After this, webView is null.
     */
    private fun releaseWebView() {
        containerLayout?.removeAllViews()

        webView?.clearHistory()
        webView?.clearCache(true)
        webView?.loadUrl("about:blank")
        webView?.onPause()
        webView?.removeAllViews()
        webView?.destroyDrawingCache()
        // Timers are not paused here: pauseTimers is process-wide and would pause JavaScript
        // timers for every WebView in the app, not just this one.
        webView?.destroy()
        webView = null
    }

    /**
     * Derives the type from the path's extension, for example "x.pdf" gives "application/pdf". It
     * returns null when there is no extension or the extension is unknown.
     */
    private fun getMimeType(url: String): String? {
        var type: String? = null
        val extension = MimeTypeMap.getFileExtensionFromUrl(url)
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        }
        return type
    }

    private fun startShareIntent(context: Context, action: String, path: String) {
        val intent = Intent(action)
        val file = File(path)

        // The authority is the package name plus ".provider"; it must match a FileProvider
        // declared for this app, or this call throws.
        val uri = FileProvider.getUriForFile(context, context.applicationContext.packageName + ".provider", file)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        // The read grant lets the chosen app open the content URI without storage permissions.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.setDataAndType(uri, getMimeType(path))
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.email_report_title_s, SubWayApplication.getCurrentStoreNumber()))
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.email_report_body_s, SubWayApplication.getCurrentStoreNumber()))

        val chooser = Intent.createChooser(intent, "Sharing")
        // NEW_TASK is added to the flags already on the chooser, so it can start even when the
        // context is not an activity.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }

    private fun formatTimestamp(date: Date): String {
        // Produces a 14-digit timestamp: four digits of year, then two each for month, day, hour,
        // minute and second.
        return DateFormat.format("yyyyMMddkkmmss", date).toString()
    }

    private fun buildFileNameWithStore(fileName: String, storeNumb: String): String {
        var filename = fileName
        // An empty store number is left out, so the name becomes fileName_timestamp.
        if (!TextUtils.isEmpty(storeNumb)) {
            filename += "_$storeNumb"
        }
        filename += "_" + formatTimestamp(Date())
        return filename
    }

    private fun clearTempFiles(context: Context) {
        // Deletion runs through Utilities.runInBackground after the activity is destroyed and reads
        // sharingFileName at that time.
        Utilities.runInBackground {
            val cacheDir = context.externalCacheDir?.path
            cacheDir?.let {
                val directory = File(it)
                if (directory.exists()) {
                    // walk descends recursively into SVTemp under the external cache directory.
                    val files = File(directory, "SVTemp").walk()

                    for (file in files) {
                        val filename = file.name
                        val fileName = sharingFileName ?: "Report"
                        // Matching is by substring, so with the default "Report" any temp file
                        // whose name contains "Report" is deleted.
                        if (filename.contains(fileName)) {
                            file.delete()
                        }
                    }
                }
            }
        }
    }

    companion object {
        private const val EXTRA_REPORT_TITLE = "EXTRA_REPORT_TITLE"
        private const val EXTRA_REPORT_HTML_STRING = "EXTRA_REPORT_HTML_STRING"
        private const val EXTRA_REPORT_PDF_STRING = "EXTRA_REPORT_STRING"
        private const val EXTRA_SHAREABLE = "EXTRA_SHAREABLE"
        private const val EXTRA_SHARING_FILENAME = "EXTRA_SHARING_FILENAME"
        private const val EXTRA_SHARING_EMAIL_TITLE = "EXTRA_SHARING_EMAIL_TITLE"
        private const val EXTRA_ENCODING = "EXTRA_ENCODING"

        /**
         * Builds the launch Intent. Null arguments are stored as null extras, and onCreate then
         * applies its defaults for the file name and encoding.
         */
        fun create(
            context: Context,
            reportTitle: String?,
            htmlReportString: String?,
            reportPdfString: String?,
            shareable: Boolean,
            sharingFileName: String?,
            sharingEmailTitle: String?,
            encoding: String?
        ): Intent {
            val intent = Intent(context, WebReportActivity::class.java)
            intent.apply {
                putExtra(EXTRA_REPORT_TITLE, reportTitle)
                putExtra(EXTRA_REPORT_HTML_STRING, htmlReportString)
                putExtra(EXTRA_REPORT_PDF_STRING, reportPdfString)
                putExtra(EXTRA_SHAREABLE, shareable)
                putExtra(EXTRA_SHARING_FILENAME, sharingFileName)
                putExtra(EXTRA_SHARING_EMAIL_TITLE, sharingEmailTitle)
                putExtra(EXTRA_ENCODING, encoding)
            }

            return intent
        }
    }
}
