// Stand-in for com.tonyodev.fetch2 (not on Maven Central): downloads handed on to OkHttp; see README
package com.tonyodev.fetch2

import android.content.Context

/** The settings of a Fetch instance. */
class FetchConfiguration private constructor(val namespace: String, val downloadConcurrentLimit: Int) {

    class Builder(context: Context) {
        private var namespace = "LibGlobalFetchLib"
        private var downloadConcurrentLimit = 1

        fun setNamespace(namespace: String?): Builder = apply { if (namespace != null) this.namespace = namespace }

        fun setDownloadConcurrentLimit(limit: Int): Builder = apply { downloadConcurrentLimit = maxOf(1, limit) }

        /** Accepted; the stand-in always writes the file again. */
        fun enableFileExistChecks(enabled: Boolean): Builder = this

        /** Accepted; the stand-in logs nothing. */
        fun enableLogging(enabled: Boolean): Builder = this

        fun build(): FetchConfiguration = FetchConfiguration(namespace, downloadConcurrentLimit)
    }
}
