/*
 * Holds one distribution-center item as a Realm object keyed by its int id, with prices, pack
 * sizes, units and string keys stored as plain fields. Links to other records (the distribution
 * center, the replaced and replacing items, the products) are kept as int ids or found by query.
 * The getters for those links look the target up through the RealmService singleton on each call
 * instead of holding a Realm link. Identity for equals and hashCode rests on id alone, and
 * deletion is handed to a DeleteRulesVisitor that receives this item.
 */
package com.bridabex.goops.subventory.realm.pojos;

import com.bridabex.goops.subventory.realm.DeleteRules;
import com.bridabex.goops.subventory.realm.DeleteRulesVisitor;
import com.bridabex.goops.subventory.realm.RealmService;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class DistCenterItem extends RealmObject implements DeleteRules{
  private Date date;

  /**
   * Primary key; equals, hashCode and the product query in getProducts all go through this value,
   * so changing it on a stored item changes which products are found and which hash bucket the
   * item falls in.
   */
  @PrimaryKey
  private int id;
  /**
   * This price and invoiceNetPrice, dynamicPackSize, listPrice and discount are boxed Double so
   * they can be null when unset, whereas the primitive sizes and tax default to 0.
   */
  private Double configNetPrice;
  private Double customNetPrice;
  private String displayPackKey;
  private double displayPackSize;
  private String displayPackUOM;
  private double eachSize;
  private String eachUOM;
  private boolean isParent;
  private String itemDescription;
  private String key;
  private double packPerCase;
  private double packSize;
  private String packUOM;
  private String productId;
  private String spc;
  private int subExInventoryItemId;
  private String subShopProductKey;
  private double tax;
  private String zyInvKey;
  private String splitInfo;
  private Double invoiceNetPrice;
  private String flags;
  /**
   * Id of the owning DistCenter; getDistCenter resolves it on each call rather than holding a
   * link.
   */
  private int distCenterId;

  private String active;

  /**
   * This id and replacedByItemId point at other DistCenterItem rows; no getter returns the raw
   * ids, only the looked-up items.
   */
  private int replacesItemId;
  private String replaces;
  private int replacedByItemId;

  private String codes;
  private Double dynamicPackSize;
  private Double listPrice;
  private Double discount;
  private String excludeAreas;



  public DistCenterItem() {
  }

  public String getActive() {
    return active;
  }

  public void setActive(String active) {
    this.active = active;
  }

  public String getReplaces() {
    return replaces;
  }

  public void setReplaces(String replaces) {
    this.replaces = replaces;
  }

  /**
   * Queries the store on every call, so the result follows whatever row is currently stored under
   * replacesItemId; left at the default of 0, it looks up id 0.
   */
  public DistCenterItem getReplacesItem() {
    return RealmService.getInstance().find("id", replacesItemId, DistCenterItem.class);
  }


  /**
   * Same lookup as getReplacesItem, but keyed on replacedByItemId.
   */
  public DistCenterItem getReplacedByItem() {
    DistCenterItem item = RealmService.getInstance()
        .find("id", this.replacedByItemId, DistCenterItem.class);
    return item;
  }


  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public Double getConfigNetPrice() {
    return configNetPrice;
  }

  public void setConfigNetPrice(Double configNetPrice) {
    this.configNetPrice = configNetPrice;
  }


  public Double getCustomNetPrice() {
    return customNetPrice;
  }

  public void setCustomNetPrice(Double customNetPrice) {
    this.customNetPrice = customNetPrice;
  }

  public String getDisplayPackKey() {
    return displayPackKey;
  }

  public void setDisplayPackKey(String displayPackKey) {
    this.displayPackKey = displayPackKey;
  }

  public double getDisplayPackSize() {
    return displayPackSize;
  }

  public void setDisplayPackSize(double displayPackSize) {
    this.displayPackSize = displayPackSize;
  }

  public String getDisplayPackUOM() {
    return displayPackUOM;
  }

  public void setDisplayPackUOM(String displayPackUOM) {
    this.displayPackUOM = displayPackUOM;
  }

  public double getEachSize() {
    return eachSize;
  }

  public void setEachSize(double eachSize) {
    this.eachSize = eachSize;
  }

  public String getEachUOM() {
    return eachUOM;
  }

  public void setEachUOM(String eachUOM) {
    this.eachUOM = eachUOM;
  }

  public boolean isParent() {
    return isParent;
  }

  /**
   * setIsParent and setParent both write isParent, so either name sets the same field.
   */
  public void setIsParent(boolean isParent) {
    this.isParent = isParent;
  }

  public String getItemDescription() {
    return itemDescription;
  }

  public void setItemDescription(String itemDescription) {
    this.itemDescription = itemDescription;
  }

  public String getKey() {
    return key;
  }

  public void setKey(String key) {
    this.key = key;
  }

  public double getPackPerCase() {
    return packPerCase;
  }

  public void setPackPerCase(double packPerCase) {
    this.packPerCase = packPerCase;
  }

  public double getPackSize() {
    return packSize;
  }

  public void setPackSize(double packSize) {
    this.packSize = packSize;
  }

  public String getPackUOM() {
    return packUOM;
  }

  public void setPackUOM(String packUOM) {
    this.packUOM = packUOM;
  }

  public String getProductId() {
    return productId;
  }

  public void setProductId(String productId) {
    this.productId = productId;
  }

  public String getSpc() {
    return spc;
  }

  public void setSpc(String spc) {
    this.spc = spc;
  }

  public int getSubExInventoryItemId() {
    return subExInventoryItemId;
  }

  public void setSubExInventoryItemId(int subExInventoryItemId) {
    this.subExInventoryItemId = subExInventoryItemId;
  }

  public String getSubShopProductKey() {
    return subShopProductKey;
  }

  public void setSubShopProductKey(String subShopProductKey) {
    this.subShopProductKey = subShopProductKey;
  }

  public double getTax() {
    return tax;
  }

  public void setTax(double tax) {
    this.tax = tax;
  }

  public String getZyInvKey() {
    return zyInvKey;
  }

  public void setZyInvKey(String zyInvKey) {
    this.zyInvKey = zyInvKey;
  }

  public Double getInvoiceNetPrice() {
    return invoiceNetPrice;
  }

  public void setInvoiceNetPrice(Double invoiceNetPrice) {
    this.invoiceNetPrice = invoiceNetPrice;
  }

  public String getSplitInfo() {
    return splitInfo;
  }

  public void setSplitInfo(String splitInfo) {
    this.splitInfo = splitInfo;
  }

  public String getFlags() {
    return flags;
  }

  public void setFlags(String flags) {
    this.flags = flags;
  }

  public DistCenter getDistCenter() {
    return RealmService.getInstance().find("id", distCenterId, DistCenter.class);
  }

  public int getDistCenterId() {
    return distCenterId;
  }

  public void setDistCenterId(int distCenterId) {
    this.distCenterId = distCenterId;
  }

  /**
   * Finds the Products whose distCenterItem.id field path equals this item's id, so the product
   * side owns the link and this item keeps no list of its own.
   */
  public RealmList<Product> getProducts() {
    RealmList<Product> prodList = RealmService.getInstance()
        .findAllAndConvert("distCenterItem.id", this.id, Product.class);
    return prodList;
  }

  public void setReplacesItemId(int replacesItemId) {
    this.replacesItemId = replacesItemId;
  }

  public void setReplacedByItemId(int replacingItemId) {
    this.replacedByItemId = replacingItemId;
  }

  public void setParent(boolean parent) {
    isParent = parent;
  }

  @Override
  public boolean equals(Object o) {
    // Items of this class match on id alone, so two items both left at the default id 0 are equal;
    // any other argument falls back to RealmObject's equals.
    if(o != null && o instanceof DistCenterItem) {
      return ((DistCenterItem) o).id == this.id;
    }
    return super.equals(o);
  }

  /**
   * Returns id directly, so items that are equal by id share a hash code, as equals requires.
   */
  @Override
  public int hashCode() {
    return id;
  }

  public String getCodes() {
    return codes;
  }

  public void setCodes(String codes) {
    this.codes = codes;
  }

  public Double getDynamicPackSize() {
    return dynamicPackSize;
  }

  public void setDynamicPackSize(Double dynamicPackSize) {
    this.dynamicPackSize = dynamicPackSize;
  }

  public Double getListPrice() {
    return listPrice;
  }

  public void setListPrice(Double listPrice) {
    this.listPrice = listPrice;
  }

  public Double getDiscount() {
    return discount;
  }

  public void setDiscount(Double discount) {
    this.discount = discount;
  }

  public String getExcludeAreas() {
    return excludeAreas;
  }

  public void setExcludeAreas(String excludeAreas) {
    this.excludeAreas = excludeAreas;
  }

  /**
   * Double dispatch: passing this lets the visitor pick its DistCenterItem overload, so the
   * type-specific delete handling lives in the visitor.
   */
  @Override public void delete(DeleteRulesVisitor visitor) {
    visitor.delete(this);
  }

  public Date getDate() {
    return date;
  }

  public void setDate(Date date) {
    this.date = date;
  }
}
