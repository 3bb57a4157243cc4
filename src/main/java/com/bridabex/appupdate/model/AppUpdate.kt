/*
 * Describes one app version, its APK path, availability flag, update time and release notes, and
 * lets Android pass it between components as a Parcelable. The Parcel constructor must read fields
 * in exactly the order writeToParcel writes them.
 */
package com.bridabex.appupdate.model

import android.os.Parcel
import android.os.Parcelable

class AppUpdate (
    var appVersion: String?,
    var apkPath: String?,
    var updateAvailable: Boolean? = false,
    var updateDate: Long? = null,
    var releaseNotes: String? = ""
) : Parcelable {

    /**
     * readValue and the safe casts let a missing or wrongly typed Boolean or Long come back as
     * null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readString()
    )

    override fun toString(): String {
        return "AppUpdate(appVersion=$appVersion, apkPath=$apkPath, updateAvailable=$updateAvailable, updateDate=$updateDate,releaseNotes=$releaseNotes)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(appVersion)
            writeString(apkPath)
            // writeValue keeps nulls for these nullable boxed fields, which writeBoolean or
            // writeLong would not.
            writeValue(updateAvailable)
            writeValue(updateDate)
            writeString(releaseNotes)
        }
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppUpdate> {
        override fun createFromParcel(parcel: Parcel): AppUpdate {
            return AppUpdate(parcel)
        }

        override fun newArray(size: Int): Array<AppUpdate?> {
            return arrayOfNulls(size)
        }
    }
}
