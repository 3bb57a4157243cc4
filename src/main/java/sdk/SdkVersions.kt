package sdk

import android.content.pm.PackageInfo

/** The version of an installed service package, as the about screen shows it. */
object SdkVersions {
    fun version(info: PackageInfo): String = info.versionName ?: ""
}
