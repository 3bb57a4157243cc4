/*
 * Keeps a map from element type string to renderer, filled by the register methods and read by
 * getMapper. An unregistered type gets a new RichTextElementFactory on each call instead of null.
 */
package app.labeling

import app.label2.BaseRenderer
import app.label2.RichTextElementFactory
import logging.Logger2
import java.util.HashMap

abstract class MapperRegistry(private val logger: Logger2) : MapperLookup {
    private val mappers = HashMap<String, BaseRenderer>()
    override fun getMapper(type: String): BaseRenderer {
        val mapper = mappers[type]
        return mapper ?: RichTextElementFactory(logger)
    }

    fun registerMapper(type: String, mapper: BaseRenderer) {
        mappers[type] = mapper
    }

    fun registerMappers(types: Collection<String>, mapper: BaseRenderer) {
        for (type in types) {
            mappers[type] = mapper
        }
    }
}
