/*
 * Tests PrinterProxy against a fake print service run in Robolectric. connectedProxy installs the
 * service package, binds its component to a Messenger on the main looper, connects the proxy and
 * idles the looper so the connection callback runs. The Messenger's handler answers each request
 * by sending the test's messages to the request's replyTo. Each test then calls one proxy method
 * and idles the main looper again to deliver the replies. It then reads the shared events list,
 * which collects connection and job callbacks in the order they arrive.
 */
package com.galvator.boha.usbprinterlib.client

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
import com.galvator.boha.usbprinterlib.common.PrinterResponse
import com.galvator.boha.usbprinterlib.common.WirelessConfig
import com.galvator.boha.usbprinterlib.interfaces.IPrintProxy
import com.galvator.boha.usbprinterlib.interfaces.IWirelessConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The printer SDK's client: how the print service's replies reach a print job's callback. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrinterProxyImpTest {

    /**
     * Robolectric's application; both the package-manager shadow and the bind-service shadow act
     * on it.
     */
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * One log for both connection and job callbacks, so a test can assert their order across the
     * two.
     */
    private val events = mutableListOf<String>()

    /**
     * Job callback that records each step as text; jobScheduled keeps the job id and queue
     * position, and jobEnded keeps the success flag and error code.
     */
    private val callback = object : IPrintProxy.GenericCallback<PrinterResponse> {
        override fun jobScheduled(jobId: Int, queuePosition: Int) { events += "scheduled $jobId/$queuePosition" }
        override fun jobStarted(responseData: PrinterResponse) { events += "started" }
        override fun jobChanged(responseData: PrinterResponse) { events += "changed" }
        override fun jobEnded(responseData: PrinterResponse) { events += "ended ${responseData.success} ${responseData.errorCode}" }
    }

    /** A print service that answers each print request with the given replies (message number, response). */
    private fun connectedProxy(vararg replies: Pair<Int, PrinterResponse?>): IPrintProxy = connectedProxy { request ->
        val job = PrintJobParcel.fromMessage(request)
        // A pair with a response becomes makeMessage of that number, and one without becomes an
        // empty message; either way arg1 carries the job's prid from the request and arg2 a fixed
        // 77, which shows up as "scheduled 2/77" in the first test.
        replies.map { (word, response) ->
            (response?.makeMessage(word) ?: Message.obtain(null, word)).apply { arg1 = job.prid; arg2 = 77 }
        }
    }

    /** A print service that sends back what [answer] makes of each request. */
    private fun connectedProxy(answer: (Message) -> List<Message>): IPrintProxy {
        // The proxy only connects when this package is installed; the last test leaves it out and
        // connecting fails.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = Constants.SERVICE_PACKAGE_DEFAULT
            applicationInfo = ApplicationInfo().apply { packageName = Constants.SERVICE_PACKAGE_DEFAULT }
        })
        // The handler is on the main looper, so requests are only handled when the test idles that
        // looper.
        val service = Messenger(Handler(Looper.getMainLooper()) { request: Message ->
            answer(request).forEach { request.replyTo.send(it) }
            // Returning true tells the Handler the message is consumed.
            true
        })
        // Robolectric hands this binder to bindService calls for the component, so the proxy talks
        // to the fake Messenger.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(Constants.SERVICE_PACKAGE_DEFAULT, Constants.SERVICE_CLASS), service.binder)
        val proxy = PrinterProxy.newInstance(app)
        proxy.connectToService(object : IPrintProxy.ServiceConnectionCallback {
            override fun connected() { events += "connected" }
            override fun disconnected() {}
            override fun onServiceError() { events += "service error" }
        })
        // Runs the queued bind so "connected" is already logged when the proxy is returned.
        shadowOf(Looper.getMainLooper()).idle()
        return proxy
    }

    /**
     * An 8 by 8 bitmap; its content plays no part in the checks.
     */
    private fun label() = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)

    @Test
    fun eachReplyOfAPrintReachesItsCallbackStep() {
        val failed = PrinterResponse(2, false, 42)
        // Four replies in the order the service sends them; only the last carries a failure, with
        // error code 42.
        val proxy = connectedProxy(257 to null, 260 to PrinterResponse(2), 259 to PrinterResponse(2), 258 to failed)

        assertTrue(proxy.print(2, label(), 1, callback))
        // Carries the request to the fake service and its replies back; without this idle, events
        // would hold only "connected".
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("connected", "scheduled 2/77", "started", "changed", "ended false 42"), events)
    }

    @Test
    fun aPrinterErrorReplyGoesToTheErrorHandlerAndNotToTheJob() {
        val errors = mutableListOf<PrinterResponse>()
        // A single reply with success false and error code 9.
        val proxy = connectedProxy(7170 to PrinterResponse(2, false, 9))
        proxy.setErrorHandler { errors += it }

        proxy.print(2, label(), 1, callback)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("connected"), events)
        assertEquals(9, errors.single().errorCode)
    }

    @Test
    fun aWifiPrinterAddressTravelsToTheServiceAndItsAnswerComesBack() {
        var asked: WirelessConfig? = null
        var answered: IWirelessConfig? = null
        // The fake service decodes the WirelessConfig from the request and replies with the same
        // host, port and mode but id 5, packed in a bundle.
        val proxy = connectedProxy { request ->
            asked = WirelessConfig.fromMessage(request)
            listOf(Message.obtain(null, 12290).apply { data = WirelessConfig(asked!!.host, asked!!.port, asked!!.mode, 5).createBundle() })
        }

        // The request goes out with id -1, so an answered id of 5 proves the callback got the
        // reply and not the request.
        assertTrue(proxy.setWirelessConfig(WirelessConfig("label-printer.local", 9100, IWirelessConfig.Mode.Predefined, -1)) { answered = it })
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("label-printer.local:9100 Predefined", asked!!.let { "${it.host}:${it.port} ${it.mode}" })
        assertEquals(5, answered!!.id)
    }

    @Test
    fun cancellingAJobNamesThatJobToTheService() {
        // Like the print service: arg2 of the request is the job to cancel, the reply echoes it when found.
        val proxy = connectedProxy { request ->
            listOf(Message.obtain(null, 512).apply { arg1 = -4; arg2 = if (request.arg2 == 77) 77 else -1 })
        }
        var cancelled: Boolean? = null

        // cancelPrinting(77) must put 77 in the request's arg2; otherwise the fake service answers
        // -1 instead.
        assertTrue(proxy.cancelPrinting(77) { cancelled = it })
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(true, cancelled)
    }

    @Test
    fun withoutTheServiceInstalledNothingConnectsOrPrints() {
        // No package is installed and no binder is registered in this test.
        val proxy = PrinterProxy.newInstance(app)
        // Failing to connect both returns false and calls onServiceError; print then also returns
        // false and the job callback gets nothing.
        assertFalse(proxy.connectToService(object : IPrintProxy.ServiceConnectionCallback {
            override fun connected() {}
            override fun disconnected() {}
            override fun onServiceError() { events += "service error" }
        }))
        assertFalse(proxy.print(2, label(), 1, callback))
        assertEquals(listOf("service error"), events)
    }
}
