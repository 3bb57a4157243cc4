/*
 * Lists modifiable setting kinds with integer codes; ScanningPrinter is 1.
 */
package com.bridabex.goops.database.entity

enum class ModifiableSettingType(val value: Int)
{
    ScanningPrinter(value=1)
}
