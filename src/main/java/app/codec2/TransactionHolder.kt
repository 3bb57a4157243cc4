/*
 * Holds a FullSyncResponse.Transaction privately and implements TransactionAware, declaring no
 * members of its own.
 */
package app.codec2

class TransactionHolder(private val transaction: FullSyncResponse.Transaction) : TransactionAware
