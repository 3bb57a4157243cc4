/*
 * Emits an empty list into a LiveData builder scope.
 */
package com.bridabex.inventory.viewmodel

import androidx.lifecycle.LiveDataScope

suspend fun <T> LiveDataScope<List<T>>.emitEmptyItems() {
    emit(emptyList())
}
