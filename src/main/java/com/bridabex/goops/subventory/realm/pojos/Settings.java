package com.bridabex.goops.subventory.realm.pojos;

import com.bridabex.goops.subventory.realm.DeleteRules;
import com.bridabex.goops.subventory.realm.DeleteRulesVisitor;

import io.realm.RealmObject;

/**
 * A settings row found by its key, kept for the store that was current when it was saved.
 */
public class Settings extends RealmObject implements DeleteRules {
    private String key;
    private Store currentStore;

    public void delete(DeleteRulesVisitor v) {
        v.delete(this);
    }
}
