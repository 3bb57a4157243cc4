/*
 * Ties a SQLDelight transacter on the given driver to four separate copy-on-write listener lists,
 * so a query can subscribe to item, tag, item-tag or sync changes alone, and offers the group
 * through ItemTagQueriesApi.
 */
package app.database.queries

import app.database.ItemTagQueriesApi
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class ItemTagQueries internal constructor(
  private val database: UserDatabaseImpl,
  private val driver: SqlDriver,
) : TransacterImpl(driver), ItemTagQueriesApi {
  internal val itemListeners: MutableList<Query<*>> = copyOnWriteList()

  internal val tagListeners: MutableList<Query<*>> = copyOnWriteList()

  internal val itemTagListeners: MutableList<Query<*>> = copyOnWriteList()

  internal val syncListeners: MutableList<Query<*>> = copyOnWriteList()
}
