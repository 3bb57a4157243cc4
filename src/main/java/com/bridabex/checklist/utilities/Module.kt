/*
 * Enumerates modules by name string; Checklist is the single entry.
 */
package com.bridabex.checklist.utilities

enum class Module(val moduleName: String) {
    Checklist("Checklist")
}
