/*
 * Enumerates the five states a batch print item can be in.
 */
package com.bridabex.goops.nome.models

enum class BatchItemPrintingStatus {
    QUEUED,
    IN_PROGRESS,
    PRINTED,
    CANCELLED,
    LABEL_VOIDED,
}
