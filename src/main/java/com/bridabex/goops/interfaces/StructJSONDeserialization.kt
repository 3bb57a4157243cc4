package com.bridabex.goops.interfaces

import java.util.HashMap

/**
 * A protocol to standardize a de-serialization process of a <T>
 * and help guard against errors.
 */
interface StructJSONDeserialization {

    /**
     * Returns Any, so callers must cast to the type they expect.
     */
    fun objectFromJSON(json: HashMap<String, Any>): Any
}
