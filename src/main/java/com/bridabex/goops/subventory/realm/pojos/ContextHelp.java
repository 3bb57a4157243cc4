/*
 * Realm record for a piece of contextual help: a link, prompt text, key, type and a display
 * counter. Equality and hashing go by the id alone, and deletion is passed to a
 * DeleteRulesVisitor. setId is the only member with logic: if storing the requested id raises a
 * primary-key clash, it keeps assigning random ids until one is accepted or the attempt limit runs
 * out.
 */
package com.bridabex.goops.subventory.realm.pojos;

import com.bridabex.goops.subventory.realm.DeleteRules;
import com.bridabex.goops.subventory.realm.DeleteRulesVisitor;
import com.bridabex.goops.subventory.realm.RealmService;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.util.UUID;

public class ContextHelp extends RealmObject implements DeleteRules {
    @PrimaryKey
    private int id;
    private String link;
    private String prompt;
    private String key;
    private String type;
    private int displayCount;

    public int getId() {
        return id;
    }

    /**
     * After PRIMARY_KEY_ATTEMPTS failed retries the method returns quietly, throwing nothing, so
     * callers cannot tell from the return whether any id was accepted.
     */
    public void setId(int id) {

        try {
            this.id = id;
        } catch(RealmPrimaryKeyConstraintException e) {
            // Key already taken: retry with random ids a bounded number of times
            Boolean isSet = false;
            int trial = 0;
            while(!isSet && trial < RealmService.PRIMARY_KEY_ATTEMPTS) {
                try {
                    // The hash of a random UUID string can be any int, negative or zero included,
                    // so ids made here need not follow any order.
                    this.id = UUID.randomUUID().toString().hashCode();
                    isSet = true;
                } catch(RealmPrimaryKeyConstraintException e1) {
                    isSet = false;
                    // Only failures are counted, so a limit of zero or less means the loop body
                    // never runs.
                    trial++;
                }
            }
        }
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getDisplayCount() {
        return displayCount;
    }

    public void setDisplayCount(int displayCount) {
        this.displayCount = displayCount;
    }

    @Override
    public boolean equals(Object obj) {
        if(obj != null && obj instanceof ContextHelp) {
            // Compares ids, matching hashCode, which returns the id itself.
            return ((ContextHelp) obj).getId() == this.getId();
        } else {
            return super.equals(obj);
        }
    }

    @Override
    public int hashCode() {
        return (this.getId());
    }

    @Override
    public void delete(DeleteRulesVisitor v) {
        v.delete(this);
    }
}
