package bits

/** A run of binary digits ('0'/'1'), most significant first, as the EPC encoders lay out their fields. */
class BitString(val value: String) {
    companion object {
        /** The value in base 2, padded with leading zeros to length digits. */
        fun fromULong(value: ULong, length: Int): String = value.toString(2).padStart(length, '0')
    }
}
