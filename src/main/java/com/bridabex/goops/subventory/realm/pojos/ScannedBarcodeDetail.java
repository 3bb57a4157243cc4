/*
 * Stores a code and value pair in Realm, tied to one ScannedBarcode through the scannedBarcode
 * field. ScannedBarcode.getDetails finds these rows by that link's id, so setScannedBarcode must
 * be called for a detail to appear there. Removal goes through a DeleteRulesVisitor.
 */
package com.bridabex.goops.subventory.realm.pojos;

import com.bridabex.goops.subventory.realm.DeleteRules;
import com.bridabex.goops.subventory.realm.DeleteRulesVisitor;
import com.bridabex.goops.subventory.realm.RealmService;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.util.UUID;

public class ScannedBarcodeDetail extends RealmObject implements DeleteRules {
    @PrimaryKey private int id;
    private String code;
    private String value;
    private ScannedBarcode scannedBarcode;

    public int getId() {
        return id;
    }

    /**
     * Tries the given id first. On RealmPrimaryKeyConstraintException it falls back to hash codes
     * of random UUID strings, up to RealmService.PRIMARY_KEY_ATTEMPTS tries, and ends without an
     * exception if all of them throw.
     */
    public void setId(int id) {
        try {
            this.id = id;
        }catch (RealmPrimaryKeyConstraintException exception){
            // Key already taken: retry with random keys a limited number of times
            int counter = 0;
            Boolean saved = false;
            while(!saved && counter< RealmService.PRIMARY_KEY_ATTEMPTS){
                try{
                    this.id = UUID.randomUUID().toString().hashCode();
                    saved= true;
                }catch (RealmPrimaryKeyConstraintException exception1){
                    saved= false;
                    counter+=1;
                }
            }
        }
    }

    public void setScannedBarcode(ScannedBarcode scannedBarcode) {
        this.scannedBarcode = scannedBarcode;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }

    @Override
    public void delete(DeleteRulesVisitor visitor) {
        visitor.delete(this);
    }
}
