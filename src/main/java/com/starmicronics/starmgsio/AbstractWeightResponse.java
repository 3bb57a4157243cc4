/*
 * Holds the fields of one parsed weight reading and exposes them through the WeightReading
 * getters, while parsers fill it through the protected setters. Every field starts at an INVALID
 * value or an empty array. The default weight carries decimals of -1, so a reading whose parser
 * never set a field still reports that sentinel.
 */
package com.starmicronics.starmgsio;

abstract class AbstractWeightResponse implements WeightReading {
  protected byte[] rawBytes = {};
  protected DisplayMode weighingMode = DisplayMode.INVALID;
  protected WeightStatus stability = WeightStatus.INVALID;
  protected WeightUnit unit = WeightUnit.INVALID;
  protected Weight weight = new Weight.WeightBuilder().build();
  protected WeightRange zeroState = WeightRange.INVALID;

  AbstractWeightResponse() {}

  protected void setWeight(Weight weight) {
    this.weight = weight;
  }

  protected void setWeighingMode(DisplayMode weighingMode) {
    this.weighingMode = weighingMode;
  }

  protected void setZeroState(WeightRange zeroState) {
    this.zeroState = zeroState;
  }

  protected void setRawBytes(byte[] bytes) {
    this.rawBytes = bytes;
  }

  protected void setStability(WeightStatus stability) {
    this.stability = stability;
  }

  protected void setUnit(WeightUnit unit) {
    this.unit = unit;
  }

  @Override
  public int getDecimals() {
    // Decimals and value both come from the current Weight object, so replacing it through
    // setWeight changes both at once.
    return weight.getDecimals();
  }

  @Override
  public WeightRange getRange() {
    return this.zeroState;
  }

  @Override
  public WeightStatus getStatus() {
    return this.stability;
  }

  @Override
  public WeightUnit getUnit() {
    return this.unit;
  }

  @Override
  public double getValue() {
    return this.weight.getValue();
  }
}
