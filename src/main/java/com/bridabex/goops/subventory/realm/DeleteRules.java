package com.bridabex.goops.subventory.realm;

/**
 * A Realm model that knows how it is deleted: delete hands it to the visitor, which removes the
 * rows that depend on it along with it.
 */
public interface DeleteRules {

    void delete(DeleteRulesVisitor visitor);
}
