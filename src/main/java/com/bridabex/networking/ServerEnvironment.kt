/*
 * Maps each app flavor and each named test setup to a pair of base URLs, one for the Zy host and
 * one for the portal host. Test setups are fixed instances returned by getters, while production
 * is built on each call from the flavor.
 */
package com.bridabex.networking

import flavor.OpsFlavor as AppFlavor

data class ServerEnvironment(val name: String, val zyHostname: String, val portalHostname: String) {
    companion object {
        private val Dev = ServerEnvironment("Dev", "https://developorders.mealportal.example/", "https://nome-api-mobile-dev.mealportal.example/")
        private val Staging = ServerEnvironment("Staging", "https://orders.staging.mealapp.example/", "https://nome-api-mobile-staging.mealportal.example/")
        private val Init = ServerEnvironment("Init", "https://m-api-pos-serv.posvendor.example/", "https://nome-api-mobile-init.mealportal.example/")
        private val Unified = ServerEnvironment("Unified", "https://orders.staging.mealapp.example/", "https://unifiedportal-mobile-api.staging.mealapp.example/")

        /**
         * Every flavor gets the name "Prod". Go and Sub share the same hosts, while Boha points
         * both hosts at posvendor.example.
         */
        fun forFlavor(appFlavor: AppFlavor): ServerEnvironment {
            val zyHostname = when (appFlavor) {
                AppFlavor.Go, AppFlavor.Sub -> "https://orders.mealapp.example/"
                AppFlavor.Boha -> "https://m-api-pos-serv.posvendor.example/"
            }
            val portalHostname = when (appFlavor) {
                AppFlavor.Go, AppFlavor.Sub -> "https://m-api-portal.mealapp.example/"
                AppFlavor.Boha -> "https://m-api-pos.posvendor.example/"
            }
            return ServerEnvironment("Prod", zyHostname, portalHostname)
        }

        fun getDev(): ServerEnvironment {
            return Dev
        }

        fun getInit(): ServerEnvironment {
            return Init
        }

        fun getStaging(): ServerEnvironment {
            return Staging
        }

        fun getUnified(): ServerEnvironment {
            return Unified
        }
    }
}
