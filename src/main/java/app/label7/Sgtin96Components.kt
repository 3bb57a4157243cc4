/*
 * Pairs each of five EPC fields (header, filter, partition, company prefix and item reference)
 * with a bit count and a ULong bit value.
 */
package app.label7

data class Sgtin96Components(
    private val headerBitsCount: Int,
    private val filterBitsCount: Int,
    private val partitionBitsCount: Int,
    private val companyPrefixBitsCount: Int,
    private val itemReferenceBitsCount: Int,
    private val headerBits: ULong,
    private val filterBits: ULong,
    private val partitionBits: ULong,
    private val companyPrefixBits: ULong,
    private val itemReferenceBits: ULong,
) {
    override fun toString(): String {
        // ULong values print as unsigned decimal, so even a value above Long.MAX_VALUE shows as
        // positive.
        return "SGTIN96Components(headerBitsCount=" + headerBitsCount + ", filterBitsCount=" + filterBitsCount +
            ", partitionBitsCount=" + partitionBitsCount + ", companyPrefixBitsCount=" + companyPrefixBitsCount +
            ", itemReferenceBitsCount=" + itemReferenceBitsCount + ", headerBits=" + headerBits +
            ", filterBits=" + filterBits + ", partitionBits=" + partitionBits +
            ", companyPrefixBits=" + companyPrefixBits + ", itemReferenceBits=" + itemReferenceBits + ")"
    }
}
