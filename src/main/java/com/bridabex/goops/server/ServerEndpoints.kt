package com.bridabex.goops.server

import com.bridabex.networking.ServerEnvironment

/**
 * Turns the app's server environment into the hosts the shared HTTP clients call: the orders
 * host and the portal host, under the environment's name.
 */
object ServerEndpoints {
    fun resolveEndpoint(environment: Environment): ServerEnvironment =
        ServerEnvironment(environment.name, environment.zyBaseUrl, environment.nomeBaseUrl)
}
