/*
 * Computes uppercase hex SHA-256 digests of strings, reports whether both nome access and refresh
 * tokens are stored, and reads a device serial number. The serial is read first from system
 * properties through reflection, then from the Build API, with a permission check on Android O and
 * later.
 */
package com.bridabex.goops.nome

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import com.bridabex.goops.subventory.utilities.TokenCredentials
import java.security.MessageDigest

object NomeUtils {

    private val SHA256_STRING = "SHA-256"

    /**
     * The input is encoded with Kotlin's default UTF-8 charset, and the 32-byte digest becomes a
     * 64-character uppercase hex string.
     */
    fun getSHA256(input: String): String {
        return hashString(SHA256_STRING, input)
    }

    private fun hashString(type: String, input: String): String {

        val HEX_CHARS = "0123456789ABCDEF"
        val bytes = MessageDigest
            .getInstance(type)
            .digest(input.toByteArray())
        // The capacity is two hex characters per digest byte.
        val result = StringBuilder(bytes.size * 2)

        bytes.forEach {
            // toInt sign-extends, so byte 0xAB becomes -85 (0xFFFFFFAB). Shifting right by 4 gives
            // 0xFFFFFFFA, and masking with 0x0f leaves 0xA. The low nibble gives 0xB, so the
            // output is "AB".
            val i = it.toInt()
            result.append(HEX_CHARS[i shr 4 and 0x0f])
            result.append(HEX_CHARS[i and 0x0f])
        }

        return result.toString()
    }

    fun isNome(context: Context?): Boolean {

        // The result is true only when both tokens are non-null and non-empty. The refresh token
        // is read only when an access token exists.
        val hasAccessToken = !TokenCredentials.nomeToken(context).token().isNullOrEmpty()

        if (hasAccessToken) {
            return !TokenCredentials.nomeRefreshToken(context).token().isNullOrEmpty()
        } else {
            return false
        }

    }

    /**
     * Get serial number id for the device.
     *
     * @return Device's serial number. null if permission is not granted.
     */
    @SuppressLint("HardwareIds")
    fun getDeviceSerialNumber(context: Context): String? {
        // Use sys prop if possible.
        var serial: String? = null
        // This reflects on SystemProperties.get(key, default), passing "error" as the default
        // returned when the key has no value. The second property is tried only after the first
        // falls back to that default.
        try {
            val c = Class.forName("android.os.SystemProperties")
            val get = c.getMethod("get", String::class.java, String::class.java)
            serial = get.invoke(c, "sys.serialnumber", "error") as String

            if (serial == "error") {
                serial = get.invoke(c, "ril.serialnumber", "error") as String
            }
        } catch (e: Exception) {
            // Any reflection failure is swallowed here, and the Build-based lookup below is used
            // instead.
            e.printStackTrace()
        }

        // A value containing "error" anywhere is rejected, not just an exact match.
        if (serial != null && !serial.contains("error")) {
            return serial
        } else {
            // On API 26 and later, Build.getSerial needs READ_PHONE_STATE, so null is returned
            // without it. Older versions read the Build.SERIAL field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (ActivityCompat.checkSelfPermission(
                        context,
                        Manifest.permission.READ_PHONE_STATE
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    return Build.getSerial()
                } else {
                    return null
                }
            } else return Build.SERIAL
        }
    }

}
