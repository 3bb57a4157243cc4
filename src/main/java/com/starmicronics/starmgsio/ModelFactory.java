/*
 * Picks the command builder, weight-response parser and status parser that match the scale model
 * given at construction. Only MGS and MGTS are handled. For any other model, including INVALID,
 * each factory method returns null, so callers must check the result before use.
 */
package com.starmicronics.starmgsio;

/**
 * Creates protocol-specific helpers based on scale model.
 */
public class ModelFactory {

  /**
   * MGS gets a command that adds no bytes, and MGTS gets one that appends a CRC-terminated packet.
   */
  public Request createCommand() {
    final Request rsp;
    switch (this.model) {
      case MGS:
        rsp = new NoOpCommand();
        break;
      case MGTS:
        rsp = new PacketCommand();
        break;
      default:
        rsp = null;
    }

    return rsp;
  }

  public ResponseParser createResponseParser() {
    final ResponseParser rsp;
    switch (this.model) {
      case MGS:
        rsp = new MgsResponseParser();
        break;
      case MGTS:
        rsp = new WeightResponse.MgtsResponseParser();
        break;
      default:
        rsp = null;
    }

    return rsp;
  }

  public StatusParser createStatusParser() {
    final StatusParser rsp;
    switch (this.model) {
      case MGS:
        rsp = new MgsStatusParser();
        break;
      case MGTS:
        rsp = new MgtsStatusParser();
        break;
      default:
        rsp = null;
    }

    return rsp;
  }

  private ScaleModel2 model;

  ModelFactory(ScaleModel2 model) {
    this.model = model;
  }
}
