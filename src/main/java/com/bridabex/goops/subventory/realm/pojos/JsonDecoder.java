package com.bridabex.goops.subventory.realm.pojos;

import com.bridabex.goops.subventory.manager.DecodeVisitor;

/**
 * A model that hands itself to a DecodeVisitor to be filled from JSON.
 */
public interface JsonDecoder {

    void decode(DecodeVisitor decodeVisitor) throws Exception;
}
