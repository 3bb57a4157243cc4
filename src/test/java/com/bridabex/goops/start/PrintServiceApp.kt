package com.bridabex.goops.start

import android.app.Application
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
        install(this)
        super.onCreate()
    }

    companion object {
        /** Installs the print-service app, in the version that the app asks for at least (Utilities.isPrinterServiceOutdated), as a terminal's print service carries it. */
        fun install(app: Application) {
            val application = ApplicationInfo().apply { packageName = Constants.SERVICE_PACKAGE_DEFAULT }
            shadowOf(app.packageManager).installPackage(PackageInfo().apply {
                packageName = Constants.SERVICE_PACKAGE_DEFAULT
                versionName = "3.4.9"
                applicationInfo = application
                services = arrayOf(ServiceInfo().apply {
                    packageName = Constants.SERVICE_PACKAGE_DEFAULT; name = Constants.SERVICE_CLASS; applicationInfo = application
                })
            })
        }
    }
}
