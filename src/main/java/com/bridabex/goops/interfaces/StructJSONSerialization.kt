package com.bridabex.goops.interfaces

import java.util.HashMap

/**
 * A protocol to standardize a serialization process into a HashMap object of a class type
 * and help guard against errors.
 */
interface StructJSONSerialization {

    /**
     * Converts this class into a HashMap of String -> Any pairs
     * @return a dictionary containing a one-to-one mapping of the properties of this class type
     */
    fun mapRepresentation(): HashMap<String, Any>
}
