/*
 * Gives sync work a transacter on the given driver; queries register in either the general
 * listeners list or syncListeners, and a write notifies whichever lists it names.
 */
package app.database.queries

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class SyncQueries internal constructor(
  private val database: UserDatabaseImpl,
  private val driver: SqlDriver,
) : TransacterImpl(driver), Transacter {
  internal val listeners: MutableList<Query<*>> = copyOnWriteList()

  internal val syncListeners: MutableList<Query<*>> = copyOnWriteList()
}
