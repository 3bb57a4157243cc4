/*
 * Contract for looking up a value by name, possibly null.
 */
package com.bridabex.goops.customCode.customCodeHelper

interface JavaScriptMethod
{
    fun GetValue(name: String):Any?
}
