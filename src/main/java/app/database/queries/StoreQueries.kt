/*
 * Wraps the given driver in a SQLDelight transacter and holds five copy-on-write listener lists,
 * one each for item, tag, line, store and sync queries, which writes notify after they change
 * data.
 */
package app.database.queries

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class StoreQueries internal constructor(
  private val database: UserDatabaseImpl,
  private val driver: SqlDriver,
) : TransacterImpl(driver), Transacter {
  internal val itemListeners: MutableList<Query<*>> = copyOnWriteList()

  internal val tagListeners: MutableList<Query<*>> = copyOnWriteList()

  internal val lineListeners: MutableList<Query<*>> = copyOnWriteList()

  internal val storeListeners: MutableList<Query<*>> = copyOnWriteList()

  internal val syncListeners: MutableList<Query<*>> = copyOnWriteList()
}
