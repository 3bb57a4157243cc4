/*
 * start only removes the entry stored under the "SubwayService" key from KeychainStore for the
 * given context.
 */
package com.bridabex.goops.subventory.utilities

import android.content.Context

abstract class ServiceStarter {
    companion object{
        private const val SUBWAY_SERVICE_KEY: String = "SubwayService"

        @JvmStatic
        fun start(ctx: Context) {
            KeychainStore.removeService(ctx, SUBWAY_SERVICE_KEY)
        }
    }
}
