package app.db

import com.squareup.sqldelight.ColumnAdapter

/**
 * Translation of the [Id] object between db and model.
 * The database stores it in one column in the form `key#_#storeNumber`
 * and gets back its object representation as `Id(key = "key", storeNumber = "storeNumber")`
 */
val IdAdapter: ColumnAdapter<Id, String> = object : ColumnAdapter<Id, String> {
    override fun decode(databaseValue: String): Id {
        // Destructuring needs at least two parts, so a value without "#_#" throws. For example,
        // "A1#_#042" becomes Id("A1", "042").
        val (id, storeNumber) = databaseValue.split("#_#")
        return Id(id, storeNumber)
    }

    override fun encode(value: Id): String {
        return "${value.key}#_#${value.storeNumber}"
    }
}
