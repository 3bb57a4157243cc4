/*
 * Checks a PIN and returns the error message string for the first rule it fails, or null when the
 * PIN passes or no context is given.
 */
package com.bridabex.goops.switchingUsers

import android.content.Context
import com.bridabex.goops.StringResources2
import com.bridabex.goops.manager.AppSettings

abstract class PinValidator {


    companion object Companion {
        /**
         * isPin defaults to AppSettings.isPinEnforced, read on each call. An empty PIN passes when
         * it is false, while "12AB" fails on length and "12ABE" fails the pattern of A-D and
         * digits.
         */
        fun validatePin(context: Context?, pin: String, isPin:Boolean = AppSettings.isPinEnforced): String? {
            if (context == null) return null
            return when {
                isPin && pin.isEmpty() -> context.getString(
                    StringResources2.user_info_pin_code_constraint_length
                )

                pin.isNotEmpty() && pin.length != 5 -> context.getString(
                    StringResources2.user_info_pin_code_constraint_length
                )

                pin.isNotEmpty() && !pin.matches(Regex("^[A-D0-9]{5}$")) -> context.getString(
                    StringResources2.user_info_pin_code_constraint
                )

                else -> null
            }
        }
    }
}
