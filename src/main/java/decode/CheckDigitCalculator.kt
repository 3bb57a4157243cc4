package decode

/** The GS1 modulo-10 check digit of a string of digits. */
object CheckDigitCalculator {
    fun calculate(digits: String): String {
        // From the rightmost digit, weights alternate 3, 1, 3, ...
        val sum = digits.reversed().withIndex().sumOf { (i, c) -> (c - '0') * (if (i % 2 == 0) 3 else 1) }
        return ((10 - sum % 10) % 10).toString()
    }
}
