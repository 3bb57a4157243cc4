/*
 * Returns a new EmailViewModel for that class or its supertypes, and throws
 * IllegalArgumentException for anything else.
 */
package app.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.bridabex.goops.repository.EmailRepository
import com.bridabex.goops.viewmodel.EmailViewModel

/**
 * Holds the EmailRepository handed to each EmailViewModel it creates.
 */
class RepositoryBackedViewModelFactory(private val repository: EmailRepository) :
    ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // A subclass of EmailViewModel fails this test and reaches the throw.
        if (modelClass.isAssignableFrom(EmailViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return EmailViewModel(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
