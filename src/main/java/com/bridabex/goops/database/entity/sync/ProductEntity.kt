/*
 * Holds one product row keyed by key, with its item reference, enabled flag and printing settings,
 * as a Room entity that can also be parcelled. printingTuple hands the title and subtitle to
 * callers as a single pair. The parcel carries key, itemKey, syncStatus and the four product
 * fields in a fixed order that the parcel constructor repeats, and storeNumber is not among them.
 */
package com.bridabex.goops.database.entity.sync

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "products")
class ProductEntity() : BaseSyncModel(), Parcelable {

    @PrimaryKey
    lateinit var key: String

    @ColumnInfo(name = "itemKey")
    var itemKey: String? = null

    @ColumnInfo(name = "enabled")
    var enabled: Boolean? = false

    @ColumnInfo(name = "isPrintingDisabled")
    var isPrintingDisabled: Boolean? = false


    @ColumnInfo(name = "printingTitle")
    var printingTitle: String? = null

    @ColumnInfo(name = "printingSubtitle")
    var printingSubtitle: String? = null

    override fun equals(other: Any?): Boolean {
        return if(other is ProductEntity) {
            this.key == other.key
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return key.hashCode()
    }

    /**
     * Either element may be null, and the caller receives the pair as it is with no defaults
     * applied.
     */
    fun printingTuple(): Pair<String?, String?> {
        return Pair(printingTitle, printingSubtitle)
    }

    /**
     * Kotlin names the JVM setter of an is-prefixed property setPrintingDisabled, so this method
     * does not clash with it and gives callers the name setIsPrintingDisabled.
     */
    fun setIsPrintingDisabled(newValue: Boolean?) {
        this.isPrintingDisabled = newValue
    }

    override fun toString(): String {
        return "ProductEntity(" +
                "key=$key, " +
                "itemKey=$itemKey, " +
                "enabled=$enabled, " +
                "isPrintingDisabled=$isPrintingDisabled, " +
                "printingTitle=$printingTitle, " +
                "printingSubtitle=$printingSubtitle" +
                ")"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(itemKey)
        parcel.writeValue(syncStatus)
        // The booleans go through writeValue, so a null enabled or isPrintingDisabled stays null
        // instead of becoming false.
        parcel.writeValue(enabled)
        parcel.writeValue(isPrintingDisabled)
        parcel.writeString(printingTitle)
        parcel.writeString(printingSubtitle)
    }

    companion object CREATOR : Parcelable.Creator<ProductEntity> {
        override fun createFromParcel(parcel: Parcel): ProductEntity {
            return ProductEntity(parcel)
        }

        override fun newArray(size: Int): Array<ProductEntity?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : this() {
        key = parcel.readString().toString()
        itemKey = parcel.readString()
        syncStatus = parcel.readValue(Int::class.java.classLoader) as? Int
        enabled = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        isPrintingDisabled = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        printingTitle = parcel.readString()
        printingSubtitle = parcel.readString()
    }
}
