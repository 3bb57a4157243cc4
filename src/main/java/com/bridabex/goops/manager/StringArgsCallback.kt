/*
 * Adapts a multi-result callback to a single-string callback, passing the first argument if it is
 * a String and null otherwise.
 */
package com.bridabex.goops.manager

import com.bridabex.goops.subventory.services.MultiResultCallback

class StringArgsCallback(
    private val callback: (String?) -> Unit,
) : MultiResultCallback() {
    override fun onResults(vararg arguments: Any?) {
        callback.invoke(arguments.firstOrNull() as? String)
    }
}
