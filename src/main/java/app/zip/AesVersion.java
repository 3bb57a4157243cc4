/*
 * AES versions ONE and TWO, stored as the integers 1 and 2.
 */
package app.zip;

public enum AesVersion {
    ONE(1),
    TWO(2);
    
    private int value;

    private AesVersion(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Any value other than 1 or 2 throws IllegalArgumentException instead of returning null.
     */
    public static AesVersion fromValue(int value) {
        for (AesVersion aesVersion : values()) {
            if (aesVersion.value == value) {
                return aesVersion;
            }
        }
        throw new IllegalArgumentException("Unsupported Aes version");
    }
}
