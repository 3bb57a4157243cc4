/*
 * Mutable pair of a numeric value and its decimal count. The builder starts from value 0 and
 * decimals -1, and build() returns its single instance. A Weight built without withDecimals
 * therefore fails the decimals check in WeightResponse.isValid.
 */
package com.starmicronics.starmgsio;

class Weight {
  private double value;
  private int decimals;

  Weight(double value, int decimals) {
    this.value = value;
    this.decimals = decimals;
  }

  void setValue(double value) {
    this.value = value;
  }

  void setDecimals(int decimals) {
    this.decimals = decimals;
  }

  double getValue() {
    return value;
  }

  int getDecimals() {
    return decimals;
  }

  static class WeightBuilder {
    private Weight weight = new Weight(0, -1);

    WeightBuilder withValue(double value) {
      this.weight.setValue(value);
      return this;
    }

    WeightBuilder withDecimals(int decimals) {
      this.weight.setDecimals(decimals);
      return this;
    }

    public Weight build() {
      return this.weight;
    }
  }
}
