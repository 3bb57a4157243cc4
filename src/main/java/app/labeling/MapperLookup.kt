package app.labeling

import app.label2.BaseRenderer

/** Finds the renderer that turns a label element of a type into its printed element. */
interface MapperLookup {
    fun getMapper(type: String): BaseRenderer
}
