/*
 * Reads and writes users scoped by serialNumber, with reads by serial number skipping rows flagged
 * isRemoved; the bulk insert replaces rows that have an existing key.
 */
package com.bridabex.goops.nome.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.bridabex.goops.database.interfaces.BaseDao
import com.bridabex.goops.nome.models.NomeUser

@Dao
abstract class UsersDao : BaseDao<NomeUser> {

    @Query("SELECT * FROM nomeUsers where serialNumber = :serialNumber AND isRemoved=0")
    abstract fun getAllBySerialNumber(serialNumber: String?): List<NomeUser>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAllUsers(usersList: List<NomeUser?>?)

    /**
     * Returns null unless a non-removed row matches serial number, pin and id together; a null
     * argument never matches.
     */
    @Query("SELECT * FROM nomeUsers where serialNumber = :serialNumber AND pin = :pin AND id = :userPublicId AND isRemoved=0")
    abstract fun getBySerialNumberPin(serialNumber: String?,pin: String?,userPublicId: String?): NomeUser?

    @Query("Select * from nomeUsers where role= 'Manager'  AND serialNumber = :serialNumber AND isRemoved=0")
    abstract fun getManagers(serialNumber: String?) : List<NomeUser>?


    @Query("SELECT * FROM nomeUsers WHERE firstName=:firstName")
    abstract fun getUser(firstName: String?): List<NomeUser>?

    @Query("DELETE FROM nomeUsers WHERE firstName=:firstName")
    abstract fun deleteUser(firstName: String?)

    /**
     * Deletes all rows, including those flagged removed; getUser and deleteUser likewise ignore
     * isRemoved and act on every user with that first name.
     */
    @Query("DELETE FROM nomeUsers")
    abstract fun nukeTable()

}
