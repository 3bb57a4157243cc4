package com.bridabex.goops.printer

import android.app.Application
import android.os.Looper
import android.widget.EditText
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.printflow.factory.PrinterSettingsViewModelFactory
import com.bridabex.goops.R
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.entity.printer.PrinterModel
import com.bridabex.goops.database.entity.printer.PrinterType
import com.bridabex.goops.manager.SessionManager
import com.bridabex.goops.printflow.activity.PrintActivity
import com.bridabex.goops.printflow.viewmodel.PrinterSettingsViewModel
import com.bridabex.goops.repository.PrinterConnectionStatusRepository
import com.bridabex.goops.start.StartHost
import com.bridabex.goops.start.Touch
import com.bridabex.goops.views.activities.OpsBaseActivity
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.time.Duration
import java.util.Collections
import kotlin.concurrent.thread

/**
 * A print station on the store's network, at 127.0.0.1 on the port the app probes (9100): it answers a status query
 * (05 14) with its right and left mechanisms ready (status 24), and keeps what any other connection sends it, one print
 * job a connection.
 */
class NetworkStation : AutoCloseable {
    private val socket = ServerSocket(9100, 50, InetAddress.getByName("127.0.0.1"))
    val jobs: MutableList<ByteArray> = Collections.synchronizedList(mutableListOf())
    @Volatile var statusQueries = 0

    init {
        thread(isDaemon = true) {
            while (!socket.isClosed) {
                val client = runCatching { socket.accept() }.getOrNull() ?: break
                // A connection the app drops ends only that connection, never the test's process.
                runCatching { client.use {
                    val buffer = ByteArray(4096)
                    val n = it.getInputStream().read(buffer)
                    if (n > 1 && buffer[0] == 0x05.toByte()) {
                        // A query: the status one (05 14) is answered with 06 14, the length byte, the two mechanisms'
                        // status bytes and the query marker; no other query is answered.
                        if (buffer[1] == 0x14.toByte()) {
                            statusQueries++
                            it.getOutputStream().write(byteArrayOf(0x06, 0x14, 49, 24, 0, 0, 24, 0, 0, 1, 0, 0))
                        }
                    } else if (n > 0) {
                        val job = ByteArrayOutputStream().apply { write(buffer, 0, n) }
                        it.getInputStream().copyTo(job)
                        jobs += job.toByteArray()
                    }
                } }
            }
        }
    }

    override fun close() = socket.close()

    /** A test's tearDown: its screens closed, the station closed, the app's tables emptied and its start ended for the next test. */
    fun tearDown(database: AppDatabase) {
        StartHost.closeScreens()
        close()
        database.clearAllTables()
        StartHost.endAppStart()
    }

    /**
     * The print flow's activity that a screen started (the next one Android was asked for) runs until this station has
     * [count] print jobs. A print on a printer whose trays hold no label size asks which printer to print on: the user
     * picks the station's first tray.
     */
    fun printStarted(count: Int) {
        val started = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        val flow = Robolectric.buildActivity(PrintActivity::class.java, started).setup().get()
        fun printerChoice() = flow.supportFragmentManager.findFragmentByTag(SelectPrinterDialogFragment::class.java.simpleName)
        idleUntil { jobs.size >= count || printerChoice() != null }
        printerChoice()?.let { choice ->
            // the user taps the first name, shown whole on one line
            val name = choice.requireView().findViewById<RecyclerView>(ResourceIds.recyclerView).getChildAt(0).findViewById<TextView>(ResourceIds.bleDeviceName)
            assertEquals("the printer's name breaks", 1, name.lineCount)
            Touch.tap(name)
            idleUntil { jobs.size >= count }
        }
    }

    companion object {
        /** A test's set-up: the station, its printer type as the portal syncs it (model, two sides), and an operator signed in. */
        fun setUp(database: AppDatabase): NetworkStation {
            val station = NetworkStation()
            database.printerModelDao().insert(PrinterModel("boha", "Boha Station"))
            database.printerTypeDao().insert(PrinterType("boha-station", "Boha Station", "boha", 2, isEnabled = true))
            val context = ApplicationProvider.getApplicationContext<Application>()
            Realm.init(context)
            SessionManager(context).startSession("Ann", "Lee", "user-1", null, null)
            return station
        }

        /**
         * Lets the main looper run while the print service's threads work, until [done] or 20 s: each turn runs what is
         * due in the next 50 ms, as the clock moves on, so a screen whose frames keep asking for more still lets it end.
         */
        fun idleUntil(done: () -> Boolean) {
            val deadline = System.currentTimeMillis() + 20_000
            while (!done() && System.currentTimeMillis() < deadline) {
                idleFor()
                Thread.sleep(50)
            }
            idleFor()
        }

        /** As PrintActivity does for a connect request: its printer settings model, then the printer dialog in setup mode. */
        fun openSetupDialog(): PrinterDialogParentFragment {
            val context = ApplicationProvider.getApplicationContext<Application>()
            val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            ViewModelProvider(activity, PrinterSettingsViewModelFactory(context, PrinterConnectionStatusRepository(context)))[PrinterSettingsViewModel::class.java]
            val dialog = PrinterDialogParentFragment.newInstance(PrinterDialogParentFragment.Mode.SETUP)
            dialog.show(activity.supportFragmentManager, "printers")
            shadowOf(Looper.getMainLooper()).idle()
            return dialog
        }

        /** Runs the main looper's tasks due within the next [millis] ms. */
        fun idleFor(millis: Long = 50) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    /** The printer settings, as the user opens them: their dialog, in setup mode. */
    class Settings(screen: OpsBaseActivity) {
        val dialog: PrinterDialogParentFragment

        init {
            // The trays' spinners select as Android's do: Robolectric's own spinner otherwise hands even a cleared
            // selection (-1) straight to the listener.
            System.setProperty("robolectric.useRealSpinnerSelection", "true")
            screen.showPrinterSettings(PrinterDialogParentFragment.Mode.SETUP)
            shadowOf(Looper.getMainLooper()).idle()
            dialog = screen.supportFragmentManager.findFragmentByTag(PrinterDialogParentFragment::class.java.simpleName) as PrinterDialogParentFragment
        }

        fun page() = dialog.childFragmentManager.findFragmentByTag("TopFragment")


        /** Taps the station's printer type on the connection page, then its connect-by-address button. */
        fun openAddressPage(): AddPrinterUsingIPFragment {
            Touch.tap(page()!!.requireView().findViewById<RecyclerView>(R.id.printerTypesRecycler).getChildAt(0))
            idleUntil { page() is BLEListFragment }
            Touch.tap(page()!!.requireView().findViewById(R.id.add_printer_by_ip_text))
            return page() as AddPrinterUsingIPFragment
        }

        /** Types the address and taps set up. */
        fun enterAddress(page: AddPrinterUsingIPFragment, address: String) {
            page.requireView().findViewById<EditText>(R.id.ip_text_edit).setText(address)
            Touch.tap(page.requireView().findViewById(R.id.setUpPrinter))
        }

        /** Opens a tray's spinner on the connection's result page and taps the row at [position] in its drop-down. */
        fun pick(spinner: Spinner, position: Int) {
            Touch.tap(spinner)
            val list = shadowOf(ApplicationProvider.getApplicationContext<Application>()).latestPopupWindow.contentView as ListView
            Touch.tap(list.getChildAt(position - list.firstVisiblePosition))
        }

        /** Waits for the connection's result page and taps done, which stores the printer. */
        fun confirm() {
            idleUntil { page() is ConnectionResultFragment }
            Touch.tap(dialog.requireView().findViewById(R.id.rightButton))
        }
    }
}

