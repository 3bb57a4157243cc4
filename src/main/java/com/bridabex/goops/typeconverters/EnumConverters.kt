/*
 * Room converters storing three enums as Int columns: timer type and locking action by ordinal,
 * and printing behavior by a fixed 0/1 mapping.
 */
package com.bridabex.goops.typeconverters

import androidx.room.TypeConverter
import com.bridabex.goops.database.entity.LockingActionAllowed
import com.bridabex.goops.database.entity.PrintingBehavior
import com.bridabex.goops.database.entity.TimerFile

/**
 * Maps these enums to and from the Int values they are stored as.
 */
object EnumConverters {
    @TypeConverter
    @JvmStatic
    fun timerTypeToInt(value: TimerFile.Type): Int {
        // Storage by ordinal means that reordering or inserting enum constants changes what
        // already stored rows mean.
        return value.ordinal
    }

    @TypeConverter
    @JvmStatic
    fun intToLockingActionAllowed(integer: Int?): LockingActionAllowed? {
        if (integer == null) return null
        // An Int outside 0 until values().size throws ArrayIndexOutOfBoundsException.
        return LockingActionAllowed.values()[integer]
    }

    @TypeConverter
    @JvmStatic
    fun intToPrintingBehavior(integer: Int?): PrintingBehavior {
        // Only 0 maps to AtStart; null and every other value, such as 5, read as AtEnd.
        return if (integer == 0) {
            PrintingBehavior.AtStart
        } else {
            PrintingBehavior.AtEnd
        }
    }

    @TypeConverter
    @JvmStatic
    fun intToTimerType(i: Int): TimerFile.Type {
        return TimerFile.Type.values()[i]
    }

    @TypeConverter
    @JvmStatic
    fun lockingActionAllowedToInt(lockingActionAllowed: LockingActionAllowed?): Int? {
        return lockingActionAllowed?.ordinal
    }

    @TypeConverter
    @JvmStatic
    fun printingBehaviorToInt(printingBehavior: PrintingBehavior?): Int {
        return when (printingBehavior) {
            // Null is written as 0, so it reads back as AtStart.
            PrintingBehavior.AtStart, null -> 0
            PrintingBehavior.AtEnd -> 1
        }
    }
}
