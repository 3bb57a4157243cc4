// Stand-in for the Star scale SDK's MGS weight-frame parser (the scale's protocol; the SDK is not on Maven Central): see README
package com.starmicronics.starmgsio;

/**
 * Reads MGS scale frames. The frame format belongs to the device and is not known here, so no
 * frame is recognised: the bytes stay in the buffer and no reading is given.
 */
class MgsResponseParser extends ResponseParser2 {

  @Override
  protected WeightReading tryParse(byte[] bytes, int startIndex) {
    return null;
  }

  @Override
  int getFrameLength() {
    return 1;
  }

  @Override
  int getMinLength() {
    return 1;
  }
}
