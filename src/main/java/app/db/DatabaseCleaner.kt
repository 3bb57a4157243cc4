/*
 * Empties every table listed in sqlite_master: names are collected first, then all deletes run
 * inside one transaction, so a failure rolls back every delete.
 */
package app.db

import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.db.SqlDriver

/**
 * Deletes all rows from every table of the database behind [driver].
 */
fun clearAllTables(driver: SqlDriver, transacter: Transacter) {
    val query = "SELECT name FROM sqlite_master WHERE type='table'"
    val cursor = driver.executeQuery(null, query, 0)

    val tableNames = mutableListOf<String>()
    try {
        while (cursor.next()) {
            val tableName = cursor.getString(0)
            // Null names are skipped, so only real table names reach DELETE.
            if (tableName != null) {
                tableNames.add(tableName)
            }
        }
    } finally {
        cursor.close()
    }
    transacter.transaction {
        tableNames.forEach { tableName ->
            println("deleting data from table $tableName")
            driver.execute(null, "DELETE FROM $tableName", 0)
        }
    }
}
