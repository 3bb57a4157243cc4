/*
 * Stores one scanned barcode in Realm with its code, type, date, store, product and location keys,
 * DC identifiers, quantity and a comma-separated warning list. Entries and details are separate
 * Realm objects that point back to a barcode through their scannedBarcode field, and getEntries
 * and getDetails fetch them through RealmService by matching that link's id. insertWarningCode
 * opens its own write through RealmService.update, while the plain setters write the field
 * directly, so on a managed object they need a surrounding write transaction. Equality and hashing
 * use only id.
 */
package com.bridabex.goops.subventory.realm.pojos;

import android.text.TextUtils;

import com.bridabex.goops.subventory.realm.DeleteRules;
import com.bridabex.goops.subventory.realm.DeleteRulesVisitor;
import com.bridabex.goops.subventory.realm.RealmService;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class ScannedBarcode extends RealmObject implements DeleteRules {
    @PrimaryKey private int id;
    private String code;
    private String type;
    private Date date;
    private Store store;
    private String productKey;
    private String locationKey;
    private String referenceId;
    private String purpose;
    /**
     * Boxed, so an inventory type that was never set stays null rather than 0.
     */
    private Integer inventoryType;
    /**
     * Boxed: reads as null until setTotalCaseQuantity is called, even though that setter takes a
     * primitive.
     */
    private Double totalCaseQuantity;
    private String productDescription;
    private String dcCode;
    private String dcProductId;
    /**
     * Holds warning codes as one comma-joined string, which insertWarningCode extends.
     */
    private String warnings;
    private String errorReason;

    public int getId() {
        return id;
    }

    /**
     * The given id is tried first, and only a RealmPrimaryKeyConstraintException starts the
     * random-key loop. Each retry uses the hash code of a random UUID string, so the stored id can
     * be negative. If every attempt throws, the loop stops after RealmService.PRIMARY_KEY_ATTEMPTS
     * tries without rethrowing, and id keeps its previous value.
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

    public void setStore(Store store) {
        this.store = store;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setInventoryType(Integer inventoryType){
        this.inventoryType = inventoryType;
    }

    public void setLocationKey(String locationKey) {
        this.locationKey = locationKey;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    /**
     * Runs a fresh query on every call for ScannedBarcodeEntry rows whose scannedBarcode link has
     * this id, and RealmService converts the result into a RealmList. Nothing is cached on this
     * object.
     */
    public RealmList<ScannedBarcodeEntry> getEntries() {
        RealmService realmService = RealmService.getInstance();
        return realmService.findAllAndConvert("scannedBarcode.id", id ,ScannedBarcodeEntry.class);
    }

    /**
     * Same lookup as getEntries, but for ScannedBarcodeDetail rows linked to this barcode's id.
     */
    public RealmList<ScannedBarcodeDetail> getDetails() {
        RealmService realmService = RealmService.getInstance();
        return realmService.findAllAndConvert("scannedBarcode.id", id ,ScannedBarcodeDetail.class);
    }

    public void setTotalCaseQuantity(double totalCaseQuantity){
        this.totalCaseQuantity = totalCaseQuantity;
    }

    public void setPurpose(String purpose){
        this.purpose = purpose;
    }

    public Date getDate() {
        return date;
    }

    public String getCode() {
        return code;
    }

    public String getType() {
        return type;
    }

    public String getPurpose(){
        return purpose;
    }

    public String getProductKey() {
        return productKey;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public String getLocationKey() {
        return locationKey;
    }

    public Integer getInventoryType(){
        return inventoryType;
    }

    public Double getTotalCaseQuantity(){
        return totalCaseQuantity;
    }

    public void setWarnings(String warnings){
        this.warnings = warnings;
    }

    /**
     * The new string is built from the current value before the transaction, then written inside
     * RealmService.update. For example, warnings "W1,W2" plus "W3" gives "W1,W2,W3", and when
     * warnings is null or empty the result is just "W3". Codes already present are kept, so adding
     * "W1" again gives "W1,W2,W1".
     */
    public void insertWarningCode(String warning){
        final String localWarnings;
        if ( !TextUtils.isEmpty(this.warnings) ) {
            // Copied into an ArrayList because the list from Arrays.asList has a fixed size, and
            // add on it would throw.
            List<String> existingWarningsList = new ArrayList<>(Arrays.asList(warnings.split(",")));
            existingWarningsList.add(warning);
            localWarnings = TextUtils.join(",",existingWarningsList);
        }else{
            localWarnings = warning;
        }
        RealmService realmService = RealmService.getInstance();
        realmService.update(new RealmService.OnTransaction() {
            @Override
            public void onTransactionBody(Realm realm) {
                // Assigned inside the transaction body because a managed Realm object may only be
                // changed during a write transaction.
                ScannedBarcode.this.warnings = localWarnings;
            }
        });
    }

    public String getWarnings(){
        return warnings;
    }

    public void setProductDescription(String productDescription){
        this.productDescription = productDescription;
    }

    public void setDcCode(String dcCode){
        this.dcCode = dcCode;
    }

    public void setDcProductId(String dcProductId){
        this.dcProductId = dcProductId;
    }

    public String getProductDescription(){
        return productDescription;
    }

    public String getDcCode(){
        return dcCode;
    }

    public String getDcProductId(){
        return dcProductId;
    }

    @Override
    public boolean equals(Object o) {
        // Null or a different type falls back to RealmObject equals; otherwise only ids are
        // compared, which matches hashCode returning id.
        if( o == null || !( o instanceof ScannedBarcode ) ) {
            return super.equals(o);
        }
        ScannedBarcode realmObject = (ScannedBarcode)o;
        return (realmObject.getId() == this.id);
    }

    @Override
    public int hashCode() {
        return id;
    }

    /**
     * Passes this object to the visitor, whose delete method decides how a ScannedBarcode is
     * removed.
     */
    @Override
    public void delete(DeleteRulesVisitor visitor) {
        visitor.delete(this);
    }

    public String getErrorReason() {
        return errorReason;
    }

    public void setErrorReason(String errorReason) {
        this.errorReason = errorReason;
    }
}
