/*
 * Reads and writes a status to a parcel as its integer code.
 */
package model

import android.os.Parcel

fun Parcel.readStatus(): Status2 {
    return Status2.fromCode(this.readInt())
}

fun Parcel.writeStatus(status: Status2) {
    this.writeInt(status.code)
}
