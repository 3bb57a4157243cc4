/*
 * Fixed set of seven text field kinds that a translation can target.
 */
package com.bridabex.checklist.utilities

internal enum class ChecklistTranslationFields {
    Name,
    Choice,
    Description,
    Label,
    Title,
    SubTitle,
    Content
}
