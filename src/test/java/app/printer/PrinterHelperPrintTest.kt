/*
 * Tests that a bitmap printed through PrinterHelper before the print service is bound still
 * reaches the service once the connection is made. installPrintService registers the service
 * package and answers the bind with a Messenger on the main looper. That Messenger records the
 * what code of each message and decodes the messages with what 256 into PrintJobParcel. The test
 * prints, runs the main looper, and then checks the order of the recorded requests and the fields
 * of the job.
 */
package app.printer

import android.app.Application
import android.content.ComponentName
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger
import androidx.test.core.app.ApplicationProvider
import com.galvator.boha.usbprinterlib.common.Constants
import com.galvator.boha.usbprinterlib.common.PrintJobParcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Label printing through the printer SDK's client: what the print service (a test-side messenger) receives. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrinterHelperPrintTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    /** The request words the service was sent, with the print job of each print request. */
    private val requests = mutableListOf<Int>()
    private val printJobs = mutableListOf<PrintJobParcel>()

    private fun installPrintService() {
        // The service package must appear to be installed on the shadow package manager.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = Constants.SERVICE_PACKAGE_DEFAULT
            applicationInfo = ApplicationInfo().apply { packageName = Constants.SERVICE_PACKAGE_DEFAULT }
        })
        val service = Messenger(Handler(Looper.getMainLooper()) { msg: Message ->
            requests += msg.what
            // Only messages with what 256 are decoded into print jobs.
            if (msg.what == 256) printJobs += PrintJobParcel.fromMessage(msg)
            // Returning true marks the message as handled.
            true
        })
        // A bind to this component receives the recording messenger's binder, so the helper's
        // requests reach the handler above.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(Constants.SERVICE_PACKAGE_DEFAULT, Constants.SERVICE_CLASS), service.binder
        )
    }

    @Test
    fun labelPrintedWhileDisconnectedReachesTheServiceOnceConnected() {
        // The service must be installed before the print call so that the bind can succeed.
        installPrintService()
        val label = Bitmap.createBitmap(400, 240, Bitmap.Config.ARGB_8888)

        // The first argument comes back as the job's prid and the last as its copyNumber. The
        // helper has no connection yet when this call is made.
        PrinterHelper.getOrCreate(app).printBitmap(1, false, 30, label, 2)
        // Idling the main looper completes the bind and delivers the queued messages to the
        // handler.
        shadowOf(Looper.getMainLooper()).idle()

        // The connect asks for the firmware version first, and the held label follows.
        assertEquals(1280, requests.first())
        assertTrue(requests.contains(256))
        // The one label gives exactly one print job.
        val job = printJobs.single()
        assertEquals(1, job.prid)
        assertEquals(2, job.copyNumber)
        // The job holds the same Bitmap instance that was passed to printBitmap.
        assertSame(label, job.bitmap)
    }

}
