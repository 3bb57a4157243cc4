/*
 * Leaves a LiveData builder scope untouched; observers get no emitted value.
 */
package com.bridabex.inventory.viewmodel

import androidx.lifecycle.LiveDataScope

suspend fun <T> LiveDataScope<T>.isPreviousDayAvailableBlock() {
    // emits no value
}
