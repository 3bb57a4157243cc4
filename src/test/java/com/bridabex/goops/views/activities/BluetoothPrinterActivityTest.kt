package com.bridabex.goops.views.activities

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.bridabex.goops.printer.PrinterDialogParentFragment
import com.bridabex.goops.printflow.viewmodel.PrinterSettingsViewModel
import com.bridabex.goops.start.StartHost
import com.bridabex.goops.start.StartRunner
import com.bridabex.goops.start.TerminalStorage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Printer pairing: the screens' printer settings open the printer dialog in setup mode, which stays open after connecting. */
@RunWith(StartRunner::class)
@Config(shadows = [TerminalStorage::class])
class BluetoothPrinterActivityTest {
    /** A screen of the app on the printer activity, as the main screen is. */
    class Screen : BluetoothPrinterActivity()

    @After
    fun tearDown() = StartHost.endAppStart()

    @Test
    fun printerSetupOpensThePrinterDialogInSetupMode() {
        val screen = Robolectric.buildActivity(Screen::class.java).setup().get()

        screen.showPrinterSettings(PrinterDialogParentFragment.Mode.SETUP)
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = screen.supportFragmentManager.findFragmentByTag(PrinterDialogParentFragment::class.java.simpleName)!!
        assertEquals("SETUP", dialog.requireArguments().getString(PrinterDialogParentFragment.PRINTER_SETTINGS_MODE))
        val printerSettings = ViewModelProvider(screen)[PrinterSettingsViewModel::class.java]
        assertEquals(PrinterDialogParentFragment.Mode.SETUP, printerSettings.mode)
        assertFalse(printerSettings.isContinueAfterConnect)
    }
}
