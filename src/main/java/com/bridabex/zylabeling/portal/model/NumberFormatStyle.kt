/*
 * Three number formats, each with a lowercase label; fromLabel maps a label back to its constant
 * by exact, case-sensitive match and returns null for a null or unknown label.
 */
package com.bridabex.zylabeling.portal.model

enum class NumberFormatStyle(private val label: String) {
    WHOLE("whole"),
    DECIMAL("decimal"),
    CURRENCY("currency");

    fun getLabel(): String {
        return label
    }

    companion object {
        // Function to find NumberFormatStyle by label
        fun fromLabel(label: String?): NumberFormatStyle? {
            for (formatStyle in values()) {
                if (formatStyle.getLabel() == label) {
                    return formatStyle
                }
            }
            return null
        }
    }
}
