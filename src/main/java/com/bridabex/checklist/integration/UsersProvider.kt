/*
 * Returns user lists as basic or extended stubs, either unfiltered or for one given store number.
 */
package com.bridabex.checklist.integration

interface UsersProvider {

    val allUsersNoFilter: List<NomeUserStub>
    val allUsersNoFilterExtended: List<NomeUserStubExtended>

    fun getAllUsers(storeNumber: String): List<NomeUserStub>

    fun getAllUsersNoFilterExtendedForStore(storeNumber: String): List<NomeUserStubExtended>

}
