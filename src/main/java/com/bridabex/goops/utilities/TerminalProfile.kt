/*
 * Maps a terminal name string to numbers through companion functions. BOHA_TERMINAL and ITHACA
 * share one result in every mapping, and any other name, including null, falls to a default.
 */
package com.bridabex.goops.utilities

abstract class TerminalProfile {
    companion object {
        fun getTerminalScale(terminal: String?): Float =
            if (terminal == "BOHA_TERMINAL" || terminal == "ITHACA") 2.8194444f else 4.1666665f

        /**
         * Example: BOHA_STATION gives 308 here, but getTerminalType treats it like any other name
         * and returns 300.
         */
        fun getTerminalCode(terminal: String?): Int {
            return when (terminal) {
                "BOHA_TERMINAL", "ITHACA" -> {
                    208
                }

                "BOHA_STATION" -> {
                    308
                }

                else -> {
                    300
                }
            }
        }

        fun getTerminalType(terminal: String?): Int {
            return when (terminal) {
                "BOHA_TERMINAL", "ITHACA" -> {
                    203
                }

                else -> 300
            }
        }
    }
}
