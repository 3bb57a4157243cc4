package com.bridabex.goops.printflow.cor.handler

import android.content.Context

/**
 * Special version of [ChainedRequestHandler] that has the application context
 * pre-initialized.
 */
abstract class AppContextHandler(protected val appContext: Context) : ChainedRequestHandler() {
    /**
     * Returns the context given at construction; subclasses use it to open the app database.
     */
    fun getAppContext2(): Context {
        return appContext
    }
}
