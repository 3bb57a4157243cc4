/*
 * Outcomes of a PDF fetch: an older stored file after a failed download, nothing available, or the
 * stored file.
 */
package com.bridabex.goops.manager

import java.io.File

sealed class FetchResult {

    data class FailureFetchLatest(val outdatedFile: File?): FetchResult()

    object Unavailable: FetchResult()

    data class FetchFromMemory(val file: File?): FetchResult()
}
