/*
 * Decides whether the installed BOHA printer service package is recent enough by reading its
 * PackageInfo and comparing its versionName with the version PrinterConfig requires.
 */
package app.printer

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import app.printer2.PrinterConfig
import com.bridabex.goops.utilities.isVersionInRange

object PrinterServiceChecker {

    private fun getPackageInfo(
        packageManager: PackageManager,
        packageName: String,
        flags: Int
    ): PackageInfo {
        // API 33 and later take the PackageInfoFlags overload, since the int-flags overload is
        // deprecated there.
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> packageManager.getPackageInfo(
                packageName,
                PackageManager.PackageInfoFlags.of(flags.toLong())
            )
            else -> packageManager.getPackageInfo(packageName, flags)
        }
    }

    private fun getBohaServicePackageInfo(context: Context): PackageInfo? {
        return try {
            val packageManager = context.packageManager
            getPackageInfo(packageManager, "transact.boha.printer.service", 0)
        } catch (e: PackageManager.NameNotFoundException) {
            // Not-found is logged and mapped to null rather than thrown.
            e.printStackTrace()
            null
        }
    }

    fun isServiceUpToDate(context: Context): Boolean {

        val requiredVersion = PrinterConfig.getVersionSerialNumberSupport()
        // A missing package counts as up to date, and a null versionName is compared as an empty
        // string.
        val service = getBohaServicePackageInfo(context) ?: return true
        return isVersionInRange(service.versionName ?: "", requiredVersion, null)

    }
}
