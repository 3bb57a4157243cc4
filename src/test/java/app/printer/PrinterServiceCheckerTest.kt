/*
 * Checks PrinterServiceChecker.isServiceUpToDate against the printer service package. It reports
 * true when the package is absent, false for version 3.4.8, and true for version 3.10.0.
 */
package app.printer

import android.content.pm.PackageInfo
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PrinterServiceCheckerTest {

    @Test
    fun onlyAnInstalledPrinterServiceOlderThanRequiredIsOutOfDate() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // With no printer service installed, the check reports up to date.
        assertTrue(PrinterServiceChecker.isServiceUpToDate(app))

        val service = PackageInfo().apply { packageName = "transact.boha.printer.service"; versionName = "3.4.8" }
        shadowOf(app.packageManager).installPackage(service)
        // 3.4.8 is below the required version.
        assertFalse(PrinterServiceChecker.isServiceUpToDate(app))
        // 3.10.0 passes where 3.4.8 fails, so the versions are not compared as plain text, where
        // 3.10.0 would sort before 3.4.8.
        service.versionName = "3.10.0"
        // Installing the same package again replaces its info with the new version name.
        shadowOf(app.packageManager).installPackage(service)
        assertTrue(PrinterServiceChecker.isServiceUpToDate(app))
    }
}
