/*
 * Room converter storing BigDecimal as plain decimal text; null is stored as an empty string, and
 * blank or unparsable text reads back as zero.
 */
package com.bridabex.goops.typeconverters

import androidx.room.TypeConverter
import java.math.BigDecimal

class BigDecimalConverter {
    @TypeConverter
    fun serialize(bigDecimal: BigDecimal?): String {
        // Plain form writes 1E+3 as "1000", with no exponent.
        return bigDecimal?.toPlainString() ?: ""
    }

    @TypeConverter
    fun deserialize(bigDecimalString: String?): BigDecimal {
        if (bigDecimalString.isNullOrBlank()) {
            return BigDecimal.valueOf(0.0)
        }

        return bigDecimalString.toBigDecimalOrNull() ?: BigDecimal.valueOf(0.0)
    }
}
