package com.bridabex.goops.server

import com.bridabex.goops.manager.ServerEnvironments
import com.bridabex.goops.utilities.AppFlavor
import com.bridabex.networking.ServerEnvironment

/**
 * Each known environment maps to a fixed ServerEnvironment, with production chosen by build
 * flavor. Any other falls back to the currently selected environment's URLs.
 */
fun Environment.resolveEndpoint(): ServerEnvironment {
    return when {
        this == Environment.Companion.development() -> ServerEnvironment.init
        this == Environment.Companion.staging() -> ServerEnvironment.unified
        this == Environment.Companion.unified() -> ServerEnvironment.portalHostname
        this == Environment.Companion.initialization() -> ServerEnvironment.staging
        this == Environment.Companion.production() -> ServerEnvironment.getProduction(AppFlavor.flavor)
        else -> ServerEnvironment(
            ServerEnvironments.getCurrentEnvironment().name,
            ServerEnvironments.getCurrentEnvironment().zyBaseUrl,
            ServerEnvironments.getCurrentEnvironment().nomeBaseUrl
        )
    }
}
