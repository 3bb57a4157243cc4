/*
 * Realm record for one weekly cutoff: a day-of-week string and an hour-minute string, linked to a
 * DistCenter. Equality and hashing use the id, and deletion is handed to a DeleteRulesVisitor.
 */
package com.bridabex.goops.subventory.realm.pojos;

import com.bridabex.goops.subventory.realm.DeleteRules;
import com.bridabex.goops.subventory.realm.DeleteRulesVisitor;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class DistCenterCutoff extends RealmObject implements DeleteRules {
    @PrimaryKey
    private int id;
    private String dayOfWeek;
    /**
     * Stored as given; nothing here checks its format.
     */
    private String hhMM;
    /**
     * DistCenter.getCutoffTimes queries on this link's id, so it must be set for the cutoff to be
     * found.
     */
    private DistCenter distCenter;

    // Methods
    public String getDayOfWeek() {
        return this.dayOfWeek;
    }

    public String getHhMM() {
        return this.hhMM;
    }

    public void setDayOfWeek(String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public void setHhMM(String hhMM) {
        this.hhMM = hhMM;
    }

    public void setDistCenter(DistCenter distCenter) {
        this.distCenter = distCenter;
    }

    public boolean equals(Object obj) {
        if(obj != null && obj instanceof DistCenterCutoff) {
            // Reads the id field directly, with no getter here to go through.
            return ((DistCenterCutoff) obj).id == this.id;
        } else {
            return super.equals(obj);
        }
    }

    public int hashCode() {
        return (this.id);
    }

    public void delete(DeleteRulesVisitor v) {
        v.delete(this);
    }
}
