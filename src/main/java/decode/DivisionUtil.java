/*
 * Divides two ints with Java's truncating rules, so (-7, 2) gives quotient -3 and remainder -1.
 */
package decode;

public abstract class DivisionUtil {

    public static final QuotientAndRemainder divideWithRemainder(int a, int b) {
        // A b of 0 throws ArithmeticException here, before any result is built.
        int quotient = a / b;
        int remainder = a % b;
        return new QuotientAndRemainder(quotient, remainder);
    }
}
