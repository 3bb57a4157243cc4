package app.shared

import com.bridabex.workflow.core.runtime.NodeRegistry
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin bindings shared by the workflow engine: the node registry that NodeFactory injects and
 * registerLanveTiaNodes adds the app's node types to.
 */
object SharedModule {
    fun module(): Module = module {
        single { NodeRegistry.createDefault() }
    }
}
