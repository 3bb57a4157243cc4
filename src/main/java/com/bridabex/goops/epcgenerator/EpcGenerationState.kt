/*
 * Sealed generation state: completed with an EPCGeneratedResult, or rejected or errored with a
 * code, where only the rejected code is public.
 */
package com.bridabex.goops.epcgenerator

import com.bridabex.goops.nome.models.EPCGeneratedResult

sealed class EpcGenerationState {
    class CompletedState(val result:EPCGeneratedResult):EpcGenerationState()
    class ErrorState(private val code: String): EpcGenerationState()
    class RejectedState(val code: String): EpcGenerationState()
}
