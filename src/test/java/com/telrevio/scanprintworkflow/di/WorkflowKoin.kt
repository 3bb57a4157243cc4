package com.telrevio.scanprintworkflow.di

import app.logging.Logger
import kotlinx.datetime.Clock
import logging.LogLevel
import org.koin.core.context.startKoin
import org.koin.dsl.module

/** Koin as the app starts it for the workflow engine: a clock, an error logger and the engine's shared modules, then its node types. */
object WorkflowKoin {
    fun startKoinAsTheAppDoes() = startKoin {
        modules(module {
            single<Clock> { Clock.System }
            single<Logger> { object : Logger { override val level = LogLevel.Error } }
        })
        modules(LanveTiaWorkflowDI.commonSharedModules())
    }.registerLanveTiaNodes()
}
