/*
 * Maps temperature unit codes to labels with a degree sign: 0 gives °C, 1 gives °F, and any other
 * code yields no label.
 */
package com.bridabex.checklist.utilities

enum class TemperatureUnit(value: Int) {
    C(0),
    F(1);

    companion object {
        fun getUnit(unitValue: Int): String {
            return when (unitValue) {
                0 -> {
                    "\u00B0C"
                }
                1 -> {
                    "\u00B0F"
                }
                else -> {
                    ""
                }
            }
        }
    }
}
