package app.lanvetia

import android.content.Context
import app.database.BoxStoreHolder
import app.labels.PricingLabelsRepo
import app.labels.PricingProductRepo
import app.labels.PricingRepoFactory
import logging.LoggingProvider
import app.providers.ScanningPrintingProvider
import com.bridabex.pricing.lanveTiaWorkflowEngine.repository.PricingLanveTiaWorkflowEngineRepository
import com.bridabex.pricing.lanveTiaWorkflowEngine.repository.RepositoryFactory
import io.objectbox.BoxStore

/**
 * Central dependency container for the Scan & Print workflow.
 *
 * This class owns and exposes all repositories required by the
 * Scan & Print engine and distributes the injected `LoggingProvider`
 * to all of them.
 *
 * All repositories constructed through this hub (via
 * `PricingRepoFactory` and `RepositoryFactory`) receive the same
 * injected `LoggingProvider` instance.
 */
class LanveTiaHub private constructor(
    private val appContext: Context,
    val loggingProvider: LoggingProvider
) {
    // --- Core Components ---
    val scanJobRepository: PricingProductRepo
    val printJobRepository: PricingLabelsRepo
    val workflowRepository: PricingLanveTiaWorkflowEngineRepository

    /**
     * BoxStoreHolder.init must run before getStore. Both pricing repos share that one store, and
     * all three repos get the same loggingProvider.
     */
    init {

        // Ensure ObjectBox BoxStore is available globally
        BoxStoreHolder.init(appContext)

        val boxStore: BoxStore = BoxStoreHolder.getStore()

        // Build repositories with injected LoggingProvider
        scanJobRepository = PricingRepoFactory.createProductRepository(
            database = boxStore,
            loggingProvider = loggingProvider
        )

        printJobRepository = PricingRepoFactory.createAuxRepository(
            database = boxStore,
            loggingProvider = loggingProvider
        )

        // Workflow engine uses the same injected LoggingProvider
        workflowRepository = RepositoryFactory.createRepository(
            context = appContext,
            loggingProvider = loggingProvider
        )

    }

    // --- Singleton ---
    companion object {
        private var _instance: LanveTiaHub? = null

        /**
         * This is held on the companion, apart from the hub instance, so reset leaves it in place.
         */
        private var scanningPrintingProvider: ScanningPrintingProvider? = null

        @Synchronized
        fun initialize(appContext: Context, loggingProvider: LoggingProvider) {
            // The first call wins. Later calls are ignored, even if they pass a different context
            // or loggingProvider.
            if (_instance != null) {
                // Hub already initialized; do not recreate
                return
            }
            _instance = LanveTiaHub(
                appContext = appContext,
                loggingProvider = loggingProvider
            )
        }

        /**
         * Returns null before initialize and after reset.
         */
        fun getInstance(): LanveTiaHub? {
            return _instance
        }

        fun isInitialized(): Boolean = _instance != null

        @Synchronized
        fun reset() {
            // The instance is cleared and the global store is closed. A later initialize builds a
            // new hub.
            _instance = null
            if (BoxStoreHolder.isInitialized) {
                BoxStoreHolder.getStore().close()
            }
        }


        /**
         * This does the same assignment as registerScanningPrintingProvider, but without the
         * companion lock.
         */
        fun storeScanningPrintingProvider(provider: ScanningPrintingProvider) {
            scanningPrintingProvider = provider
        }

        fun getScanningPrintingProvider(): ScanningPrintingProvider? {
            return scanningPrintingProvider
        }

        @Synchronized
        fun registerScanningPrintingProvider(provider: ScanningPrintingProvider) {
            storeScanningPrintingProvider(provider)
        }


    }

    /**
     * Throws NullPointerException if no provider has been stored yet.
     */
    fun requireScanningPrintingProvider(): ScanningPrintingProvider {
        return scanningPrintingProvider!!
    }


}
