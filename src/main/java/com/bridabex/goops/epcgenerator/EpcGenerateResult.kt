/*
 * Sealed generation outcome carrying an error code, DSGTINPlusComponents or Sgtin96Components;
 * callers branch on the subtype.
 */
package com.bridabex.goops.epcgenerator

sealed class EpcGenerateResult{
    class ErrorCodeResult(val code: String):EpcGenerateResult()
    class GeneratedResult(val result: DSGTINPlusComponents):EpcGenerateResult()
    class ComponentsResult(val result:Sgtin96Components):EpcGenerateResult()
}
