/*
 * Four encryption choices, from NONE through the standard variants to AES.
 */
package app.zip;

public enum EncryptionMethod {
    NONE,
    ZIP_STANDARD,
    ZIP_STANDARD_VARIANT_STRONG,
    AES
}
