/*
 * Loads a bundled CSV table of application identifier definitions and turns each data row into an
 * AppRecord keyed by AppId. readEntries skips the header, splits each row on commas and parses one
 * or two Components from fixed column offsets, handing them to a callback. loadAll supplies the
 * callback that collects the records into a map. parseComponent throws IllegalStateException on a
 * bad kind code, which stops the whole load.
 */
package app.barcode2

import gs1.AppId
import appid.AppRecord
import appid.AppRecord.Component
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.Reader

abstract class AppTable {

    companion object {

        /**
         * Column 0 is the identifier and column 1 the component count; each component spans seven
         * columns, so the first reads columns 2–8 and the second 9–15. Splitting is on bare commas
         * with no quote handling.
         */
        fun readEntries(block: (String, Component, Component?) -> Unit) {
            openTableFile().buffered().use {
                it.lineSequence().drop(1).forEach {
                    val parts = it.split(",")

                    val appIdString =
                            parts[0]

                    val componentCount =
                            parts[1]

                    val firstComponent =
                            parseComponent(appIdString, parts, 2)

                    // Only the exact text "2" yields a second component; "1", a blank cell or any
                    // other value gives null.
                    val secondComponent =
                            when (componentCount) {
                                "2" ->
                                    parseComponent(appIdString, parts, 9)
                                else ->
                                    null
                            }

                    block(appIdString, firstComponent, secondComponent)
                }
            }
        }

        /**
         * A repeated identifier overwrites the earlier entry, so the last matching row in the file
         * wins.
         */
        fun loadAll(): MutableMap<AppId, AppRecord> {
            val map: MutableMap<AppId, AppRecord> = mutableMapOf()
            readEntries { appIdString: String, comp: Component, second: Component? ->
                val appId =
                        AppId(appIdString)

                val record =
                        AppRecord(appId, "", comp, second)

                map[appId] = record
            }
            return map
        }

        fun openTableFile(): Reader =
                openResource("TableF.csv")

        fun parseComponent(appId: String,
                           parts: List<String>,
                           start: Int): Component
        {
            // The kind column is required, while the other six columns are optional: a blank or
            // non-numeric cell leaves the Component's own value untouched.
            val code = parts[start].toIntOrNull() ?: throw IllegalStateException()
            val kind = Component.Kind.Companion.fromCode(code) ?: throw IllegalStateException()

            val component = Component(kind)

            parts[start + 1].toIntOrNull()?.let { component.minLength = it }
            parts[start + 2].toIntOrNull()?.let { component.maxLength = it }
            parts[start + 3].toIntOrNull()?.let { component.minCount = it }
            parts[start + 4].toIntOrNull()?.let { component.maxCount = it }
            parts[start + 5].toIntOrNull()?.let { component.length = it }
            parts[start + 6].toIntOrNull()?.let { component.mode = Component.Mode.Companion.fromCode(it) }

            // Identifiers 37 and 3900..3909 take their default length and count.
            if (appId == "37" ||
                    appId in "3900".."3909")
            {
                // This runs after the column reads, so for these identifiers it overrides whatever
                // the table gave for length, maxCount and minCount.
                component.length = component.defaultLength
                component.maxCount = component.defaultCount
                component.minCount = 0
            }

            return component
        }

        /**
         * The file is looked up through the class loader; if it is absent, the null stream makes
         * the InputStreamReader constructor throw NullPointerException.
         */
        private fun openResource(name: String): Reader =
                BufferedReader(InputStreamReader(
                        AppTable.Companion::class.java.classLoader
                                ?.getResourceAsStream(name)))
    }

}
