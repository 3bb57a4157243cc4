package com.bridabex.goops.subventory.manager;

import com.bridabex.goops.subventory.realm.pojos.Location;

import org.json.JSONObject;

/**
 * Writes a model in its JSON form, the counterpart of DecodeVisitor.
 */
public interface EncodeVisitor {

    JSONObject encode(Location location);
}
