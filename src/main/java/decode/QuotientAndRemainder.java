/*
 * Immutable pair of int results, as made by DivisionUtil.divideWithRemainder, compared and hashed
 * by value.
 */
package decode;

public final class QuotientAndRemainder {
    private final int quotient;
    private final int remainder;

    public QuotientAndRemainder(int quotient, int remainder) {
        this.quotient = quotient;
        this.remainder = remainder;
    }

    public final int getQuotient() {
        return quotient;
    }

    public final int getRemainder() {
        return remainder;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The class is final, so instanceof admits only this exact type and equals stays
        // symmetric.
        if (!(o instanceof QuotientAndRemainder)) return false;
        QuotientAndRemainder that = (QuotientAndRemainder) o;
        return quotient == that.quotient && remainder == that.remainder;
    }

    @Override
    public int hashCode() {
        // For (3, 1) this gives 31 * 3 + 1 = 94, and pairs that are equal under equals always hash
        // alike.
        return 31 * quotient + remainder;
    }

    @Override
    public String toString() {
        return "QuotientAndRemainder(quotient=" + quotient + ", remainder=" + remainder + ")";
    }
}
