package com.bridabex.goops.printflow.cor.handler

import android.content.Context
import bits.BitString
import app.error.TypedError
import app.label.lookup.LabelTextBuilder
import app.print.PrintCallbackBase
import app.print.PrintResult
import app.print.model.CoRRequest
import app.print.model.PrintRequest
import corresult.CoRResult
import melredor.EpcAtmaGenerationListener
import app.melredor.MelreDorHandler
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.epcgenerator.DSGTINPlusComponents
import com.bridabex.goops.epcgenerator.EpcGenerationState
import com.bridabex.goops.manager.EpcDataManager
import com.bridabex.goops.nome.models.EPCResultWrapper
import com.bridabex.goops.nome.models.GeneratedEPCResponse
import com.bridabex.goops.printer.PrintableBox
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * This Print Chain of Responsibility (PChOR) handler obtains the EPCs (Electronic Product Codes) for a print request before it moves on.
 *
 * The EPCs are either generated on ATMA from the RFID settings of the box or encoded from its GTIN components.
 * On success they are stored in the print action and the request is passed to the next handler; on failure the
 * error code is handed to the listener, and transient generation errors are retried.
 *
 * @property TAG for logging purposes, identifying logs related to EPC/ATMA operations.
 */
class FetchEPCFromAtma(
    appContext: Context,
    private var epcAtmaGenerationHandlerListener: EpcAtmaGenerationListener,
) : AppContextHandler(appContext) {

    companion object {
        /** Tag used for identifying logs related to EPC/ATMA operations. */
        const val TAG: String = "EPC_ATMA"
    }

    /**
     * This counter belongs to the handler instance and is only ever decremented, so its three
     * retries are shared by every request this instance processes.
     */
    private var retries = 3

    override fun handleRequest(coRRequest: CoRRequest, coRResult: CoRResult, callback: PrintCallbackBase?) {
        // A request or result of another type fails the cast and throws.
        processEpcRequest(coRRequest as PrintRequest, coRResult as PrintResult, callback)
    }

    /**
     * Validates the RFID settings of the printable box and generates the EPCs on ATMA.
     * The resolved company prefix is padded with leading zeros to 14 characters before it is sent.
     *
     * The generated EPC is dispatched through a state-based callback (via [EpcGenerationState]), indicating either a successful EPC generation,
     * a rejection due to invalid data, or a retryable error.
     *
     * Retry Mechanism:
     * - A failed generation without an error code is reported as retryable while retries are left.
     * - A maximum of 3 retries is allowed. The `retries` counter is decremented each time such a failure occurs.
     *   Once the retries are exhausted, the state changes to `RejectedState`.
     *
     * @param box The `PrintableBox` containing the printable information and RFID settings required for EPC generation.
     *            - The method accesses `rfidSettings` to extract the company prefix and the filter.
     * @param callback A lambda that handles the result of EPC generation.
     *                  It invokes one of the following states:
     *                  - [EpcGenerationState.CompletedState]: Success, contains the generated EPC result.
     *                  - [EpcGenerationState.RejectedState]: Failure, the request was rejected due to invalid input.
     *                  - [EpcGenerationState.ErrorState]: Error during processing, retryable.
     */
    private fun validateAndGenerateEpc(
        box: PrintableBox,
        callback: (EpcGenerationState) -> Unit,
    ) {
        val rfidSettings = box.rfidSettings
        val filter = rfidSettings?.filter
        // The filter must lie in 0..7; null or out of range rejects before any network call is
        // made.
        if (filter == null || filter !in 0..7) {
            AppLogger.logMessage("$TAG INVALID FILTER")
            callback.invoke(EpcGenerationState.RejectedState("invalidFilter"))
            return
        }
        val companyPrefixRef = rfidSettings?.companyPrefix
        // This also rejects a null prefix reference, so past this check companyPrefixRef is
        // non-null, which the !! below relies on.
        if (companyPrefixRef?.value.isNullOrEmpty()) {
            AppLogger.logMessage("$TAG INVALID COMPANY PREFIX")
            callback.invoke(EpcGenerationState.RejectedState("invalidCompanyPrefix"))
            return
        }
        val minimizedBox = box.minimize()
        // The prefix text is assigned back to itself before it is resolved against the minimized box
        val companyPrefix = LabelTextBuilder.resolveText(minimizedBox, companyPrefixRef!!.apply { value = value }) ?: ""
        val companyPrefixItemRef = BitString(companyPrefix)
        //gtinRef will be padded with 0s until it gets 14
        val companyPrefixItemRefwith13zeros =
            companyPrefixItemRef.padLeadingZeros(14).value
        AppLogger.logMessage("$TAG Fill zeros until 14 companyPrefixItemRef: $companyPrefixItemRefwith13zeros")

        val epcManager: EpcDataManager = EpcDataManager(SubWayApplication.getAppContext(), AppDatabase.getAppDatabase(SubWayApplication.getAppContext()))
        // The callback is invoked on an IO-dispatcher thread, so the next handlers it reaches run
        // there too.
        CoroutineScope(Dispatchers.IO).launch {
            val result = epcManager.generateEpcFromAtma(companyPrefixItemRefwith13zeros, box.copies, filter)
            AppLogger.logMessage("$TAG RETRIES= ${retries}")
            if(result.failed){
                // A failure that carries an error code is rejected at once and never retried.
                if(result.errorCode != null){
                    AppLogger.logMessage("$TAG INVALID GTIN")
                    callback.invoke(EpcGenerationState.RejectedState("failedInvalidGtin"))
                }else{
                    // A failure without an error code uses up one retry. ErrorState makes
                    // processEpcRequest start over, so with the counter at 3 a request gets at
                    // most 4 attempts.
                    if(retries > 0){
                        retries -= 1
                        AppLogger.logMessage("$TAG FAILED TO GENERATE EPC ON ATMA")
                        callback.invoke(EpcGenerationState.ErrorState("failedToGenerateEPCOnAtma"))
                    }else{
                        AppLogger.logMessage("$TAG FAILED TO GENERATE EPC ON ATMA")
                        callback.invoke(EpcGenerationState.RejectedState("failedToGenerateEPCOnAtma"))
                    }
                }
            }else {
                AppLogger.logMessage("$TAG SUCCESS")
                // The EPC list is stored on the box before the callback runs.
                box.epcGeneratedList = result.epcResponse
                callback.invoke(EpcGenerationState.CompletedState(result))
            }
        }
    }

    /**
     * Encodes the EPCs (Electronic Product Codes) from the GTIN (Global Trade Item Number) components of the printable box.
     *
     * It runs the request asynchronously using coroutines through `EpcDataManager`.
     *
     * If the encoding is successful, the generated EPC list is stored in the box and the EPCs are passed to the callback.
     * If the request fails, an error code is passed instead.
     *
     * @param box The `PrintableBox` containing the printable information; its number of copies sets the EPC count.
     * @param gtinComponents The `DSGTINPlusComponents` used for EPC encoding.
     * @param callback A lambda that handles the result of the EPC encoding operation. It takes an error code or a list
     *                  of generated EPCs.
     */
    private fun encodeEpcFromApi(
        box: PrintableBox,
        gtinComponents: DSGTINPlusComponents,
        callback: (String?, ArrayList<String>?) -> Unit,
    ) {
        val epcManager: EpcDataManager = EpcDataManager(SubWayApplication.getAppContext(), AppDatabase.getAppDatabase(
            SubWayApplication.getAppContext()))
        CoroutineScope(Dispatchers.IO).launch {
            // This overwrites the count on the box's own components object, so the EPC count
            // follows the number of copies.
            gtinComponents.count = box.copies
            val result = epcManager.encodeEpcFromAtma(gtinComponents)
            if(result is EPCResultWrapper.Success) {
                val gen: GeneratedEPCResponse = GeneratedEPCResponse()
                gen.gtin = null
                // The stored list keeps null EPCs, while the list passed to the callback drops
                // them, so the two can differ in length.
                gen.epcs = ArrayList(result.epcResponse?.map{ it?.epc } ?: emptyList<String>() ) as ArrayList<String>
                gen.companyPrefixLength = null
                gen.filterValue = null
                gen.status = null
                gen.errors = null

                box.epcGeneratedList = gen
                callback.invoke(null, ArrayList(result.epcResponse?.mapNotNull{ it?.epc } ?: emptyList<String>()))

            } else{
                AppLogger.logMessage("$TAG FAILED TO ENCODE EPC ON ATMA")
                callback.invoke("failedToEncodeEPCOnAtma",null)
            }
        }
    }

    /**
     * Hands an EPC error code to the listener and continues, cancels or fails the print flow based on its answer.
     *
     * @param coRRequest The context of the EPC request, used to track the status of the print flow.
     * @param coRResult The result of the EPC request.
     * @param callback The callback used to pass the request along the pipeline.
     * @param s The error code of the failed EPC generation or encoding.
     */
    private fun registerEpcCallback(
        coRRequest: PrintRequest,
        coRResult: PrintResult,
        callback: PrintCallbackBase?,
        s: String,
    ) {
        // The listener decides what happens next. An exception fails the flow, cancel completes
        // the request without the next handlers, and continue passes on with the empty item list.
        epcAtmaGenerationHandlerListener.generate(s, object: MelreDorHandler {
            override fun onCoRException(coRException: TypedError) {
                handleError(coRException, coRRequest, coRResult, callback)
            }

            override fun onCancel() {
                completeRequest(coRRequest, coRResult, callback)
            }

            override fun onContinue() {
                passToNext(coRRequest, coRResult, callback)
            }
        })
    }

    /**
     * Processes an EPC request to generate and/or encode the EPC based on the GTIN components and printable box.
     * This method handles different scenarios where the EPC may be generated from an ATMA service or needs to be encoded via API.
     *
     * It checks if the printable box is a preview, generates the EPC if needed, or encodes the EPC from the GTIN components.
     * The result of the operation is either passed to the next step in the print flow or an error is generated.
     *
     * @param coRRequest The context of the EPC request, used to track the status of the print flow.
     * @param coRResult The result of the EPC request, holding any relevant data during the process.
     * @param callback The callback used to pass the result of the EPC generation or encoding along the pipeline.
     */
    protected fun processEpcRequest(
        coRRequest: PrintRequest,
        coRResult: PrintResult,
        callback: PrintCallbackBase?,
    ) {
        val gtinComponents = coRRequest.originalBox.gtinComponents
        // This runs on every entry, retries included. Any path that passes on without a success
        // therefore carries no EPCs, not ones left from an earlier attempt.
        coRRequest.printAction.items = emptyList()
        if (!coRRequest.originalBox.isPreview) {
            // When the settings ask for ATMA encoding, generation replaces GTIN encoding, and the
            // return below keeps the two from both running.
            coRRequest.originalBox.rfidSettings?.takeIf { it.shouldEncodeOnATMA() }?.let {
                epcAtmaGenerationHandlerListener.showLoading()
                validateAndGenerateEpc(coRRequest.originalBox) { result ->
                    epcAtmaGenerationHandlerListener.hideLoading()
                    when (result) {
                        is EpcGenerationState.CompletedState -> {
                            coRRequest.printAction.items = result.result.epcResponse?.epcs?.toList() ?: emptyList()
                            passToNext(coRRequest, coRResult, callback)
                        }
                        is EpcGenerationState.RejectedState -> {
                            registerEpcCallback(coRRequest, coRResult, callback,result.code)
                        }
                        is EpcGenerationState.ErrorState -> {
                            // A retry runs the whole request again, including clearing the items
                            // and showing the loader.
                            processEpcRequest(coRRequest, coRResult, callback)
                        }
                    }
                }
                return
            }
        }
        // Previews, and boxes without DSGTINPlusComponents, pass on with no EPCs.
        if (coRRequest.originalBox.isPreview || gtinComponents == null || gtinComponents !is DSGTINPlusComponents) {
            passToNext(coRRequest, coRResult, callback)
        } else {
            epcAtmaGenerationHandlerListener.showLoading()
            encodeEpcFromApi(coRRequest.originalBox, gtinComponents) { str, epc ->
                epcAtmaGenerationHandlerListener.hideLoading()
                if (str != null) {
                    registerEpcCallback(coRRequest, coRResult, callback, str)
                } else if(epc != null) {
                    coRRequest.printAction.items = epc
                    passToNext(coRRequest, coRResult, callback)
                }else {
                    passToNext(coRRequest, coRResult, callback)
                }
            }
        }
    }
}
