/*
 * Binds a SQLDelight transacter to the given driver and keeps one copy-on-write list where live
 * queries of this group register to be told of data changes.
 */
package app.database.queries

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class ItemQueries internal constructor(
  private val database: UserDatabaseImpl,
  private val driver: SqlDriver,
) : TransacterImpl(driver), Transacter {
  internal val queryListeners: MutableList<Query<*>> = copyOnWriteList()
}
