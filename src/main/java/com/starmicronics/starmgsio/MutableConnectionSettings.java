/*
 * Adds package-private setters to ConnectionSettings so builders can fill in fields after
 * construction, and adds a builder variant whose build() returns the mutable type.
 */
package com.starmicronics.starmgsio;

/**
 * Builder-only subclass for mutating connection settings during construction.
 */
class MutableConnectionSettings extends ConnectionSettings {
  void setInterfaceType(ConnectionType ifType) {
    this.interfaceType = ifType;
  }

  void setName(String name) {
    this.name = name;
  }

  void setProductName(String productName) {
    this.productName = productName;
  }

  void setAddress(String address) {
    this.address = address;
  }

  void setBaudRate(int baudRate) {
    this.baudRate = baudRate;
  }

  void setModel(ScaleModel2 model) {
    this.model = model;
  }

  static class MutableSettingsBuilder extends ConnectionSettingsBuilder {
    @Override
    public MutableConnectionSettings build() {
      return settings;
    }

    /**
     * withBluetooth first sets the model from the address. A non-null, non-INVALID model then
     * replaces it; otherwise the derived model is kept.
     */
    MutableSettingsBuilder withBleAndModel(String portName, String productName, ScaleModel2 model) {
      super.withBluetooth(portName);
      if (model != null && model != ScaleModel2.INVALID) {
        settings.setModel(model);
      }
      settings.setProductName(productName);
      return this;
    }

    MutableSettingsBuilder withUsbAndProductName(String portName, String product) {
      // Keeps the MGS model set by withUsb and only adds the product name.
      super.withUsb(portName);
      settings.setProductName(product);
      return this;
    }
  }
}
