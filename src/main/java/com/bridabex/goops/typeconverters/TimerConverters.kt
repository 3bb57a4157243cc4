/*
 * Room stores TimerFile.Type and LockingActionAllowed as their enum ordinals and rebuilds them by
 * indexing values(), so reordering or inserting constants changes what stored numbers mean.
 */
package com.bridabex.goops.typeconverters

import androidx.room.TypeConverter
import com.bridabex.goops.database.entity.LockingActionAllowed
import com.bridabex.goops.database.entity.TimerFile
import kotlin.jvm.JvmStatic

object TimerConverters{

    @JvmStatic
    @TypeConverter
    fun TimeFileTypeToTnt(value: TimerFile.Type) = value.ordinal

    @JvmStatic
    @TypeConverter
    fun lockingActionAllowedToTnt(value: LockingActionAllowed?) = value?.ordinal

    /**
     * An int outside 0 until the number of constants throws ArrayIndexOutOfBoundsException; a null
     * int gives null.
     */
    @JvmStatic
    @TypeConverter
    fun intToLockingActionAllowed(value: Int?) = value?.let { LockingActionAllowed.values()[value] }

    @JvmStatic
    @TypeConverter
    fun intToTimeFileType(value: Int) = TimerFile.Type.values()[value]

}
