/*
 * Holds one download block's id, position, byte range and downloaded byte count as a mutable
 * Parcelable value, with equality and hashing over all five fields. writeToParcel and the CREATOR
 * companion round-trip these fields in one fixed order.
 */
package app.download4

import android.os.Parcel
import android.os.Parcelable

class DownloadBlock : com.tonyodev.fetch2core.DownloadBlock {
    /**
     * Every field starts at -1 until it is set, so a fresh block, such as one built by
     * createFromParcel before its reads, holds only -1 values.
     */
    override var downloadId: Int = -1
    override var blockPosition: Int = -1
    override var startByte: Long = -1L
    override var endByte: Long = -1L
    override var downloadedBytes: Long = -1L

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact runtime classes, so an instance of any subclass is never equal to a plain
        // DownloadBlock.
        if (other == null || other::class != DownloadBlock::class) return false
        other as DownloadBlock
        if (downloadId != other.downloadId) return false
        if (blockPosition != other.blockPosition) return false
        if (startByte != other.startByte) return false
        if (endByte != other.endByte) return false
        if (downloadedBytes != other.downloadedBytes) return false
        return true
    }

    /**
     * Combines the same five fields that equals compares, so equal blocks always hash alike.
     */
    override fun hashCode(): Int {
        var result = downloadId
        result = 31 * result + blockPosition
        result = 31 * result + startByte.hashCode()
        result = 31 * result + endByte.hashCode()
        result = 31 * result + downloadedBytes.hashCode()
        return result
    }

    override fun toString(): String {
        return "DownloadBlock(downloadId=$downloadId, blockPosition=$blockPosition, startByte=$startByte, endByte=$endByte, downloadedBytes=$downloadedBytes)"
    }

    /**
     * Write order is int, int, long, long, long, and createFromParcel must read in exactly this
     * order or the fields end up swapped.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(downloadId)
        dest.writeInt(blockPosition)
        dest.writeLong(startByte)
        dest.writeLong(endByte)
        dest.writeLong(downloadedBytes)
    }

    companion object CREATOR : Parcelable.Creator<DownloadBlock> {
        override fun createFromParcel(source: Parcel): DownloadBlock {
            val downloadBlock = DownloadBlock()
            downloadBlock.downloadId = source.readInt()
            downloadBlock.blockPosition = source.readInt()
            downloadBlock.startByte = source.readLong()
            downloadBlock.endByte = source.readLong()
            downloadBlock.downloadedBytes = source.readLong()
            return downloadBlock
        }

        override fun newArray(size: Int): Array<DownloadBlock?> {
            return arrayOfNulls(size)
        }
    }
}
