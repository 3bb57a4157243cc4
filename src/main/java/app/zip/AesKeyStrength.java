/*
 * AES key strengths, each holding an encoded value and byte lengths for salt, key and MAC. The
 * constructor takes these in the order value, salt, key, MAC. For example, KEY_STRENGTH_256 has
 * value 3, salt 16, key 32 and MAC 32.
 */
package app.zip;

public enum AesKeyStrength {
    KEY_STRENGTH_128(1, 8, 16, 16),
    KEY_STRENGTH_192(2, 12, 24, 24),
    KEY_STRENGTH_256(3, 16, 32, 32);
    private int encodedValue;
    private int keyLength;
    private int macLength;
    private int saltLength;

    private AesKeyStrength(int encodedValue, int saltLength, int keyLength, int macLength) {
        this.encodedValue = encodedValue;
        this.saltLength = saltLength;
        this.keyLength = keyLength;
        this.macLength = macLength;
    }

    public int getKeyLength() {
        return this.keyLength;
    }

    public int getMacLength() {
        return this.macLength;
    }

    public int getSaltLength() {
        return this.saltLength;
    }

    public int getValue() {
        return this.encodedValue;
    }

    /**
     * Does a linear scan over the three constants and returns null for any unmatched value, for
     * example 4.
     */
    public static AesKeyStrength fromValue(int value) {
        for (AesKeyStrength aesKeyStrength : values()) {
            if (aesKeyStrength.getValue() == value) {
                return aesKeyStrength;
            }
        }
        return null;
    }
}
