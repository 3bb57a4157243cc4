/*
 * Reads and soft-deletes rows of the user table for UserQueriesApi. selectUnsyncedUsers returns an
 * UnsyncedUsersQuery that runs its filtered SELECT whenever it is executed and maps every cursor
 * row through a mapper, building User by default. markRemoved updates one row and then notifies
 * all seven listener lists, which includes syncListeners, where that query is registered.
 */
package app.database.queries

import app.database.User
import app.database.UserQueriesApi
import app.db.Id
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import kotlinx.datetime.Instant

internal class UserQueries internal constructor(
  private val database: UserDatabaseImpl,
  private val driver: SqlDriver,
) : TransacterImpl(driver), UserQueriesApi {
  internal val userListeners: MutableList<Query<*>> = copyOnWriteList()

  internal val unsyncedListeners: MutableList<Query<*>> = copyOnWriteList()

  internal val lineListeners: MutableList<Query<*>> = copyOnWriteList()

  internal val tagListeners: MutableList<Query<*>> = copyOnWriteList()

  internal val itemListeners: MutableList<Query<*>> = copyOnWriteList()

  internal val storeListeners: MutableList<Query<*>> = copyOnWriteList()

  internal val syncListeners: MutableList<Query<*>> = copyOnWriteList()

  override fun selectUnsyncedUsers(
    storeNumber: String,
    modifiedAfter: Instant,
    type: Int,
  ): Query<User> = selectUnsyncedUsers(storeNumber, modifiedAfter, type) { id_, key, firstName,
      lastName, middleName, storeNumber_, type_, isRemoved, createdDate, updatedDate, pin,
      syncStatus ->
    User(
      id_,
      key,
      firstName,
      lastName,
      middleName,
      storeNumber_,
      type_,
      isRemoved,
      createdDate,
      updatedDate,
      pin,
      syncStatus
    )
  }

  /**
   * Columns are read by position 0 to 11, matching the SELECT * order; all but middleName (4) are
   * forced with !!, so a NULL there throws, isRemoved is true only when the stored value is 1, and
   * both dates decode from doubles.
   */
  fun <T : Any> selectUnsyncedUsers(
    storeNumber: String,
    modifiedAfter: Instant,
    type: Int,
    mapper: (
      id: Id,
      key: String,
      firstName: String,
      lastName: String,
      middleName: String?,
      storeNumber: String,
      type: Int,
      isRemoved: Boolean,
      createdDate: Instant,
      updatedDate: Instant,
      pin: String,
      syncStatus: Int,
    ) -> T,
  ): Query<T> = UnsyncedUsersQuery(storeNumber, modifiedAfter, type) { cursor ->
    mapper(
      database.userAdapter.idAdapter.decode(cursor.getString(0)!!), 
      cursor.getString(1)!!, 
      cursor.getString(2)!!, 
      cursor.getString(3)!!, 
      cursor.getString(4), 
      cursor.getString(5)!!, 
      cursor.getLong(6)!!.toInt(), 
      cursor.getLong(7)!! == 1L, 
      database.userAdapter.createdDateAdapter.decode(cursor.getDouble(8)!!), 
      database.userAdapter.updatedDateAdapter.decode(cursor.getDouble(9)!!), 
      cursor.getString(10)!!, 
      cursor.getLong(11)!!.toInt()
    )
  }

  override fun markRemoved(updatedDate: Instant, id_: Id) {
    // The row is kept: isRemoved becomes 1 and updatedDate takes the given time; the 2 is the
    // number of bound parameters.
    driver.execute(-902131400, """
        |UPDATE user
        |SET isRemoved = 1, updatedDate = ?
        |WHERE id = ?
        """.trimMargin(), 2) {
          bindDouble(1, database.userAdapter.updatedDateAdapter.encode(updatedDate))
          bindString(2, database.userAdapter.idAdapter.encode(id_))
        }
    // Example: a user marked removed with an updatedDate later than a live query's modifiedAfter,
    // in that query's store and type, now shows up in its results once syncListeners is notified.
    notifyQueries(-902131400) { database.userQueries.tagListeners +
        database.userQueries.unsyncedListeners + database.userQueries.storeListeners +
        database.userQueries.itemListeners + database.userQueries.userListeners +
        database.userQueries.lineListeners + database.userQueries.syncListeners }
  }

  /**
   * Passes syncListeners to Query, so only writes that notify that list make it re-run; its three
   * filter values stay fixed for its lifetime.
   */
  private inner class UnsyncedUsersQuery<out T : Any>(
    public val storeNumber: String,
    public val modifiedAfter: Instant,
    public val type: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(syncListeners, mapper) {
    /**
     * updatedDate > ? is strict: if modifiedAfter encodes to 100.0, a row stored with exactly
     * 100.0 is left out.
     */
    override fun execute(): SqlCursor = driver.executeQuery(1888582156,
        """
        |SELECT * FROM user
        |WHERE storeNumber = ?
        |AND updatedDate > ?
        |AND type = ?
        """.trimMargin(), 3) {
          bindString(1, storeNumber)
          bindDouble(2, database.userAdapter.updatedDateAdapter.encode(modifiedAfter))
          bindLong(3, type.toLong())
        }

    override fun toString(): String = "User.sq:unsyncedUsers"
  }
}
