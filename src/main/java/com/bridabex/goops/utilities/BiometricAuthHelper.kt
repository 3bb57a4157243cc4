/*
 * Keeps a sign-in record encrypted under an AES key in the Android keystore and unlocks it behind
 * a biometric prompt. createKey must run once first, so that getSecretKey2 can find the key under
 * its alias. storeEncrypted writes the Base64 ciphertext and IV into TerminalPreferences, and
 * loadSignInInfo reads both back, decrypts them and parses the JSON into SignInInfo. authenticate
 * links the two: after a successful scan it either saves the given info or, when info is null,
 * loads the saved record and returns it through the callback. isBiometricReady also requires that
 * both stored values decode to nonempty bytes.
 */
package com.bridabex.goops.utilities

import android.app.KeyguardManager
import android.content.Context
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.bridabex.goops.R
import com.bridabex.goops.subventory.signinviews.SignInInfo
import java.security.KeyStore
import java.util.concurrent.Executor
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec

class BiometricAuthHelper(private val context: Context) {
    /**
     * createKey writes the one keystore entry under this alias and getSecretKey2 reads it, so both
     * must use the same name.
     */
    private val keyAlias = "Key_Alias"
    private val keyStoreName = "AndroidKeyStore"
    private val cipherTransformation = "AES/CBC/NoPadding"
    private var keyGenerator: KeyGenerator? = null
    /**
     * The main executor makes the BiometricPrompt callbacks, and so the caller's callback, run on
     * the main thread.
     */
    private var executor: Executor = ContextCompat.getMainExecutor(context)
    private var secureStore: TerminalPreferences? = null
    init {
        secureStore = TerminalPreferences.getInstance(context)
    }


    /**
     * Returns true only on API 23 and up, and only when BiometricManager reports success, the
     * fingerprint permission is granted, fingerprint hardware is detected, and the keyguard is
     * secure. If the permission or hardware check throws, the exception is printed and the
     * keyguard check still decides.
     */
    fun isBiometricSupported() : Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            val biometricManager = BiometricManager.from(context)
            if (biometricManager.canAuthenticate() != BiometricManager.BIOMETRIC_SUCCESS) {
                return false
            }
            try {
                // checkSelfPermission returns 0 for PERMISSION_GRANTED, so any other value means
                // denied.
                if (ContextCompat.checkSelfPermission(
                        context, android.Manifest.permission.USE_FINGERPRINT
                    ) != 0 || !androidx.core.hardware.fingerprint.FingerprintManagerCompat.from(context).isHardwareDetected()
                ) {
                    return false
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return keyguardManager.isKeyguardSecure && keyguardManager.isDeviceSecure
        }else {
            return false
        }
    }

    fun isBiometricReady() : Boolean {
       // An empty decoded IV or ciphertext means nothing has been stored yet.
       return isBiometricSupported() && loadIv().isNotEmpty() && loadEncryptedData().isNotEmpty()
    }

