package com.bridabex.goops.start

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ServiceInfo
import com.bridabex.goops.subventory.SubWayApplication
import com.galvator.boha.usbprinterlib.common.Constants
import org.robolectric.Shadows.shadowOf

/**
 * The app started on a terminal where the printer maker's print-service app is installed, as the app finds it at its
 * start: its package is installed with its print service before the app's onCreate, and the device (TerminalStorage)
 * creates and binds that service as Android does.
 */
class PrintServiceApp : SubWayApplication() {

    override fun onCreate() {
        val application = ApplicationInfo().apply { packageName = Constants.SERVICE_PACKAGE_DEFAULT }
        shadowOf(packageManager).installPackage(PackageInfo().apply {
            packageName = Constants.SERVICE_PACKAGE_DEFAULT
            applicationInfo = application
            services = arrayOf(ServiceInfo().apply {
                packageName = Constants.SERVICE_PACKAGE_DEFAULT; name = Constants.SERVICE_CLASS; applicationInfo = application
            })
        })
        super.onCreate()
    }
}
