/*
 * Runs transactions on the given driver and keeps item, tag and line listener lists apart, so a
 * write can wake just the queries that read the tables it touched.
 */
package app.database.queries

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class LineQueries internal constructor(
  private val database: UserDatabaseImpl,
  private val driver: SqlDriver,
) : TransacterImpl(driver), Transacter {
  internal val itemListeners: MutableList<Query<*>> = copyOnWriteList()

  internal val tagListeners: MutableList<Query<*>> = copyOnWriteList()

  internal val lineListeners: MutableList<Query<*>> = copyOnWriteList()
}
