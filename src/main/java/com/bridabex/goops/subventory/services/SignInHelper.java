/*
 * Checks whether fingerprint sign-in can be used, creates an AES key in the Android keystore that
 * only works after user authentication, and builds CBC ciphers from it for a fingerprint prompt to
 * unlock. generateKey(KeyStore) must run before either initCipher overload, since all three use
 * the alias AndroidKeystore1, and decrypting needs the IV the encrypting cipher chose.
 * FingerprintHandler starts the prompt with a CryptoObject and keeps its CancellationSignal for
 * cancelling. encryptMsg and decryptMsg work apart from the keystore with any SecretKey, such as
 * the one from generateKey().
 */
package com.bridabex.goops.subventory.services;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.InvalidParameterSpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SignInHelper {

    private static SignInHelper instance;

    private SignInHelper() {
    }

    /**
     * Creates the shared instance on the first call and returns that same object afterwards.
     */
    public static SignInHelper getInstance() {
        if (instance == null) {
            instance = new SignInHelper();
        }
        return instance;
    }

    /**
     * True only on API 23 or later with USE_FINGERPRINT granted, fingerprint hardware present, at
     * least one fingerprint enrolled and a secure screen lock; any missing condition gives false.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public boolean deviceSupportsAuthenticationWithBiometrics(Context context) {
        boolean isBiometricsSupportedByDevice = false;
        boolean doesDeviceHasHardwareForBiometrics = false;
        boolean doesUserHasFingerprintEnrolled = false;
        boolean isDeviceLockEnabled = false;
        FingerprintManager fingerprintManager;
        KeyguardManager keyguardManager;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            keyguardManager = ((KeyguardManager)  context.getSystemService(context.KEYGUARD_SERVICE));
            fingerprintManager = ((FingerprintManager) context.getSystemService(context.FINGERPRINT_SERVICE));
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
            if (fingerprintManager != null && fingerprintManager.isHardwareDetected()) {
                doesDeviceHasHardwareForBiometrics = true;
            } else {
                doesDeviceHasHardwareForBiometrics = false;
            }
            // Enrolment and lock are checked only when hardware exists, which also means
            // fingerprintManager is non-null here.
            if (doesDeviceHasHardwareForBiometrics) {
                if (!fingerprintManager.hasEnrolledFingerprints()) {
                    return false;
                } else {
                    doesUserHasFingerprintEnrolled = true;
                }
                if (keyguardManager != null && keyguardManager.isKeyguardSecure()) {
                    isDeviceLockEnabled = true;
                } else {
                    isDeviceLockEnabled = false;
                }
            }

            // For example, hardware and enrolled fingerprints with no secure lock leave
            // isDeviceLockEnabled false, so the result stays false.
            if (doesDeviceHasHardwareForBiometrics && doesUserHasFingerprintEnrolled && isDeviceLockEnabled) {
                isBiometricsSupportedByDevice = true;
            }
        }
        return isBiometricsSupportedByDevice;
    }

    /**
     * Makes an AES key for CBC with PKCS7 padding under alias AndroidKeystore1, for encrypt and
     * decrypt. The key stays in the Android keystore and can only be used after the user
     * authenticates, so its ciphers go through a fingerprint CryptoObject. A second call replaces
     * the key under the same alias, so data encrypted before can no longer be decrypted.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public SecretKey generateKey(KeyStore mKeyStore)
            throws KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException,
            InvalidAlgorithmParameterException, CertificateException, IOException {
        KeyGenerator keyGenerator;
        keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
        mKeyStore.load(null);
        keyGenerator.init(new KeyGenParameterSpec.Builder("AndroidKeystore1",
                KeyProperties.PURPOSE_ENCRYPT |
                        KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setUserAuthenticationRequired(true)
                .setEncryptionPaddings(
                        KeyProperties.ENCRYPTION_PADDING_PKCS7)
                .build());
        return keyGenerator.generateKey();
    }

    /**
     * Loads the key made by generateKey(KeyStore) and returns an AES/CBC/PKCS7Padding cipher in
     * the chosen mode; in encrypt mode the keystore picks a random IV that the caller reads with
     * getIV and keeps for decryption.
     */
    public static Cipher initCipher(KeyStore mKeyStore, boolean isToEncypt)
            throws NoSuchPaddingException, NoSuchAlgorithmException,
            IOException, CertificateException, UnrecoverableKeyException, KeyStoreException,
            InvalidKeyException, InvalidAlgorithmParameterException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        mKeyStore.load(null);
        // Android keystore entries take no password; a missing alias makes getKey return null.
        SecretKey key = (SecretKey) mKeyStore.getKey("AndroidKeystore1", null);
        if(isToEncypt){
            cipher.init(cipher.ENCRYPT_MODE, key);
        }
        else{
            cipher.init(cipher.DECRYPT_MODE, key);
        }
        return cipher;
    }

    /**
     * Decrypt mode uses the given IV, which must be the one from the encrypting cipher; in encrypt
     * mode iv is not used.
     */
    public static Cipher initCipher(KeyStore mKeyStore, boolean isToEncypt, byte[] iv)
            throws NoSuchPaddingException, NoSuchAlgorithmException,
            IOException, CertificateException, UnrecoverableKeyException, KeyStoreException,
            InvalidKeyException, InvalidAlgorithmParameterException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        mKeyStore.load(null);
        SecretKey key = (SecretKey) mKeyStore.getKey("AndroidKeystore1", null);
        if(isToEncypt){
            cipher.init(cipher.ENCRYPT_MODE, key);
        }
        else{
            cipher.init(cipher.DECRYPT_MODE, key, new IvParameterSpec(iv));
        }
        return cipher;
    }

    /**
     * Wraps the bytes of a fixed 16-character text as an AES key, 16 bytes with ASCII-compatible
     * charsets, so AES-128; each call gives an equal key and stores nothing.
     */
    public static SecretKey generateKey()
            throws NoSuchAlgorithmException,
            InvalidKeySpecException {
        byte[] key = "AndroidKeyStore1".getBytes();
        SecretKey mSecretKey = new SecretKeySpec(key, "AES");
        return mSecretKey;
    }

    /**
     * Reverses encryptMsg with the same key, decoding the result as UTF-8; a wrong key or altered
     * bytes usually throw BadPaddingException.
     */
    public static String decryptMsg(byte[] cipherText, SecretKey secret)
            throws NoSuchPaddingException,
            NoSuchAlgorithmException,
            InvalidParameterSpecException,
            InvalidAlgorithmParameterException,
            InvalidKeyException,
            BadPaddingException,
            IllegalBlockSizeException,
            UnsupportedEncodingException {
        /* Decrypt the message. */
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, secret);
        String decryptString = new String(cipher.doFinal(cipherText), "UTF-8");
        return decryptString;
    }

    /**
     * Output is the UTF-8 length rounded up to the next multiple of 16, with padding always added:
     * 5 bytes give 16, and 16 bytes give 32.
     */
    public static byte[] encryptMsg(String message, SecretKey secret)
            throws NoSuchAlgorithmException,
            NoSuchPaddingException,
            InvalidKeyException,
            InvalidParameterSpecException,
            IllegalBlockSizeException,
            BadPaddingException,
            UnsupportedEncodingException {
        /* Encrypt the message. */
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, secret);
        byte[] cipherText = cipher.doFinal(message.getBytes("UTF-8"));
        return cipherText;
    }

    /**
     * Subclasses implement onAuthenticationSucceeded, whose result carries the CryptoObject with
     * the now usable cipher; failure and help show toasts, and an error cancels the attempt.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static abstract class FingerprintHandler extends FingerprintManager.AuthenticationCallback {

        private CancellationSignal cancellationSignal;
        private Context context;

        public FingerprintHandler(Context context) {
            this.context = context;
        }
        public void startAuth(FingerprintManager manager, FingerprintManager.CryptoObject cryptoObject) {

            // Made before the permission check, so the field is set even when the check returns
            // early.
            cancellationSignal = new CancellationSignal();
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            manager.authenticate(cryptoObject, cancellationSignal, 0, this, null);
        }

        @Override
        public void onAuthenticationError(int errMsgId, CharSequence errString) {
            this.cancelFingerPrintAuthentication();
        }

        @Override
        public void onAuthenticationFailed() {
            Toast.makeText(context, "Authentication failed, Please Try Again", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
            Toast.makeText(context, "Authentication help\n" + helpString, Toast.LENGTH_LONG).show();
        }
        @Override
        public abstract void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result);

        /**
         * Needs startAuth to have run first, since only it sets cancellationSignal; a second call
         * does nothing because the signal is already cancelled.
         */
        public void cancelFingerPrintAuthentication()
        {
            if (!cancellationSignal.isCanceled()) {
                cancellationSignal.cancel();
            }
        }

    }
}
