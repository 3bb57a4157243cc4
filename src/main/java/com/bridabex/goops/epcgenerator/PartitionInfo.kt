/*
 * Fixed table pairing a company-prefix PartSize with an item-reference PartSize, with seven rows
 * at indexes 0 to 6.
 */
package com.bridabex.goops.epcgenerator

data class PartitionInfo(
    val company: PartSize,
    val reference: PartSize
) {
    companion object {
        /**
         * In every row the first PartSize numbers sum to 44 and the second to 13, e.g. row 2 has
         * 34+10 and 10+3; as one part grows the other shrinks.
         */
        val lookup:Array<PartitionInfo> = arrayOf(
            PartitionInfo(PartSize(40, 12), PartSize(4, 1)),
            PartitionInfo(PartSize(37, 11), PartSize(7, 2)),
            PartitionInfo(PartSize(34, 10), PartSize(10, 3)),
            PartitionInfo(PartSize(30, 9), PartSize(14, 4)),
            PartitionInfo(PartSize(27, 8), PartSize(17, 5)),
            PartitionInfo(PartSize(24, 7), PartSize(20, 6)),
            PartitionInfo(PartSize(20, 6), PartSize(24, 7))
        )
    }
}
