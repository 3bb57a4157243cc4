/*
 * Pairs a bit count with a digit count, building equality, hash and text from both fields and
 * exposing them only through getters.
 */
package com.bridabex.goops.epcgenerator;

public final class PartSize {
    public static final int $stable = 8;
    private int bits;
    private int digits;

    public PartSize(int bits, int digits) {
        this.bits = bits;
        this.digits = digits;
    }

    public final int getBits() {
        return this.bits;
    }

    public final int getDigits() {
        return this.digits;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PartSize)) {
            return false;
        }
        PartSize partSize = (PartSize) other;
        return this.bits == partSize.bits && this.digits == partSize.digits;
    }

    public int hashCode() {
        // Hash is bits*31+digits, so bits 24 and digits 8 give 744+8 = 752; pairs that are equal
        // always hash alike.
        return (this.bits * 31) + this.digits;
    }

    public String toString() {
        return "PartSize(bits=" + this.bits + ", digits=" + this.digits + ")";
    }
}
