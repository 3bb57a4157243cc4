package com.bridabex.goops.subventory.realm.pojos;

import com.bridabex.goops.subventory.manager.EncodeVisitor;

import org.json.JSONObject;

/**
 * A model that hands itself to an EncodeVisitor to be written as JSON.
 */
public interface JsonEncoder {

    JSONObject encode(EncodeVisitor encodeVisitor);
}
