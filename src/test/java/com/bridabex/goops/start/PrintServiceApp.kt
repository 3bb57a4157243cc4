package com.bridabex.goops.start

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ServiceInfo
import androidx.test.core.app.ApplicationProvider
import com.galvator.boha.printer.PrinterService
import com.galvator.boha.usbprinterlib.common.Constants
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The printer maker's print-service app on the terminal: its package is installed with its print service, and a bind
 * to that service gets the binder of the service's onBind, the service created as Android creates it.
 */
object PrintServiceApp {

    fun install() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val component = ComponentName(Constants.SERVICE_PACKAGE_DEFAULT, Constants.SERVICE_CLASS)
        val application = ApplicationInfo().apply { packageName = component.packageName }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = component.packageName
            applicationInfo = application
            services = arrayOf(ServiceInfo().apply { packageName = component.packageName; name = component.className; applicationInfo = application })
        })
        val intent = Intent().setComponent(component)
        val service = Robolectric.buildService(PrinterService::class.java, intent).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(component, service.onBind(intent))
    }
}
