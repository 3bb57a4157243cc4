package app.db

import com.squareup.sqldelight.ColumnAdapter
import kotlinx.datetime.Instant

/**
 *  Maps [Instant] to and from its database value in epoch milliseconds
 */
val InstantAdapter: ColumnAdapter<Instant, Double> = object : ColumnAdapter<Instant, Double> {
    // toLong drops any fraction, so 1.9 becomes 1 ms.
    override fun decode(databaseValue: Double): Instant = Instant.fromEpochMilliseconds(databaseValue.toLong())

    // The value is whole milliseconds, so sub-millisecond precision never reaches the database.
    override fun encode(value: Instant): Double = value.toEpochMilliseconds().toDouble()
}
