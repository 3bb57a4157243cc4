package app.support

// Splits the string into the 8-4-4-4-12 layout of a UUID
fun String.formatAsUuid(): String {
    // Needs at least 20 characters, or substring throws StringIndexOutOfBoundsException.
    val p1 = substring(0, 8)
    val p2 = substring(8, 12)
    val p3 = substring(12, 16)
    val p4 = substring(16, 20)
    // Takes whatever remains, so 32 characters give the 8-4-4-4-12 form.
    val p5 = substring(20)
    return "$p1-$p2-$p3-$p4-$p5"
}
