/*
 * Builds a TimerRepository from the app database's DAOs and wraps it in the view model factory, or
 * the alarm helper, that a screen asks for. Every provide method calls getRepository again, so
 * each factory gets its own repository instance; nothing is cached in this object. The repository
 * only gets a SessionManager when the context is a Nome context.
 */
package com.bridabex.goops.utilities

import android.content.Context
import app.viewmodel.factory.ProductViewModelFactory
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.helpers.AlarmManagerHelper
import com.bridabex.goops.manager.SessionManager
import com.bridabex.goops.nome.NomeUtils
import com.bridabex.goops.repository.TimerRepository
import com.bridabex.goops.viewmodel.factories.TimerDashboardViewModelFactory
import com.bridabex.goops.viewmodel.factories.TimerDismissableViewModelFactory
import com.bridabex.goops.viewmodel.factories.TimerTemplateListViewModelFactory
import com.bridabex.goops.viewmodel.factories.TimerSelectionViewModelFactory
import com.bridabex.goops.viewmodel.factories.TimerTemplateViewModelFactory
import com.bridabex.goops.viewmodel.factories.TimerViewModelFactory
import com.bridabex.goops.viewmodel.factories.TimersLiveViewModelFactory
import kotlin.jvm.JvmStatic

/**
 * Creates the timer repository and the view model factories that use it.
 */
object InjectorUtils {

    fun getRepository(context: Context): TimerRepository {
        val database = AppDatabase.getAppDatabase(context)
        val timerDao = database.timerDao()
        val timerTemplateDao = database.timerTemplateDao()
        val timerTemplateFileDao = database.timerFileDao()
        // Non-Nome contexts pass null, so the repository must handle the missing session manager.
        val sessionManager = if(NomeUtils.isNome(context)) SessionManager(context) else null
        return TimerRepository(timerTemplateDao, timerTemplateFileDao, timerDao, database.nomeLabelTemplateDao(), database.timerAssignedItemAssocDao(), sessionManager)
    }

    fun provideTimerDashboardViewModelFactory(context: Context): TimerDashboardViewModelFactory {
        val repository = getRepository(context)
        return TimerDashboardViewModelFactory(repository)
    }

    fun provideTimerViewModelFactory(context: Context): TimerViewModelFactory {
        val repository = getRepository(context)
        return TimerViewModelFactory(repository)
    }


    fun provideTimerTemplateViewModelFactory(context: Context): TimerTemplateViewModelFactory {
        val repository = getRepository(context)
        return TimerTemplateViewModelFactory(repository)
    }

    fun provideTimersLiveViewModelFactory(context: Context): TimersLiveViewModelFactory {
        val repository = getRepository(context)
        return TimersLiveViewModelFactory(repository)
    }

    /**
     * This overload reads the template with its files while the factory is built, not later in the
     * view model; an unknown id yields a null template passed to the factory.
     */
    fun provideTimerTemplateViewModelFactory(context: Context, templateId: String): TimerTemplateViewModelFactory {
        val repository = getRepository(context)
        val templateStatus = repository.getTemplateWithFiles(templateId)
        return TimerTemplateViewModelFactory(repository, templateStatus?.timerTemplate)
    }

    fun provideTimerTemplateListViewModelFactory(context: Context): TimerTemplateListViewModelFactory {
        val repository = getRepository(context)
        return TimerTemplateListViewModelFactory(repository)
    }

    /**
     * The history screen is served by ProductViewModelFactory from the app.viewmodel.factory
     * package, not by a timer-named factory.
     */
    fun provideTimerHistoryViewModelFactory(context: Context): ProductViewModelFactory {
        val repository = getRepository(context)
        return ProductViewModelFactory(repository)
    }

    fun provideTimerSelectionViewModelFactory(context: Context): TimerSelectionViewModelFactory {
        val repository = getRepository(context)
        return TimerSelectionViewModelFactory(repository)
    }

    fun provideTimerDismissableViewModelFactory(context: Context): TimerDismissableViewModelFactory {
        val repository = getRepository(context)
        return TimerDismissableViewModelFactory(repository)
    }

    @JvmStatic fun provideAlarmManagerHelper(context: Context): AlarmManagerHelper {
        val repository = getRepository(context)
        return AlarmManagerHelper(context, repository)
    }

}
