/*
 * Exposes custom label data for one store to the UI by passing each call to a repository that may
 * be null, and publishes the user's lock state as LiveData. The lock state starts as Locked and is
 * then read from UserRolesManager at construction and again on each call to loadStoreState. With
 * no repository, reads give null, saves and deletes do nothing, and name checks answer false.
 */
package com.bridabex.goops.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bridabex.goops.database.entity.sync.CustomLabelList
import com.bridabex.goops.database.entity.sync.CustomLabelSize
import com.bridabex.goops.database.entity.sync.CustomLabelTemplate
import com.bridabex.goops.manager.UserRolesManager
import com.bridabex.goops.repository.CustomLabelRepository

class CustomLabelViewModel(
  appContext: Context,
  private val labelRepository: CustomLabelRepository?
) : ViewModel() {

  /**
   * Kept so the lock state can be re-read after construction.
   */
  private val context = appContext

  // LiveData holds current lock state for UI observer logic.
  private val mutableStoreState: MutableLiveData<UserRolesManager.LockState> = MutableLiveData(
    UserRolesManager.LockState.Locked
  )
  val storeState: LiveData<UserRolesManager.LockState>
    get() = mutableStoreState

  init {
    loadStoreState()
  }

  fun isNameAvailable(name: String, storeNumber: String): Boolean {
    return labelRepository?.isCustomLabelNameAvailable(name, storeNumber) ?: false
  }

  fun deleteLabel(id: String?, storeNumber: String) {
    labelRepository?.deleteCustomLabel(id, storeNumber)
  }

  fun updateLabel(id: String?, storeNumber: String) {
    labelRepository?.deleteCustomList(id, storeNumber)
  }

  fun getLabels(storeNumber: String): LiveData<List<CustomLabelSize>>? {
    return labelRepository?.getCustomLabelSizes(storeNumber)
  }

  fun getSizes(storeNumber: String): LiveData<List<CustomLabelTemplate>>? {
    return labelRepository?.getCustomLabels(storeNumber)
  }

  fun getLists(storeNumber: String): LiveData<List<CustomLabelList>>? {
    return labelRepository?.getCustomLists(storeNumber)
  }

  fun saveLabel(customLabel: CustomLabelTemplate) {
    labelRepository?.saveCustomLabel(customLabel)
  }

  fun saveSize(customLabelSize: CustomLabelSize) {
    labelRepository?.saveCustomLabelSize(customLabelSize)
  }

  fun saveList(customList: CustomLabelList) {
    labelRepository?.saveCustomList(customList)
  }

  fun loadStoreState() {
    // Uses setValue, so this must run on the main thread; the call from init replaces the Locked
    // default before any observer attaches.
    mutableStoreState.value = UserRolesManager.getLockState(context)
  }
}
