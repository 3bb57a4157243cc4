package com.bridabex.goops.start

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.ParcelFileDescriptor
import android.print.IPrintDocumentAdapter
import android.print.IPrintManager
import android.print.IWriteResultCallback
import android.print.PageRange
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowServiceManager
import java.io.File
import java.lang.reflect.Proxy

/**
 * Android's print service, played for a test (Robolectric's device has none): the device can print, the jobs that the
 * app hands to PrintManager are taken here, and [document] asks a job's adapter for its document as the print spooler
 * does. Made before the screen that prints starts.
 */
class PrintSpooler {
    /** Each job's name and the adapter that writes its document. */
    val jobs = mutableListOf<Pair<String, IPrintDocumentAdapter>>()

    init {
        val context = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_PRINTING, true)
        ShadowServiceManager.addBinderService(Context.PRINT_SERVICE, IPrintManager::class.java, answering<IPrintManager> { name, args ->
            if (name == "print") jobs += args[0] as String to args[1] as IPrintDocumentAdapter
            null
        })
    }

    /**
     * Starts the screen that the app's [intent] opens to print, with a context of its own as on Android: Robolectric
     * otherwise hands an activity the application's context, from which PrintManager refuses to print.
     */
    fun startPrintScreen(intent: Intent): Activity {
        System.setProperty("robolectric.createActivityContexts", "true")
        try {
            @Suppress("UNCHECKED_CAST")
            return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        } finally {
            System.clearProperty("robolectric.createActivityContexts")
        }
    }

    /** The document of job [index], written by the app into a file of the spooler's. */
    fun document(index: Int): File {
        val file = File.createTempFile("print-job", ".pdf")
        var written = false
        val callback = answering<IWriteResultCallback> { name, _ -> if (name == "onWriteFinished") written = true; null }
        ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE).use { destination ->
            jobs[index].second.write(arrayOf(PageRange.ALL_PAGES), destination, callback, 1)
            Waits.until { written }
        }
        check(written) { "the job's document was not written" }
        return file
    }

    private inline fun <reified T> answering(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { proxy, method, args ->
            when (method.name) {
                "hashCode" -> System.identityHashCode(proxy)
                "equals" -> proxy === args?.get(0)
                "toString" -> T::class.java.simpleName
                else -> answer(method.name, args ?: emptyArray())
            }
        } as T
}
