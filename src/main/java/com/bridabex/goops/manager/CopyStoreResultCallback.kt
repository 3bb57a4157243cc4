/*
 * Takes settings fetched from one store and pushes them to each other target store, one at a time
 * on the background dispatcher. It then reports a single error through the caller's callback. The
 * shared error holder is first set to the incoming message and then overwritten by each push
 * result, so only the last value reaches the callback.
 */
package com.bridabex.goops.manager

import android.content.Context
import com.bridabex.goops.entity.PreppingSettings.PreppingSettingsModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

internal class CopyStoreResultCallback(
    private val errorMessage: Ref.ObjectRef<String?>,
    private val callback: (String?) -> Unit,
    private val toStores: List<String>,
    private val currentStoreNumber: String?,
    private val context: Context,
) : Function2<Pair<String?, ArrayList<PreppingSettingsModel>?>, String, Unit> {

    fun handleStoreCopyResult(
        resultHashMap: Pair<String?, ArrayList<PreppingSettingsModel>?>,
        errorMsg: String,
    ) {
        val finalStoreNumber = resultHashMap.first
        val retrievedPreppingSettings = resultHashMap.second
        errorMessage.element = errorMsg

        // With no settings or no source store number there is nothing to copy, so the callback
        // fires at once with the incoming message.
        if (retrievedPreppingSettings != null && retrievedPreppingSettings.isNotEmpty() && finalStoreNumber != null) {

            PreppingThawingManager.uiScope.launch(PreppingThawingManager.exceptionHandler) {
                for (destinationStore in toStores) {
                    // Skips the store the settings came from: for example, toStores of 12, 15 and
                    // 20 with current store 15 pushes only to 12 and 20.
                    if (destinationStore != currentStoreNumber) {
                        val postTask = PreppingThawingManager.uiScope.async(PreppingThawingManager.bgDispatcher) {
                            PreppingThawingManager.fetchItemsAsync(
                                context = context,
                                storeNumber = destinationStore,
                                semaphoreArray = retrievedPreppingSettings
                            )
                        }
                        // Awaiting inside the loop makes each push finish before the next one
                        // starts.
                        errorMessage.element = postTask.await()
                    }
                }
                callback.invoke(errorMessage.element)
            }
        } else {
            callback.invoke(errorMessage.element)
        }
    }

    override fun invoke(
        p1: Pair<String?, ArrayList<PreppingSettingsModel>?>,
        p2: String
    ) {
        return handleStoreCopyResult(p1, p2)
    }

}
