/*
 * Pairs a source measure count and name with a target measure count and name, tied by int id to a
 * ProductMeasure that getProductMeasure looks up through the RealmService singleton on each call.
 * It is stored as a Realm object keyed by id, which alone drives equals and hashCode, and deletion
 * is handed to a DeleteRulesVisitor.
 */
package com.bridabex.goops.subventory.realm.pojos;

import com.bridabex.goops.subventory.realm.DeleteRules;
import com.bridabex.goops.subventory.realm.DeleteRulesVisitor;
import com.bridabex.goops.subventory.realm.RealmService;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class DynamicMeasureInfo extends RealmObject implements DeleteRules {
  @PrimaryKey
  private int id;
  private double sourceMeasureCount;
  private String sourceMeasureName;
  private double targetMeasureCount;
  private String targetMeasureName;
  /**
   * Stored as an id rather than a Realm link, so getProductMeasure re-queries on each call, and
   * the default of 0 looks up id 0.
   */
  private int productMeasureId;

  public DynamicMeasureInfo() {
  }

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public double getSourceMeasureCount() {
    return sourceMeasureCount;
  }

  public void setSourceMeasureCount(double sourceMeasureCount) {
    this.sourceMeasureCount = sourceMeasureCount;
  }

  public String getSourceMeasureName() {
    return sourceMeasureName;
  }

  public void setSourceMeasureName(String sourceMeasureName) {
    this.sourceMeasureName = sourceMeasureName;
  }

  public double getTargetMeasureCount() {
    return targetMeasureCount;
  }

  public void setTargetMeasureCount(double targetMeasureCount) {
    this.targetMeasureCount = targetMeasureCount;
  }

  public String getTargetMeasureName() {
    return targetMeasureName;
  }

  public void setTargetMeasureName(String targetMeasureName) {
    this.targetMeasureName = targetMeasureName;
  }

  public ProductMeasure getProductMeasure() {
    return RealmService.getInstance().find("id", productMeasureId, ProductMeasure.class);
  }

  public int getProductMeasureId() {
    return productMeasureId;
  }

  public void setProductMeasureId(int productMeasureId) {
    this.productMeasureId = productMeasureId;
  }

  @Override
  public boolean equals(Object o) {
    // Matches on id alone; arguments of any other type fall back to RealmObject's equals.
    if(o != null && o instanceof DynamicMeasureInfo) {
      return ((DynamicMeasureInfo) o).id == this.id;
    }
    return super.equals(o);
  }

  @Override
  public int hashCode() {
    return id;
  }

  /**
   * Hands itself to the visitor so that its DynamicMeasureInfo overload runs.
   */
  @Override public void delete(DeleteRulesVisitor visitor) {
    visitor.delete(this);
  }
}