    /**
     * Generates an AES key inside the AndroidKeyStore for CBC with no padding, which is why
     * encrypt pads its input itself. Below API 23 it does nothing.
     */
    fun createKey() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            keyGenerator = KeyGenerator.getInstance(
                KeyProperties.KEY_ALGORITHM_AES,
                keyStoreName
            )
            val builder = KeyGenParameterSpec.Builder(
                keyAlias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
            )
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)

            val builtKey = builder.build()
            keyGenerator?.init(builtKey)
            keyGenerator?.generateKey()
        }
    }

    /**
     * load(null) opens the Android keystore without a stream or password. If no entry exists under
     * the alias, the cast of the null entry throws, so createKey must have run first.
     */
    fun getSecretKey2() : SecretKey {
        val keyStore = KeyStore.getInstance(keyStoreName)
        keyStore.load(null)
        val secretKey = keyStore.getEntry(
            keyAlias, null
        ) as KeyStore.SecretKeyEntry
       return secretKey.secretKey
    }

    /**
     * The ciphertext is read from preferences rather than passed in, so the IV given here must be
     * the one saved with that ciphertext.
     */
    private fun decrypt(iv: ByteArray): String {
        val cipher = Cipher.getInstance(cipherTransformation)
        val ivSpec = IvParameterSpec(iv)
        cipher.init(Cipher.DECRYPT_MODE, getSecretKey2(), ivSpec)
        // trim() drops the space padding added by encrypt()
        return String(
            cipher.doFinal(loadEncryptedData()), Charsets.UTF_8).trim()
    }

    /**
     * A JSON parse failure gives null, but errors thrown by decrypt are not caught here and reach
     * the caller.
     */
    fun loadSignInInfo() : SignInInfo? {
        val jsonString = decrypt(loadIv())
        var signInInfo : SignInInfo? = null
        try {
            signInInfo = Gson().fromJson(jsonString, SignInInfo::class.java)
        }catch (e: Exception) {
        }
        return signInInfo
    }

    /**
     * Saves the ciphertext first and the IV second. Both are Base64 text, and the load methods
     * decode them back.
     */
    fun storeEncrypted(newData: String) {
        val encrypted = encrypt(newData)
        val encryptedString = Base64.encodeToString(encrypted.second, Base64.DEFAULT)
        saveEncryptedData(encryptedString)
        val iv = Base64.encodeToString(encrypted.first, Base64.DEFAULT)
        saveIv(iv)
    }

    /**
     * Returns the IV as first and the ciphertext as second. No IV is passed to init, so the cipher
     * chooses one.
     */
    private fun encrypt(plainText: String): Pair<ByteArray, ByteArray> {
        val cipher = Cipher.getInstance(cipherTransformation)
        var plainText = plainText
        // The cipher uses no padding, so pad with spaces to whole 16-byte blocks
        while (true) {
            // Length is counted in UTF-8 bytes, and each pass adds one space byte. For example, a
            // 37-byte JSON string gets 11 spaces to reach 48 bytes, three blocks.
            val data = plainText.toByteArray(Charsets.UTF_8)
            if (data.size % 16 == 0) {
                break
            }else {
                plainText += " "
            }
        }
        cipher.init(Cipher.ENCRYPT_MODE, getSecretKey2())
        // The IV is read after init, and decrypt needs it alongside the ciphertext.
        val iv = cipher.iv
        val encryptedData = cipher.doFinal(plainText.toByteArray(Charsets.UTF_8))
        return iv to encryptedData
    }

    private fun loadEncryptedData() : ByteArray {
        return Base64.decode(secureStore?.getString(TerminalPreferences.LAST_USED_LOGIN_ENCRYPTED_DATA), Base64.DEFAULT)
    }

    private fun loadIv() : ByteArray {
        return Base64.decode(secureStore?.getString(TerminalPreferences.LAST_USED_LOGIN_IV_DATA), Base64.DEFAULT)
    }

    private fun saveEncryptedData(encrypted: String) {
        secureStore?.putString(TerminalPreferences.LAST_USED_LOGIN_ENCRYPTED_DATA, encrypted)
    }
    private fun saveIv(iv: String) {
        secureStore?.putString(TerminalPreferences.LAST_USED_LOGIN_IV_DATA, iv)
    }

    /**
     * The callback gets a success flag, true in the second slot only when the user cancelled, and
     * the loaded SignInInfo only in load mode. A non-null info means save mode; null means load
     * mode.
     */
    fun authenticate(fragment: androidx.fragment.app.Fragment, info: SignInInfo?, callback: (Boolean, Boolean?, SignInInfo?) -> Unit) {
            val biometricPrompt = BiometricPrompt(
                fragment,
                executor,
                object : BiometricPrompt.AuthenticationCallback() {
                    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                        super.onAuthenticationError(errorCode, errString)
                        // 13: the user pressed the negative (cancel) button
                        if (errorCode == 13) {
                            callback(false, true, null)
                        } else
                            callback(false, null, null)
                    }

                    // A scan that is not recognized leaves the prompt open for another try, so the
                    // callback is not called here.
                    override fun onAuthenticationFailed() {
                        super.onAuthenticationFailed()
                    }

                    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                        super.onAuthenticationSucceeded(result)
                        if (info != null) {
                            val jsonString = Gson().toJson(info)
                            // Save mode: the JSON is encrypted and stored, replacing any earlier
                            // record.
                            storeEncrypted(jsonString)
                            callback(true, null, null)
                        }else {
                            val signInInfo = loadSignInInfo()
                            // Load mode: a record that fails to parse is reported as a failure,
                            // the same as a prompt error.
                            if (signInInfo == null) {
                                callback(false, null, null)
                            }else {
                                callback(true, null, signInInfo)
                            }
                        }
                    }
                })
            // Because device-credential fallback is not enabled, build() requires the negative
            // button text.
            val promptInfo = BiometricPrompt.PromptInfo.Builder()
                .setTitle(context.getString(R.string.authentication))
                .setDescription(context.getString(R.string.biometric_authentication_description))
                .setNegativeButtonText(context.getString(R.string.cancel))
                .build()

            // Shows the prompt. The result arrives later through the callback object above.
            biometricPrompt.authenticate(promptInfo)
    }
}
