package com.bridabex.goops.subventory.manager;

import com.bridabex.goops.subventory.realm.pojos.Location;

/**
 * Fills a model from its JSON form (see DecodeVisitorImpl); throws when a required value is
 * missing.
 */
public interface DecodeVisitor {

    void decode(Location location) throws Exception;
}
