/*
 * Describes which scale to reach and over which interface, using a fluent builder that mutates a
 * single MutableConnectionSettings instance and returns it from build(). Fields start as the "any
 * device" identifier, an INVALID type and model, and a baud rate of 1200 until a builder method
 * overrides them.
 */
package com.starmicronics.starmgsio;

/**
 * Holds connection settings and a fluent builder for constructing them.
 */
public abstract class ConnectionSettings {

  /**
   * Identifier used to indicate "any device".
   */
  public static final String ANY_DEVICE_IDENTIFIER = "";

  public enum ConnectionType {
    BLE,
    USB,
    INVALID
  }

  protected ConnectionType interfaceType;
  protected String name;
  protected String productName;
  protected String address;
  protected int baudRate;
  protected ScaleModel2 model;

  protected ConnectionSettings() {
    interfaceType = ConnectionType.INVALID;
    name = ANY_DEVICE_IDENTIFIER;
    productName = ANY_DEVICE_IDENTIFIER;
    address = ANY_DEVICE_IDENTIFIER;
    baudRate = 1200;
    model = ScaleModel2.INVALID;
  }

  public int getBaudRate() {
    return baudRate;
  }

  public String getProductName() {
    return productName;
  }

  public String getAddress() {
    return address;
  }

  public ConnectionType getInterfaceType() {
    return interfaceType;
  }

  public String getName() {
    return name;
  }

  public ScaleModel2 getModel() {
    return model;
  }

  /**
   * Builder for {@link ConnectionSettings} instances.
   */
  public static class ConnectionSettingsBuilder {
    protected MutableConnectionSettings settings;

    public ConnectionSettingsBuilder() {
      this.settings = new MutableConnectionSettings();
    }

    public ConnectionSettingsBuilder withBaudRate(int baudRate) {
      this.settings.setBaudRate(baudRate);
      return this;
    }

    /**
     * Uses the same string as both name and address and derives the model from it through
     * ScaleModel2.fromMacAddress, so any explicit model must be set after this call.
     */
    public ConnectionSettingsBuilder withBluetooth(String portName) {
      this.settings.setInterfaceType(ConnectionType.BLE);
      this.settings.setName(portName);
      this.settings.setAddress(portName);
      this.settings.setModel(ScaleModel2.fromMacAddress(portName));
      return this;
    }

    /**
     * USB always selects the MGS model, and the name stays at its default.
     */
    public ConnectionSettingsBuilder withUsb(String portName) {
      this.settings.setInterfaceType(ConnectionType.USB);
      this.settings.setAddress(portName);
      this.settings.setModel(ScaleModel2.MGS);
      return this;
    }

    /**
     * Returns the builder's own instance rather than a copy, so builder calls made after build()
     * still change the returned settings.
     */
    public ConnectionSettings build() {
      return this.settings;
    }
  }
}
