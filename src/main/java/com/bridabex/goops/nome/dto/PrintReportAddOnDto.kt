/*
 * Holds one add-on line of a print report for JSON through Gson, with value equality and hashing
 * over all six of its fields.
 */
package com.bridabex.goops.nome.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Unlike the other DTOs, these fields are public; only id is required, and the others default to
 * null when left out in Kotlin code.
 */
class PrintReportAddOnDto (
    @Expose
    @SerializedName("id")
    val id: String,
    @Expose
    @SerializedName("name")
    val name: String? = null,
    @Expose
    @SerializedName("code")
    val code: String? = null,
    @Expose
    @SerializedName("price")
    val price: Float? = null,
    @Expose
    @SerializedName("currency")
    val currency: String? = null,
    @Expose
    @SerializedName("count")
    val count: Int? = null,
) {
    /**
     * Checks the six fields in the same order that hashCode folds them, so equal objects always
     * produce the same hash.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PrintReportAddOnDto) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (code != other.code) return false
        // price is compared by its bits, as Float.equals does. NaN then matches NaN, and 0.0f
        // differs from -0.0f, which agrees with hashCode below.
        if (price?.toBits() != other.price?.toBits()) return false
        if (currency != other.currency) return false
        if (count != other.count) return false

        return true
    }

    /**
     * Folds the fields with a factor of 31, and a null field adds 0. So a null count and a count
     * of 0 hash alike, though equals still treats them as different.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (code?.hashCode() ?: 0)
        result = 31 * result + (price?.hashCode() ?: 0)
        result = 31 * result + (currency?.hashCode() ?: 0)
        result = 31 * result + (count?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints all six fields, with price in Float form, so 3f shows as 3.0.
     */
    override fun toString(): String {
        return "PrintReportAddOnDto(id=$id, name=$name, code=$code, price=$price, currency=$currency, count=$count)"
    }
}
