package com.bridabex.goops.utilities

import android.app.Application
import android.content.Context
import com.bridabex.goops.manager.SessionManager
import app.viewmodel.factory.ContextRepositoryViewModelFactory
import app.viewmodel.factory.ExtendedRepositoryViewModelFactory
import app.viewmodel.factory.ListViewModelFactory
import app.viewmodel.factory.ProductViewModelFactory
import app.viewmodel.factory.RepositoryViewModelFactory
import app.viewmodel.factory.TimerItemViewModelFactory
import app.viewmodel.factory.TimerTemplateViewModelFactory
import com.bridabex.checklist.ChecklistModule
import com.bridabex.checklist.persistence.database.SingleRepository
import com.bridabex.checklist.persistence.database.factory.ChecklistRequiredEmployeesViewModelFactory
import com.bridabex.checklist.persistence.database.factory.EmployeeHealthViewModelFactory
import com.bridabex.checklist.persistence.database.factory.ManagerReviewsViewModelFactory
import com.bridabex.checklist.persistence.database.viewmodels.ChecklistViewModelFactory
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.helpers.TimerAlarmScheduler
import com.bridabex.goops.repository.TimerRepository
import com.bridabex.goops.subventory.SubWayApplication

/**
 * Handler for generically accessible ViewModel Factories
 */
object ViewModelFactories
{
    // Null when ChecklistModule has no instance or that instance has no repository.
    private fun getChecklistRepository(): SingleRepository? = ChecklistModule.instance?.repository

    /**
     * Return a repository
     */
    fun createRepository(context: Context): TimerRepository
    {
        // Each call builds a new TimerRepository, so factories from separate calls never share
        // one.
        val appDatabase = AppDatabase.getAppDatabase(context)
        // A SessionManager is supplied only when AppFlavor.hasStoredSubwayValue() is true;
        // otherwise the repository gets null.
        return TimerRepository(
                appDatabase.timerTemplateDao(),
                appDatabase.timerFileDao(),
                appDatabase.timerDao(),
                appDatabase.nomeLabelTemplateDao(),
                appDatabase.timerAssignedItemAssocDao(),
                if (AppFlavor.hasStoredSubwayValue()) SessionManager(context) else null
        )
    }

    /**
     * Return a TimerAlarmScheduler
     */
    @JvmStatic
    fun createHelper(context: Context): TimerAlarmScheduler = TimerAlarmScheduler(context, createRepository(context))

    /**
     * Return a ViewModelFactory specifically for the ChecklistRequiredEmployeesViewModel.
     */
    fun createRequiredEmployeesViewModelFactory(): ChecklistRequiredEmployeesViewModelFactory = ChecklistRequiredEmployeesViewModelFactory(SubWayApplication.getChecklistRequiredEmployeesRepository())

    /**
     * Return a ViewModelFactory specifically for the ChecklistViewModel, or null without a checklist repository.
     */
    fun createChecklistViewModelFactory(): ChecklistViewModelFactory? = getChecklistRepository()?.let { ChecklistViewModelFactory(it) }

    /**
     * Return a ViewModelFactory specifically for the EmployeeHealthViewModel, or null without a checklist repository.
     */
    fun createEmployeeHealthViewModelFactory(mApplication: Application): EmployeeHealthViewModelFactory?
    {
        val repository = getChecklistRepository()
        // Without a checklist repository no factory is built, matching
        // createChecklistViewModelFactory.
        if (repository != null)
        {
            // The health repository comes from SubWayApplication, the checklist repository from
            // ChecklistModule.
            return EmployeeHealthViewModelFactory(SubWayApplication.getEmployeeHealthRepository(), repository, mApplication)
        }
        return null
    }
    /**
     * Return a ViewModelFactory specifically for the ManagerReviewsViewModel.
     */
    fun createManagerReviewsViewModelFactory(): ManagerReviewsViewModelFactory = ManagerReviewsViewModelFactory(SubWayApplication.getManagerReviewsRepository())

    /**
     * Return a ViewModelFactory backed by a new repository.
     */
    fun createTimerFactory(context: Context): ExtendedRepositoryViewModelFactory = ExtendedRepositoryViewModelFactory(createRepository(context))

    /**
     * Return a ViewModelFactory backed by the context and a new repository.
     */
    fun createTemplateFactory(context: Context): ContextRepositoryViewModelFactory = ContextRepositoryViewModelFactory(context, createRepository(context))

    /**
     * Return a ViewModelFactory backed by a new repository.
     */
    fun createFileFactory(context: Context): ProductViewModelFactory = ProductViewModelFactory(createRepository(context))

    /**
     * Return a ViewModelFactory backed by a new repository.
     */
    fun createAssignedItemFactory(context: Context): ListViewModelFactory = ListViewModelFactory(createRepository(context))

    /**
     * Return a TimerTemplateViewModelFactory for a new template associated with this repository.
     */
    fun createTimerTemplateFactory(context: Context): TimerTemplateViewModelFactory = TimerTemplateViewModelFactory(createRepository(context))

    /**
     * Retrieve a TimerTemplateViewModelFactory with an existing template.
     */
    fun createTemplateFactoryForId(context: Context, templateId: String): TimerTemplateViewModelFactory
    {
        val repository = createRepository(context)
        // The template is looked up when the factory is created; an id with no stored template
        // passes null.
        return TimerTemplateViewModelFactory(repository, repository.getTemplateWithFiles(templateId)?.timerTemplate)
    }

    /**
     * Return a TimerItemViewModelFactory backed by a new repository and the item association DAOs.
     */
    fun createBrandItemFactory(context: Context): TimerItemViewModelFactory
    {
        val repository = createRepository(context)
        // Both association DAOs come from the same database that backs the new repository.
        return TimerItemViewModelFactory(repository, AppDatabase.getAppDatabase(context).brandTimerNomeItemAssocDao(), AppDatabase.getAppDatabase(context).timerAssignedItemAssocDao())
    }

    /**
     * Return a ViewModelFactory backed by a new repository.
     */
    fun createTimerAssignedFactory(context: Context): RepositoryViewModelFactory = RepositoryViewModelFactory(createRepository(context))
}
