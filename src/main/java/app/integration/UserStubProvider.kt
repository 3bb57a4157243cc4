/*
 * Turns the user rows read through AppDatabase's nomeUsersDao into the stub types that the
 * checklist modules consume. Each member takes the application context from SubWayApplication,
 * queries the DAO, turns a null result into an empty list, and maps every row to a NomeUserStub or
 * to a NomeUserStubExtended, which also carries role, employee ID, PIN, serial number, removal
 * flag, store and timestamps. All four members repeat the same keyDash choice. An app-created user
 * keeps its stored keyDash; otherwise a non-empty keyDash wins, then an id that contains a dash,
 * and last the id passed through Utilities.formatAsUuid. The provider holds no state, so each
 * property getter queries the database again on every read.
 */
package app.integration

import com.bridabex.checklist.integration.NomeUserStub
import com.bridabex.checklist.integration.NomeUserStubExtended
import com.bridabex.checklist.integration.UsersProvider
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.Utilities

/**
 * Source of all users that is to be displayed by the checklist modules
 */
class UserStubProvider(): UsersProvider {
    /**
     * Returns the store's users that are not removed (searchText is the store number); a null DAO
     * result gives an empty list.
     */
    override fun getAllUsers(searchText: String): List<NomeUserStub> {
        val context = SubWayApplication.getAppContext()
        // findActiveByStore may return null; the elvis turns that into an empty list, so the map
        // below then yields no stubs.
        val users = AppDatabase.getAppDatabase(context).nomeUsersDao().findActiveByStore(searchText) ?: emptyList()
        return users.map {
            NomeUserStub(
                it.id,
                it.firstName,
                it.lastName,
                it.isCreatedByApp,
                if (it.isCreatedByApp == true){
                    // App-created rows pass their keyDash through unchanged, even when it is null
                    // or empty, so none of the fallbacks below apply to them.
                    it.keyDash
                } else {
                    // For other rows the order is keyDash, then id, then a formatted id; for
                    // example, keyDash "" and id "a-1" yields "a-1".
                    if (it.keyDash?.isNotEmpty() == true){
                        //has a keyDash
                        it.keyDash
                    } else if (it.id.contains('-')){
                        // An id containing any dash is returned as is, without formatting.
                        it.id
                    } else {
                        //id has no dash, so a keyDash is derived from it
                        Utilities.formatAsUuid(it.id)
                    }
                }
            )
        }
    }

    /**
     * Reads every row from the DAO on each access and keeps only rows whose storeNumber is neither
     * null nor empty, whatever their removal flag.
     */
    override val allUsersNoFilter: List<NomeUserStub>
        get() {
        val context = SubWayApplication.getAppContext()
        // The early return fires only when the DAO's all is null; a non-null list that filters
        // down to nothing still maps to an empty list.
        val users = AppDatabase.getAppDatabase(context).nomeUsersDao().all?.filter {
            !it.storeNumber.isNullOrEmpty()
        } ?: return emptyList()
        return users.map {
            NomeUserStub(
                it.id,
                it.firstName,
                it.lastName,
                it.isCreatedByApp,
                if (it.isCreatedByApp == true){
                    // keyDash is chosen in the same order as in getAllUsers.
                    it.keyDash
                } else {
                    if (it.keyDash?.isNotEmpty() == true){
                        //has a keyDash
                        it.keyDash
                    } else if (it.id.contains('-')){
                        it.id
                    } else {
                        //id has no dash, so a keyDash is derived from it
                        Utilities.formatAsUuid(it.id)
                    }
                }
            )
        }
    }

    /**
     * Selects the same rows as allUsersNoFilter but keeps each row's role, PIN, removal flag,
     * store number and timestamps.
     */
    override val allUsersNoFilterExtended: List<NomeUserStubExtended>
        get() {
        val context = SubWayApplication.getAppContext()
        val users = AppDatabase.getAppDatabase(context).nomeUsersDao().all?.filter {
            !it.storeNumber.isNullOrEmpty()
        } ?: return emptyList()
        return users.map {
            NomeUserStubExtended(
                it.id,
                it.firstName,
                it.lastName,
                it.role,
                it.employeeId,
                it.pin,
                it.isCreatedByApp,
                it.serialNumber,
                it.isRemoved,
                it.storeNumber,
                it.createdDate,
                it.updatedDate,
                if (it.isCreatedByApp == true){
                    // keyDash is chosen in the same order as in the other members.
                    it.keyDash
                } else {
                    if (it.keyDash?.isNotEmpty() == true){
                        //has a keyDash
                        it.keyDash
                    } else if (it.id.contains('-')){
                        it.id
                    } else {
                        //id has no dash, so a keyDash is derived from it
                        Utilities.formatAsUuid(it.id)
                    }
                }
            )
        }
    }

    /**
     * Queries findByStore instead of the findActiveByStore that getAllUsers uses; a null result
     * becomes an empty list.
     */
    override fun getAllUsersNoFilterExtendedForStore(storeNumber: String): List<NomeUserStubExtended> {
        val context = SubWayApplication.getAppContext()
        val users = AppDatabase.getAppDatabase(context).nomeUsersDao().findByStore(storeNumber) ?: emptyList()
        return users.map {
            NomeUserStubExtended(
                it.id,
                it.firstName,
                it.lastName,
                it.role,
                it.employeeId,
                it.pin,
                it.isCreatedByApp,
                it.serialNumber,
                it.isRemoved,
                it.storeNumber,
                it.createdDate,
                it.updatedDate,
                if (it.isCreatedByApp == true){
                    // keyDash is chosen exactly as in getAllUsers.
                    it.keyDash
                } else {
                    if (it.keyDash?.isNotEmpty() == true){
                        //has a keyDash
                        it.keyDash
                    } else if (it.id.contains('-')){
                        it.id
                    } else {
                        //id has no dash, so a keyDash is derived from it
                        Utilities.formatAsUuid(it.id)
                    }
                }
            )
        }
    }
}
