package app.gs1

/**
 * Pairs the PartSize of the company prefix with the PartSize of the reference for one partition.
 */
data class PartitionInfo(
    val company: PartSize,
    val reference: PartSize
)
