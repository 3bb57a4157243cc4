/*
 * Creates a TimerDialogViewModel from a repository, two DAOs and one identifier that the caller
 * sets beforehand. Set the brand or timer id through its setter before the provider calls create;
 * if both are set, the brand id wins.
 */
package app.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.bridabex.goops.database.kiosk.dao.BrandTimerMenuItemAssocDao
import com.bridabex.goops.database.kiosk.dao.TimerAssignedItemAssocDao
import com.bridabex.goops.repository.TimerRepository
import com.bridabex.goops.viewmodel.TimerDialogViewModel

class TimerItemViewModelFactory(private val repository: TimerRepository,
                                private val brandTimerMenuItemAssocDao: BrandTimerMenuItemAssocDao,
                                private val timerAssignedItemAssocDao: TimerAssignedItemAssocDao) :
    ViewModelProvider.NewInstanceFactory() {

    /**
     * Both ids start null and stay mutable, so calling a setter again changes what the next create
     * call builds.
     */
    private var brandId: String? = null

    private var timerId: String? = null

    fun setTimerId(timerId: String?){
        this.timerId = timerId
    }

    fun setBrandId(brandId: String?) {
        this.brandId = brandId
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(TimerDialogViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            if (brandId != null) {
                return TimerDialogViewModel(repository, brandTimerMenuItemAssocDao,
                    timerAssignedItemAssocDao, brandId!!) as T
            }
            if (timerId != null) {
                return TimerDialogViewModel(repository, brandTimerMenuItemAssocDao,
                    timerAssignedItemAssocDao, timerId = timerId!!) as T
            }
            throw(IllegalArgumentException("Unsupported ViewModel Arguments"))
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
