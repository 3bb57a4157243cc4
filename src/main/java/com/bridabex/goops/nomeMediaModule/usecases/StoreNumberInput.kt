/*
 * Wraps the store number passed to the tenant lookup.
 */
package com.bridabex.goops.nomeMediaModule.usecases

class StoreNumberInput(val storeNumber: String)
