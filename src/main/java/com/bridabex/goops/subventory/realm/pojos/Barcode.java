/*
 * Holds a barcode with its code, type, custom flag, name and modified date as a Realm row keyed by
 * int id. Links to product measures live in separate BarcodeProductMeasure rows that store this id
 * as a plain int. getProductMeasures queries those rows by "barcodeId", and
 * addProductMeasuresObject writes new ones inside a RealmService update transaction. Accessors
 * delegate to realmGet$/realmSet$ so a managed proxy can serve them from the stored row.
 */
package com.bridabex.goops.subventory.realm.pojos;

import com.bridabex.goops.subventory.realm.DeleteRules;
import com.bridabex.goops.subventory.realm.DeleteRulesVisitor;
import com.bridabex.goops.subventory.realm.RealmService;

import io.realm.BarcodeRealmProxyInterface;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

public class Barcode extends RealmObject implements DeleteRules, BarcodeRealmProxyInterface {

    @PrimaryKey
    private int id;
    private String code;
    private String type;
    private boolean isCustom;
    /**
     * None of the setters here touch this date; it changes only when setModifiedDate is called.
     */
    private Date modifiedDate;
    private String name;

    // CONSTRUCTORS
    public Barcode() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    // GETTERS AND SETTERS
    public int getId() {
        return realmGet$id();
    }
    public void setId(int id) {
        realmSet$id(id);
    }
    public String getCode() {
        return realmGet$code();
    }
    public void setCode(String code) {
        realmSet$code(code);
    }
    public String getType() {
        return realmGet$type();
    }
    public void setType(String type) {
        realmSet$type(type);
    }
    public boolean isCustom() {
        return realmGet$isCustom();
    }
    public void setIsCustom(boolean custom) {
        realmSet$isCustom(custom);
    }
    public Date getModifiedDate() {
        return realmGet$modifiedDate();
    }
    public void setModifiedDate(Date date) {
        realmSet$modifiedDate(date);
    }
    public String getName() {
        return realmGet$name();
    }
    public void setName(String name) {realmSet$name(name);}

    /**
     * Queries the join rows on each call. Because barcodeId is an int rather than a link, the
     * match holds only while this id stays the same once join rows refer to it.
     */
    public RealmList<BarcodeProductMeasure> getProductMeasures() {
        return RealmService.getInstance().findAllAndConvert("barcodeId", realmGet$id(), BarcodeProductMeasure.class);
    }
    /**
     * The parameters are final so the anonymous OnTransaction body can capture them. Each call
     * creates one join row and does not check for an existing pair, so linking the same barcode
     * and measure twice yields two rows with different ids.
     */
    public static void addProductMeasuresObject(final Barcode barcode, final ProductMeasure measure) {
        RealmService.getInstance().update(new RealmService.OnTransaction() {
            @Override
            public void onTransactionBody(Realm r) {
                // The next key and the new row are both obtained inside the same update body, so
                // the key is taken and used within one write.
                int id = RealmService.getInstance().getNextKey(BarcodeProductMeasure.class);
                BarcodeProductMeasure pm = RealmService.getInstance().createObject(BarcodeProductMeasure.class, id);
                pm.setBarcodeId(barcode.getId());
                pm.setProductMeasureId(measure.getId());
                // The custom flag and code are copied from the barcode at this moment. Later edits
                // to the barcode do not reach this join row.
                pm.setCustom(barcode.isCustom());
                pm.setCode(barcode.getCode());
            }
        });
    }

    /**
     * Only the primary key decides equality. A barcode's code or type plays no part, and hashCode
     * returns the same id.
     */
    @Override
    public boolean equals(Object obj) {
        Barcode m = null;
        if(obj != null && obj instanceof Barcode) {
            m = (Barcode) obj;
            return m.realmGet$id() == this.realmGet$id();
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return this.realmGet$id();
    }

    /**
     * The visitor receives this typed as Barcode, so its per-type delete rules for barcodes apply.
     */
    @Override
    public void delete(DeleteRulesVisitor visitor) {
        visitor.delete(this);
    }

    @Override
    public String realmGet$code() {
        return code;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public boolean realmGet$isCustom() {
        return isCustom;
    }

    @Override
    public Date realmGet$modifiedDate() {
        return modifiedDate;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$code(String s) {
        this.code = s;
    }

    @Override
    public void realmSet$id(int i) {
        this.id = i;
    }

    @Override
    public void realmSet$isCustom(boolean b) {
        this.isCustom = b;
    }

    @Override
    public void realmSet$modifiedDate(Date d) {
        this.modifiedDate = d;
    }

    @Override
    public void realmSet$name(String s) {
        this.name = s;
    }

    @Override
    public void realmSet$type(String s) {
        this.type = s;
    }
}
